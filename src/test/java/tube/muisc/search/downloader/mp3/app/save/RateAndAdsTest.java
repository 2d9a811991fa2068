package tube.muisc.search.downloader.mp3.app.save;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.FrameLayout;

import com.applovin.mediation.ads.MaxAdView;

import free.music.downloader.tube.mp3.download.song.R;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import rate.RateActivity;
import tube.muisc.search.downloader.mp3.app.MainActivity;
import tube.muisc.search.downloader.mp3.app.activity.SavedActivity;
import tube.muisc.search.downloader.mp3.app.aa.Good;
import tube.muisc.search.downloader.mp3.app.ad.AdManager;

/** Rate prompt (RateManager on leaving MainActivity) and ads (AdManager follows config.loadad). */
@RunWith(RobolectricTestRunner.class)
public class RateAndAdsTest {

    @After
    public void resetConfig() {
        Good.getInstance().config = new Good.Config();
    }

    @Test
    public void leavingTheAppPromptsForARatingOnlyWhenTheConfigAsks() throws Exception {
        // RateManager sets the prompt's limit once, in the app's prefs of its time: start it afresh
        Field instance = RateManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Good.getInstance().config = new Good.Config();
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        first.onBackPressed();
        assertNull(shadowOf(first).getNextStartedActivity());

        Good.getInstance().config.israte = true;
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        second.onBackPressed();
        Intent started = shadowOf(second).getNextStartedActivity();
        assertEquals(RateActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void adsStayOutUntilTheConfigLoadsThemThenTheMrecFillsItsContainer() {
        Good.getInstance().config = new Good.Config();
        ActivityController<SavedActivity> off = Robolectric.buildActivity(SavedActivity.class).setup();
        FrameLayout offFrame = off.get().findViewById(R.id.native_ad_container);
        AdManager.getInstance().loadBanner("", off.get(), offFrame);
        assertEquals(0, offFrame.getChildCount());

        Good.getInstance().config.loadad = true;
        ActivityController<SavedActivity> on = Robolectric.buildActivity(SavedActivity.class).setup();
        FrameLayout onFrame = on.get().findViewById(R.id.native_ad_container);
        assertEquals(1, onFrame.getChildCount());
        assertTrue(onFrame.getChildAt(0) instanceof MaxAdView);

        Good.getInstance().config = new Good.Config();
        off.destroy();
        on.destroy();
    }
}
