package tube.muisc.search.downloader.mp3.app.util;

import android.view.View;

public class AnimHelper {

    /**
     * Fades and scales the view in over the given time.
     */
    public static void animateShow(View view, long duration) {
        view.setAlpha(0f);
        view.setScaleX(0.8f);
        view.setScaleY(0.8f);
        view.animate()
                .alpha(1f)
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(duration)
                .start();
    }
}
