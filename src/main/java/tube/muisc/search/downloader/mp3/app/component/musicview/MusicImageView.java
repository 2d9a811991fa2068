package tube.muisc.search.downloader.mp3.app.component.musicview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A music note drawn in one colour; floated by MusicNoteViewLayout.
 */
public class MusicImageView extends AppCompatImageView {
    private static final int SIZE_DP = 24;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public MusicImageView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MusicNoteViewLayout.dpToPx(getContext(), SIZE_DP);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        // Note head
        canvas.drawOval(w * 0.1f, h * 0.65f, w * 0.5f, h * 0.95f, paint);
        // Stem and flag
        path.reset();
        path.moveTo(w * 0.42f, h * 0.8f);
        path.lineTo(w * 0.42f, h * 0.05f);
        path.lineTo(w * 0.9f, h * 0.2f);
        path.lineTo(w * 0.9f, h * 0.4f);
        path.lineTo(w * 0.5f, h * 0.28f);
        path.lineTo(w * 0.5f, h * 0.8f);
        path.close();
        canvas.drawPath(path, paint);
    }
}
