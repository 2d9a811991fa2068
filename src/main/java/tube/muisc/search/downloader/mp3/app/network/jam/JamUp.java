package tube.muisc.search.downloader.mp3.app.network.jam;

import tube.muisc.search.downloader.mp3.app.online.BaseBean;

public class JamUp extends BaseBean {
    public int recommendedVersion;
}
