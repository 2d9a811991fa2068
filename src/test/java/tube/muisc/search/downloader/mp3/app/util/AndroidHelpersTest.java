package tube.muisc.search.downloader.mp3.app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.NetworkErrorException;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import free.music.downloader.tube.mp3.download.song.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeoutException;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import tube.muisc.search.downloader.mp3.app.StubServerRule;
import tube.muisc.search.downloader.mp3.app.common.PreferManager;
import tube.muisc.search.downloader.mp3.app.network.observer.BaseObserver;
import tube.muisc.search.downloader.mp3.app.online.PicassoHelper;
import tube.muisc.search.downloader.mp3.app.online.ToastUtils;
import tube.muisc.search.downloader.mp3.app.online.retrofit.OkhttpUtils;
import tube.muisc.search.downloader.mp3.app.online.retrofit.bd.BDBean;
import tube.muisc.search.downloader.mp3.app.online.retrofit.bd.BDSongBean;
import tube.muisc.search.downloader.mp3.app.online.retrofit.OnlineMusicService;
import tube.muisc.search.downloader.mp3.app.online.retrofit.xm.XmBean;
import tube.muisc.search.downloader.mp3.app.save.SendUtils;

/** Android-bound helpers: ViewHolder, SPUtil, PreferManager, PicassoHelper, SendUtils, ToastUtils, BaseObserver, OkhttpUtils with OnlineMusicService against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AndroidHelpersTest {

    @ClassRule
    public static final StubServerRule SERVER = new StubServerRule();
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void findViewCachedKeepsEachViewsOwnLookups() {
        FrameLayout row = new FrameLayout(app);
        TextView title = new TextView(app);
        title.setId(R.id.title_tv);
        row.addView(title);
        FrameLayout other = new FrameLayout(app);
        TextView otherTitle = new TextView(app);
        otherTitle.setId(R.id.title_tv);
        other.addView(otherTitle);

        assertSame(title, ViewHolder.findViewCached(row, R.id.title_tv));
        row.removeView(title);
        assertSame(title, ViewHolder.findViewCached(row, R.id.title_tv));
        assertSame(otherTitle, ViewHolder.findViewCached(other, R.id.title_tv));
    }

    @Test
    public void preferencesRoundTripWithTheirDefaults() {
        assertEquals(-1, SPUtil.getInt(app, "helpers", "count"));
        assertEquals("", SPUtil.getString(app, "helpers", "name"));
        assertFalse(SPUtil.getBoolean(app, "helpers", "on"));
        SPUtil.putInt(app, "helpers", "count", 4);
        SPUtil.putString(app, "helpers", "name", "river");
        SPUtil.putBoolean(app, "helpers", "on", true);
        assertEquals(4, SPUtil.getInt(app, "helpers", "count"));
        assertEquals("river", SPUtil.getString(app, "helpers", "name"));
        assertTrue(SPUtil.getBoolean(app, "helpers", "on"));

        SPUtil.putInt(null, "helpers", "count", 9);
        assertEquals(0, SPUtil.getInt(null, "helpers", "count"));
        assertEquals("", SPUtil.getString(null, "helpers", "name"));

        PreferManager.init(app);
        assertEquals(7, PreferManager.getInt("helpers.missing", 7));
        PreferManager.putInt("helpers.count", 3);
        PreferManager.putString("helpers.name", "song");
        assertEquals(3, PreferManager.getInt("helpers.count", 7));
        assertEquals("song", PreferManager.getString("helpers.name"));
    }

    @Test
    public void emptyUrlShowsTheDefaultArtist() {
        ImageView image = new ImageView(app);
        PicassoHelper.display(image, "", 60, 60);
        assertEquals(R.mipmap.default_artist, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void localImagesAreDecodedWithSampling() throws IOException {
        File file = new File(app.getCacheDir(), "cover.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Bitmap halved = PicassoHelper.decodeSampledBitmap(file.getPath(), 100, 100);
        assertEquals(200, halved.getWidth());
        assertEquals(150, halved.getHeight());
        Bitmap whole = PicassoHelper.decodeSampledBitmap(file.getPath(), 0, 0);
        assertEquals(400, whole.getWidth());
        assertEquals(300, whole.getHeight());
    }

    @Test
    public void sendUtilsStartsNothingForEmptyUrlOrNullIntent() {
        SendUtils.openInApp(app, "");
        SendUtils.openInApp(app, null);
        SendUtils.startActivitySafely(app, null);
        assertNull(shadowOf(app).getNextStartedActivity());
        Intent view = new Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        SendUtils.startActivitySafely(app, view);
        assertSame(view, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void toastsShowTheirText() {
        ToastUtils.showShortToast("saved");
        assertEquals("saved", ShadowToast.getTextOfLatestToast());
        ToastUtils.showShortToastRes(R.string.net_work_disable);
        assertEquals(app.getString(R.string.net_work_disable), ShadowToast.getTextOfLatestToast());
    }

    static class Recorder extends BaseObserver<Object> {
        final List<Object> results = new ArrayList<>();

        Recorder(int type) {
            super(RuntimeEnvironment.getApplication(), null, type);
        }

        @Override
        protected void onFailure(int code, String msg) {
            results.add(code);
        }

        @Override
        protected void onSuccess(Object o) {
            results.add(o);
        }
    }

    @Test
    public void observerMapsErrorsToCodesAndPassesOnlyValidJsonUnlessPlain() {
        Recorder json = new Recorder(0);
        json.onError(new TimeoutException());
        json.onError(new ConnectException());
        json.onError(new NetworkErrorException());
        json.onError(new UnknownHostException());
        json.onError(new IOException());
        json.onNext("not json");
        json.onNext("{\"a\":1}");
        json.onNext(5);
        assertEquals(List.of(-1000, -1001, -1002, -1003, -1004, -1004, "{\"a\":1}", 5), json.results);

        Recorder plain = new Recorder(1);
        plain.onNext("not json");
        assertEquals(List.of("not json"), plain.results);
    }

    @Test
    public void servicesParseSearchesAndSongDetails() throws IOException {
        XmBean xm = OkhttpUtils.createMainService(OnlineMusicService.class).getXMSearch("river").execute().body();
        assertEquals(1, xm.data.songs.size());
        assertEquals("River Song", xm.data.songs.get(0).song_name);
        assertTrue(xm.data.songs.get(0).listen_file.endsWith("/media/song2.wav"));

        OnlineMusicService bd = OkhttpUtils.createSecondaryService(OnlineMusicService.class);
        BDBean found = bd.getBDSearch("ana veldt").execute().body();
        assertEquals(22000, found.error_code);
        assertEquals(2, found.result.song_info.song_list.size());
        assertEquals("1002", found.result.song_info.song_list.get(0).song_id);

        BDSongBean song = bd.getBDSongDetail("1002").execute().body();
        assertEquals("River Song", song.songinfo.title);
        assertTrue(song.bitrate.file_link.endsWith("/media/song2.wav"));
        assertNull(bd.getBDSongDetail("9999").execute().body());
    }
}
