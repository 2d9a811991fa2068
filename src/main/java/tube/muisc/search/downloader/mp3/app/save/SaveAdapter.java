package tube.muisc.search.downloader.mp3.app.save;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.bingoogolapple.progressbar.BGAProgressBar;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.safedk.android.utils.Logger;
import free.music.downloader.tube.mp3.download.song.R;

import java.io.File;
import java.util.ArrayList;

import tube.muisc.search.downloader.mp3.app.App;
import tube.muisc.search.downloader.mp3.app.StringFog;
import tube.muisc.search.downloader.mp3.app.activity.MusicPlayingActivity;
import tube.muisc.search.downloader.mp3.app.bean.MusicInfo;
import tube.muisc.search.downloader.mp3.app.online.PicassoHelper;
import tube.muisc.search.downloader.mp3.app.online.SongBean;
import tube.muisc.search.downloader.mp3.app.service.MusicPlayingService;
import tube.muisc.search.downloader.mp3.app.util.LocalPlayerUtil;
import tube.muisc.search.downloader.mp3.app.util.SPUtil;

public class SaveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity mContext;

    public SaveAdapter(Activity mContext) {
        this.mContext = mContext;
    }

    /**
     * dp转px
     */
    public static int dp2px(float dpVal) {
        final float scale = App.getInstance()
                .getResources().getDisplayMetrics().density;
        return (int) (dpVal * scale + 0.5f);
    }

    @Override
    public int getItemCount() {
        return FileDownloadHelper.getInstance().getReversedSongs() == null ? 0 : FileDownloadHelper.getInstance().getReversedSongs().size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int i) {
        try {
            SongBean bean = FileDownloadHelper.getInstance()
                    .getReversedSongs().get(i);
            if (bean == null)
                return;
            MyViewHolder holder = (MyViewHolder) viewHolder;
            holder.itemName.setText(bean.getTitle());
            holder.itemArtist.setText(bean.getArtistName());
            if (!TextUtils.isEmpty(bean.getImage())) {
                PicassoHelper.loadWithPicasso(holder.itemIcon,
                        bean.getImage(), dp2px(60), dp2px(60));
            }

            if (!TextUtils.isEmpty(bean.getDurationstr())) {
                holder.durationTv.setText(bean.getDurationstr());
                holder.durationTv.setVisibility(View.VISIBLE);
            } else {
                holder.durationTv.setVisibility(View.GONE);
            }

            holder.itemView.setTag(i);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = (Integer) view.getTag();
                    ArrayList<SongBean> songBeans = new ArrayList<>();
                    songBeans.addAll(FileDownloadHelper.getInstance().getReversedSongs());
                    ArrayList<MusicInfo> infos = new ArrayList<>();
                    for (int i = 0; i < songBeans.size(); i++) {
                        try {
                            final MusicInfo musicInfo = new MusicInfo();
                            musicInfo.setId(songBeans.get(i).id);
                            musicInfo.setTitle(songBeans.get(i).title);
                            musicInfo.setArtist(songBeans.get(i).artistName);
                            if ((songBeans.get(i).downloadStats == 2 && !TextUtils.isEmpty(songBeans.get(i).location)) || songBeans.get(i).isLocal) {
                                //本地的
                                SongBean songBean = songBeans.get(i);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    String path = songBean.location;
                                    if (!TextUtils.isEmpty(path) && path.startsWith(StringFog.decode(new byte[]{}, new byte[]{}))) {
                                        musicInfo.setFileUrl(path);
                                    } else {
                                        musicInfo.setFileUrl(songBean.getDownloadUrl());
                                    }
                                } else {
                                    String path = songBean.location;
                                    if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                                        musicInfo.setFileUrl(path);
                                    } else {
                                        musicInfo.setFileUrl(songBean.getDownloadUrl());
                                    }
                                }
                            } else {
                                musicInfo.setFileUrl(songBeans.get(i).getDownloadUrl());
                            }
                            musicInfo.coverUrl = songBeans.get(i).image;
                            infos.add(musicInfo);
                        } catch (Throwable th) {
                        }
                    }
                    MusicPlayingService.playlist = infos;
                    try {
                        if ((infos.size() != 0) && pos < infos.size()) {
                            final MusicInfo info = infos.get(pos);
                            if (LocalPlayerUtil.openWithLocalPlayer(mContext, info.getFileUrl()))
                                return;
                            SPUtil.putString(App.getInstance(), StringFog.decode(new byte[]{}, new byte[]{}), StringFog.decode(new byte[]{},
                                    new byte[]{}), info.getTitle());
                            SPUtil.putString(App.getInstance(), StringFog.decode(new byte[]{}, new byte[]{}), StringFog.decode(new byte[]{},
                                    new byte[]{}), info.getArtist());
                            SPUtil.putString(App.getInstance(), StringFog.decode(new byte[]{}, new byte[]{}), StringFog.decode(new byte[]{},
                                    new byte[]{}), info.coverUrl);
                            SPUtil.putString(App.getInstance(), StringFog.decode(new byte[]{}, new byte[]{}), StringFog.decode(new byte[]{}, new byte[]{}), info.getFileUrl());
                            SPUtil.putInt(App.getInstance(), StringFog.decode(new byte[]{}, new byte[]{}), StringFog.decode(new byte[]{}, new byte[]{}), pos);
                            SPUtil.putInt(App.getInstance(), StringFog.decode(new byte[]{}, new byte[]{}), StringFog.decode(new byte[]{}, new byte[]{}), infos.size());
                            SPUtil.putString(App.getInstance(), StringFog.decode(new byte[]{}, new byte[]{}), StringFog.decode(new byte[]{}, new byte[]{}), info.getId());
                            if (MusicPlayingService.instance != null) {
                                MusicPlayingService.instance.play(info.getFileUrl(), info.getTitle(), info.getArtist(), info.getId());
                            }
                            Intent intent = new Intent(App.getInstance(), MusicPlayingActivity.class);
                            startActivitySafely(mContext, intent);
                        }
                    } catch (Throwable e) {
                    }
                }

                public void startActivitySafely(Activity activity, Intent intent) {
                    Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
                    if (intent == null) {
                        return;
                    }
                    activity.startActivity(intent);
                }
            });
            if (bean.downloadStats == 2) {
                holder.itemResult.setText(StringFog.decode(new byte[]{}, new byte[]{}));
                holder.itemResult.setVisibility(View.VISIBLE);
                holder.itemProgressBar.setVisibility(View.GONE);
            } else if (bean.downloadStats == 3) {
                holder.itemResult.setText(StringFog.decode(new byte[]{}, new byte[]{}));
                holder.itemResult.setVisibility(View.VISIBLE);
                holder.itemProgressBar.setVisibility(View.GONE);
            } else {
                //下载中
                holder.itemResult.setVisibility(View.GONE);
                holder.itemProgressBar.setVisibility(View.VISIBLE);
                holder.itemProgressBar.setProgress(bean.progress);
            }
            holder.itemDelete.setTag(bean);
            holder.itemDelete.setTag(R.string.app_name, holder.itemView);
            holder.itemDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final SongBean song = (SongBean) v.getTag();
                    final View parentView = (View) v.getTag(R.string.app_name);
                    try {
                        MaterialDialog.Builder builder = new MaterialDialog.Builder(v.getContext());
                        builder.widgetColor(App.getInstance().getResources().getColor(free.music.downloader.tube.mp3.download.song.R.color.colorPrimary));
                        builder.dividerColor(App.getInstance().getResources().getColor(free.music.downloader.tube.mp3.download.song.R.color.colorPrimary));
                        builder.buttonRippleColor(App.getInstance().getResources().getColor(free.music.downloader.tube.mp3.download.song.R.color.yellow));
                        builder.title(free.music.downloader.tube.mp3.download.song.R.string.delete_dialog_title);
                        builder.titleColorRes(free.music.downloader.tube.mp3.download.song.R.color.colorPrimary);
                        builder.positiveColorRes(free.music.downloader.tube.mp3.download.song.R.color.blue);
                        builder.negativeColorRes(free.music.downloader.tube.mp3.download.song.R.color.gray);
                        builder.content(String.format(App.getInstance().getString(free.music.downloader.tube.mp3.download.song.R.string.delete_dialog_content), song.title));
                        builder.contentGravity(GravityEnum.START);
                        builder.positiveText(free.music.downloader.tube.mp3.download.song.R.string.delete_dialog_ok);
                        builder.negativeText(free.music.downloader.tube.mp3.download.song.R.string.delete_dialog_cancle);
                        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        FileDownloadHelper.getInstance().removeSong(song);
                                        notifyDataSetChanged();
                                        Constants.saveSongs(FileDownloadHelper.getInstance().getSongs());
                                    }
                                }, 100);
                            }
                        });
                        builder.onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                            }
                        });
                        builder.show();
                    } catch (Throwable e) {
                    }
                }
            });
        } catch (Throwable th) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(free.music.downloader.tube.mp3.download.song.R.layout.item_save, viewGroup, false);
        return new MyViewHolder(view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView itemIcon;
        TextView itemName;
        TextView itemArtist;
        ImageView itemDelete;
        TextView itemResult;
        BGAProgressBar itemProgressBar;
        TextView durationTv;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemIcon = itemView.findViewById(free.music.downloader.tube.mp3.download.song.R.id.item_icon);
            itemName = itemView.findViewById(free.music.downloader.tube.mp3.download.song.R.id.title_tv);
            itemArtist = itemView.findViewById(free.music.downloader.tube.mp3.download.song.R.id.artist_tv);
            itemDelete = itemView.findViewById(free.music.downloader.tube.mp3.download.song.R.id.item_del);
            itemResult = itemView.findViewById(free.music.downloader.tube.mp3.download.song.R.id.result_tv);
            itemProgressBar =  itemView.findViewById(free.music.downloader.tube.mp3.download.song.R.id.pb);
            durationTv = itemView.findViewById(free.music.downloader.tube.mp3.download.song.R.id.duration_tv);
        }
    }
}
