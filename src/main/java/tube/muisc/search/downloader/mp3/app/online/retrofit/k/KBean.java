package tube.muisc.search.downloader.mp3.app.online.retrofit.k;

import java.io.Serializable;
import java.util.List;

import tube.muisc.search.downloader.mp3.app.online.BaseBean;

public class KBean extends BaseBean {
    public int status;
    public Data data;

    public static class Data extends BaseBean implements Serializable {
        public List<SongInfo> info;
    }

    public static class SongInfo extends BaseBean implements Serializable {
        public String singername;
        public String songname;
        public String hash;
    }
}
