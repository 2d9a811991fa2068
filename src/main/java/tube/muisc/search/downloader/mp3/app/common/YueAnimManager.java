package tube.muisc.search.downloader.mp3.app.common;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import free.music.downloader.tube.mp3.download.song.R;

import java.util.TimerTask;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.concurrent.BasicThreadFactory;

import tube.muisc.search.downloader.mp3.app.StringFog;
import tube.muisc.search.downloader.mp3.app.common.listener.SimpleAnimationListener;
import tube.muisc.search.downloader.mp3.app.constant.Global;
import tube.muisc.search.downloader.mp3.app.service.MusicPlayingService;
import tube.muisc.search.downloader.mp3.app.util.AnimHelper;
import tube.muisc.search.downloader.mp3.app.util.AppUtils;

/**
 * 悦动动画管理器
 * <p>
 * 职责：管理标题动画与定时滚动文字动画的创建、播放和暂停。
 */
public class YueAnimManager {

    private Activity activity;

    // 容器
    private FrameLayout animContainer;
    private LinearLayout primaryLayout;
    private LinearLayout secondaryLayout;

    // 标题动画
    private TextView titleView;
    private ObjectAnimator shakeAnimator;
    private ObjectAnimator slideAnimator;

    // 定时器动画
    private ScheduledExecutorService scheduler;
    private TimerTask timerTask;
    private String[] labels = {
            StringFog.decode(new byte[]{},new byte[]{}), StringFog.decode(new byte[]{},new byte[]{}), StringFog.decode(new byte[]{},new byte[]{}),
            StringFog.decode(new byte[]{},new byte[]{}), StringFog.decode(new byte[]{},new byte[]{}), StringFog.decode(new byte[]{},new byte[]{}),
            StringFog.decode(new byte[]{},new byte[]{}), StringFog.decode(new byte[]{},new byte[]{}), StringFog.decode(new byte[]{},new byte[]{})
    };
    private View[] labelViews = new TextView[9];
    private int stepCount;
    private int[] enterSteps = new int[9];
    private int[] exitSteps = new int[9];
    private int[] resetSteps = new int[9];
    private int currentIndex;
    private int screenWidth;
    private int containerHeight;

    public YueAnimManager(Activity activity) {
        this.activity = activity;
        this.screenWidth = AppUtils.getScreenWidth(activity);
        this.containerHeight = AppUtils.dp2px(activity, 50);
    }

    /**
     * 绑定布局容器
     */
    public void bindViews(FrameLayout container, LinearLayout primary, LinearLayout secondary) {
        this.animContainer = container;
        this.primaryLayout = primary;
        this.secondaryLayout = secondary;
    }

    /**
     * 刷新动画布局
     */
    public void refreshView(Context c, boolean isPlaying) {
        int type = Global.getAnimType();
        if (type <= 1) {
            showPanels();
            updateForPlayState(false);
            resetCounters();
            return;
        } else if (type != 3) {
            resetCounters();
        }

        if (isPlaying) {
            if (animContainer.getVisibility() != View.VISIBLE) {
                showAnimContainer();
                if (type == 2) {
                    animContainer.removeAllViews();
                    titleView = new TextView(c);
                    titleView.setText(c.getString(R.string.app_name));
                    titleView.setTextSize(18);
                    titleView.setTextColor(ContextCompat.getColor(c,
                            free.music.downloader.tube.mp3.download.song.R.color.gray_light));
                    titleView.setVisibility(View.INVISIBLE);
                    titleView.setGravity(Gravity.CENTER);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT
                    );
                    params.gravity = Gravity.BOTTOM;
                    titleView.setLayoutParams(params);
                    animContainer.addView(titleView);
                } else if (type == 3) {
                    animContainer.removeAllViews();
                    for (int i = 0; i < labels.length; i++) {
                        TextView tv = new TextView(c);
                        tv.setText(labels[i]);
                        tv.setTextSize(16);
                        tv.setTextColor(ContextCompat.getColor(c,
                                free.music.downloader.tube.mp3.download.song.R.color.gray_light));
                        tv.setVisibility(View.INVISIBLE);
                        tv.setGravity(Gravity.CENTER);
                        tv.setLayoutParams(new FrameLayout.LayoutParams(
                                AppUtils.dp2px(activity, 18),
                                AppUtils.dp2px(activity, 18)
                        ));
                        labelViews[i] = tv;
                        animContainer.addView(tv);
                    }
                }
            } else {
                MusicPlayingService service = MusicPlayingService.instance;
                if (service != null) {
                    if (service.isPlaying()) {
                        updateForPlayState(true);
                    } else {
                        updateForPlayState(false);
                    }
                }
            }
        } else {
            updateForPlayState(false);
        }
    }

    /**
     * 根据播放状态更新动画（播放→恢复/启动，暂停→暂停/停止）
     */
    public void updateForPlayState(boolean isPlaying) {
        int type = Global.getAnimType();
        if (isPlaying) {
            if (type != 2) {
                shakeAnimator = null;
                slideAnimator = null;
            }
            if (type == 3) {
                startTimerTask();
            } else if (type == 2) {
                startTitleAnimators();
            }
        } else {
            // the type may just have changed: stop what either type started
            shutdownScheduler();
            pauseAnimators();
        }
    }

    /**
     * 设置 title 滑动偏移
     */
    public void setTitleOffset(int offset) {
        if (Global.getAnimType() != 2) {
            return;
        }
        if (titleView == null) {
            return;
        }
        if (titleView.getVisibility() != View.VISIBLE) {
            titleView.setVisibility(View.VISIBLE);
        }
        float y = -containerHeight / 100f * offset;
        titleView.setTranslationY(y);
        if (titleView.getTranslationY() < -(containerHeight - titleView.getHeight())) {
            titleView.setTranslationY(-(containerHeight - titleView.getHeight()));
        }
    }

    // ---- 私有方法 ----

    private void showPanels() {
        if (animContainer != null && animContainer.getVisibility() != View.GONE) {
            animContainer.setVisibility(View.GONE);
        }
        if (primaryLayout != null && primaryLayout.getVisibility() != View.VISIBLE) {
            primaryLayout.setVisibility(View.VISIBLE);
            AnimHelper.animateShow(primaryLayout, 1000);
        }
        if (secondaryLayout != null && secondaryLayout.getVisibility() != View.VISIBLE) {
            secondaryLayout.setVisibility(View.VISIBLE);
            AnimHelper.animateShow(secondaryLayout, 1000);
        }
    }

    private void showAnimContainer() {
        if (animContainer != null && animContainer.getVisibility() != View.VISIBLE) {
            animContainer.setVisibility(View.VISIBLE);
            AnimHelper.animateShow(animContainer, 1000);
        }
        if (primaryLayout != null && primaryLayout.getVisibility() != View.GONE) {
            primaryLayout.setVisibility(View.GONE);
        }
        if (secondaryLayout != null && secondaryLayout.getVisibility() != View.GONE) {
            secondaryLayout.setVisibility(View.GONE);
        }
    }

    private void pauseAnimators() {
        try {
            if (shakeAnimator != null) {
                shakeAnimator.pause();
            }
            if (slideAnimator != null) {
                slideAnimator.pause();
            }
        } catch (Throwable ignored) {
        }
    }

    private void startTitleAnimators() {
        if (titleView == null) {
            return;
        }
        titleView.post(new Runnable() {
            @Override
            public void run() {
                if (shakeAnimator == null) {
                    final float pivotX = titleView.getWidth() / 2f;
                    titleView.setPivotX(pivotX);
                    titleView.setPivotY(0);
                    shakeAnimator = ObjectAnimator.ofFloat(titleView, StringFog.decode(new byte[]{},new byte[]{}), -14f, 0, 14f, 0, -14f, 0, 10f, 0, -6f, 0);
                    shakeAnimator.setInterpolator(new LinearInterpolator());
                    shakeAnimator.setDuration(600);
                    shakeAnimator.setStartDelay(3000);
                    shakeAnimator.addListener(new SimpleAnimationListener() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            startTitleAnimators();
                        }
                    });
                }
                if (shakeAnimator.isPaused()) {
                    try {
                        shakeAnimator.resume();
                    } catch (Throwable ignored) {
                    }
                } else if (!shakeAnimator.isRunning()) {
                    shakeAnimator.start();
                }

                if (slideAnimator == null) {
                    final float distance = screenWidth - titleView.getWidth();
                    slideAnimator = ObjectAnimator.ofFloat(titleView, StringFog.decode(new byte[]{},new byte[]{}), 0, distance, 0);
                    slideAnimator.setInterpolator(new BounceInterpolator());
                    slideAnimator.setDuration(12000);
                    slideAnimator.setStartDelay(1000);
                    slideAnimator.addListener(new SimpleAnimationListener() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            startTitleAnimators();
                        }
                    });
                }
                if (slideAnimator.isPaused()) {
                    try {
                        slideAnimator.resume();
                    } catch (Throwable ignored) {
                    }
                } else if (!slideAnimator.isRunning()) {
                    slideAnimator.start();
                }
            }
        });
    }

    private void startTimerTask() {
        ensureScheduler();
        if (timerTask == null) {
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (activity.isFinishing() || activity.isDestroyed()) {
                                return;
                            }
                            if (labelViews.length != labels.length) {
                                return;
                            }
                            advanceFrame();
                        }
                    });
                }
            };
            timerTask = task;
            scheduler.scheduleAtFixedRate(task, 500, 150, TimeUnit.MILLISECONDS);
        }
    }

    // 每帧推进文字位置：顶行右移，中行左移，底行右移，走完后复位并隐藏
    private void advanceFrame() {
        for (int i = 0; i <= currentIndex; i++) {
            if (labelViews[i] == null) {
                return;
            }
            if (labelViews[i].getTranslationX() == 0 && labelViews[i].getTranslationY() == 0 && labelViews[i].getVisibility() != View.VISIBLE) {
                labelViews[i].setVisibility(View.VISIBLE);
            }
            if (labelViews[i].getTranslationY() == 0) {
                stepCount = screenWidth / AppUtils.dp2px(activity, 18);
                int step = screenWidth / stepCount;
                if (enterSteps[i] != 0) {
                    labelViews[i].setTranslationX(labelViews[i].getTranslationX() + step);
                }
                enterSteps[i]++;
                if (enterSteps[i] == stepCount + 1) {
                    labelViews[i].setTranslationX(screenWidth);
                    int targetY = containerHeight / 2 - labelViews[i].getHeight() / 2;
                    labelViews[i].setTranslationY(targetY);
                    enterSteps[i] = 0;
                }
            }
            if (labelViews[i].getTranslationY() == containerHeight / 2 - labelViews[i].getHeight() / 2) {
                stepCount = screenWidth / AppUtils.dp2px(activity, 18);
                int step = screenWidth / stepCount;
                if (exitSteps[i] != 0) {
                    labelViews[i].setTranslationX(labelViews[i].getTranslationX() - step);
                }
                exitSteps[i]++;
                if (exitSteps[i] == stepCount + 2) {
                    labelViews[i].setTranslationX(-step);
                    labelViews[i].setTranslationY(containerHeight - labelViews[i].getHeight());
                    exitSteps[i] = 0;
                }
            }
            if (labelViews[i].getTranslationY() == containerHeight - labelViews[i].getHeight()) {
                stepCount = screenWidth / AppUtils.dp2px(activity, 18);
                int step = screenWidth / stepCount;
                if (resetSteps[i] != 0) {
                    labelViews[i].setTranslationX(labelViews[i].getTranslationX() + step);
                }
                resetSteps[i]++;
                if (resetSteps[i] == stepCount + 2) {
                    labelViews[i].setTranslationX(0);
                    labelViews[i].setTranslationY(0);
                    labelViews[i].setVisibility(View.INVISIBLE);
                    resetSteps[i] = 0;
                }
            }
        }
        currentIndex++;
        if (currentIndex > labels.length - 1) {
            currentIndex = labels.length - 1;
        }
    }

    private void ensureScheduler() {
        if (scheduler == null) {
            scheduler = new ScheduledThreadPoolExecutor(3, new BasicThreadFactory.Builder().namingPattern(StringFog.decode(new byte[]{},new byte[]{})).daemon(true).build());
        }
    }

    private void cancelTimerTask() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    private void shutdownScheduler() {
        cancelTimerTask();
        if (scheduler != null) {
            scheduler.shutdown();
            scheduler = null;
        }
    }

    private void resetCounters() {
        currentIndex = 0;
        enterSteps = new int[9];
        exitSteps = new int[9];
        resetSteps = new int[9];
    }
}
