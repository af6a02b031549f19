/*
 * Caches the child views of a list row in a SparseArray kept as the row view's tag, so a recycled
 * row finds each id with findViewById only once; the tag must be unused elsewhere or the cast
 * fails.
 */
package com.draderel.androidvpos.utils;

import android.util.SparseArray;
import android.view.View;

public class ViewHolderUtils {
    /**
     * description 封装了BaseAdapter中ViewHolder类，此方法三层判断，有缓存，检测加载布局，避免空指针。
     *
     * @param R_id 用于findviewByID()参数
     */
    public static <T extends View> T get(View view, int R_id) {
        SparseArray<View> views = (SparseArray<View>) view.getTag();
        if (null == views) {
            views = new SparseArray<>();
            view.setTag(views);
        }
        View childView = views.get(R_id);
        if (null == childView) {
            childView = view.findViewById(R_id);
            views.put(R_id, childView);
        }
        return (T) childView;
    }
}
