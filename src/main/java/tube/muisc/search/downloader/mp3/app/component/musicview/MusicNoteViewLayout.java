package tube.muisc.search.downloader.mp3.app.component.musicview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import java.util.Random;

/************************************************************************
*
* @description 音乐View
************************************************************************/
public class MusicNoteViewLayout extends RelativeLayout {

    Context context;
    int width = 0;
    int height = 0;

    public MusicNoteViewLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**********
    * 初始化
    **********/
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        this.context = context;
    }

    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**********
    * 添加浮游
    **********/
    public void addFloatingNote() {
        LayoutParams lp = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        final MusicImageView note = new MusicImageView(context);
        note.setColor(Color.WHITE);
        note.setVisibility(INVISIBLE);
        addView(note, lp);
        note.post(new Runnable() {
            @Override
            public void run() {
                try {
                    int[] ints = {
                            0, 1
                    };
                    int x_first;
                    if (ints[new Random().nextInt(2)] == 0) {
                        x_first = new Random().nextInt(width / 2 - dpToPx(context, 50));
                    } else {
                        x_first = new Random().nextInt(width / 2 - dpToPx(context, 50)) + (width / 2 + dpToPx(context, 50));
                    }

                    int x_two;
                    if (ints[new Random().nextInt(2)] == 0) {
                        x_two = new Random().nextInt(width / 2 - dpToPx(context, 50));
                    } else {
                        x_two = new Random().nextInt(width / 2 - dpToPx(context, 50)) + (width / 2 + dpToPx(context, 50));
                    }
                    int y_first = new Random().nextInt(height / 2 - dpToPx(context, 50)) + (height / 2 + dpToPx(context, 50));
                    int y_two = y_first - new Random().nextInt(y_first);
                    int endX = new Random().nextInt(dpToPx(context, 100)) + (width / 2 - dpToPx(context, 100));//结束x坐标
                    int endY = y_two - new Random().nextInt(y_two);
                    ValueAnimator pathAnimator = ValueAnimator.ofObject(new BezierEvaluator(new PointF(x_first, y_first), new PointF(x_two, y_two)), new PointF(width / 2 - note.getWidth() / 2, height - note.getHeight()), new PointF(endX, endY));
                    pathAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(final ValueAnimator valueAnimator) {
                            PointF pointF = (PointF) valueAnimator.getAnimatedValue();
                            note.setX(pointF.x);
                            note.setY(pointF.y);
                        }
                    });
                    pathAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            removeView(note);
                        }
                    });
                    TimeInterpolator[] interpolators = new TimeInterpolator[]{
                            new LinearInterpolator(),
                            new AccelerateDecelerateInterpolator(),
                            new DecelerateInterpolator(),
                            new AccelerateInterpolator()
                    };
                    pathAnimator.setInterpolator(interpolators[new Random().nextInt(4)]);

                    ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(note, View.ALPHA, 1.0f, 0f);
                    alphaAnimator.setInterpolator(new DecelerateInterpolator());

                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.playTogether(pathAnimator, alphaAnimator);
                    animatorSet.setDuration(4 * 1000L);

                    ObjectAnimator scaleXA = ObjectAnimator.ofFloat(note, View.SCALE_X, 0.5f, 1.0f);
                    ObjectAnimator scaleYA = ObjectAnimator.ofFloat(note, View.SCALE_Y, 0.5f, 1.0f);
                    ObjectAnimator fadeInAnimator = ObjectAnimator.ofFloat(note, View.ALPHA, 0.5f, 1.0f);
                    AnimatorSet set = new AnimatorSet();
                    set.playTogether(scaleXA, scaleYA, fadeInAnimator);
                    set.setDuration(500);
                    set.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                            note.setVisibility(VISIBLE);
                        }
                    });
                    AnimatorSet sequence = new AnimatorSet();
                    sequence.playSequentially(set, animatorSet);
                    sequence.start();
                } catch (Throwable t) {
                    removeView(note);
                }
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
    }

    public MusicNoteViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /************************************************************************
    *
    * @description 动画估值计算
    ************************************************************************/
    class BezierEvaluator implements TypeEvaluator<PointF> {

        PointF control1;
        PointF control2;

        public BezierEvaluator(PointF control1, PointF control2) {
            this.control1 = control1;
            this.control2 = control2;
        }

        // 三阶贝塞尔曲线
        @Override
        public PointF evaluate(float t, PointF startValue, PointF endValue) {
            float x1 = (1 - t) * (1 - t) * (1 - t) * startValue.x + 3 * control1.x * (1 - t) * (1 - t) * t + 3 * control2.x * (1 - t) * t * t + endValue.x * t * t * t;
            float y1 = (1 - t) * (1 - t) * (1 - t) * startValue.y + 3 * control1.y * (1 - t) * (1 - t) * t + 3 * control2.y * (1 - t) * t * t + endValue.y * t * t * t;
            return new PointF(x1, y1);
        }
    }

}
