package tube.muisc.search.downloader.mp3.app.api;

import androidx.annotation.NonNull;

import com.trello.rxlifecycle2.components.support.RxFragment;
import com.trello.rxlifecycle2.components.support.RxFragmentActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import tube.muisc.search.downloader.mp3.app.StringFog;
import tube.muisc.search.downloader.mp3.app.network.ApiRequestCallBackString;
import tube.muisc.search.downloader.mp3.app.network.ApiRequestResultCallBack;
import tube.muisc.search.downloader.mp3.app.network.BaseRequestCallBack;
import tube.muisc.search.downloader.mp3.app.network.RetrofitManager;
import tube.muisc.search.downloader.mp3.app.network.observer.JSONObjectObserver;
import tube.muisc.search.downloader.mp3.app.network.observer.StringObserver;

public class ApiHelper {
    private static Observable<String> requestApi(Map paramMap, String api, String method) {
        if (method.equals(StringFog.decode(new byte[]{}, new byte[]{}))) {
            if (hasParams(paramMap)) {
                return apiService().requestApiJSON(api, paramMap);
            }
            return apiService().requestApiJSONNoParams(api);
        } else if (method.equals(StringFog.decode(new byte[]{}, new byte[]{}))) {
            if (hasParams(paramMap)) {
                return apiService().requestApiJSONGet(api, paramMap);
            }
            return apiService().requestApiJSONGetNoParams(api);
        }
        return null;
    }

    private static ApiService apiService() {
        return RetrofitManager.getInstance().getApiService();
    }

    public static void postJson(RxFragment fragment, String postJson, String api, String tag, BaseRequestCallBack callBack) {
        postJsonBody(null, fragment, postJson, api, tag, callBack);
    }

    private static JSONObjectObserver jsonObserver(RxFragmentActivity mContext, RxFragment fragment, String tag, ApiRequestResultCallBack callBack) {
        return new JSONObjectObserver<String>(mContext == null ? fragment.getActivity() : mContext, tag) {
            @Override
            protected void onFailure(int code, String errorMessage) {
                if (callBack != null) {
                    callBack.onJsonResult(new JSONObject(), errorMessage, code, false);
                }
            }

            @Override
            protected void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String msg = jsonObject.optString(StringFog.decode(new byte[]{}, new byte[]{}));
                    int ret = jsonObject.optInt(StringFog.decode(new byte[]{}, new byte[]{}), -1);
                    if (callBack != null) {
                        callBack.onJsonResult(jsonObject, msg, ret, true);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
    }

    private static void doRequest(RxFragmentActivity mContext, RxFragment fragment, Map paramMap, String api, String tag, BaseRequestCallBack callBack, String method) {
        if (mContext == null && fragment == null) {
            return;
        }
        if (callBack == null) {
            return;
        }
        LinkedHashMap requestMap = new LinkedHashMap(paramMap);
        Observable<String> observable = requestApi(requestMap, api, method);
        if (observable != null) {
            observable
                    .compose(RetrofitManager.applySchedulers())
                    .compose(mContext == null ? fragment.bindToLifecycle() : mContext.bindToLifecycle())
                    .subscribeWith(createObserver(mContext, fragment, tag, callBack));
        }
    }

    @NonNull
    private static Observer<String> createObserver(RxFragmentActivity mContext, RxFragment fragment, String tag, BaseRequestCallBack callBack) {
        return callBack instanceof ApiRequestResultCallBack ?
                jsonObserver(mContext, fragment, tag, (ApiRequestResultCallBack) callBack) :
                stringObserver(mContext, fragment, tag, (ApiRequestCallBackString) callBack);
    }

    private static StringObserver stringObserver(RxFragmentActivity mContext, RxFragment fragment, String tag, ApiRequestCallBackString callBack) {
        return new StringObserver<String>(mContext == null ? fragment.getActivity() : mContext, tag) {
            @Override
            protected void onFailure(int code, String errorMessage) {
                if (callBack != null) {
                    callBack.onResult("", false);
                }
            }

            @Override
            protected void onSuccess(String result) {
                if (callBack != null) {
                    callBack.onResult(result, true);
                }
            }
        };
    }

    public static void requestWithParams(RxFragment fragment, Map paramMap, String api, String tag, BaseRequestCallBack callBack, String method) {
        doRequest(null, fragment, paramMap, api, tag, callBack, method);
    }

    private static void postJsonBody(RxFragmentActivity mContext, RxFragment fragment, String postJson, String api, String tag, BaseRequestCallBack callBack) {
        if (mContext == null && fragment == null) {
            return;
        }
        if (callBack == null) {
            return;
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse(StringFog.decode(new byte[]{}, new byte[]{})), postJson);
        apiService().requestApiPostJson(api, requestBody)
                .compose(RetrofitManager.applySchedulers())
                .compose(mContext == null ? fragment.bindToLifecycle() : mContext.bindToLifecycle())
                .subscribe(createObserver(mContext, fragment, tag, callBack));
    }

    public static void requestActivityWithParams(RxFragmentActivity mContext, Map paramMap, String api, String tag, BaseRequestCallBack callBack) {
        requestWithMethod(mContext, paramMap, api, tag, callBack, StringFog.decode(new byte[]{}, new byte[]{}));
    }

    public static void requestDefault(RxFragment fragment, Map paramMap, String api, String tag, BaseRequestCallBack callBack) {
        requestWithParams(fragment, paramMap, api, tag, callBack, StringFog.decode(new byte[]{}, new byte[]{}));
    }

    public static void postJsonActivity(RxFragmentActivity mContext, String postJson, String api, String tag, BaseRequestCallBack callBack) {
        postJsonBody(mContext, null, postJson, api, tag, callBack);
    }

    private static boolean hasParams(Map paramMap) {
        return paramMap != null && paramMap.size() != 0;
    }

    public static void requestWithMethod(RxFragmentActivity mContext, Map paramMap, String api, String tag, BaseRequestCallBack callBack, String method) {
        doRequest(mContext, null, paramMap, api, tag, callBack, method);
    }

}
