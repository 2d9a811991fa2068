package tube.muisc.search.downloader.mp3.app.aa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import tube.muisc.search.downloader.mp3.app.StubServerRule;
import tube.muisc.search.downloader.mp3.app.Wait;
import tube.muisc.search.downloader.mp3.app.api.IpApi;

/** Remote config (Good: stored copy, fetch, broken or failed fetch) and the region check (IpApi). */
@RunWith(RobolectricTestRunner.class)
public class GoodTest {

    @ClassRule
    public static final StubServerRule SERVER = new StubServerRule();

    /** True once the copy the app's own start fetched is stored: a fresh load from defaults reads it back. */
    private static boolean storedCopyLoads() {
        Good.getInstance().config = new Good.Config();
        Good.getInstance().loadConfig();
        return Good.getInstance().config.isXM;
    }

    @Test
    public void startStoresTheServedConfigAndAFetchAppliesIt() {
        // App.onCreate loaded (nothing stored yet) and fetched from the stand-in server
        Wait.until(GoodTest::storedCopyLoads);
        assertTrue(storedCopyLoads());
        assertTrue(Good.getInstance().config.isAd);

        Good.getInstance().config = new Good.Config();
        Good.getInstance().fetchRemoteConfig();
        Wait.until(() -> Good.getInstance().config.isXM);
        assertTrue(Good.getInstance().config.isAd);
        assertFalse(Good.getInstance().config.loadad);
        assertFalse(Good.getInstance().isSpecialEnabled());
    }

    @Test
    public void brokenOrFailedFetchKeepsTheCurrentConfig() throws Exception {
        Wait.until(GoodTest::storedCopyLoads);
        SERVER.server.stop();
        List<String> answers = new ArrayList<>(List.of("500:{\"config\":{\"loadad\":true}}", "200:{\"config\":{\"loa"));
        AtomicInteger served = new AtomicInteger();
        HttpServer broken = HttpServer.create(new InetSocketAddress("127.0.0.1", 18765), 0);
        broken.createContext("/config.json", ex -> {
            String[] answer = answers.remove(0).split(":", 2);
            byte[] body = answer[1].getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(Integer.parseInt(answer[0]), body.length);
            ex.getResponseBody().write(body);
            ex.close();
            served.incrementAndGet();
        });
        broken.start();
        Good.Config current = new Good.Config();
        current.israte = true;
        Good.getInstance().config = current;
        try {
            for (int i = 1; i <= 2; i++) {
                Good.getInstance().fetchRemoteConfig();
                int expected = i;
                Wait.until(() -> served.get() == expected);
                Thread.sleep(300);
                assertSame(current, Good.getInstance().config);
            }
            broken.stop(0);
            Good.getInstance().fetchRemoteConfig(); // nothing listens: the call fails
            Thread.sleep(300);
            assertSame(current, Good.getInstance().config);
            // neither answer replaced the stored copy
            assertTrue(storedCopyLoads());
            assertFalse(Good.getInstance().config.loadad);
        } finally {
            broken.stop(0);
            SERVER.server = StubServer.start(18765);
        }
    }

    @Test
    public void regionCheckAnswersFalse() {
        // its lookup URLs are hidden strings, blank here: both lookups fail and the answer is false
        List<Boolean> answers = new ArrayList<>();
        new IpApi().checkRegion(new IpApi.ApiCallback() {
            @Override
            public void onResult(Boolean result) {
                answers.add(result);
            }

            @Override
            public void onError() {
                answers.add(null);
            }
        });
        Wait.until(() -> !answers.isEmpty());
        assertEquals(List.of(false), answers);
        assertFalse(Good.getInstance().isSpecialEnabled());
    }
}
