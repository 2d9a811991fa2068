package tube.muisc.search.downloader.mp3.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import free.music.downloader.tube.mp3.download.song.R;

import tube.muisc.search.downloader.mp3.app.StringFog;
import tube.muisc.search.downloader.mp3.app.bean.OnLineListInfo;
import tube.muisc.search.downloader.mp3.app.online.PicassoHelper;
import tube.muisc.search.downloader.mp3.app.util.AppUtils;
import tube.muisc.search.downloader.mp3.app.util.ViewHolder;

public class OnLineMusicListAdapter extends BaseAdapter {

    private OnLineListInfo listInfo;
    private Context context;

    public OnLineMusicListAdapter(Context context, OnLineListInfo info){
        this.context = context;
        this.listInfo = info;
    }

    @Override
    public int getCount() {
        return listInfo.getSongList().size();
    }

    @Override
    public Object getItem(int i) {
        return listInfo.getSongList().get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_music_list_ol, null);
        }
        ImageView imageView = ViewHolder.findViewCached(convertView, R.id.iv_music);
        TextView name = ViewHolder.findViewCached(convertView, R.id.tv_music_name);
        TextView num = ViewHolder.findViewCached(convertView, R.id.tv_music_num);
        TextView artist = ViewHolder.findViewCached(convertView, R.id.tv_music_artist);

        OnLineListInfo.SongListBean songListBean = listInfo.getSongList().get(position);

        name.setText(songListBean.getSongName());
        artist.setText(songListBean.getDuration());
        String url = songListBean.getAlbumName();
        try {
            PicassoHelper.loadWithPicasso(imageView, url, AppUtils.dpToPx(imageView.getContext(), 60.0F), AppUtils.dpToPx(imageView.getContext(), 60.0F));
        } catch (Throwable t) {

        }
        String positionStr = position + 1 + StringFog.decode(new byte[]{-16}, new byte[]{-34, 2});
        num.setText(positionStr);

        convertView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.view_show_translate_scale_from_left));

        return convertView;
    }
}
