// Stand-in for io.gresse.hugo.vumeterlibrary.VuMeterView (VuMeter library, not served):
// a few vertical bars that move while resumed and stand still when stopped.
package io.gresse.hugo.vumeterlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

public class VuMeterView extends View {

    private static final int BAR_COUNT = 3;
    private static final long FRAME_DELAY = 100L;
    private static final float STOPPED_LEVEL = 0.2f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    private final float[] levels = new float[BAR_COUNT];
    private boolean running;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            for (int i = 0; i < BAR_COUNT; i++) {
                levels[i] = 0.1f + random.nextFloat() * 0.9f;
            }
            invalidate();
            postDelayed(this, FRAME_DELAY);
        }
    };

    public VuMeterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        setLevels(STOPPED_LEVEL);
    }

    // animate only names how the real view eases between states; here the bars change at once
    public void resume(boolean animate) {
        if (running) {
            return;
        }
        running = true;
        post(frame);
    }

    public void stop(boolean animate) {
        running = false;
        removeCallbacks(frame);
        setLevels(STOPPED_LEVEL);
        invalidate();
    }

    private void setLevels(float level) {
        for (int i = 0; i < BAR_COUNT; i++) {
            levels[i] = level;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(frame);
        running = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int width = getWidth() - left - getPaddingRight();
        int height = getHeight() - top - getPaddingBottom();
        // bars and gaps share the width: BAR_COUNT bars with a gap between each
        float slot = width / (BAR_COUNT * 2f - 1f);
        for (int i = 0; i < BAR_COUNT; i++) {
            float x = left + i * 2 * slot;
            float barTop = top + height * (1f - levels[i]);
            canvas.drawRect(x, barTop, x + slot, top + height, paint);
        }
    }
}
