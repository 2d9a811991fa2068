package tube.muisc.search.downloader.mp3.app.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import free.music.downloader.tube.mp3.download.song.R;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import tube.muisc.search.downloader.mp3.app.SingingActivity;
import tube.muisc.search.downloader.mp3.app.Wait;
import tube.muisc.search.downloader.mp3.app.activity.MusicFaceActivity;
import tube.muisc.search.downloader.mp3.app.adapter.LikeListAdapter;
import tube.muisc.search.downloader.mp3.app.adapter.MusicListAdapter;
import tube.muisc.search.downloader.mp3.app.adapter.OnLineMusicListAdapter;
import tube.muisc.search.downloader.mp3.app.bean.MusicInfo;
import tube.muisc.search.downloader.mp3.app.bean.OnLineListInfo;
import tube.muisc.search.downloader.mp3.app.common.YueAnimManager;
import tube.muisc.search.downloader.mp3.app.component.musicview.MusicNoteViewLayout;
import tube.muisc.search.downloader.mp3.app.constant.Global;

/** Views and adapters: song list adapters, MusicNoteViewLayout, YueAnimManager, VerticalProgressBar, MarqueeTextView, MyVisualizerView. */
@RunWith(RobolectricTestRunner.class)
public class ViewsTest {

    @After
    public void resetAnim() {
        Global.setCurrentAnim(-1);
    }

    private static Activity host() {
        return Robolectric.buildActivity(SingingActivity.class).setup().get();
    }

    private static MusicInfo song(String artist, String album, boolean enabled) {
        MusicInfo info = new MusicInfo();
        info.setArtist(artist);
        info.setAlbum(album);
        info.setEnabled(enabled);
        return info;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void localRowsShowArtistAndAlbumAndOnlyThePlayingRowItsVuMeter() {
        Activity activity = host();
        List<MusicInfo> songs = Arrays.asList(song("Ana Veldt", "Rivers", false), song("Bo Lind", "Harbour", true));
        MusicListAdapter adapter = new MusicListAdapter(songs, activity);
        View first = adapter.getView(0, null, null);
        View playing = adapter.getView(1, null, null);
        assertEquals("Ana Veldt", text(first, R.id.tv_music_name));
        assertEquals("Rivers", text(first, R.id.tv_music_artist));
        assertEquals(View.GONE, first.findViewById(R.id.vumeter).getVisibility());
        assertEquals(View.VISIBLE, playing.findViewById(R.id.vumeter).getVisibility());
        adapter.setHideVuMeter(true);
        assertEquals(View.GONE, adapter.getView(1, playing, null).findViewById(R.id.vumeter).getVisibility());

        LikeListAdapter likes = new LikeListAdapter(songs, activity);
        View row = likes.getView(0, null, null);
        assertEquals("Ana Veldt", text(row, R.id.tv_music_name));
        likes.setMusicList(songs.subList(1, 2));
        assertEquals(1, likes.getCount());
        assertEquals("Harbour", text(likes.getView(0, row, null), R.id.tv_music_artist));
    }

    @Test
    public void onlineRowsAreNumberedWithNameAndDuration() {
        OnLineListInfo info = new Gson().fromJson("{\"songList\":[{\"SongName\":\"River Song\",\"duration\":\"3:20\"},"
                + "{\"SongName\":\"Morning Light\",\"duration\":\"4:05\"}]}", OnLineListInfo.class);
        View row = new OnLineMusicListAdapter(host(), info).getView(1, null, null);
        assertTrue(text(row, R.id.tv_music_num).startsWith("2"));
        assertEquals("Morning Light", text(row, R.id.tv_music_name));
        assertEquals("4:05", text(row, R.id.tv_music_artist));
    }

    @Test
    public void floatingNoteIsRemovedWhenItsAnimationEnds() {
        ShadowChoreographer.setPaused(true); // frames only as the main looper clock is advanced
        Activity activity = host();
        MusicNoteViewLayout notes = new MusicNoteViewLayout(activity, null);
        activity.setContentView(notes);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        notes.addFloatingNote();
        assertEquals(1, notes.getChildCount());
        assertEquals(View.INVISIBLE, notes.getChildAt(0).getVisibility());
        frames(300);
        assertEquals(View.VISIBLE, notes.getChildAt(0).getVisibility());
        frames(3700); // rises for 0.5 s, then floats away for 4 s
        assertEquals(1, notes.getChildCount());
        frames(1000);
        assertEquals(0, notes.getChildCount());
    }

    private static void frames(int millis) {
        for (int t = 0; t < millis; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    @Test
    public void playBarAnimationFollowsTheChosenTypeAndPlayState() throws Exception {
        Activity activity = host();
        FrameLayout container = new FrameLayout(activity);
        container.setVisibility(View.GONE);
        LinearLayout titleRow = new LinearLayout(activity);
        LinearLayout artistRow = new LinearLayout(activity);
        YueAnimManager manager = new YueAnimManager(activity);
        manager.bindViews(container, titleRow, artistRow);

        Global.setCurrentAnim(2);
        manager.refreshView(activity, true);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(View.GONE, titleRow.getVisibility());
        assertEquals(View.GONE, artistRow.getVisibility());
        assertEquals(activity.getString(R.string.app_name), ((TextView) container.getChildAt(0)).getText().toString());

        Global.setCurrentAnim(1);
        manager.refreshView(activity, true);
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(View.VISIBLE, titleRow.getVisibility());
        assertEquals(View.VISIBLE, artistRow.getVisibility());

        Global.setCurrentAnim(3);
        manager.refreshView(activity, true);
        assertEquals(9, container.getChildCount());
        View label = container.getChildAt(0);
        assertEquals(View.INVISIBLE, label.getVisibility());
        manager.updateForPlayState(true);
        Wait.until(() -> label.getTranslationX() > 0);
        manager.updateForPlayState(false);
        shadowOf(Looper.getMainLooper()).idle();
        float stoppedAt = label.getTranslationX();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(stoppedAt, label.getTranslationX(), 0f);
    }

    @Test
    public void smallViews() {
        Activity activity = host();
        VerticalProgressBar bar = new VerticalProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        bar.layout(0, 0, 20, 200);
        Rect bounds = bar.getProgressDrawable().getBounds();
        assertEquals(200, bounds.width());
        assertEquals(20, bounds.height());

        MarqueeTextView marquee = new MarqueeTextView(activity);
        assertFalse(marquee.hasFocus());
        assertTrue(marquee.isFocused());
    }

    @Test
    public void visualizerCyclesItsModeOnTouchAndDrawsNothingWithoutWaveform() throws Exception {
        MusicFaceActivity activity = Robolectric.buildActivity(MusicFaceActivity.class).setup().get();
        MyVisualizerView view = (MyVisualizerView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        java.lang.reflect.Field mode = MyVisualizerView.class.getDeclaredField("mode");
        mode.setAccessible(true);
        int[] seen = new int[4];
        for (int i = 0; i < 4; i++) {
            assertTrue(view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0)));
            seen[i] = (byte) mode.get(view);
        }
        assertEquals("[1, 2, 0, 1]", Arrays.toString(seen));
        assertFalse(view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0)));

        int[] draws = {0};
        Canvas canvas = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawColor(int color) {
                draws[0]++;
            }

            @Override
            public void drawRect(float l, float t, float r, float b, Paint paint) {
                draws[0]++;
            }

            @Override
            public void drawLines(float[] pts, Paint paint) {
                draws[0]++;
            }
        };
        view.draw(canvas);
        assertEquals(0, draws[0]);
    }
}
