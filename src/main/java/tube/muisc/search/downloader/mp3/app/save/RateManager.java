package tube.muisc.search.downloader.mp3.app.save;

import android.content.Context;

import rate.RateActivity;

import tube.muisc.search.downloader.mp3.app.App;
import tube.muisc.search.downloader.mp3.app.StringFog;
import tube.muisc.search.downloader.mp3.app.aa.Good;

public class RateManager {
    private static volatile RateManager instance;

    private RateManager() {
        RateActivity.setPopTotalCount(App.getInstance(), 3);
    }

    public static RateManager getInstance() {
        if (instance == null) {
            synchronized (RateManager.class) {
                if (instance == null) {
                    instance = new RateManager();
                }
            }
        }
        return instance;
    }

    public void promptRate(Context context) {
        if (!Good.getInstance().config.israte) {
            return;
        }
        RateActivity.launch(context, StringFog.decode(new byte[]{}, new byte[]{}), StringFog.decode(new byte[]{}, new byte[]{}), new RateActivity.RatingClickListener() {
            @Override
            public void onRate() {
            }

            @Override
            public void onRatingLow() {
            }

            @Override
            public void onCancel() {
            }
        });
    }

}
