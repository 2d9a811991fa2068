package tube.muisc.search.downloader.mp3.app.util;

import android.util.SparseArray;
import android.view.View;

/**
 * 复用view
 */
public class ViewHolder {
    /**
     * 复用view
     * @param view view
     * @param viewId 视图
     * @return 视图类型
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findViewCached(View view, int viewId) {
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<>();
            view.setTag(viewHolder);
        }
        View childView = viewHolder.get(viewId);
        if (childView == null) {
            childView = view.findViewById(viewId);
            viewHolder.put(viewId, childView);
        }
        return (T) childView;
    }

}
