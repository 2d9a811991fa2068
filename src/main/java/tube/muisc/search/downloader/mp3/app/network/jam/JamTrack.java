package tube.muisc.search.downloader.mp3.app.network.jam;

/**
 * A track of the jam search answer.
 */
public class JamTrack {
    public long id;
    public String name;
    public int duration;
    public String cover;
    public String stream;
    public boolean unavailable;

    public boolean isUnavailable() {
        return unavailable;
    }

    public String getCover() {
        return cover;
    }

    public String getStreamUrl() {
        return stream;
    }
}
