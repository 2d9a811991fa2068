package tube.muisc.search.downloader.mp3.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import free.music.downloader.tube.mp3.download.song.R;

import java.util.List;

import tube.muisc.search.downloader.mp3.app.adapter.MusicListAdapter;
import tube.muisc.search.downloader.mp3.app.bean.MusicInfo;
import tube.muisc.search.downloader.mp3.app.service.MusicPlayingService;
import tube.muisc.search.downloader.mp3.app.util.MediaUtil;

/**
 * 本地音乐列表
 */
public class PlayFragment extends Fragment {

    public static PlayFragment instance;

    private List<MusicInfo> musicList;
    private MusicListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        instance = this;
        View root = inflater.inflate(R.layout.fragment_play, container, false);
        ListView listView = root.findViewById(R.id.music_list);
        listView.setEmptyView(root.findViewById(R.id.empty_tv));
        musicList = MediaUtil.queryMusic(getContext());
        adapter = new MusicListAdapter(musicList, getContext());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> play(musicList.get(position)));
        markPlayingSong();
        return root;
    }

    private void play(MusicInfo info) {
        MusicPlayingService service = MusicPlayingService.instance;
        if (service == null) {
            return;
        }
        MusicPlayingService.playlist = musicList;
        service.play(info.getFileUrl(), info.getTitle(), info.getArtist(), info.coverUrl);
        markPlayingSong();
    }

    /**
     * 标记正在播放的歌曲
     */
    public void markPlayingSong() {
        MusicPlayingService service = MusicPlayingService.instance;
        for (MusicInfo info : musicList) {
            info.setEnabled(service != null && service.currentPath.equals(info.getFileUrl()));
        }
        adapter.notifyDataSetChanged();
    }

    public void musicPlayOver() {
        for (MusicInfo info : musicList) {
            info.setEnabled(false);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        instance = null;
    }
}
