package tube.muisc.search.downloader.mp3.app.main;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import tube.muisc.search.downloader.mp3.app.StringFog;

public class PlayControlView extends View {
    private Paint circlePaint;
    private Paint progressPaint;
    private Paint iconPaint;
    private float radius;
    private float centerX;
    private float centerY;
    private float leftEdge;
    private float rightEdge;
    private float diameter;
    private float progressFraction;
    private int progress;
    private int state;
    private boolean animating = false;

    private boolean altIcon = false;

    public PlayControlView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayControlView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        initPaints();
    }

    private void initPaints() {
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(Color.parseColor(StringFog.decode(new byte[]{},
                new byte[]{})));
        circlePaint.setStyle(Paint.Style.FILL);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(Color.parseColor(StringFog.decode(new byte[]{},
                new byte[]{})));
        progressPaint.setStyle(Paint.Style.FILL);

        // 初始化图标对象
        iconPaint = new Paint();
        iconPaint.setAntiAlias(true);
        iconPaint.setColor(Color.parseColor(StringFog.decode(new byte[]{},
                new byte[]{})));
        iconPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        iconPaint.setStrokeWidth(10);
        iconPaint.setStrokeCap(Paint.Cap.ROUND);
        iconPaint.setStrokeJoin(Paint.Join.ROUND);
    }


    public void setPlayState(int state, int progress, boolean altIcon) {
        this.state = state;
        this.progress = progress;
        this.altIcon = altIcon;
        animating = progress != 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(centerX, centerY, radius, circlePaint);
        if (!animating) {
            return;
        }
        progressFraction = progress * 0.01f;
        switch (state) {
            case 1: {
                progressPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
                canvas.drawCircle(leftEdge + diameter * progressFraction, centerY, radius, progressPaint);
                progressPaint.setXfermode(null);
                drawPlayPauseIcon(canvas);
                break;
            }
            case 2: {
                progressPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
                canvas.drawCircle(rightEdge - diameter * progressFraction, centerY, radius, progressPaint);
                progressPaint.setXfermode(null);
                if (!altIcon) {
                    drawPlayIcon(canvas);
                }
                else {
                    drawPauseIcon(canvas);
                }
                break;
            }
        }

    }

    private void drawPauseIcon(Canvas canvas) {
        Path path = new Path();
        path.moveTo(centerX - 20, centerY - 30);
        path.lineTo(centerX - 20, centerY + 30);

        path.moveTo(centerX + 20, centerY - 30);
        path.lineTo(centerX + 20, centerY + 30);
        iconPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawPath(path, iconPaint);
        iconPaint.setXfermode(null);
    }

    private void drawPlayPauseIcon(Canvas canvas) {
        Path path = new Path();
        path.moveTo(centerX - 30, centerY - 30);
        path.lineTo(centerX - 30, centerY + 30);
        path.lineTo(centerX + 15, centerY);
        path.close();

        path.moveTo(centerX + 30, centerY - 30);
        path.lineTo(centerX + 30, centerY + 30);
        iconPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawPath(path, iconPaint);
        iconPaint.setXfermode(null);
    }

    private void drawPlayIcon(Canvas canvas) {
        Path path = new Path();
        path.moveTo(centerX - 20, centerY - 35);
        path.lineTo(centerX - 20, centerY + 35);
        path.lineTo(centerX + 35, centerY);
        path.close();
        iconPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawPath(path, iconPaint);
        iconPaint.setXfermode(null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        centerX =  getMeasuredWidth() / 2;
        centerY =  getMeasuredHeight() / 2;
        radius = getMeasuredWidth() / 2;
        diameter = 2 * radius;
        leftEdge = centerX - diameter;
        rightEdge = centerX + diameter;
    }




}
