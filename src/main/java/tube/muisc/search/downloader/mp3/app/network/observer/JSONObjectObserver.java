package tube.muisc.search.downloader.mp3.app.network.observer;

import android.content.Context;

import io.reactivex.disposables.Disposable;

public abstract class JSONObjectObserver<T> extends BaseObserver<T> {
    public JSONObjectObserver(Context context, String message) {
        super(context, message, 2);
    }


    @Override
    public void onNext(T value) {
        super.onNext(value);
    }

    @Override
    public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
    }
}
