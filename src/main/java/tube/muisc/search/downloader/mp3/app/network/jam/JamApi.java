package tube.muisc.search.downloader.mp3.app.network.jam;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tube.muisc.search.downloader.mp3.app.StringFog;
import tube.muisc.search.downloader.mp3.app.online.SongBean;
import tube.muisc.search.downloader.mp3.app.online.retrofit.OkhttpUtils;
import tube.muisc.search.downloader.mp3.app.online.retrofit.OnlineMusicService;
import tube.muisc.search.downloader.mp3.app.util.TimeUtils;

public class JamApi {
    public static Call<List<JamTrack>> searchJam(String query, int limit, int offset, JamCallback callback) {
        Call<List<JamTrack>> call = OkhttpUtils.createHeaderedService(OnlineMusicService.class)
                .searchJam(query, StringFog.decode(new byte[]{}, new byte[]{}), limit, offset, StringFog.decode(new byte[]{}, new byte[]{}));
        call.enqueue(new Callback<List<JamTrack>>() {
            @Override
            public void onResponse(Call<List<JamTrack>> responseCall, Response<List<JamTrack>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    List<JamTrack> jamTracks = response.body();
                    if (jamTracks == null || jamTracks.isEmpty()) {
                        if (responseCall != null) {
                            callback.onSearchFailed(true);
                        }
                        return;
                    }

                    ArrayList<SongBean> songBeans = new ArrayList<>();
                    for (JamTrack jamTrack : jamTracks) {
                        if (jamTrack.isUnavailable()) {
                            continue;
                        }
                        SongBean songBean = new SongBean();
                        songBean.channel = SongBean.TYPE_JAMENDO;
                        songBean.id = String.valueOf(jamTrack.id);
                        songBean.setTitle(jamTrack.name);
                        songBean.setImage(jamTrack.getCover());
                        songBean.setDownloadUrl(jamTrack.getStreamUrl());
                        songBean.setListenUrl(jamTrack.getStreamUrl());
                        songBean.setDurationstr(TimeUtils.formatDuration(jamTrack.duration));
                        songBeans.add(songBean);
                    }
                    if (songBeans.isEmpty()) {
                        if (responseCall != null) {
                            callback.onSearchFailed(true);
                        }
                        return;
                    }
                    if (responseCall != null) {
                        callback.onSuccess(songBeans);
                    }
                } else {
                    if (callback != null) {
                        callback.onSearchFailed(false);
                    }
                }
            }

            @Override
            public void onFailure(Call<List<JamTrack>> responseCall, Throwable t) {
                if (callback != null) {
                    callback.onSearchFailed(false);
                }
            }
        });
        return call;
    }

    public interface JamCallback {
        void onSuccess(ArrayList<SongBean> songs);

        /**
         * @param lastpage 是否是最后一页
         */
        void onSearchFailed(boolean lastpage);
    }
}
