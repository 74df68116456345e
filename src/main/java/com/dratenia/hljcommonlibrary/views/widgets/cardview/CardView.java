/*
 * Hands each way of building the view straight to androidx's CardView, so it behaves exactly as
 * that card does and can be inflated from layouts under this package's name.
 */
package com.dratenia.hljcommonlibrary.views.widgets.cardview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A card with rounded corners and a shadow: androidx's CardView.
 */
public class CardView extends androidx.cardview.widget.CardView {

    public CardView(Context context) {
        super(context);
    }

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
