package tube.muisc.search.downloader.mp3.app.online;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import free.music.downloader.tube.mp3.download.song.R;

import tube.muisc.search.downloader.mp3.app.App;
import tube.muisc.search.downloader.mp3.app.StringFog;
import tube.muisc.search.downloader.mp3.app.aa.Good;
import tube.muisc.search.downloader.mp3.app.ad.AdManager;
import tube.muisc.search.downloader.mp3.app.ad.MaxRewardedAds;
import tube.muisc.search.downloader.mp3.app.save.Constants;

public class QualityDialog extends BaseDialogFragment {

    TextView titleTv;
    TextView adHintTv;
    TextView common1HintTv;
    TextView common2Tv;
    TextView common3Tv;
    TextView common2HintTv;
    TextView common3HintTv;
    String mTitle;
    private OnSelectListener mOnSelectListener;
    private boolean isShowRewarded = false;
    private Handler handler = new Handler(Looper.getMainLooper());
    private boolean waiting = false;


    private void prepareDownload() {
        tempCanDownload();
    }

    private void showOrLoadAd() {
        if (AdManager.getInstance().isRewardedReady()) {
            AdManager.getInstance().showRewardedAd();
        } else {
            AdManager.getInstance().loadRewardedAd();
        }
    }

    private void tempCanDownload() {
        Context context = getContext();
        if (context == null) return;
        isShowRewarded = true;

        adHintTv.setText(StringFog.decode(new byte[]{}, new byte[]{}));
        adHintTv.setTextColor(getResources().getColor(R.color.liang));

        common3HintTv.setVisibility(View.GONE);
        common2HintTv.setVisibility(View.GONE);
        common1HintTv.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_quality;
    }

    @Override
    public void bindView(View v) {
        ButterKnife.bind(this, v);
        titleTv = v.findViewById(R.id.title_tv);
        adHintTv = v.findViewById(R.id.adhint_tv);
        common1HintTv = v.findViewById(R.id.common1_hint_tv);
        common2Tv = v.findViewById(R.id.common2_tv);
        common2HintTv = v.findViewById(R.id.common2_hint_tv);
        common3Tv = v.findViewById(R.id.common3_tv);
        common3HintTv = v.findViewById(R.id.common3_hint_tv);
        if (!TextUtils.isEmpty(mTitle)) {
            titleTv.setText(mTitle);
        }

        AdManager.getInstance().setRewardLoadedListener(mMaxRewardLoadedInterface);

        v.findViewById(R.id.common1_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isShowRewarded && Good.getInstance().config.loadad) {
                    showOrLoadAd();
                } else {
                    if (mOnSelectListener != null) {
                        mOnSelectListener.onSelect(1);
                    }
                    dismiss();
                }
            }
        });
        v.findViewById(R.id.common2_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isShowRewarded && Good.getInstance().config.loadad) {
                    showOrLoadAd();
                } else {
                    if (mOnSelectListener != null) {
                        mOnSelectListener.onSelect(2);
                    }
                    dismiss();
                }
            }
        });

        v.findViewById(R.id.common3_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isShowRewarded && Good.getInstance().config.loadad) {
                    showOrLoadAd();
                } else {
                    if (mOnSelectListener != null) {
                        mOnSelectListener.onSelect(3);
                    }
                    dismiss();
                }
            }
        });
        if (Constants.getDownloadCount() > 2 && Good.getInstance().config.loadad) {
            if (common3HintTv != null) {
                adHintTv.setVisibility(View.VISIBLE);
                common1HintTv.setVisibility(View.VISIBLE);
                common2HintTv.setVisibility(View.VISIBLE);
                common3HintTv.setVisibility(View.VISIBLE);
                adHintTv.setText(StringFog.decode(new byte[]{}, new byte[]{}));
                adHintTv.setTextColor(getResources().getColor(R.color.yellow));

                common1HintTv.setText(StringFog.decode(new byte[]{}, new byte[]{}));
                common1HintTv.setTextColor(getResources().getColor(R.color.yellow));

                common2HintTv.setText(StringFog.decode(new byte[]{}, new byte[]{}));
                common2HintTv.setTextColor(getResources().getColor(R.color.yellow));

                common3HintTv.setText(StringFog.decode(new byte[]{}, new byte[]{}));
                common3HintTv.setTextColor(getResources().getColor(R.color.yellow));
            }
        } else {
            adHintTv.setVisibility(View.GONE);
            common1HintTv.setVisibility(View.GONE);
            common2HintTv.setVisibility(View.GONE);
            common3HintTv.setVisibility(View.GONE);
            isShowRewarded = true;
        }
    }
    private MaxRewardedAds.MaxRewardLoadedInterface mMaxRewardLoadedInterface = new MaxRewardedAds.MaxRewardLoadedInterface() {
        @Override
        public void onAdReady() {
            if (!isShowRewarded) {
                AdManager.getInstance().showRewardedAd();
            }
        }
        @Override
        public void onRewarded() {
            try {
                QualityDialog.this.onRewarded();
            } catch (Exception exception) {
            }
        }
                @Override
        public void onError() {
        }
    };
    public void startDownload() {
        prepareDownload();
    }

    public void onRewarded() {
        isShowRewarded = true;
        AdManager.getInstance().setRewardLoadedListener(null);
        Context context = getContext();
        if (context==null) context = App.getInstance();
        if (context==null)  return;
        if (common2HintTv != null) {
            adHintTv.setText(StringFog.decode(new byte[]{}, new byte[]{}));
            adHintTv.setTextColor(context.getResources().getColor(R.color.liang));

            common2HintTv.setText(StringFog.decode(new byte[]{}, new byte[]{}));
            common2HintTv.setTextColor(context.getResources().getColor(R.color.liang));
        }
        if (common3HintTv != null) {
            adHintTv.setText(StringFog.decode(new byte[]{}, new byte[]{}));
            adHintTv.setTextColor(context.getResources().getColor(R.color.liang));

            common3HintTv.setText(StringFog.decode(new byte[]{}, new byte[]{}));
            common3HintTv.setTextColor(context.getResources().getColor(R.color.liang));
        }
        if (common1HintTv != null) {
            adHintTv.setText(StringFog.decode(new byte[]{}, new byte[]{}));
            adHintTv.setTextColor(context.getResources().getColor(R.color.liang));

            common1HintTv.setText(StringFog.decode(new byte[]{}, new byte[]{}));
            common1HintTv.setTextColor(context.getResources().getColor(R.color.liang));
        }
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AdManager.getInstance().setRewardLoadedListener(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void setOnSelectListener(OnSelectListener mOnSelectListener) {
        this.mOnSelectListener = mOnSelectListener;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public interface OnSelectListener {
        void onSelect(int quality);
    }
}
