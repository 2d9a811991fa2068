package tube.muisc.search.downloader.mp3.app.network.observer;

import android.content.Context;

import io.reactivex.disposables.Disposable;

import tube.muisc.search.downloader.mp3.app.StringFog;

public abstract class EntityObserverNoBase<T> extends BaseObserver<T> {
    public EntityObserverNoBase(Context context, String message) {
        super(context, message);
    }


    @Override
    protected void onFailure(int code, String msg) {
        onResult(null, msg, code, false);
    }

    @Override
    protected void onSuccess(T t) {
        onResult(t, StringFog.decode(new byte[]{}, new byte[]{}), 100000, true);

    }
    public abstract void onResult(T object, String msg, int code, boolean isSuccess);


    @Override
    public void onNext(T value) {
        super.onNext(value);
    }

    @Override
    public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
    }


}
