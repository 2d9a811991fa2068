package tube.muisc.search.downloader.mp3.app.save;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.services.FileDownloadService;

import free.music.downloader.tube.mp3.download.song.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tube.muisc.search.downloader.mp3.app.StubServerRule;
import tube.muisc.search.downloader.mp3.app.Wait;
import tube.muisc.search.downloader.mp3.app.aa.Good;
import tube.muisc.search.downloader.mp3.app.online.QualityDialog;
import tube.muisc.search.downloader.mp3.app.online.SearchActivity;
import tube.muisc.search.downloader.mp3.app.online.SongBean;

/** Download: a chosen quality downloads the song, posts SaveEvents, keeps it saved and adds it to MediaStore. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    @ClassRule
    public static final StubServerRule SERVER = new StubServerRule();

    public static class Events {
        public final List<Integer> statuses = new ArrayList<>();

        @Subscribe
        public void onEvent(SaveEvent event) {
            statuses.add(event.status);
        }
    }

    /** FileDownloader's tasks and service connection are static but the service ends with each test's app: drop them. */
    @After
    public void dropDownloads() {
        FileDownloader.getImpl().pauseAll();
        FileDownloader.getImpl().unBindService();
    }

    /** Robolectric does not start services by itself: start FileDownloader's as the system would, once it asks. */
    static void startDownloadService() {
        // a task asks from a background thread, and not again while an earlier test's request is pending: ask now
        FileDownloader.getImpl().bindService();
        Wait.until(() -> {
            Intent intent;
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
                if (intent.getComponent().getClassName().equals(FileDownloadService.SharedMainProcessService.class.getName())) {
                    Robolectric.buildService(FileDownloadService.SharedMainProcessService.class, intent).create().startCommand(0, 1);
                }
            }
            return FileDownloader.getImpl().isServiceConnected();
        });
    }

    /** Searches on one engine tab, taps the only result and chooses a quality; returns the events seen until it is saved. */
    private static Events download(int tab, String query) {
        Events events = new Events();
        EventBus.getDefault().register(events);
        startDownloadService();
        Wait.until(() -> Good.getInstance().config.isXM);
        SearchActivity.launch(RuntimeEnvironment.getApplication(), query);
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        Fragment engine = (Fragment) pager.getAdapter().instantiateItem(pager, tab);
        RecyclerView list = engine.getView().findViewById(R.id.search_list);
        Wait.until(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 320, 400);
        list.getChildAt(0).performClick();
        Wait.until(() -> engine.getChildFragmentManager().findFragmentByTag("quality") != null);
        QualityDialog dialog = (QualityDialog) engine.getChildFragmentManager().findFragmentByTag("quality");
        Wait.until(() -> dialog.getView() != null);
        dialog.getView().findViewById(R.id.common2_ll).performClick();
        Wait.until(() -> events.statuses.contains(2));
        EventBus.getDefault().unregister(events);
        return events;
    }

    /** The kept list; FileDownloadHelper's lists are static and keep the songs of earlier tests. */
    private static SongBean saved(String title) {
        return Constants.loadSongs().stream().filter(song -> title.equals(song.title)).findFirst().get();
    }

    @Test
    public void chosenQualityDownloadsTheSongIntoTheSavedList() {
        Events events = download(0, "morning");
        assertEquals(Integer.valueOf(0), events.statuses.get(0));
        SongBean saved = saved("Morning Light");
        assertEquals(2, saved.downloadStats);
        assertTrue(saved.location.startsWith(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI.toString()));
        File file = new File(FileDownloadHelper.getInstance().getSaveDirectory(), saved.fileName);
        assertEquals(16044, file.length());
    }

    @Test
    public void bdSongTakesItsFileLinkFromTheSongDetail() {
        download(1, "paper boats");
        SongBean saved = saved("Paper Boats");
        assertTrue(saved.downloadUrl.endsWith("/media/song4.wav"));
    }

    @Test
    public void songWithoutUrlPostsTheErrorEvent() {
        Events events = new Events();
        EventBus.getDefault().register(events);
        FileDownloadHelper.getInstance().startDownload(new SongBean());
        assertEquals(List.of(3), events.statuses);
        EventBus.getDefault().unregister(events);
    }
}
