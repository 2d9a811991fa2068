package tube.muisc.search.downloader.mp3.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import free.music.downloader.tube.mp3.download.song.R;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import tube.muisc.search.downloader.mp3.app.MainActivity;
import tube.muisc.search.downloader.mp3.app.common.PreferManager;
import tube.muisc.search.downloader.mp3.app.constant.Global;
import tube.muisc.search.downloader.mp3.app.service.MusicPlayingService;

/** Settings: the animation choice reaches Global and the launcher's animation; the fx row opens MusicFaceActivity; test options toggle. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /** PreferManager keeps the first test's preferences for good: let the next App open its own. */
    @After
    public void forgetPreferences() throws Exception {
        Field preferences = PreferManager.class.getDeclaredField("preferences");
        preferences.setAccessible(true);
        preferences.set(null, null);
    }

    private static SetActivity openSettings(MainActivity main) {
        main.findViewById(R.id.open_settings).performClick();
        return Robolectric.buildActivity(SetActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void chosenAnimationShowsOnTheLauncherWhileASongPlays() {
        ActivityController<MainActivity> launcher = Robolectric.buildActivity(MainActivity.class).setup();
        SetActivity settings = openSettings(launcher.get());
        assertTrue(((RadioButton) settings.findViewById(R.id.anim1)).isChecked());
        launcher.pause();
        settings.findViewById(R.id.anim2).performClick();
        assertEquals(2, Global.getAnimType());
        settings.finish();

        String url = "http://127.0.0.1:18765/media/song1.wav";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(url)),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        ServiceController<MusicPlayingService> service = Robolectric.buildService(MusicPlayingService.class).create().startCommand(0, 1);
        MusicPlayingService.instance.play(url, "Alpha", "Tester", null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        launcher.resume();
        FrameLayout animation = launcher.get().findViewById(R.id.anim_container);
        assertEquals(View.VISIBLE, animation.getVisibility());
        assertEquals("Music Downloader", ((TextView) animation.getChildAt(0)).getText().toString());
        service.destroy();
    }

    @Test
    public void fxRowOpensTheSoundEffectScreen() {
        SetActivity settings = Robolectric.buildActivity(SetActivity.class).setup().get();
        for (int id : new int[]{R.id.tv_fx, R.id.rb_fx}) {
            settings.findViewById(id).performClick();
            Intent started = shadowOf(settings).getNextStartedActivity();
            assertEquals(MusicFaceActivity.class.getName(), started.getComponent().getClassName());
            Robolectric.buildActivity(MusicFaceActivity.class, started).setup();
        }
    }

    @Test
    public void testOptionTurnsOffOnTheSecondTap() {
        SetActivity settings = Robolectric.buildActivity(SetActivity.class).setup().get();
        RadioButton colorTest = settings.findViewById(R.id.radioButton_color_test);
        assertFalse(colorTest.isChecked());
        colorTest.performClick();
        assertTrue(colorTest.isChecked());
        colorTest.performClick();
        assertFalse(colorTest.isChecked());
    }
}
