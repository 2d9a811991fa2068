package tube.muisc.search.downloader.mp3.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import free.music.downloader.tube.mp3.download.song.R;

import tube.muisc.search.downloader.mp3.app.activity.MusicPlayingActivity;
import tube.muisc.search.downloader.mp3.app.activity.SavedActivity;
import tube.muisc.search.downloader.mp3.app.activity.SetActivity;
import tube.muisc.search.downloader.mp3.app.ad.AdManager;
import tube.muisc.search.downloader.mp3.app.bean.MusicInfo;
import tube.muisc.search.downloader.mp3.app.common.YueAnimManager;
import tube.muisc.search.downloader.mp3.app.fragment.PlayFragment;
import tube.muisc.search.downloader.mp3.app.online.OnlineFragment;
import tube.muisc.search.downloader.mp3.app.save.RateManager;
import tube.muisc.search.downloader.mp3.app.save.SavedFragment;
import tube.muisc.search.downloader.mp3.app.service.MusicPlayingService;
import tube.muisc.search.downloader.mp3.app.service.TimeService;

public class MainActivity extends AppCompatActivity {

    public static MainActivity instance;

    private final Fragment[] fragments = {OnlineFragment.newInstance(), new SavedFragment(), new PlayFragment()};
    private final int[] titles = {R.string.tab_search, R.string.tab_saved, R.string.tab_local};
    private FrameLayout animContainer;
    private TextView playTitle;
    private TextView playArtist;
    private YueAnimManager yueAnimManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        instance = this;
        startService(new Intent(this, MusicPlayingService.class));
        startService(new Intent(this, TimeService.class));
        PermissionUtils.ensurePermissionSafely(this, 1);

        ViewPager viewPager = findViewById(R.id.main_viewpager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(titles[position]);
            }
        });
        ((TabLayout) findViewById(R.id.main_tabs)).setupWithViewPager(viewPager);

        animContainer = findViewById(R.id.anim_container);
        playTitle = findViewById(R.id.play_title);
        playArtist = findViewById(R.id.play_artist);
        yueAnimManager = new YueAnimManager(this);
        yueAnimManager.bindViews(animContainer, findViewById(R.id.title_row), findViewById(R.id.artist_row));
        findViewById(R.id.play_bar).setOnClickListener(v -> startActivity(new Intent(this, MusicPlayingActivity.class)));
        findViewById(R.id.open_saved).setOnClickListener(v -> startActivity(new Intent(this, SavedActivity.class)));
        findViewById(R.id.open_settings).setOnClickListener(v -> startActivity(new Intent(this, SetActivity.class)));

        AdManager.getInstance().loadInterstitials(this);
        AdManager.getInstance().showOpenInterstitial(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshPlayMusicData();
    }

    public void refreshPlayMusicData() {
        MusicPlayingService service = MusicPlayingService.instance;
        MusicInfo song = service == null ? null : service.getCurrentSong();
        if (song != null) {
            playTitle.setText(song.getTitle());
            playArtist.setText(song.getArtist());
        }
        yueAnimManager.refreshView(this, service != null && service.isPlaying());
    }

    public void setYueAnimLayoutGone() {
        animContainer.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        RateManager.getInstance().promptRate(this);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopService(new Intent(this, TimeService.class));
        instance = null;
    }
}
