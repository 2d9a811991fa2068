package tube.muisc.search.downloader.mp3.app.online.retrofit.xm;

import java.io.Serializable;
import java.util.List;

import tube.muisc.search.downloader.mp3.app.online.BaseBean;

public class XmBean extends BaseBean implements Serializable {
    public int state;
    public Data data;

    public static class Data extends BaseBean implements Serializable {
        public List<Song> songs;

    }

    public static class Song extends BaseBean implements Serializable {
        public String song_id;
        public String song_name;
        public long album_id;
        public String album_name;
        public long artist_id;
        public String artist_name;
        public String artist_logo;
        public String album_logo;
        public String listen_file;
    }

}
