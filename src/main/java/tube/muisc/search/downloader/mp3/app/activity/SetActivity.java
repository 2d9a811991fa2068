package tube.muisc.search.downloader.mp3.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import free.music.downloader.tube.mp3.download.song.R;

import tube.muisc.search.downloader.mp3.app.MainActivity;
import tube.muisc.search.downloader.mp3.app.StringFog;
import tube.muisc.search.downloader.mp3.app.ad.AdManager;
import tube.muisc.search.downloader.mp3.app.common.PreferManager;
import tube.muisc.search.downloader.mp3.app.constant.Global;
import tube.muisc.search.downloader.mp3.app.online.ToastUtils;
import tube.muisc.search.downloader.mp3.app.util.SPUtil;

public class SetActivity extends Activity {

    RadioButton radioOption1, radioOption2, radioOption3;
    RadioGroup playModeGroup, animGroup, circleGroup;
    RadioButton radioAnim1, radioAnim2, radioAnim3;
    RadioButton radioCircleAnim1, radioCircleAnim2, radioCircleAnim3;

    RadioButton radioFx;
    TextView tvFx;

    RadioButton radioColorTest;
    RadioButton radioNoteTest;
    RadioButton radioOpenListAnim;

    ImageView backButton;
    TextView tvActivityName;

    private void initToolBar() {
        backButton = findViewById(R.id.app_icon_back);
        backButton.setImageResource(R.mipmap.icon_back);
        tvActivityName = findViewById(R.id.tv_activity_name);
        tvActivityName.setText(StringFog.decode(new byte[]{}, new byte[]{}));
        backButton.setOnClickListener(v -> onBackClick(v));
    }

    private void onBackClick(View v) {
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        initToolBar();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdManager.getInstance().showOpenInterstitial(MainActivity.instance);
    }

    private void initViews() {

        tvFx = findViewById(R.id.tv_fx);

        playModeGroup = findViewById(R.id.set_group);
        animGroup = findViewById(R.id.anim_group);
        circleGroup = findViewById(R.id.circle_group);

        radioOption1 = findViewById(R.id.radioButton1);
        radioOption2 = findViewById(R.id.radioButton2);
        radioOption3 = findViewById(R.id.radioButton3);

        radioAnim1 = findViewById(R.id.anim1);
        radioAnim2 = findViewById(R.id.anim2);
        radioAnim3 = findViewById(R.id.anim3);

        radioCircleAnim1 = findViewById(R.id.c_anim1);
        radioCircleAnim2 = findViewById(R.id.c_anim2);
        radioCircleAnim3 = findViewById(R.id.c_anim3);

        radioFx = findViewById(R.id.rb_fx);
        radioColorTest = findViewById(R.id.radioButton_color_test);
        radioNoteTest = findViewById(R.id.radioButton_note_test);
        radioOpenListAnim = findViewById(R.id.radioButton_open_list_anim);

        tvFx.setOnClickListener(v -> openMusicFace(v));
        radioFx.setOnClickListener(v -> onFxRadioClick(v));


        int oldOption = SPUtil.getInt(this, StringFog.decode(new byte[]{}, new byte[]{}), StringFog.decode(new byte[]{}, new byte[]{}));
        switch (oldOption) {
            case -1:
            case 1:
                radioOption1.setChecked(true);
                break;
            case 2:
                radioOption2.setChecked(true);
                break;
            case 3:
                radioOption3.setChecked(true);
                break;
        }

        // 动画
        int oldAnim = PreferManager.getInt(StringFog.decode(new byte[]{}, new byte[]{}), -1);
        switch (oldAnim) {
            case -1:
            case 1:
                radioAnim1.setChecked(true);
                break;
            case 2:
                radioAnim2.setChecked(true);
                break;
            case 3:
                radioAnim3.setChecked(true);
                break;
        }

        int oldCircleAnim = PreferManager.getInt(StringFog.decode(new byte[]{}, new byte[]{}), -1);
        switch (oldCircleAnim) {
            case -1:
            case 1:
                radioCircleAnim1.setChecked(true);
                break;
            case 2:
                radioCircleAnim2.setChecked(true);
                break;
            case 3:
                radioCircleAnim3.setChecked(true);
                break;
        }

        playModeGroup.setOnCheckedChangeListener((group, checkedId) -> onPlayModeGroupChanged(group, checkedId));
        animGroup.setOnCheckedChangeListener((group, checkedId) -> onAnimGroupChanged(group, checkedId));
        circleGroup.setOnCheckedChangeListener((group, checkedId) -> onCircleGroupChanged(group, checkedId));

        if (PreferManager.getBoolean(StringFog.decode(new byte[]{}, new byte[]{}), false))
            radioColorTest.setChecked(true);
        else {
            radioColorTest.setChecked(false);
        }

        radioColorTest.setOnClickListener(v -> toggleColorTest(v));


        if (PreferManager.getBoolean(StringFog.decode(new byte[]{}, new byte[]{}), false))
            radioNoteTest.setChecked(true);
        else {
            radioNoteTest.setChecked(false);
        }

        radioNoteTest.setOnClickListener(v -> toggleNoteTest(v));


        if (PreferManager.getBoolean(StringFog.decode(new byte[]{}, new byte[]{}), false))
            radioOpenListAnim.setChecked(true);
        else {
            radioOpenListAnim.setChecked(false);
        }

        radioOpenListAnim.setOnClickListener(v -> toggleOpenListAnim(v));


    }


    private void openMusicFace(View v) {
        Intent intent = new Intent(this, MusicFaceActivity.class);
        startActivity(intent);
    }

    private void toggleColorTest(View v) {
        if (PreferManager.getBoolean(StringFog.decode(new byte[]{}, new byte[]{}), false)) {
            radioColorTest.setChecked(false);
            PreferManager.putBoolean(StringFog.decode(new byte[]{}, new byte[]{}), false);
        } else {
            radioColorTest.setChecked(true);
            PreferManager.putBoolean(StringFog.decode(new byte[]{}, new byte[]{}), true);
        }
    }

    private void onPlayModeGroupChanged(RadioGroup group, int checkedId) {
        int radioButtonId = group.getCheckedRadioButtonId();
        RadioButton radioButton = findViewById(radioButtonId);
        String text = radioButton.getText().toString();
        ToastUtils.showShortToast(text);
        int option = -1;
        if (radioButton.getText().equals(StringFog.decode(new byte[]{}, new byte[]{})))
            option = 1;
        else if (radioButton.getText().equals(StringFog.decode(new byte[]{}, new byte[]{})))
            option = 2;
        else if (radioButton.getText().equals(StringFog.decode(new byte[]{}, new byte[]{})))
            option = 3;

        SPUtil.putInt(this, StringFog.decode(new byte[]{}, new byte[]{}), StringFog.decode(new byte[]{}, new byte[]{}), option);

    }

    private void onAnimGroupChanged(RadioGroup group, int checkedId) {
        int radioButtonId = group.getCheckedRadioButtonId();
        RadioButton radioButton = findViewById(radioButtonId);
        String text = radioButton.getText().toString();
        ToastUtils.showShortToast(text);
        int option = -1;
        switch (radioButtonId) {
            case R.id.anim1:
                option = 1;
                break;
            case R.id.anim2:
                option = 2;
                hideYueAnim();
                break;
            case R.id.anim3:
                option = 3;
                hideYueAnim();
                break;
        }
        PreferManager.putInt(StringFog.decode(new byte[]{}, new byte[]{}),
                PreferManager.getInt(StringFog.decode(new byte[]{}, new byte[]{}), -1));
        PreferManager.putInt(StringFog.decode(new byte[]{}, new byte[]{}), option);

        // 设置当前动画
        Global.setCurrentAnim(option);
    }


    private void onFxRadioClick(View v) {
        Intent intent = new Intent(this, MusicFaceActivity.class);
        startActivity(intent);
    }

    private void onCircleGroupChanged(RadioGroup group, int checkedId) {
        int radioButtonId = group.getCheckedRadioButtonId();
        String text = StringFog.decode(new byte[]{}, new byte[]{});
        ToastUtils.showShortToast(text);
        int option = -1;
        switch (radioButtonId) {
            case R.id.c_anim1:
                option = 1;
                break;
            case R.id.c_anim2:
                option = 2;
                break;
            case R.id.c_anim3:
                option = 3;
                break;
        }
        PreferManager.putInt(StringFog.decode(new byte[]{}, new byte[]{}), option);
        Global.setCircleAnim(option);
    }

    private void toggleNoteTest(View v) {
        if (PreferManager.getBoolean(StringFog.decode(new byte[]{}, new byte[]{}), false)) {
            radioNoteTest.setChecked(false);
            PreferManager.putBoolean(StringFog.decode(new byte[]{}, new byte[]{}), false);
        } else {
            radioNoteTest.setChecked(true);
            PreferManager.putBoolean(StringFog.decode(new byte[]{}, new byte[]{}), true);
        }
    }

    private void toggleOpenListAnim(View v) {
        if (PreferManager.getBoolean(StringFog.decode(new byte[]{}, new byte[]{}), false)) {
            radioOpenListAnim.setChecked(false);
            PreferManager.putBoolean(StringFog.decode(new byte[]{}, new byte[]{}), false);
        } else {
            radioOpenListAnim.setChecked(true);
            PreferManager.putBoolean(StringFog.decode(new byte[]{}, new byte[]{}), true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void hideYueAnim() {
        if (MainActivity.instance != null) {
            MainActivity.instance.setYueAnimLayoutGone();
        }
    }
}
