/*
 * A FrameLayout overlay holding one button, hidden until a review status is applied. The
 * constructor inflates its layout into itself and binds the button. setViewGravity places the
 * button, and setReviewStatus makes the overlay visible and hands the status and button to
 * ReviewHelper.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget.hotel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.views.widget.ReviewHelper;

/**
 * 装修模板蒙层按钮
 */

public class DecorationMaskView extends FrameLayout {

    @BindView(R2.id.button)
    TextView button;

    public DecorationMaskView(@NonNull Context context) {
        this(context, null);
    }

    public DecorationMaskView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DecorationMaskView(
            @NonNull Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.decoration_mask_view___mh, this);
        ButterKnife.bind(this);
        setVisibility(View.GONE);
    }

    public void setViewGravity(boolean isButton) {
        // The cast assumes the button's parent is a FrameLayout; otherwise it throws
        // ClassCastException. With isButton true, the button goes to the right edge, vertically
        // centred and 16dp in; otherwise it is centred.
        LayoutParams layoutParams = (LayoutParams) button.getLayoutParams();
        if (isButton) {
            layoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
            layoutParams.rightMargin = CommonUtil.dp2px(getContext(), 16);
        } else {
            layoutParams.gravity = Gravity.CENTER;
        }
        button.setLayoutParams(layoutParams);
    }

    public void setReviewStatus(int status, boolean isTemplate) {
        setVisibility(View.VISIBLE);
        ReviewHelper.setReviewStatus(getContext(), status, isTemplate, button, this);
    }
}
