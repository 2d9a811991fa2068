package tube.muisc.search.downloader.mp3.app.network.observer;

import android.accounts.NetworkErrorException;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import free.music.downloader.tube.mp3.download.song.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

import tube.muisc.search.downloader.mp3.app.StringFog;
import tube.muisc.search.downloader.mp3.app.network.BaseEntity;
import tube.muisc.search.downloader.mp3.app.online.ToastUtils;
import tube.muisc.search.downloader.mp3.app.util.NetworkUtils;

public abstract class BaseObserver<T> implements Observer<T> {
    /**
     * 上下文对象
     **/
    private Context context;
    /**
     * 默认加载对话框
     **/
    private ProgressDialog progressDialog;
    /**
     * 当前订阅，用于在对话框取消时取消订阅
     */
    private Disposable disposable;

    //手动指定返回类型
    private int responseType;
    private String message;

    public BaseObserver(Context context, String message) {
        this.context = context;
        this.message = message;
        initDialog();
    }

    public BaseObserver(Context context, String message, int type) {
        this.context = context;
        this.message = message;
        this.responseType = type;
        initDialog();
    }


    /**
     * 进度框被取消时，手动取消订阅关系
     *
     * @param dialog DialogInterface参数
     */
    private void disposeOnCancel(DialogInterface dialog) {
        disposable.dispose();
    }

    /**
     * 隐藏进度对话框
     */
    private void dismissDialog() {
        progressDialog.dismiss();
    }

    /**
     * 初始化进度框，并添加进度框取消监听
     */
    private void initDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
        }
        progressDialog.setOnCancelListener(dialog -> disposeOnCancel(dialog));
    }

    /**
     * 内部方法：显示进度对话框
     */
    private void showDialog() {
        if (message == null) {
            return;
        }
        progressDialog.show();
    }

    /**
     * 开启订阅之前，检查网络是否连接
     * 若没有网络连接，就提示、取消订阅并调用onComplete；否则显示进度对话框
     */
    private void checkNetworkAndStart() {
        if (!NetworkUtils.isNetworkConnected(context)) {
            ToastUtils.showShortToastRes(R.string.net_work_disable);
            disposable.dispose();
            onComplete();
            return;
        }
        showDialog();
    }

    @Override
    public void onSubscribe(Disposable d) {
        //保存订阅，以便取消
        disposable = d;
        checkNetworkAndStart();
    }


    @Override
    public void onComplete() {
        Log.i(StringFog.decode(new byte[]{}, new byte[]{}), StringFog.decode(new byte[]{}, new byte[]{}));
        dismissDialog();
    }

    @Override
    public void onError(Throwable e) {
        Log.e(StringFog.decode(new byte[]{}, new byte[]{}), StringFog.decode(new byte[]{}, new byte[]{}) + e.toString());
        dismissDialog();

        if (e instanceof TimeoutException) {
            onFailure(-1000, StringFog.decode(new byte[]{}, new byte[]{}));
        } else if (e instanceof ConnectException) {
            onFailure(-1001, StringFog.decode(new byte[]{}, new byte[]{}));
        } else if (e instanceof NetworkErrorException) {
            onFailure(-1002, StringFog.decode(new byte[]{}, new byte[]{}));
        } else if (e instanceof UnknownHostException) {
            onFailure(-1003, StringFog.decode(new byte[]{}, new byte[]{}));
        } else {
            onFailure(-1004, StringFog.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onNext(T value) {
        if (value instanceof String) {
            if (responseType == 1) {
                Log.i(StringFog.decode(new byte[]{}, new byte[]{}), StringFog.decode(new byte[]{}, new byte[]{}));
                onSuccess(value);
            } else {
                try {
                    JSONObject jsonObject = new JSONObject((String) value);
                    jsonObject.optString(StringFog.decode(new byte[]{}, new byte[]{}));
                    jsonObject.optInt(StringFog.decode(new byte[]{}, new byte[]{}), -1);
                    Log.i(StringFog.decode(new byte[]{}, new byte[]{}), StringFog.decode(new byte[]{}, new byte[]{}));
                    onSuccess(value);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.i(StringFog.decode(new byte[]{}, new byte[]{}), StringFog.decode(new byte[]{}, new byte[]{}));
                    onError(e);
                }
            }
        } else if (value instanceof BaseEntity) {
            Log.i(StringFog.decode(new byte[]{}, new byte[]{}), StringFog.decode(new byte[]{}, new byte[]{}));
            onSuccess(value);
        } else {
            Log.i(StringFog.decode(new byte[]{}, new byte[]{}), StringFog.decode(new byte[]{}, new byte[]{}));
            onSuccess(value);
        }
    }

    //请求出错时回调这个方法
    protected abstract void onFailure(int code, String msg);

    protected abstract void onSuccess(T t);


}
