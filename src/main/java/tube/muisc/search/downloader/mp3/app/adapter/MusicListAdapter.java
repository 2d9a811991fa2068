package tube.muisc.search.downloader.mp3.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import free.music.downloader.tube.mp3.download.song.R;

import io.gresse.hugo.vumeterlibrary.VuMeterView;

import java.io.File;
import java.util.List;

import tube.muisc.search.downloader.mp3.app.StringFog;
import tube.muisc.search.downloader.mp3.app.bean.MusicInfo;
import tube.muisc.search.downloader.mp3.app.online.PicassoHelper;
import tube.muisc.search.downloader.mp3.app.service.MusicPlayingService;
import tube.muisc.search.downloader.mp3.app.util.AppUtils;
import tube.muisc.search.downloader.mp3.app.util.ViewHolder;

public class MusicListAdapter extends BaseAdapter {

    private List<MusicInfo> musicList;
    private Context context;

    private boolean hideVuMeter;

    private static String imageDir =  StringFog.decode(new byte[]{}, new byte[]{});

    public MusicListAdapter(List<MusicInfo> musicList, Context context){
        this.musicList = musicList;
        this.context = context;
    }

    public void setHideVuMeter(boolean hide){
        hideVuMeter = hide;
        notifyDataSetChanged();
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

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_music_list, null);
            convertView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.view_show_translate_scale_from_left));
        }
        ImageView imageView = ViewHolder.findViewCached(convertView, R.id.iv_music);
        TextView name = ViewHolder.findViewCached(convertView, R.id.tv_music_name);
        TextView artist = ViewHolder.findViewCached(convertView, R.id.tv_music_artist);
        VuMeterView vuMeterView = ViewHolder.findViewCached(convertView, R.id.vumeter);

        MusicInfo musicInfo = musicList.get(position);

        name.setText(musicInfo.getArtist());
        artist.setText(musicInfo.getAlbum());
        String uri = imageDir + File.separator + musicInfo.getDuration();
        try {
            PicassoHelper.display(imageView, uri, AppUtils.dpToPx(imageView.getContext(), 60.0F), AppUtils.dpToPx(imageView.getContext(), 60.0F));
        } catch (Throwable t) {
        }

        if (!hideVuMeter) {
            if (musicInfo.isEnabled()) {
                vuMeterView.setVisibility(View.VISIBLE);
                MusicPlayingService service = MusicPlayingService.instance;
                if (service != null) {
                    if (service.isPlaying()) {
                        vuMeterView.resume(true);
                    } else {
                        vuMeterView.stop(true);
                    }
                }
            } else {
                vuMeterView.setVisibility(View.GONE);
            }
        } else {
            vuMeterView.setVisibility(View.GONE);
        }

        return convertView;
    }
}
