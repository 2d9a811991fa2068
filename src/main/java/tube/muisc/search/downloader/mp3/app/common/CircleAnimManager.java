package tube.muisc.search.downloader.mp3.app.common;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

public class CircleAnimManager {
    private Activity act;

    public CircleAnimManager(Activity act) {
        this.act = act;
    }

    public void setAnimating(boolean animating) {
    }

    public void animateView(ImageView view) {
    }

    public void showAnim(Context ctx, boolean animating) {
    }
}
