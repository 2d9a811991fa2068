package tube.muisc.search.downloader.mp3.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** Play time: TimeService counts seconds while it runs and adds them to the kept total when it stops. */
@RunWith(RobolectricTestRunner.class)
public class TimeServiceTest {

    /** Every int the app keeps in its preference files (the total's name and key are hidden strings). */
    private static List<Object> keptInts() {
        Context app = RuntimeEnvironment.getApplication();
        List<Object> ints = new ArrayList<>();
        String[] files = new File(app.getDataDir(), "shared_prefs").list();
        for (String file : files == null ? new String[0] : files) {
            for (Object value : app.getSharedPreferences(file.replaceAll("\\.xml$", ""), Context.MODE_PRIVATE).getAll().values()) {
                if (value instanceof Integer) {
                    ints.add(value);
                }
            }
        }
        return ints;
    }

    private static int run(long ms) throws InterruptedException {
        ServiceController<TimeService> service = Robolectric.buildService(TimeService.class).create().startCommand(0, 1);
        Thread.sleep(ms);
        service.destroy();
        return TimeService.elapsedSeconds;
    }

    @Test
    public void secondsCountWhileRunningAndAddUpAcrossStarts() throws Exception {
        int first = run(1400);
        assertEquals(2, first);
        Thread.sleep(1100);
        assertEquals("the timer stops with the service", first, TimeService.elapsedSeconds);
        assertTrue(keptInts().toString(), keptInts().contains(first));

        int second = run(300);
        assertEquals("a new start counts from zero", 1, second);
        assertTrue(keptInts().toString(), keptInts().contains(first + second));
    }
}
