package tube.muisc.search.downloader.mp3.app.online.retrofit.k;

import java.io.Serializable;

import tube.muisc.search.downloader.mp3.app.online.BaseBean;

public class KSong extends BaseBean implements Serializable {
    public String url;
    public String lyrics;
    public String imgUrl;
}
