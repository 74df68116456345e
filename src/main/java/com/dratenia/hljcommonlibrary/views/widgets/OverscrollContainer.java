/*
 * Adapts OverScrollContainerV2 to the member names its subclasses use. Each V2 hook is overridden
 * as final and forwards to an abstract method declared here, so subclasses implement only these
 * names.
 */
package com.dratenia.hljcommonlibrary.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * OverScrollContainerV2 under the member names that the older screens use
 * (canOverscrollAtStart, getOverscrollView, OverscrollDirection...).
 */
public abstract class OverscrollContainer<T extends View> extends OverScrollContainerV2<T> {

    public interface OnLoadListener extends OverScrollContainerV2.OnLoadListener {
    }

    public enum OverscrollDirection {
        None, Horizontal, Vertical
    }

    public OverscrollContainer(Context context) {
        super(context);
    }

    public OverscrollContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OverscrollContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    protected abstract boolean canOverscrollAtStart();

    protected abstract boolean canOverscrollAtEnd();

    protected abstract OverscrollDirection getOverscrollDirection();

    protected abstract T createOverscrollView();

    /**
     * The same view as getOverScrollView, under this class's name.
     */
    public T getOverscrollView() {
        return getOverScrollView();
    }

    @Override
    protected final boolean canOverScrollAtStart() {
        return canOverscrollAtStart();
    }

    @Override
    protected final boolean canOverScrollAtEnd() {
        return canOverscrollAtEnd();
    }

    @Override
    protected final OverScrollDirection getOverScrollDirection() {
        OverscrollDirection direction = getOverscrollDirection();
        // Converts by constant name, so each OverscrollDirection constant needs a same-named
        // OverScrollDirection constant, or valueOf throws IllegalArgumentException; null becomes
        // None.
        return direction == null ? OverScrollDirection.None : OverScrollDirection.valueOf(
                direction.name());
    }

    @Override
    protected final T createOverScrollView() {
        return createOverscrollView();
    }
}
