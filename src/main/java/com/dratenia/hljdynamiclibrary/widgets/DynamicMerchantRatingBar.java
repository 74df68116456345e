/*
 * Wraps a RatingBar from its own inflated layout in a frame so callers can set a rating through
 * setRating without reaching into the layout.
 */
package com.dratenia.hljdynamiclibrary.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.RatingBar;

import com.dratenia.hljdynamiclibrary.R;

public class DynamicMerchantRatingBar  extends FrameLayout {
    RatingBar ratingBar;

    public DynamicMerchantRatingBar(Context context) {
        this(context, null);
    }

    public DynamicMerchantRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DynamicMerchantRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        setWillNotDraw(false);
        inflate(context, R.layout.dynamic_merchant_rating_bar, this);
        // The layout must hold a RatingBar with id rating_bar; setRating forwards to this field.
        ratingBar = this.findViewById(R.id.rating_bar);
    }

    /**
     * Passes the value straight through; any clamping or stepping is left to the RatingBar and its
     * layout attributes.
     */
    public void setRating(float rating) {
        ratingBar.setRating(rating);
    }
}
