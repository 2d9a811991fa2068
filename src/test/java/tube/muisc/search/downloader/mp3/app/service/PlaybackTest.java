package tube.muisc.search.downloader.mp3.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import free.music.downloader.tube.mp3.download.song.R;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import tube.muisc.search.downloader.mp3.app.activity.MusicPlayingActivity;
import tube.muisc.search.downloader.mp3.app.activity.SavedActivity;
import tube.muisc.search.downloader.mp3.app.bean.MusicInfo;
import tube.muisc.search.downloader.mp3.app.common.PreferManager;
import tube.muisc.search.downloader.mp3.app.online.SongBean;
import tube.muisc.search.downloader.mp3.app.save.DownloadTest;
import tube.muisc.search.downloader.mp3.app.save.FileDownloadHelper;
import tube.muisc.search.downloader.mp3.app.save.SavedListTest;

/** Playback: a tapped saved song plays and opens the playing screen; a second tap switches songs; pause/resume; the buttons without a song; the next song after one ends. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {

    private static final String ALPHA = "http://127.0.0.1:18765/media/song1.wav";
    private static final String BETA = "http://127.0.0.1:18765/media/song2.wav";
    private ServiceController<MusicPlayingService> service;

    @Before
    public void startTheService() {
        SavedListTest.emptyTheSavedList();
        for (String url : new String[]{ALPHA, BETA}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(url)),
                    new ShadowMediaPlayer.MediaInfo(5000, 100));
        }
        service = Robolectric.buildService(MusicPlayingService.class).create().startCommand(0, 1);
        MusicPlayingService.instance.release();
        MusicPlayingService.playlist = new ArrayList<>();
    }

    /** PreferManager keeps the first test's preferences for good: let the next App open its own. */
    @After
    public void stopTheService() throws Exception {
        service.destroy();
        SavedListTest.emptyTheSavedList();
        new DownloadTest().dropDownloads();
        Field preferences = PreferManager.class.getDeclaredField("preferences");
        preferences.setAccessible(true);
        preferences.set(null, null);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Saves Alpha and Beta, opens the saved list and taps Alpha. */
    private static SavedActivity tapAlpha() {
        for (String url : new String[]{ALPHA, BETA}) {
            SongBean bean = new SongBean();
            bean.title = url.equals(ALPHA) ? "Alpha" : "Beta";
            bean.artistName = "Tester";
            bean.downloadUrl = url;
            FileDownloadHelper.getInstance().startDownload(bean);
        }
        SavedActivity saved = Robolectric.buildActivity(SavedActivity.class).setup().get();
        SavedListTest.row(saved.findViewById(R.id.list), "Alpha").performClick();
        return saved;
    }

    @Test
    public void tappedSavedSongPlaysAndPausesFromThePlayingScreen() {
        SavedActivity saved = tapAlpha();
        assertEquals(2, MusicPlayingService.playlist.size());
        assertEquals(Set.of(ALPHA, BETA), MusicPlayingService.playlist.stream().map(MusicInfo::getFileUrl).collect(Collectors.toSet()));
        Intent opened = shadowOf(saved).getNextStartedActivity();
        assertEquals(MusicPlayingActivity.class.getName(), opened.getComponent().getClassName());
        idle(200);
        MusicPlayingService player = MusicPlayingService.instance;
        assertTrue(player.isPlaying());
        assertEquals(ALPHA, player.currentPath);

        MusicPlayingActivity playing = Robolectric.buildActivity(MusicPlayingActivity.class, opened).setup().get();
        assertEquals("Alpha", ((TextView) playing.findViewById(R.id.playing_title)).getText().toString());
        assertEquals("Tester", ((TextView) playing.findViewById(R.id.playing_artist)).getText().toString());
        playing.findViewById(R.id.btn_play).performClick();
        assertFalse(player.isPlaying());
        playing.findViewById(R.id.btn_play).performClick();
        assertTrue(player.isPlaying());
        assertEquals(ALPHA, player.currentPath);
    }

    @Test
    public void aSongTappedWhilePlayingIsTheOneAnnounced() {
        SavedActivity saved = tapAlpha();
        idle(200);
        SavedListTest.row(saved.findViewById(R.id.list), "Beta").performClick();
        idle(200);
        assertEquals(BETA, MusicPlayingService.instance.currentPath);
        assertEquals("Beta", MusicPlayingService.instance.notification.tickerText.toString());
    }

    @Test
    public void withoutASongTheButtonsSaySo() {
        MusicPlayingActivity playing = Robolectric.buildActivity(MusicPlayingActivity.class).setup().get();
        playing.findViewById(R.id.btn_play).performClick();
        assertEquals("No song is playing", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        playing.findViewById(R.id.btn_next).performClick();
        assertEquals("Song not found", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        playing.findViewById(R.id.btn_prev).performClick();
        assertEquals("Song not found", ShadowToast.getTextOfLatestToast());
        assertFalse(MusicPlayingService.instance.isPlaying());
    }

    @Test
    public void playbackGoesOnWhenASongEnds() {
        tapAlpha();
        idle(200);
        MediaPlayer ended = MusicPlayingService.mediaPlayer;
        assertTrue(MusicPlayingService.instance.isPlaying());
        idle(5000);
        idle(200);
        assertNotSame(ended, MusicPlayingService.mediaPlayer);
        assertTrue(MusicPlayingService.instance.isPlaying());
        String now = MusicPlayingService.instance.currentPath;
        assertTrue(now, now.equals(ALPHA) || now.equals(BETA));
    }
}
