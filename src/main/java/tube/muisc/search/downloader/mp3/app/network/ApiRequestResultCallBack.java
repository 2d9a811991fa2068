package tube.muisc.search.downloader.mp3.app.network;

import org.json.JSONObject;

/**
 * 回调接口，返回Json
 */
public abstract class ApiRequestResultCallBack extends BaseRequestCallBack {

    public abstract void onJsonResult(JSONObject jsonObject, String msg, int code, boolean success);
}
