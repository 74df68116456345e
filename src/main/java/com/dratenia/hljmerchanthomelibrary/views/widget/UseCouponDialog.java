package com.dratenia.hljmerchanthomelibrary.views.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratenia.hljcommonlibrary.interfaces.OnFinishedListener;
import com.dratenia.hljcommonlibrary.models.coupon.CouponRecord;
import com.dratenia.hljmerchanthomelibrary.R;

import butterknife.ButterKnife;

/**
 * The "use your coupon" dialog a merchant home opens for the coupon record it was started with.
 * Tapping the scope line shows it in full; closing the dialog tells the finished listener, with
 * the record.
 */
public class UseCouponDialog extends Dialog {

    TextView tvMerchantName;
    TextView tvCityName;
    TextView tvCode;
    TextView tvScope;
    ImageView imgUsed;
    ImageView imgCode;
    LinearLayout couponLayout;

    private final CouponRecord couponRecord;
    private OnFinishedListener onFinishedListener;

    public UseCouponDialog(Context context, CouponRecord couponRecord) {
        super(context, R.style.BubbleDialogFragment);
        this.couponRecord = couponRecord;
    }

    public void setOnFinishedListener(OnFinishedListener onFinishedListener) {
        this.onFinishedListener = onFinishedListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_use_coupon___mh);
        ButterKnife.bind(this, getWindow().getDecorView());
    }

    void onViewClicked() {
        tvScope.setMaxLines(tvScope.getMaxLines() == 1 ? Integer.MAX_VALUE : 1);
    }

    void onClose() {
        dismiss();
        if (onFinishedListener != null) {
            onFinishedListener.onFinished(couponRecord);
        }
    }
}
