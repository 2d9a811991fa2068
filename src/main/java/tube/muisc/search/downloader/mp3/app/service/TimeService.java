package tube.muisc.search.downloader.mp3.app.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import java.util.Timer;
import java.util.TimerTask;

import tube.muisc.search.downloader.mp3.app.StringFog;
import tube.muisc.search.downloader.mp3.app.util.SPUtil;

public class TimeService extends Service {
    public static volatile int elapsedSeconds = 0;
    NotificationManager notificationManager;
    private Timer timer;
    private CountPlayTimerTask countTask;
    public static TimeService instance = null;

    private void saveElapsedTime() {
        int totalSeconds = SPUtil.getInt(this, StringFog.decode(new byte[]{}, new byte[]{}), StringFog.decode(new byte[]{}, new byte[]{}));
        if (totalSeconds == -1) {
            totalSeconds = 0;
        }
        totalSeconds += elapsedSeconds;
        SPUtil.putInt(this, StringFog.decode(new byte[]{}, new byte[]{}), StringFog.decode(new byte[]{}, new byte[]{}), totalSeconds);
    }

    private void startTimer () {
        if (null == timer) {
            timer = new Timer();
            countTask = new CountPlayTimerTask();
            timer.schedule(countTask, 0, 1000);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException(StringFog.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onCreate() {
        super.onCreate();

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(
                        StringFog.decode(new byte[]{}, new byte[]{}),
                        StringFog.decode(new byte[]{}, new byte[]{}),
                        NotificationManager.IMPORTANCE_HIGH
                );
                channel.enableLights(false);

                channel.setShowBadge(false);
                channel.setSound(null, null);
                channel.enableVibration(false);


                if (notificationManager == null) {
                    notificationManager = (NotificationManager) getSystemService(StringFog.decode(new byte[]{}, new byte[]{}));
                }
                notificationManager.createNotificationChannel(channel);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(this, StringFog.decode(new byte[]{}, new byte[]{}));
                startForeground((int) (System.currentTimeMillis() % 10000), builder.build());
            }
        }catch (Throwable e) {}
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        saveElapsedTime();
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
        instance = null;
    }

    /**
     * 启动服务：
     *      startService
     * 目的：开启计时器
     * */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        instance = this;
        if (null == timer) {
            elapsedSeconds = 0;
        }
        startTimer();

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(
                        StringFog.decode(new byte[]{}, new byte[]{}),
                        StringFog.decode(new byte[]{}, new byte[]{}),
                        NotificationManager.IMPORTANCE_HIGH
                );
                channel.enableLights(false);

                channel.setShowBadge(false);
                channel.setSound(null, null);
                channel.enableVibration(false);


                if (notificationManager == null) {
                    notificationManager = (NotificationManager) getSystemService(StringFog.decode(new byte[]{}, new byte[]{}));
                }
                notificationManager.createNotificationChannel(channel);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(this, StringFog.decode(new byte[]{}, new byte[]{}));
                startForeground((int) (System.currentTimeMillis() % 10000), builder.build());
            }
        }catch (Throwable e) {}
        return START_STICKY;
    }

    class CountPlayTimerTask extends TimerTask {

        @Override
        public void run() {
            elapsedSeconds++;
        }

    }
}
