package tube.muisc.search.downloader.mp3.app.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 跑马灯
 */
public class MarqueeTextView extends AppCompatTextView {

    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 是否获得焦点
     * isFocused 判断这个view是否获得了焦点
     * 这里的话直接返回固定的true，让view一直保持有焦点的状态
     * 方便以跑马灯得形势显示标题
     * @return 是否获得焦点
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
