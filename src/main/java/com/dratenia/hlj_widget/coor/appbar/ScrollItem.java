/*
 * Finds a RecyclerView inside a given view tree when constructed, then drives it with smooth
 * scrolls toward absolute offsets. The search first tries the view itself. For a ViewPager it then
 * tries the view that FindView.getView returns. Failing both, it runs a breadth-first search for
 * the first RecyclerView or ViewPager and checks that view the same way. A captured RecyclerView
 * is held weakly, and the code tries to halt its fling through reflection, which resets lastY.
 * scroll(y) moves by the difference from the previous y, so callers pass cumulative offsets.
 */
package com.dratenia.hlj_widget.coor.appbar;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.LinkedList;

public class ScrollItem {

    private WeakReference<RecyclerView> recyclerViewRef;
    /**
     * Last offset passed to scroll. It is reset to 0 whenever a RecyclerView is captured, so the
     * next scroll measures from there.
     */
    private int lastY = 0;

    public ScrollItem(View view) {
        findAll(view);
    }

    protected boolean findFromViewPager(View view) {
        if (findTrulyScroller(view)) { return true; }
        if (view instanceof ViewPager) {
            view = FindView.getView((ViewPager) view);
            if (view != null) { return findTrulyScroller(view); }
        }
        return false;
    }

    private void findAll(View contentView) {
        if (findFromViewPager(contentView)) { return; }
        View view = findFromViewGroup(contentView);
        // If the search found nothing, view is null, and both checks in findFromViewPager fail,
        // leaving recyclerViewRef null so scroll does nothing.
        findFromViewPager(view);
    }

    private View findFromViewGroup(View view) {
        LinkedList<View> queue = new LinkedList<>();
        // push adds at the head and addLast at the tail, while poll takes from the head, so levels
        // are visited in breadth-first order.
        queue.push(view);
        while (!queue.isEmpty()) {
            View header = queue.poll();
            // Stops at the first match. A ViewPager is returned rather than descended into, so a
            // RecyclerView nested in a page is reached only through FindView.
            if (header instanceof RecyclerView || header instanceof ViewPager) { return header; }
            if (!(header instanceof ViewGroup)) { continue; }
            ViewGroup group = (ViewGroup) header;
            int childCount = group.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = group.getChildAt(i);
                queue.addLast(child);
            }
        }
        return null;
    }

    private boolean findTrulyScroller(View view) {
        if (view instanceof RecyclerView) {
            recyclerViewRef = new WeakReference<>((RecyclerView) view);
            stopScroll(recyclerViewRef.get());
            return true;
        }
        return false;
    }

    /**
     * 停止RecyclerView滚动，不同系统下有可能不生效
     */
    private void stopScroll(RecyclerView recyclerView) {
        lastY = 0;
        try {
            Field scrollerField = BehaviorReflectUtil.getDeclaredField(recyclerView, "mViewFlinger");
            // The flinger is read through a private field, which may not exist on every system, so
            // each lookup step bails out on null.
            if (scrollerField == null) { return; }
            scrollerField.setAccessible(true);
            Object scroller = scrollerField.get(recyclerView);
            if (scroller == null) { return; }
            Method method = scroller.getClass().getDeclaredMethod("stop");
            method.setAccessible(true);
            method.invoke(scroller);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    public void scroll(int y) {
        if (recyclerViewRef == null) { return; }
        RecyclerView recyclerView = recyclerViewRef.get();
        if (recyclerView == null) { return; }
        // Example: scroll(30) then scroll(50) issues smoothScrollBy(0, 30) and then
        // smoothScrollBy(0, 20).
        recyclerView.smoothScrollBy(0, y - lastY);
        lastY = y;
    }
}
