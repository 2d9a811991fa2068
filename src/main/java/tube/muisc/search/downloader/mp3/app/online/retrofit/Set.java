package tube.muisc.search.downloader.mp3.app.online.retrofit;

import tube.muisc.search.downloader.mp3.app.online.BaseBean;

public class Set extends BaseBean {

    public String key;

    public long code;
}
