package tube.muisc.search.downloader.mp3.app.online.retrofit.bd;

import java.io.Serializable;

import tube.muisc.search.downloader.mp3.app.online.BaseBean;

public class BDSongBean extends BaseBean implements Serializable {
    public Bitrate bitrate;
    public SongInfo songinfo;

    public static class SongInfo extends BaseBean implements Serializable {
        public String title;
        public String author;
        public String pic_small;
        public String song_id;
    }

    public static class Bitrate extends BaseBean implements Serializable {
        public String file_link;
    }

}
