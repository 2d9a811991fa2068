package tube.muisc.search.downloader.mp3.app.online.retrofit.bd;

import java.io.Serializable;
import java.util.List;

import tube.muisc.search.downloader.mp3.app.online.BaseBean;

public class BDBean extends BaseBean implements Serializable {

    public int error_code;
    public Result result;

    public static class Result extends BaseBean implements Serializable {
        public Song_info song_info;
        public Artist_info artist_info;
        public Album_info album_info;
    }

    public static class Song_info extends BaseBean implements Serializable {
        public List<Song> song_list;
    }

    public static class Song extends BaseBean implements Serializable {
        public String song_id;
        public String title;
        public String author;
        public String pic_small;
    }

    public static class Artist_info extends BaseBean implements Serializable {
        public List<Artist> artist_list;
    }

    public static class Artist extends BaseBean implements Serializable {
        public String country;
    }

    public static class Album_info extends BaseBean implements Serializable {
        public List<Album> album_list;
    }

    public static class Album extends BaseBean implements Serializable {
        public String company;
    }

}
