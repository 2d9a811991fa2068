package tube.muisc.search.downloader.mp3.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import tube.muisc.search.downloader.mp3.app.StringFog;

/**
 * 音频的动画文件
 */
public class MyVisualizerView extends View {

    private byte[] waveform;
    private float[] points;
    private Rect rect = new Rect();
    private byte mode = 0;
    private Paint paint;

    public MyVisualizerView(Context context) {
        super(context);
    }

    /**
     * 控件的绘制规则
     *
     * @param canvas
     *            画布
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (waveform == null) {
            return;
        }
        // 绘制背景色
        canvas.drawColor(Color.parseColor(StringFog.decode(new byte[]{}, new byte[]{})));
        rect.set(0, 0, getWidth(), getHeight());
        switch (mode) {
            case 0:// 细条
                for (int i = 0; i < waveform.length - 1; i++) {
                    float x = getWidth() * i / (waveform.length - 1);
                    canvas.drawRect(x, rect.height() - (byte) (waveform[i + 1] + 128) * rect.height() / 128, x + 1, rect.height(), paint);
                }
                break;
            case 1:// 柱形
                for (int i = 0; i < waveform.length - 1; i += 18) {
                    float x = rect.width() * i / (waveform.length - 1);
                    canvas.drawRect(x, rect.height() - (byte) (waveform[i + 1] + 128) * rect.height() / 128, x + 6, rect.height(), paint);
                }
                break;
            case 2:// 曲线
                if ((points == null) || (points.length < waveform.length * 4)) {
                    points = new float[waveform.length * 4];
                }

                for (int i = 0; i < waveform.length - 1; i++) {
                    points[i * 4] = rect.width() * i / (waveform.length - 1);
                    points[i * 4 + 1] = (rect.height() / 2 + ((byte) (waveform[i] + 128)) * 128 / (rect.height() / 2));
                    points[i * 4 + 2] = rect.width() * (i + 1) / (waveform.length - 1);
                    points[i * 4 + 3] = (rect.height() / 2 + ((byte) (waveform[i + 1] + 128)) * 128 / (rect.height() / 2));
                }
                canvas.drawLines(points, paint);
            default:
                break;

        }

    }

    /**
     * 点击事件，按下时切换绘制模式
     *
     * @param event 点击触发事件
     * @return 是否处理了该事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        if (++mode >= 3) {
            mode = 0;
        }

        return true;
    }
}
