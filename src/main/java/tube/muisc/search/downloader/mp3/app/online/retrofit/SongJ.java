package tube.muisc.search.downloader.mp3.app.online.retrofit;

import java.io.Serializable;
import java.util.List;

import tube.muisc.search.downloader.mp3.app.online.BaseBean;

public class SongJ extends BaseBean {

    public Header headers;

    public List<Body> results;

    public static class Header extends BaseBean
    {

        public int code;

        public String status;

        public Number results_count;

        public String results_fullcount;

        public String error_message;

        public String warnings;
    }

    public static class Body extends BaseBean implements Serializable
    {

        public String album_id;

        public String id;

        public String license_ccurl;

        public String album_image;

        public String image;

        public String album_name;

        public String audio;

        public String audiodownload;

        public String releasedate;

        public String artist_id;

        public String prourl;

        public int duration;

        public String shareurl;

        public String name;

        public String artist_idstr;

        public String artist_name;

        public String shorturl;

        public int position;
    }
}
