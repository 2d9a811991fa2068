package tube.muisc.search.downloader.mp3.app.online;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import free.music.downloader.tube.mp3.download.song.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tube.muisc.search.downloader.mp3.app.network.jam.JamApi;
import tube.muisc.search.downloader.mp3.app.online.retrofit.OkhttpUtils;
import tube.muisc.search.downloader.mp3.app.online.retrofit.bd.BDBean;
import tube.muisc.search.downloader.mp3.app.online.retrofit.bd.BDSongBean;
import tube.muisc.search.downloader.mp3.app.online.retrofit.OnlineMusicService;
import tube.muisc.search.downloader.mp3.app.online.retrofit.xm.XmBean;
import tube.muisc.search.downloader.mp3.app.save.FileDownloadHelper;
import tube.muisc.search.downloader.mp3.app.save.SaveAdapter;

/**
 * 一个搜索引擎的结果列表
 */
public class SearchFragment extends Fragment implements JamApi.JamCallback {

    private static final int PAGE_SIZE = 20;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<SongBean> songs = new ArrayList<>();
    private int type;
    private String query;
    private boolean loading;
    private boolean lastPage;
    private RecyclerView list;
    private View emptyView;
    private View loadingView;

    public static SearchFragment newInstance(int type, String query) {
        SearchFragment fragment = new SearchFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("query", query);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_search, container, false);
        type = getArguments().getInt("type");
        query = getArguments().getString("query");
        emptyView = root.findViewById(R.id.empty_tv);
        loadingView = root.findViewById(R.id.loading);
        list = root.findViewById(R.id.search_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(new SongAdapter());
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (!recyclerView.canScrollVertically(1)) {
                    search();
                }
            }
        });
        search();
        return root;
    }

    private void search() {
        if (loading || lastPage) {
            return;
        }
        loading = true;
        loadingView.setVisibility(View.VISIBLE);
        try {
            if (type == SongBean.TYPE_JAMENDO) {
                JamApi.searchJam(query, PAGE_SIZE, songs.size(), this);
                return;
            }
            lastPage = true;
            if (type == SongBean.TYPE_XM) {
                OkhttpUtils.createMainService(OnlineMusicService.class).getXMSearch(query).enqueue(new SongsCallback<XmBean>() {
                    @Override
                    ArrayList<SongBean> map(XmBean body) {
                        ArrayList<SongBean> found = new ArrayList<>();
                        for (XmBean.Song song : body.data.songs) {
                            SongBean bean = new SongBean();
                            bean.channel = SongBean.TYPE_XM;
                            bean.id = song.song_id;
                            bean.setTitle(song.song_name);
                            bean.setArtistName(song.artist_name);
                            bean.setImage(song.album_logo);
                            bean.setDownloadUrl(song.listen_file);
                            bean.setListenUrl(song.listen_file);
                            found.add(bean);
                        }
                        return found;
                    }
                });
            } else if (type == SongBean.TYPE_BD) {
                OkhttpUtils.createSecondaryService(OnlineMusicService.class).getBDSearch(query).enqueue(new SongsCallback<BDBean>() {
                    @Override
                    ArrayList<SongBean> map(BDBean body) {
                        ArrayList<SongBean> found = new ArrayList<>();
                        for (BDBean.Song song : body.result.song_info.song_list) {
                            SongBean bean = new SongBean();
                            bean.channel = SongBean.TYPE_BD;
                            bean.id = song.song_id;
                            bean.setTitle(song.title);
                            bean.setArtistName(song.author);
                            bean.setImage(song.pic_small);
                            found.add(bean);
                        }
                        return found;
                    }
                });
            } else {
                onSearchFailed(true);
            }
        } catch (Throwable e) {
            onSearchFailed(false);
        }
    }

    @Override
    public void onSuccess(ArrayList<SongBean> found) {
        handler.post(() -> {
            loading = false;
            songs.addAll(found);
            list.getAdapter().notifyDataSetChanged();
            showState();
        });
    }

    @Override
    public void onSearchFailed(boolean lastpage) {
        handler.post(() -> {
            loading = false;
            lastPage = true;
            showState();
        });
    }

    private void showState() {
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(songs.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void choose(SongBean song) {
        QualityDialog dialog = new QualityDialog();
        dialog.setTitle(song.getTitle());
        dialog.setOnSelectListener(quality -> download(song));
        dialog.show(getChildFragmentManager(), "quality");
    }

    private void download(SongBean song) {
        if (song.channel != SongBean.TYPE_BD) {
            FileDownloadHelper.getInstance().startDownload(song);
            return;
        }
        OkhttpUtils.createSecondaryService(OnlineMusicService.class).getBDSongDetail(song.id).enqueue(new Callback<BDSongBean>() {
            @Override
            public void onResponse(Call<BDSongBean> call, Response<BDSongBean> response) {
                if (response.body() != null && response.body().bitrate != null) {
                    song.setDownloadUrl(response.body().bitrate.file_link);
                }
                handler.post(() -> FileDownloadHelper.getInstance().startDownload(song));
            }

            @Override
            public void onFailure(Call<BDSongBean> call, Throwable t) {
                handler.post(() -> FileDownloadHelper.getInstance().startDownload(song));
            }
        });
    }

    private abstract class SongsCallback<T> implements Callback<T> {

        abstract ArrayList<SongBean> map(T body);

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            ArrayList<SongBean> found;
            try {
                found = map(response.body());
            } catch (Throwable e) {
                found = new ArrayList<>();
            }
            if (found.isEmpty()) {
                onSearchFailed(true);
            } else {
                onSuccess(found);
            }
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            onSearchFailed(false);
        }
    }

    private class SongAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            SongBean song = songs.get(position);
            View item = holder.itemView;
            ((TextView) item.findViewById(R.id.title_tv)).setText(song.getTitle());
            ((TextView) item.findViewById(R.id.artist_tv)).setText(song.getArtistName());
            ((TextView) item.findViewById(R.id.duration_tv)).setText(song.getDurationstr());
            PicassoHelper.loadWithPicasso(item.findViewById(R.id.item_icon), song.getImage(), SaveAdapter.dp2px(60), SaveAdapter.dp2px(60));
            item.setOnClickListener(v -> choose(song));
        }

        @Override
        public int getItemCount() {
            return songs.size();
        }
    }
}
