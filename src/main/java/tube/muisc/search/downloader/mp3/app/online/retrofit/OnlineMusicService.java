/*
 * Retrofit interface declaring HTTP calls that search songs and fetch song play details from
 * several online music services. Each method returns a Call that the caller must execute or
 * enqueue. Fixed parameters are written into the path, and only the search term, id or paging
 * values come from the arguments.
 */
package tube.muisc.search.downloader.mp3.app.online.retrofit;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

import tube.muisc.search.downloader.mp3.app.network.jam.JamTrack;
import tube.muisc.search.downloader.mp3.app.network.jam.JamUp;
import tube.muisc.search.downloader.mp3.app.online.retrofit.bd.BDBean;
import tube.muisc.search.downloader.mp3.app.online.retrofit.bd.BDSongBean;
import tube.muisc.search.downloader.mp3.app.online.retrofit.k.KBean;
import tube.muisc.search.downloader.mp3.app.online.retrofit.k.KSong;
import tube.muisc.search.downloader.mp3.app.online.retrofit.xm.XmBean;

public interface OnlineMusicService {
    @GET("ting?method=baidu.ting.song.play")
    Call<BDSongBean> getBDSongDetail(@Query("songid") String songid);

    /**
     * Always asks for the first page of 20 results; only the search text varies.
     */
    @GET("ting?from=android&version=6.0.3.1&channel=xiaomi&operator=-1&method=baidu.ting.search.merge&format=json&page_no=1&page_size=20&type=-1&data_source=0&isNew=1&use_cluster=1")
    Call<BDBean> getBDSearch(@Query("query") String query);

    @GET("api/v3/search/song?page=1&pagesize=20&format=json")
    @Headers("referer: http://m.kugou.com/v2/static/html/search.html")
    Call<KBean> getKGSearch(@Query("keyword") String query);

    @GET("app/i/getSongInfo.php?cmd=playInfo")
    @Headers("X-Requested-With: X-Requested-With")
    Call<KSong> getKSongDetail(@Query("hash") String hash);

    /**
     * The %2F in the path is already encoded, so Retrofit sends it as written.
     */
    @GET("web?v=2.0&app_key=1&r=search%2Fsongs&page=1&limit=20")
    @Headers("referer: http://m.xiami.com")
    Call<XmBean> getXMSearch(@Query("key") String query);

    /**
     * A leading slash resolves against the host root and drops any path in the base URL; limit and
     * offset page the results.
     */
    @GET("/api/search")
    Call<List<JamTrack>> searchJam(@Query("query") String query, @Query("type") String type, @Query("limit") int limit, @Query("offset") int offset, @Query("identities") String cookie);

    @GET("/api/update")
    Call<List<JamUp>> update();
}
