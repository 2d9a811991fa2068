package tube.muisc.search.downloader.mp3.app.save;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.notification.BaseNotificationItem;
import com.liulishuo.filedownloader.notification.FileDownloadNotificationHelper;
import com.liulishuo.filedownloader.notification.FileDownloadNotificationListener;
import free.music.downloader.tube.mp3.download.song.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

import tube.muisc.search.downloader.mp3.app.App;
import tube.muisc.search.downloader.mp3.app.MainActivity;
import tube.muisc.search.downloader.mp3.app.StringFog;
import tube.muisc.search.downloader.mp3.app.aa.Constant;
import tube.muisc.search.downloader.mp3.app.aa.FlurryEvent;
import tube.muisc.search.downloader.mp3.app.online.SongBean;
import tube.muisc.search.downloader.mp3.app.online.ToastUtils;
import tube.muisc.search.downloader.mp3.app.util.FileUtil;

public class FileDownloadHelper {
    private static volatile FileDownloadHelper instance;
    private static volatile Map<Integer, SongBean> downloadingSongs = new HashMap<>();
    private static List<SongBean> activeSongs = new ArrayList<>();
    private static ArrayList<SongBean> savedSongs = new ArrayList<>();

    public static String saveDirName = StringFog.decode(new byte[]{}, new byte[]{});

    private FileDownloadHelper() {
        if (Constants.loadSongs() != null) {
            savedSongs.addAll(Constants.loadSongs());
        }
    }

    public static FileDownloadHelper getInstance() {
        if (instance == null) {
            synchronized (FileDownloadHelper.class) {
                if (instance == null) {
                    instance = new FileDownloadHelper();
                }
            }
        }
        return instance;
    }

    public void startDownload(final SongBean bean) {

        FlurryEvent.logDownloadEvent(bean);

        if (null == bean || TextUtils.isEmpty(bean.downloadUrl)) {
            SaveEvent error = new SaveEvent();
            error.status = 3;
            error.progress = 0;
            error.bean = bean;
            EventBus.getDefault().post(error);
            return;
        }

        String path = getSaveDirectory() + File.separator + bean.getTitle() + StringFog.decode(new byte[]{}, new byte[]{}) + bean.artistName + StringFog.decode(new byte[]{}, new byte[]{});
        try {
            if (new File(path).exists()) {
                path = getSaveDirectory() + File.separator + bean.getTitle() + StringFog.decode(new byte[]{}, new byte[]{}) + bean.artistName + StringFog.decode(new byte[]{}, new byte[]{}) + String.valueOf(new Date().getTime()) + StringFog.decode(new byte[]{}, new byte[]{});
            }
        } catch (Throwable e) {
        }
        if (!isInsideDirectory(getSaveDirectory(), path)) {
            SaveEvent error = new SaveEvent();
            error.status = 3;
            error.progress = 0;
            error.bean = bean;
            EventBus.getDefault().post(error);
            return;
        }
        if (null == Uri.parse(path)) {
            ToastUtils.showShortToast(StringFog.decode(new byte[]{}, new byte[]{}));
            return;
        }
        final BaseDownloadTask task = FileDownloader.getImpl().create(bean.getDownloadUrl());
        task.setPath(path);
        task.setAutoRetryTimes(1);
        task.setTag(bean);
        task.setListener(new NotificationListener(new FileDownloadNotificationHelper<NotificationItem>()));
        task.setForceReDownload(true);
        int id = task.start();
        Constants.incrementDownloadCount();
        ToastUtils.showShortToast(bean.title + StringFog.decode(new byte[]{}, new byte[]{}));
        bean.location = getSaveDirectory();
        bean.fileName = bean.getTitle() + StringFog.decode(new byte[]{}, new byte[]{}) + bean.artistName + StringFog.decode(new byte[]{}, new byte[]{});
        downloadingSongs.put(id, bean);
        activeSongs = new ArrayList<>(downloadingSongs.values());
        try {
            savedSongs.removeAll(activeSongs);
        } catch (Throwable e) {
        }
        savedSongs.addAll(activeSongs);
        SaveEvent event = new SaveEvent();
        event.status = 0;
        event.progress = 0;
        event.bean = bean;
        EventBus.getDefault().post(event);
    }


    private static boolean isInsideDirectory(String dir, String path) {
        try {
            String base = new File(dir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    public ArrayList<SongBean> getReversedSongs() {
        if (savedSongs == null) {
            return new ArrayList<>();
        } else {
            ArrayList<SongBean> songs = new ArrayList<>();
            songs.addAll(savedSongs);
            Collections.reverse(songs);
            return songs;
        }
    }


    public String getSaveDirectory() {
        File path = new File(Environment.getExternalStorageDirectory(), saveDirName);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            File androidExternalDirs[] = App.getInstance().getExternalMediaDirs();
            if (androidExternalDirs != null && androidExternalDirs.length > 0) {
                path = new File(androidExternalDirs[0], saveDirName);
            } else {
                File musicDir = App.getInstance().getExternalFilesDir(Environment.DIRECTORY_MUSIC);
                if (musicDir != null) {
                    path = new File(musicDir, saveDirName);
                }
            }
        }
        if (!path.exists()) {
            path.mkdirs();
        }
        return path.getAbsolutePath();
    }

    public ArrayList<SongBean> getSongs() {
        if (savedSongs == null) {
            return new ArrayList<>();
        }
        return savedSongs;
    }


    public void removeSong(SongBean bean) {
        if (savedSongs != null) {
            savedSongs.remove(bean);
        }
        for (Map.Entry<Integer, SongBean> entry : downloadingSongs.entrySet()) {
            if (entry.getValue().equals(bean)) {
                downloadingSongs.remove(entry.getKey());
                break;
            }
        }

    }

    private class NotificationListener extends FileDownloadNotificationListener {

        public NotificationListener(FileDownloadNotificationHelper<NotificationItem> helper) {
            super(helper);
        }

        @Override
        protected void completed(final BaseDownloadTask task) {
            super.completed(task);
            if (downloadingSongs.get(task.getId()) != null) {
                downloadingSongs.get(task.getId()).downloadStats = 2;
                SaveEvent event = new SaveEvent();
                event.status = 2;
                event.progress = 100;
                event.bean = downloadingSongs.get(task.getId());
                EventBus.getDefault().post(event);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    File file = new File(task.getTargetFilePath());
                    Uri uri = FileUtil.addToMediaStore(file);
                    downloadingSongs.get(task.getId()).location = uri.toString();
                } else {
                    try {
                        downloadingSongs.get(task.getId()).location = task.getTargetFilePath();
                        MediaScannerConnection.scanFile(App.getInstance(), new String[]{task.getTargetFilePath()}, null, null);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                activeSongs = new ArrayList<>(downloadingSongs.values());
                savedSongs.removeAll(activeSongs);
                savedSongs.addAll(activeSongs);
                Constants.saveSongs(savedSongs);
                Constant.initialized = true;
            }
        }

        @Override
        public void destroyNotification(BaseDownloadTask task) {
            super.destroyNotification(task);
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    if (task.getStatus() == FileDownloadStatus.completed) {
                        ToastUtils.showLongToast(((SongBean) task.getTag()).getTitle() + StringFog.decode(new byte[]{}, new byte[]{}));
                    } else {
                        File file = new File(task.getTargetFilePath());
                        if (file.exists()) {
                            file.delete();
                        }
                    }

                }
            });
            executor.shutdown();

        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            super.error(task, e);
            if (downloadingSongs.get(task.getId()) != null) {
                downloadingSongs.get(task.getId()).downloadStats = 3;
                try {
                    activeSongs = new ArrayList<>(downloadingSongs.values());
                    synchronized (savedSongs) {
                        savedSongs.removeAll(activeSongs);
                    }
                    savedSongs.addAll(activeSongs);
                    Constants.saveSongs(savedSongs);
                } catch (Throwable throwable) {
                }
                SaveEvent event = new SaveEvent();
                event.status = 3;
                event.progress = 0;
                event.bean = downloadingSongs.get(task.getId());
                event.errormsg = e == null ? StringFog.decode(new byte[]{}, new byte[]{}) : e.getMessage();
                EventBus.getDefault().post(event);
            }

        }


        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.progress(task, soFarBytes, totalBytes);
            if (downloadingSongs.get(task.getId()) != null) {
                downloadingSongs.get(task.getId()).downloadStats = 1;
                int progress = totalBytes > 0 ? (int) (soFarBytes * 100L / totalBytes) : 0;
                downloadingSongs.get(task.getId()).progress = progress;
                SaveEvent event = new SaveEvent();
                event.status = 1;
                event.progress = progress;
                event.bean = downloadingSongs.get(task.getId());
                EventBus.getDefault().post(event);
            }
        }

        @Override
        protected BaseNotificationItem create(BaseDownloadTask task) {
            return new NotificationItem(task.getId(), ((SongBean) task.getTag()).getTitle(), "");
        }
    }

    public static class NotificationItem extends BaseNotificationItem {
        PendingIntent contentIntent;
        NotificationCompat.Builder builder;

        private NotificationItem(int id, String title, String desc) {
            super(id, title, desc);
            Intent notificationIntent = Intent.makeMainActivity(new ComponentName(App.getInstance(), MainActivity.class));
            contentIntent = PendingIntent.getActivity(App.getInstance(), 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channelId = StringFog.decode(new byte[]{}, new byte[]{});
                NotificationChannel notificationChannel = new NotificationChannel(channelId, com.liulishuo.filedownloader.util.FileDownloadHelper.getAppContext().getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
                getManager().createNotificationChannel(notificationChannel);
                builder = new NotificationCompat.Builder(com.liulishuo.filedownloader.util.FileDownloadHelper.getAppContext(), StringFog.decode(new byte[]{}, new byte[]{}));

            } else {
                builder = new NotificationCompat.Builder(com.liulishuo.filedownloader.util.FileDownloadHelper.getAppContext(), com.liulishuo.filedownloader.util.FileDownloadHelper.getAppContext().getString(R.string.app_name));
            }
            builder
                    .setDefaults(Notification.DEFAULT_LIGHTS)
                    .setOnlyAlertOnce(true)
                    .setOngoing(true)
                    .setAutoCancel(true)
                    .setContentTitle(getTitle())
                    .setContentText(desc)
                    .setContentIntent(contentIntent)
                    .setSmallIcon(android.R.drawable.stat_sys_download);

        }

        @Override
        public void show(boolean statusChanged, int status, boolean isShowProgress) {
            String desc = getDesc();
            switch (status) {
                case FileDownloadStatus.pending:
                    desc += StringFog.decode(new byte[]{}, new byte[]{});
                    break;
                case FileDownloadStatus.error:
                    desc += StringFog.decode(new byte[]{}, new byte[]{});
                    break;
                case FileDownloadStatus.paused:
                    desc += StringFog.decode(new byte[]{}, new byte[]{});
                    break;
                case FileDownloadStatus.progress:
                    desc += StringFog.decode(new byte[]{}, new byte[]{});
                    break;
                case FileDownloadStatus.completed:
                    desc += StringFog.decode(new byte[]{}, new byte[]{});
                    break;
                case FileDownloadStatus.warn:
                    desc += StringFog.decode(new byte[]{}, new byte[]{});
                    break;
                case FileDownloadStatus.retry:
                    desc += StringFog.decode(new byte[]{}, new byte[]{});
                    break;
                case FileDownloadStatus.started:
                    desc += StringFog.decode(new byte[]{}, new byte[]{});
                    break;

            }
            builder.setContentTitle(getTitle())
                    .setContentText(desc);
            if (statusChanged) {
                builder.setTicker(desc);
            }
            builder.setProgress(getTotal(), getSofar(), !isShowProgress);
            getManager().notify(getId(), builder.build());


        }
    }

}
