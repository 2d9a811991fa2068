package tube.muisc.search.downloader.mp3.app.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import free.music.downloader.tube.mp3.download.song.R;

import tube.muisc.search.downloader.mp3.app.bean.MusicInfo;
import tube.muisc.search.downloader.mp3.app.online.PicassoHelper;
import tube.muisc.search.downloader.mp3.app.service.MusicPlayingService;

/**
 * 播放页面
 */
public class MusicPlayingActivity extends AppCompatActivity {

    public static MusicPlayingActivity instance;

    private ImageView playBg;
    private TextView titleTv;
    private TextView artistTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_playing);
        instance = this;
        playBg = findViewById(R.id.play_bg);
        titleTv = findViewById(R.id.playing_title);
        artistTv = findViewById(R.id.playing_artist);
        findViewById(R.id.btn_play).setOnClickListener(v -> {
            MusicInfo song = MusicPlayingService.instance.getCurrentSong();
            if (song == null) {
                MusicPlayingService.instance.togglePlay(null, null, null, null);
            } else {
                MusicPlayingService.instance.togglePlay(song.getFileUrl(), song.getTitle(), song.getArtist(), song.coverUrl);
            }
        });
        findViewById(R.id.btn_prev).setOnClickListener(v -> MusicPlayingService.instance.playPrevious());
        findViewById(R.id.btn_next).setOnClickListener(v -> MusicPlayingService.instance.playNextSong());
        if (MusicPlayingService.instance != null) {
            MusicPlayingService.instance.addListener(listener);
        }
        showSong();
    }

    private void showSong() {
        MusicInfo song = MusicPlayingService.instance == null ? null : MusicPlayingService.instance.getCurrentSong();
        if (song != null) {
            titleTv.setText(song.getTitle());
            artistTv.setText(song.getArtist());
            setPlayBackgroundImage(song.coverUrl);
        } else {
            setPlayBackgroundImage(null);
        }
    }

    public void setPlayBackgroundImage(String url) {
        PicassoHelper.display(playBg, url, 0, 0);
    }

    private final MusicPlayingService.PlayerListener listener = new MusicPlayingService.PlayerListener() {
        @Override
        public void onStart() {
            showSong();
        }

        @Override
        public void onPause() {
        }

        @Override
        public void onStop() {
        }

        @Override
        public void onPrepare() {
            showSong();
        }

        @Override
        public void onError() {
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (MusicPlayingService.instance != null) {
            MusicPlayingService.instance.removeListener(listener);
        }
        instance = null;
    }
}
