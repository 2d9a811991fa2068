package tube.muisc.search.downloader.mp3.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import free.music.downloader.tube.mp3.download.song.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tube.muisc.search.downloader.mp3.app.MainActivity;
import tube.muisc.search.downloader.mp3.app.StringFog;
import tube.muisc.search.downloader.mp3.app.ad.AdManager;
import tube.muisc.search.downloader.mp3.app.online.ToastUtils;
import tube.muisc.search.downloader.mp3.app.save.SaveAdapter;
import tube.muisc.search.downloader.mp3.app.save.SaveEvent;

public class SavedActivity extends AppCompatActivity {

    private FrameLayout adFrameLayout; // 广告容器

    private SaveAdapter mAdapter; // 列表适配器

    RecyclerView list;
    ImageView backButton;
    TextView tvActivityName;

    private void initToolBar() {
        backButton = findViewById(R.id.app_icon_back);
        backButton.setImageResource(R.mipmap.icon_back);
        tvActivityName = findViewById(R.id.tv_activity_name);
        tvActivityName.setText(StringFog.decode(new byte[]{}, new byte[]{}));
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved);
        EventBus.getDefault().register(this);
        initToolBar();
        adFrameLayout = findViewById(R.id.native_ad_container);
        list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SaveAdapter(this);

        if (mAdapter.getItemCount() == 0) {
            ToastUtils.showLongToast(StringFog.decode(new byte[]{}, new byte[]{}));
        }
        list.setAdapter(mAdapter);

        loadAd();
    }

    private void loadAd() {
        try {
            if (adFrameLayout != null)
                AdManager.getInstance().loadMrec(StringFog.decode(new byte[]{}, new byte[]{}), this, adFrameLayout);
        } catch (Throwable e) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        AdManager.getInstance().showOpenInterstitial(MainActivity.instance);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(SaveEvent event) {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
