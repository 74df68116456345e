/*
 * Gives a ConstraintLayout a separation from content behind it. On API 21 and later it uses
 * elevation with a 10dp default and a bounds outline; on older versions it adds a 0.5dp line view
 * in the line color.
 */
package com.dratenia.hljcommonviewlibrary.widgets;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonviewlibrary.R;

public class ShadowRootBottomView extends ConstraintLayout {

    /**
     * This constructor applies the same shadow setup as the other constructors.
     */
    public ShadowRootBottomView(@NonNull Context context) {
        this(context, null);
    }

    public ShadowRootBottomView(
            Context context,
            @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowRootBottomView(
            Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // getElevation and setOutlineProvider exist only from API 21, so older devices take the
        // line-view branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // An elevation already set through XML attributes, read by super, is kept; only zero
            // is replaced.
            if (getElevation() == 0) {
                this.setElevation(CommonUtil.dp2px(context, 10));
            }
            // Without a background the default outline provider gives no outline and so no shadow;
            // BOUNDS casts it from the view's rectangle.
            if (getBackground() == null) {
                setOutlineProvider(ViewOutlineProvider.BOUNDS);
            }
        } else {
            View view = new View(context);
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.colorLine));
            view.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    CommonUtil.dp2px(context, .5f)));
            // Added during construction, so the line comes before any children inflated from XML.
            addView(view);
        }
    }
}
