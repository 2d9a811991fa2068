package tube.muisc.search.downloader.mp3.app.save;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import free.music.downloader.tube.mp3.download.song.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import tube.muisc.search.downloader.mp3.app.MainActivity;
import tube.muisc.search.downloader.mp3.app.StubServerRule;
import tube.muisc.search.downloader.mp3.app.Wait;
import tube.muisc.search.downloader.mp3.app.activity.SavedActivity;
import tube.muisc.search.downloader.mp3.app.online.SongBean;

/** Saved list: downloads shown with their state, delete behind its dialog, the local-player switch. */
@RunWith(RobolectricTestRunner.class)
public class SavedListTest {

    private static final String MEDIA = "http://127.0.0.1:18765/media/";
    @ClassRule
    public static final StubServerRule SERVER = new StubServerRule();

    /** FileDownloadHelper is a singleton that outlives each test: start and leave with an empty list. */
    @Before
    @After
    public void emptyList() {
        emptyTheSavedList();
    }

    @After
    public void dropDownloads() {
        new DownloadTest().dropDownloads();
    }

    public static void emptyTheSavedList() {
        FileDownloadHelper helper = FileDownloadHelper.getInstance();
        for (SongBean song : new ArrayList<>(helper.getSongs())) {
            helper.removeSong(song);
        }
    }

    static SongBean download(String title, String url) {
        SongBean bean = new SongBean();
        bean.title = title;
        bean.artistName = "Tester";
        bean.downloadUrl = url;
        FileDownloadHelper.getInstance().startDownload(bean);
        return bean;
    }

    static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The shown row of a song (songs downloading together are not kept in the order they were started). */
    public static View row(RecyclerView list, String title) {
        laidOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), R.id.title_tv).equals(title)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(title + " not shown");
    }

    @Test
    public void savedListShowsEachDownloadWithItsState() {
        SavedActivity activity = Robolectric.buildActivity(SavedActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.list);
        SongBean done = download("Morning Light", MEDIA + "song1.wav");
        SongBean failed = download("Lost Song", MEDIA + "missing.wav");
        laidOut(list);
        assertEquals(2, list.getChildCount());
        assertEquals("Tester", text(row(list, "Lost Song"), R.id.artist_tv));
        for (String title : new String[]{"Morning Light", "Lost Song"}) {
            assertEquals(View.VISIBLE, row(list, title).findViewById(R.id.pb).getVisibility());
            assertEquals(View.GONE, row(list, title).findViewById(R.id.result_tv).getVisibility());
        }

        DownloadTest.startDownloadService();
        Wait.until(() -> done.downloadStats == 2 && failed.downloadStats == 3);
        for (String title : new String[]{"Morning Light", "Lost Song"}) {
            assertEquals(View.GONE, row(list, title).findViewById(R.id.pb).getVisibility());
            assertEquals(View.VISIBLE, row(list, title).findViewById(R.id.result_tv).getVisibility());
        }
    }

    @Test
    public void deleteAsksAndOnlyItsPositiveButtonRemovesTheSong() {
        SongBean first = download("First", MEDIA + "first.wav");
        download("Second", MEDIA + "second.wav");
        SavedActivity activity = Robolectric.buildActivity(SavedActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.list);

        row(list, "Second").findViewById(R.id.item_del).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Delete song", dialog.getTitleView().getText().toString());
        assertEquals("Delete Second?", dialog.getContentView().getText().toString());
        assertEquals("Cancel", dialog.getActionButton(DialogAction.NEGATIVE).getText().toString());
        dialog.getActionButton(DialogAction.NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(dialog.isShowing());
        assertEquals(2, list.getAdapter().getItemCount());

        row(list, "Second").findViewById(R.id.item_del).performClick();
        dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Delete", dialog.getActionButton(DialogAction.POSITIVE).getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(List.of(first), FileDownloadHelper.getInstance().getSongs());
        assertEquals(List.of(first), Constants.loadSongs());
        laidOut(list);
        assertEquals(1, list.getChildCount());
        assertEquals("First", text(list.getChildAt(0), R.id.title_tv));
    }

    private static View savedTab(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SavedFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no saved tab");
    }

    @Test
    public void localPlayerSwitchHandsTheSongToAnotherAppAndIsKept() {
        SongBean song = download("River Song", MEDIA + "song2.wav");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = savedTab(main);
        SwitchCompat localPlayer = tab.findViewById(R.id.local_player_switch);
        assertFalse(localPlayer.isChecked());
        tab.findViewById(R.id.local_player_tv).performClick();
        assertTrue(localPlayer.isChecked());

        row(tab.findViewById(R.id.list), "River Song").performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse(song.downloadUrl), started.getData());
        assertEquals("audio/*", started.getType());
        assertNull(shadowOf(main).getNextStartedActivity());

        MainActivity restarted = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(((SwitchCompat) savedTab(restarted).findViewById(R.id.local_player_switch)).isChecked());
    }
}
