package tube.muisc.search.downloader.mp3.app.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import free.music.downloader.tube.mp3.download.song.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

import tube.muisc.search.downloader.mp3.app.App;
import tube.muisc.search.downloader.mp3.app.MainActivity;
import tube.muisc.search.downloader.mp3.app.StringFog;
import tube.muisc.search.downloader.mp3.app.activity.MusicPlayingActivity;
import tube.muisc.search.downloader.mp3.app.bean.MusicInfo;
import tube.muisc.search.downloader.mp3.app.common.PreferManager;
import tube.muisc.search.downloader.mp3.app.constant.UpdateType;
import tube.muisc.search.downloader.mp3.app.constant.UpdateTypeModel;
import tube.muisc.search.downloader.mp3.app.fragment.PlayFragment;
import tube.muisc.search.downloader.mp3.app.online.ToastUtils;
import tube.muisc.search.downloader.mp3.app.util.SPUtil;

public class MusicPlayingService extends Service {
    private static String downloadDir = StringFog.decode(new byte[]{}, new byte[]{});
    public static MusicPlayingService instance;
    public static MediaPlayer mediaPlayer;
    public static int cachedDuration;
    public static int lastPosition;
    public static List<MusicInfo> playlist = new ArrayList<>();
    public List<PlayerListener> listeners = new ArrayList<>();
    public String currentPath = "";
    public int currentIndex;
    public int playlistSize;
    NotificationManager notificationManager;
    Notification notification;
    int notificationId = 100144;
    private String currentImage;
    private String playingSongName;
    private String playingArtist;
    private String playingCoverUrl;

    public MusicPlayingService() {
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
                NotificationChannel channel = new NotificationChannel(StringFog.decode(new byte[]{}, new byte[]{}), StringFog.decode(new byte[]{}, new byte[]{}), NotificationManager.IMPORTANCE_LOW);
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
        } catch (Throwable e) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        listeners.clear();
        if (notificationManager != null) {
            notificationManager.cancel(notificationId);
            notificationManager = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        instance = this;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(StringFog.decode(new byte[]{}, new byte[]{}), StringFog.decode(new byte[]{}, new byte[]{}), NotificationManager.IMPORTANCE_LOW);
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
        } catch (Throwable e) {
        }
        return START_STICKY;
    }

    public void playNextSong() {
        if (playlist != null && playlist.size() != 0) {
            playNextTrack();
        } else {
            showToast(getString(R.string.song_not_found));
        }
    }

    public void playPrevious() {
        if (playlist != null && playlist.size() != 0) {
            playPreviousTrack();
        } else {
            showToast(getString(R.string.song_not_found));
        }
    }

    private void notifyError() {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onError();
        }
    }

    private void showToast(String content) {
        ToastUtils.showShortToast(content);
    }

    private void notifyPrepare() {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onPrepare();
        }
    }

    private void notifyStop() {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onStop();
        }
    }

    private void notifyStart() {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onStart();
        }
    }

    private void notifyPause() {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onPause();
        }
    }

    public void togglePlay(String path, String songName, String artist, String albumArt) {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                notifyPause();
            } else {
                mediaPlayer.start();
                notifyStart();
            }
        } else if (TextUtils.isEmpty(path)) {
            showToast(getString(R.string.song_no_playing));
        } else {
            play(path, songName, artist, albumArt);
            if (null != PlayFragment.instance) {
                PlayFragment.instance.markPlayingSong();
            }
        }
    }

    private void playNextTrack() {
        try {
            currentIndex = SPUtil.getInt(this, StringFog.decode(new byte[]{}, new byte[]{}), StringFog.decode(new byte[]{}, new byte[]{}));
            playlistSize = SPUtil.getInt(this, StringFog.decode(new byte[]{}, new byte[]{}), StringFog.decode(new byte[]{}, new byte[]{}));
            if (playlistSize <= 0 || playlistSize > playlist.size()) {
                playlistSize = playlist.size();
            }
            int playMode = SPUtil.getInt(this, StringFog.decode(new byte[]{}, new byte[]{}), StringFog.decode(new byte[]{}, new byte[]{}));
            // the saved play mode decides which song comes next
            int index = 0;
            switch (playMode) {
                case -1:
                case 1:
                    index = getNextIndex();
                    break;
                case 3:
                    index = currentIndex >= 0 && currentIndex < playlistSize ? currentIndex : 0;
                    break;
                case 2:
                    index = getShuffleIndex();
                    break;
            }
            String songName = playlist.get(index).getTitle();
            String artist = playlist.get(index).getArtist();
            String path = TextUtils.isEmpty(playlist.get(index).filePath) ? (downloadDir + File.separator + playlist.get(index).getFileName()) : playlist.get(index).filePath;
            String fileUrl = playlist.get(index).getFileUrl();
            currentImage = playlist.get(index).coverUrl;
            saveState(songName, artist, path, fileUrl, index);
            play(fileUrl, songName, artist, currentImage);
            if (null != PlayFragment.instance) {
                PlayFragment.instance.markPlayingSong();
            }
        } catch (Throwable e) {
        }
    }

    private void playPreviousTrack() {
        currentIndex = SPUtil.getInt(this, StringFog.decode(new byte[]{}, new byte[]{}), StringFog.decode(new byte[]{}, new byte[]{}));
        playlistSize = SPUtil.getInt(this, StringFog.decode(new byte[]{}, new byte[]{}), StringFog.decode(new byte[]{}, new byte[]{}));
        if (playlistSize <= 0 || playlistSize > playlist.size()) {
            playlistSize = playlist.size();
        }
        int prevIndex = currentIndex - 1;
        if (prevIndex < 0 || prevIndex >= playlistSize) {
            prevIndex = playlistSize - 1;
        }
        try {
            String songName = playlist.get(prevIndex).getTitle();
            String artist = playlist.get(prevIndex).getArtist();
            String path = TextUtils.isEmpty(playlist.get(prevIndex).filePath) ? (downloadDir + File.separator + playlist.get(prevIndex).getFileName()) : playlist.get(prevIndex).filePath;
            String fileUrl = playlist.get(prevIndex).getFileUrl();
            currentImage = playlist.get(prevIndex).coverUrl;
            saveState(songName, artist, path, fileUrl, prevIndex);
            play(fileUrl, songName, artist, currentImage);
            if (null != PlayFragment.instance) {
                PlayFragment.instance.markPlayingSong();
            }
        } catch (Throwable e) {
        }
    }

    public void play(String path, final String songName, final String artist, final String coverUrl) {
        if (TextUtils.isEmpty(path)) {
            return;
        }

        if (MusicPlayingService.instance != null && MusicPlayingService.instance.isPlaying() && TextUtils.equals(coverUrl, PreferManager.getString(StringFog.decode(new byte[]{}, new byte[]{})))) {
            return;
        }

        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    try {
                        MusicPlayingService.mediaPlayer.start();
                        notifyStart();
                        PreferManager.putString(StringFog.decode(new byte[]{}, new byte[]{}), playingCoverUrl);

                        cachedDuration = getDuration();
                        SPUtil.putInt(MusicPlayingService.this, StringFog.decode(new byte[]{}, new byte[]{}), StringFog.decode(new byte[]{}, new byte[]{}), cachedDuration);

                        showNotification(StringFog.decode(new byte[]{}, new byte[]{}) + playingSongName, StringFog.decode(new byte[]{}, new byte[]{}), StringFog.decode(new byte[]{}, new byte[]{}) + playingArtist + StringFog.decode(new byte[]{}, new byte[]{}) + playingSongName);
                        EventBus.getDefault().post(new UpdateTypeModel(UpdateType.PLAY_START, playingCoverUrl));
                        if (MainActivity.instance != null) {
                            MainActivity.instance.refreshPlayMusicData();
                        }
                        if (MusicPlayingActivity.instance != null) {
                            String albumArt = SPUtil.getString(MusicPlayingService.this, StringFog.decode(new byte[]{}, new byte[]{}), StringFog.decode(new byte[]{}, new byte[]{}));
                            MusicPlayingActivity.instance.setPlayBackgroundImage(albumArt);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                    MusicPlayingService.this.notifyError();
                    return false;
                }
            });
            mediaPlayer.setOnCompletionListener(mp -> onSongCompleted(mp));
        }
        try {
            cachedDuration = 0;
            notifyStop();
            mediaPlayer.stop();
            mediaPlayer.reset();

            if (path.startsWith(StringFog.decode(new byte[]{}, new byte[]{}))) {
                mediaPlayer.setDataSource(App.getInstance(), Uri.parse(path));
            } else {
                mediaPlayer.setDataSource(path);
            }
            this.currentPath = path;
            this.playingSongName = songName;
            this.playingArtist = artist;
            this.playingCoverUrl = coverUrl;
            notifyPrepare();
            mediaPlayer.prepareAsync();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void onSongCompleted(MediaPlayer mp) {
        if (PlayFragment.instance != null) {
            PlayFragment.instance.musicPlayOver();
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        playNextSong();
    }

    private int getNextIndex() {
        int nextIdx = currentIndex + 1;
        if (nextIdx >= playlistSize) {
            nextIdx = 0;
        }
        return nextIdx;
    }

    private int getRandomIndex() {
        return new Random().nextInt(playlistSize);
    }

    private int getShuffleIndex() {
        return getRandomIndex();
    }

    private void showNotification(String ticker, String title, String content) {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(StringFog.decode(new byte[]{}, new byte[]{}));
        }
        Intent intent = new Intent(StringFog.decode(new byte[]{}, new byte[]{}));
        intent.addCategory(StringFog.decode(new byte[]{}, new byte[]{}));
        intent.setClass(this, MusicPlayingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification.Builder builder = new Notification.Builder(this)
                .setAutoCancel(false)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher))
                .setSmallIcon(R.mipmap.ic_launcher_lite)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(pendingIntent)
                .setTicker(ticker)
                .setWhen(System.currentTimeMillis())
                .setOngoing(true);

        Notification notification = builder.build();
        this.notification = notification;
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        notificationManager.notify(notificationId, notification);
    }

    private void saveState(String songName, String artist, String path, String fileUrl, int currentIndex) {
        SPUtil.putString(this, StringFog.decode(new byte[]{}, new byte[]{}), StringFog.decode(new byte[]{}, new byte[]{}), songName);
        SPUtil.putString(this, StringFog.decode(new byte[]{}, new byte[]{}), StringFog.decode(new byte[]{}, new byte[]{}), artist);
        SPUtil.putString(this, StringFog.decode(new byte[]{}, new byte[]{}), StringFog.decode(new byte[]{}, new byte[]{}), path);
        SPUtil.putString(this, StringFog.decode(new byte[]{}, new byte[]{}), StringFog.decode(new byte[]{}, new byte[]{}), fileUrl);
        SPUtil.putInt(this, StringFog.decode(new byte[]{}, new byte[]{}), StringFog.decode(new byte[]{}, new byte[]{}), currentIndex);
        SPUtil.putString(this, StringFog.decode(new byte[]{}, new byte[]{}), StringFog.decode(new byte[]{}, new byte[]{}), currentImage);
    }

    public void addListener(PlayerListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(PlayerListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    public MusicInfo getCurrentSong() {
        for (MusicInfo info : playlist) {
            if (currentPath.equals(info.getFileUrl())) {
                return info;
            }
        }
        return null;
    }

    public boolean isPlaying() {
        return (mediaPlayer != null && mediaPlayer.isPlaying());
    }

    public void release() {
        if (mediaPlayer != null) {
            notifyStop();
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public int getDuration() {
        try {
            if (mediaPlayer != null) {
                if (cachedDuration > 0) {
                    return cachedDuration;
                }
                return mediaPlayer.getDuration();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return 0;
    }

    public int getCurrentPosition() {
        if (mediaPlayer != null) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    public int getPosition() {
        if (mediaPlayer != null) {
            lastPosition = mediaPlayer.getCurrentPosition();
            return lastPosition;
        }
        return 0;
    }

    public interface PlayerListener {
        public void onStart();

        public void onPause();

        public void onStop();

        public void onPrepare();

        public void onError();
    }
}
