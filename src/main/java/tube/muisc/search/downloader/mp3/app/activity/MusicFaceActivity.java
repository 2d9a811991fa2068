package tube.muisc.search.downloader.mp3.app.activity;

import android.app.Activity;
import android.os.Bundle;

import tube.muisc.search.downloader.mp3.app.view.MyVisualizerView;

/**
 * 音效页面
 */
public class MusicFaceActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new MyVisualizerView(this));
    }
}
