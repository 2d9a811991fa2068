package tube.muisc.search.downloader.mp3.app.online;

import android.view.View;

import tube.muisc.search.downloader.mp3.app.aa.Good;
import tube.muisc.search.downloader.mp3.app.save.SendUtils;

class AdClickListener implements View.OnClickListener {
    final SearchActivity activity;

    AdClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.adImageView != null)
            activity.adImageView.setVisibility(View.GONE);

        SendUtils.openInApp(activity, Good.getInstance().config.ad);
    }
}
