package tube.muisc.search.downloader.mp3.app.online.retrofit;

import java.io.Serializable;

import tube.muisc.search.downloader.mp3.app.online.BaseBean;

public class QKey extends BaseBean implements Serializable {

    public long code;
    public Req req;

    public static class Req extends BaseBean {
        public long code;
        public Data data;
    }

    public static class Data extends BaseBean {
        public String[] sip;
        public String vkey;
    }
}
