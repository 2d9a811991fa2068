package tube.muisc.search.downloader.mp3.app.bean;

import tube.muisc.search.downloader.mp3.app.online.BaseBean;

public class SwitchChangeEvent extends BaseBean {
    public boolean enable;

    public SwitchChangeEvent(boolean enable) {
        this.enable = enable;
    }
}
