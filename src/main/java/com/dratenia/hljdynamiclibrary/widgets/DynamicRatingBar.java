/*
 * Frame that inflates its own layout holding a RatingBar and forwards setRating to it;
 * DynamicMerchantRankView uses it to show a merchant's score.
 */
package com.dratenia.hljdynamiclibrary.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.RatingBar;

import com.dratenia.hljdynamiclibrary.R;

public class DynamicRatingBar extends FrameLayout {

    RatingBar ratingBar;

    public DynamicRatingBar(Context context) {
        this(context, null);
    }

    public DynamicRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DynamicRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        setWillNotDraw(false);
        inflate(context, R.layout.dynamic_rating_bar, this);
        // Looked up once after inflation; the layout must hold a RatingBar with id rating_bar.
        ratingBar = this.findViewById(R.id.rating_bar);
    }

    /**
     * Forwards the value unchanged; DynamicMerchantRankView passes its double score cast to float.
     */
    public void setRating(float rating) {
        ratingBar.setRating(rating);
    }
}
