package tube.muisc.search.downloader.mp3.app.save;

import tube.muisc.search.downloader.mp3.app.online.BaseBean;
import tube.muisc.search.downloader.mp3.app.online.SongBean;

public class SaveEvent extends BaseBean {
    public int status;
    public int progress;
    public SongBean bean;
    public String errormsg;
}
