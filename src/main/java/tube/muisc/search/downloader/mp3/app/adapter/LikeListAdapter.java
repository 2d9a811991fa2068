package tube.muisc.search.downloader.mp3.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import free.music.downloader.tube.mp3.download.song.R;

import java.io.File;
import java.util.List;

import tube.muisc.search.downloader.mp3.app.StringFog;
import tube.muisc.search.downloader.mp3.app.bean.MusicInfo;
import tube.muisc.search.downloader.mp3.app.online.PicassoHelper;
import tube.muisc.search.downloader.mp3.app.util.AppUtils;
import tube.muisc.search.downloader.mp3.app.util.ViewHolder;

public class LikeListAdapter extends BaseAdapter {

    private List<MusicInfo> musicList;
    private Context context;

    private static String imageDir =  StringFog.decode(new byte[]{}, new byte[]{});

    public LikeListAdapter(List<MusicInfo> musicList, Context context){
        this.musicList = musicList;
        this.context = context;
    }

    public void setMusicList(List<MusicInfo> list) {
        this.musicList = list;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return musicList.size();
    }

    @Override
    public Object getItem(int position) {
        return musicList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_music_list, null);
        }
        ImageView imageView = ViewHolder.findViewCached(convertView, R.id.iv_music);
        TextView name = ViewHolder.findViewCached(convertView, R.id.tv_music_name);
        TextView artist = ViewHolder.findViewCached(convertView, R.id.tv_music_artist);

        MusicInfo musicInfo = musicList.get(position);

        if (musicInfo != null) {
            name.setText(musicInfo.getArtist());
            artist.setText(musicInfo.getAlbum());
            String uri = imageDir + File.separator + musicInfo.getDuration();
            try {
                PicassoHelper.display(imageView, uri, AppUtils.dpToPx(imageView.getContext(), 60.0F), AppUtils.dpToPx(imageView.getContext(), 60.0F));
            } catch (Throwable t) {
            }
        }
        return convertView;
    }
}
