package tube.muisc.search.downloader.mp3.app.bean;

import java.util.List;

public class OnLineListInfo {

    private List<SongListBean> songList;

    public List<SongListBean> getSongList() {
        return songList;
    }

    public static class SongListBean {

        private String SongName;
        private String ListenURL;
        private String albumName;
        private String singerName;
        private String duration;

        public String getAlbumName() {
            return albumName;
        }

        public String getDuration() {
            return duration;
        }

        public String getSingerName() {
            return singerName;
        }

        public String getUrl() {
            return ListenURL;
        }

        public String getSongName() {
            return SongName;
        }
    }
}
