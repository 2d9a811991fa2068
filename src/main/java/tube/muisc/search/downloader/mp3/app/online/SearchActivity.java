package tube.muisc.search.downloader.mp3.app.online;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.safedk.android.utils.Logger;

import free.music.downloader.tube.mp3.download.song.R;

import java.util.ArrayList;
import java.util.List;

import tube.muisc.search.downloader.mp3.app.App;
import tube.muisc.search.downloader.mp3.app.MainActivity;
import tube.muisc.search.downloader.mp3.app.StringFog;
import tube.muisc.search.downloader.mp3.app.aa.Good;
import tube.muisc.search.downloader.mp3.app.ad.AdManager;

public class SearchActivity extends AppCompatActivity {
    private static final String KEY = StringFog.decode(new byte[]{}, new byte[]{});
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    private String mQuery;
    private Toolbar toolbar;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private FragmentPagerAdapter mAdapter;


    private void initTab() {
        if (mFragments != null && mFragments.size() <= 4) {
            mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        } else {
            mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
        mTabLayout.setTabTextColors(ContextCompat.getColor(this, R.color.black_99), ContextCompat.getColor(this, R.color.white));  // normal, selected
        mTabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.white));
        ViewCompat.setElevation(mTabLayout, 10);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    private void initViewPages() {

        mViewPager.setOffscreenPageLimit(5);
        mTitles.clear();
        mFragments.clear();
        if (App.getInstance().isFake) {
            mFragments.add(SearchFragment.newInstance(SongBean.TYPE_JAMENDO, mQuery));

        } else if (Good.getInstance().config.isAd) {
            if (Good.getInstance().config.isYT)
                mFragments.add(SearchFragment.newInstance(SongBean.TYPE_YT, mQuery));
            if (Good.getInstance().config.isSound)
                mFragments.add(SearchFragment.newInstance(SongBean.TYPE_SOUND, mQuery));
            if (Good.getInstance().config.isXM) {
                mFragments.add(SearchFragment.newInstance(SongBean.TYPE_XM, mQuery));
                mFragments.add(SearchFragment.newInstance(SongBean.TYPE_BD, mQuery));
            }
            mFragments.add(SearchFragment.newInstance(SongBean.TYPE_JAMENDO, mQuery));

        } else {


            if (Good.getInstance().isSpecialEnabled()) {
                if (Good.getInstance().config.isYT)
                    mFragments.add(SearchFragment.newInstance(SongBean.TYPE_YT, mQuery));
                if (Good.getInstance().config.isSound)
                    mFragments.add(SearchFragment.newInstance(SongBean.TYPE_SOUND, mQuery));
                if (Good.getInstance().config.isXM) {
                    mFragments.add(SearchFragment.newInstance(SongBean.TYPE_XM, mQuery));
                    mFragments.add(SearchFragment.newInstance(SongBean.TYPE_BD, mQuery));
                }
            }

            mFragments.add(SearchFragment.newInstance(SongBean.TYPE_JAMENDO, mQuery));


        }

        for (int i = 0; i < mFragments.size(); i++) {
            mTitles.add(getString(R.string.tab_engine) + (i + 1));
        }

        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles.get(position);
            }

        };
        mViewPager.setAdapter(mAdapter);
    }


    public static void launch(Context context, String query) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra(KEY, query);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startActivityLogged(context,intent);
    }

    ImageView adImageView;
    public static SearchActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        instance = this;
        // Intent中取出mQuery进行查询
        mQuery = getIntent().getStringExtra(KEY);
        toolbar = findViewById(R.id.toolbar);
        adImageView = findViewById(R.id.adImageView);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true); //设置返回键可用
        actionBar.setTitle(StringFog.decode(new byte[]{}, new byte[]{}) + mQuery);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity.this.onBackPressed();
            }
        });
        mTabLayout = findViewById(R.id.tabLayout);
        mViewPager = findViewById(R.id.viewpager);
        initViewPages();
        initTab();
        showAdImage();


    }

    private void showAdImage() {
        if (!TextUtils.isEmpty(Good.getInstance().config.ad)) {
            adImageView.setVisibility(View.VISIBLE);
            adImageView.setOnClickListener(new AdClickListener(this));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
        AdManager.getInstance().showLoadingBeforeBackAd(MainActivity.instance);
    }

    // Logs the call through SafeDK, then starts the activity unless the intent is null
    public static void startActivityLogged(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

}
