package com.dratenia.hljcommonlibrary.views.widgets.cardview;

import android.graphics.drawable.Drawable;

/**
 * This interface is defined on the API layer, and is called when something happens in the
 * implementation layer.
 */
interface CardViewDelegate {
    /**
     * Callbacks from the card view's implementation layer back to the view. The implementation
     * uses them to apply shadow padding, a minimum size and the background drawable.
     */
    void setShadowPadding(int left, int top, int right, int bottom);

    Drawable getCardBackground();

    boolean getPreventCornerOverlap();

    void setMinWidthHeightInternal(int width, int height);

    void setCardBackground(Drawable drawable);
}
