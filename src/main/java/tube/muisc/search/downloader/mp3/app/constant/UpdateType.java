package tube.muisc.search.downloader.mp3.app.constant;

public enum UpdateType {
    PLAY_START
}
