package tube.muisc.search.downloader.mp3.app.network;

/**
 * callBack基类
 */
public abstract class BaseRequestCallBack {
}
