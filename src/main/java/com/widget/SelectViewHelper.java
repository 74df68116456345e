/*
 * Serves as a RecyclerView view holder that caches child views by id and offers chainable setters
 * for text and for selection-dependent styling. getView finds a child once through findViewById
 * and reuses the cached instance afterwards. Both setters go through getView and return the
 * holder, so calls can be chained.
 */
package com.widget;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

/**
 * selectViewHolder
 */
public class SelectViewHelper extends RecyclerView.ViewHolder {
    /**
     * Caches child views keyed by int view id, which avoids boxing the keys.
     */
    private SparseArray<View> views = new SparseArray<>();

    public SelectViewHelper(View itemView) {
        super(itemView);
    }

    /**
     * 获取控件，找到后缓存
     *
     * @param viewId id
     * @param <T>    view 子类
     * @return 对应的view
     */
    public <T extends View> T getView(@IdRes int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            // A failed lookup caches null, so a missing id is searched again on every call.
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked, so a wrong type parameter fails at the caller's assignment
        // instead.
        return (T) view;
    }

    /**
     * 设置文字
     *
     * @param itemId 控件ID
     * @param txt    文字
     */
    public SelectViewHelper setText(@IdRes int itemId, String txt) {
        TextView view = getView(itemId);
        view.setText(txt);
        return this;
    }

    /**
     * 设置背景色和字体颜色
     *
     * @param itemId id
     */
    public SelectViewHelper setColorAndBackgroundResource(SelectViewItem item, @IdRes int itemId, String txt, @ColorInt int checkTxtColor, @ColorInt int unTxtColor, @DrawableRes int checkBack, @DrawableRes int unCheckBack) {
        TextView view = getView(itemId);
        view.setText(txt);
        // The item's current flag picks the colors, so call this again after toggling it to
        // refresh.
        if (item.isSelectViewCheck()) {
            // 如果选中
            view.setTextColor(checkTxtColor);
            view.setBackgroundResource(checkBack);
        } else {
            // 如果未选择
            view.setTextColor(unTxtColor);
            view.setBackgroundResource(unCheckBack);
        }
        return this;
    }
}
