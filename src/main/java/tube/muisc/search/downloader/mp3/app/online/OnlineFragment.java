package tube.muisc.search.downloader.mp3.app.online;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import free.music.downloader.tube.mp3.download.song.R;

import java.util.ArrayList;
import java.util.List;

import tube.muisc.search.downloader.mp3.app.StringFog;
import tube.muisc.search.downloader.mp3.app.aa.FlurryEvent;
import tube.muisc.search.downloader.mp3.app.aa.Good;
import tube.muisc.search.downloader.mp3.app.ad.AdManager;

public class OnlineFragment extends Fragment {

    List<String> mTags = new ArrayList<>();
    private FrameLayout adFrameLayout;
    private int COUNTS = 5;
    private long[] mHits = new long[COUNTS];
    private long DURATION = 2000;
    private TextView search_button;
    private EditText search_edit;
    private TagFlowLayout flowLayout;


    private void caidan() {
        //每次点击时，数组向前移动一位
        System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
        //为数组最后一位赋值
        mHits[mHits.length - 1] = SystemClock.uptimeMillis();
        if (mHits[0] >= (SystemClock.uptimeMillis() - DURATION)) {
            dedl();
            mHits = new long[COUNTS];//重新初始化数组
        }
    }

    private void dedl() {
        Good.getInstance().config.isAd = true;
    }

    public OnlineFragment() {
        // Required empty public constructor
    }

    public static final OnlineFragment newInstance() {
        return new OnlineFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_online, container, false);

        search_button = view.findViewById(R.id.search_button);
        search_edit = view.findViewById(R.id.search_edit);
        adFrameLayout = view.findViewById(R.id.native_ad_container);
        flowLayout = view.findViewById(R.id.flowLayout);

        search_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                search();
            }
        });

        search_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 搜索按键action
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                }
                return false;
            }
        });

        return view;
    }


    private void search() {
        String query = search_edit.getText().toString();
        if (TextUtils.isEmpty(query)) {
            ToastUtils.showLongToast(StringFog.decode(new byte[]{}, new byte[]{}));
            return;
        }
        SearchActivity.launch(getActivity(), query);
        FlurryEvent.logSearch();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void showNativeAd() {
        try {
            if (adFrameLayout != null)
                AdManager.getInstance().loadMrec(StringFog.decode(new byte[]{}, new byte[]{}), getActivity(), adFrameLayout);
        } catch (Throwable e) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        showNativeAd();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTags.clear();
        mTags.add(StringFog.decode(new byte[]{}, new byte[]{}));
        mTags.add(StringFog.decode(new byte[]{}, new byte[]{}));
        mTags.add(StringFog.decode(new byte[]{}, new byte[]{}));
        mTags.add(StringFog.decode(new byte[]{}, new byte[]{}));
        mTags.add(StringFog.decode(new byte[]{}, new byte[]{}));
        mTags.add(StringFog.decode(new byte[]{}, new byte[]{}));
        mTags.add(StringFog.decode(new byte[]{}, new byte[]{}));
        mTags.add(StringFog.decode(new byte[]{}, new byte[]{}));
        mTags.add(StringFog.decode(new byte[]{}, new byte[]{}));

        mTags.add(StringFog.decode(new byte[]{}, new byte[]{}));
        mTags.add(StringFog.decode(new byte[]{}, new byte[]{}));
        mTags.add(StringFog.decode(new byte[]{}, new byte[]{}));
        mTags.add(StringFog.decode(new byte[]{}, new byte[]{}));
        mTags.add(StringFog.decode(new byte[]{}, new byte[]{}));
        mTags.add(StringFog.decode(new byte[]{}, new byte[]{}));
        mTags.add(StringFog.decode(new byte[]{}, new byte[]{}));

        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                String query = mTags.get(position);
                search_edit.setText(query);
                search_button.performClick();
                return true;
            }
        });

        flowLayout.setAdapter(new TagAdapter<String>(mTags) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) getLayoutInflater().inflate(R.layout.tag_layout, parent, false);
                tv.setText(s);
                return tv;
            }

        });
    }
}
