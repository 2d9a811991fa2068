package tube.muisc.search.downloader.mp3.app;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import free.music.downloader.tube.mp3.download.song.R;

public class SingingActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_singer);
    }
}
