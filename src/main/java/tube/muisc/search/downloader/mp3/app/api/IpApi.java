package tube.muisc.search.downloader.mp3.app.api;

import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONObject;

import tube.muisc.search.downloader.mp3.app.StringFog;
import tube.muisc.search.downloader.mp3.app.aa.JiaMiEncrypted;

public class IpApi {
    CompositeDisposable disposables = new CompositeDisposable();

    private static OkHttpClient client = new OkHttpClient();

    private boolean matchesRegion(String region) {
        try {
            Request firstRequest = new Request.Builder()
                    .url(StringFog.decode(new byte[]{}, new byte[]{}))
                    .get()
                    .build();
            String firstResult = client.newCall(firstRequest).execute().body().string().trim();
            // The trimmed first response is formatted into the second request's URL
            Request request = new Request.Builder()
                    .url(String.format(StringFog.decode(new byte[]{}, new byte[]{})
                            , firstResult))
                    .get()
                    .build();

            String response = client.newCall(request).execute().body().string();

            JSONObject jsonObject = new JSONObject(response);
            String code = jsonObject.optString(StringFog.decode(new byte[]{}, new byte[]{}), "");

            if (!TextUtils.isEmpty(code) && region.contains(code.toLowerCase())) {
                return true;
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }


        return false;
    }

    private boolean matchesRegionFallback(String region) {
        try {
            Request request = new Request.Builder().url(StringFog.decode(new byte[]{}, new byte[]{})).get().build();
            String response = client.newCall(request).execute().body().string();

            JSONObject jsonObject = new JSONObject(response);
            String code = jsonObject.optString(StringFog.decode(new byte[]{}, new byte[]{}), "");

            if (!TextUtils.isEmpty(code) && region.contains(code.toLowerCase())) {
                return true;
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }


        return false;
    }

    public interface ApiCallback {
        //操作结果
        void onResult(Boolean result);

        //异常
        void onError();
    }

    public void checkRegion(ApiCallback callback) {
        String value = JiaMiEncrypted.regionList;
        if (TextUtils.isEmpty(value)) {
            if (callback != null) {
                callback.onResult(false);
            }

            return;
        }
        String region = value.toLowerCase();

        Disposable disposable = Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                if (matchesRegion(region)) {
                    return true;
                }

                return matchesRegionFallback(region);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean bResult) throws Exception {
                        if (callback != null) {
                            callback.onResult(bResult);
                        }

                        disposables.clear();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();

                        if (callback != null) {
                            callback.onError();
                        }

                        disposables.clear();
                    }
                });

        disposables.add(disposable);

    }

}
