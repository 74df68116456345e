/*
 * Four mutually exclusive sort buttons that report the chosen sort key through an
 * OnCallbackListener. onSortClick checks the tapped view, unchecks the others and derives the key:
 * "" for default, "price_asc" or "price_desc" for price, then "new" and "like". The sort field
 * holds the last reported key. It decides the next price direction and suppresses the callback
 * when the key is unchanged.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dratenia.hljcommonlibrary.interfaces.OnCallbackListener;
import com.dratenia.hljcommonviewlibrary.widgets.DrawableTextView;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;

public class MerchantWorkFilterView extends FrameLayout {
    @BindView(R2.id.ctv_default)
    AppCompatCheckedTextView ctvDefault;
    @BindView(R2.id.ctv_price)
    DrawableTextView ctvPrice;
    @BindView(R2.id.ctv_new)
    AppCompatCheckedTextView ctvNew;
    @BindView(R2.id.ctv_like)
    AppCompatCheckedTextView ctvLike;

    /**
     * Starts as "", the default key, so tapping default first reports nothing.
     */
    private String sort = "";
    private OnCallbackListener<String> onCallbackListener;

    public MerchantWorkFilterView(
            @NonNull Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = inflate(context, R.layout.layout_merchant_work_filter___mh, this);
        ButterKnife.bind(this, view);
    }

    public MerchantWorkFilterView(@NonNull Context context) {
        this(context, null);
    }

    public MerchantWorkFilterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @OnClick({R2.id.ctv_default, R2.id.ctv_price, R2.id.ctv_new, R2.id.ctv_like})
    void onSortClick(View view) {
        // Stays null only if a view other than the four bound ones is passed.
        String sort = null;
        if (view == ctvDefault) {
            ctvDefault.setChecked(true);
            sort = "";
        } else {
            ctvDefault.setChecked(false);
        }
        if (view == ctvPrice) {
            // Price alternates on each tap: from any non-price key it becomes price_asc, then
            // price_desc, then price_asc again.
            if (TextUtils.equals(this.sort, "price_asc")) {
                ctvPrice.setDrawableRight(R.mipmap.icon_order_desc_18_24);
                sort = "price_desc";
            } else {
                ctvPrice.setDrawableRight(R.mipmap.icon_order_asc_18_24);
                sort = "price_asc";
            }
            ctvPrice.setChecked(true);
        } else {
            ctvPrice.setChecked(false);
            // Leaving price resets its arrow to the neutral icon.
            ctvPrice.setDrawableRight(R.mipmap.icon_order_gray_18_24);
        }
        if (view == ctvNew) {
            ctvNew.setChecked(true);
            sort = "new";
        } else {
            ctvNew.setChecked(false);
        }
        if (view == ctvLike) {
            ctvLike.setChecked(true);
            sort = "like";
        } else {
            ctvLike.setChecked(false);
        }
        // Repeated taps on the same non-price button yield the same key and fire no callback.
        if (!TextUtils.equals(sort, this.sort)) {
            this.sort = sort;
            if (onCallbackListener != null) {
                onCallbackListener.onCallback(sort);
            }
        }
    }

    public void setOnCallbackListener(OnCallbackListener<String> onCallbackListener) {
        this.onCallbackListener = onCallbackListener;
    }

}
