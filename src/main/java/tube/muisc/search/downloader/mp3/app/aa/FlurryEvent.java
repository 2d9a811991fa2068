package tube.muisc.search.downloader.mp3.app.aa;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

import tube.muisc.search.downloader.mp3.app.online.SongBean;

public class FlurryEvent {

    public static void logEvent(String event, String value) {
        Map<String, String> params = new HashMap<>();
        params.put("value", value);
        FlurryAgent.logEvent(event, params);
    }

    public static void logSearch() {
        FlurryAgent.logEvent("search", new HashMap<String, String>());
    }

    /**
     * A download is starting; records the source channel of the song.
     */
    public static void logDownloadEvent(SongBean bean) {
        if (bean == null) {
            return;
        }
        logEvent("download", String.valueOf(bean.channel));
    }
}
