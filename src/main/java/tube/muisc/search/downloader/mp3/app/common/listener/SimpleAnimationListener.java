package tube.muisc.search.downloader.mp3.app.common.listener;

import android.animation.Animator;

/**
 * Animator listener with empty bodies; override only what is needed.
 */
public class SimpleAnimationListener implements Animator.AnimatorListener {
    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
