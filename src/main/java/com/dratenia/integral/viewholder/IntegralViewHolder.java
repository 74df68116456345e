/*
 * Shows an EquityInfo as a score line with the amount coloured, plus the activity title, with
 * close and check buttons. A close tap is forwarded to the OnCloseListener given to
 * setOnCloseListener. A check tap opens the route "/web_lib/web_activity" through ARouter, passing
 * the item's url as the "path" extra.
 */
package com.dratenia.integral.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.EquityInfo;
import com.dratenia.integral.R2;

public class IntegralViewHolder extends BaseViewHolder<EquityInfo> {

    @BindView(R2.id.tv_integral)
    TextView tvIntegral;
    @BindView(R2.id.tv_desc)
    TextView tvDesc;

    private OnCloseListener mOnCloseListener;

    protected IntegralViewHolder() {
        super(null);
    }

    public interface OnCloseListener {

        void onClose();
    }

    /**
     * Replaces any earlier listener; passing null stops close taps from being forwarded.
     */
    public void setOnCloseListener(OnCloseListener onCloseListener) {
        this.mOnCloseListener = onCloseListener;
    }

    @Override
    protected void setViewData(Context mContext, EquityInfo itemData, int position, int viewType) {
        // "积分+" is three characters, so a span from 2 to the end colours the plus sign and the
        // number; for a score of 50 the text is 5 long and indices 2 to 5 colour "+50".
        String score = "积分+" + itemData.getScore();
        SpannableStringBuilder builder = SpannableStringBuilder.valueOf(score);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FD7E33")),
                2,
                score.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvIntegral.setText(builder);

        // The title goes in unstyled.
        tvDesc.setText(itemData.getActivityTitle());
    }


    @OnClick(R2.id.iv_close)
    public void onIvCloseClicked() {
        // mOnCloseListener is assigned through setOnCloseListener; without a listener the close tap does
        // nothing.
        if (mOnCloseListener != null) {
            mOnCloseListener.onClose();
        }
    }

    @OnClick(R2.id.tv_check)
    public void onTvCheckClicked() {
        // The url is read from the bound item at tap time, so it always matches the row as it is
        // now shown.
        ARouter.getInstance()
                .build("/web_lib/web_activity")
                .withString("path", getItem().getUrl())
                .navigation(getContext());
    }
}
