/*
 * Shows how many days in a row the user has checked in, plus a list of entries from an
 * IntegralInfo, with a close button. setViewData writes the day count into tvContinueSign with
 * only the number coloured, and hands the entries to mAdapter. A tap on fl_close is forwarded to
 * an OnCheckInListListener when one is held. ButterKnife binds the views through the R2 ids.
 */
package com.dratenia.integral.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.IntegralInfo;
import com.dratenia.integral.R2;
import com.dratenia.integral.adapter.CheckInListAdapter;

public class CheckInListViewHolder extends BaseViewHolder<IntegralInfo> {

    @BindView(R2.id.tv_continue_sign)
    TextView tvContinueSign;
    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;

    private OnCheckInListListener mOnCloseListener;

    private CheckInListAdapter mAdapter;

    protected CheckInListViewHolder() {
        super(null);
    }

    @Override
    protected void setViewData(Context mContext, IntegralInfo itemData, int position, int viewType) {
        setSignDays(itemData.getCheckInDays());
        mAdapter.setNewData(itemData.getList());
    }

    public void setSignDays(int days) {
        // The prefix is five characters and the suffix one, so colouring from 5 to length - 1
        // covers just the digits; for 12 days the text is 8 long and indices 5 to 7 colour "12".
        String content = "已连续签到" + days + "天";
        SpannableStringBuilder builder = SpannableStringBuilder.valueOf(content);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FD7E33")),
                5,
                content.length() - 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContinueSign.setText(builder);
    }

    @OnClick(R2.id.fl_close)
    public void onViewClicked() {
        // With no listener held, a tap on close does nothing.
        if (mOnCloseListener != null) {
            mOnCloseListener.onClose();
        }
    }

    public interface OnCheckInListListener {

        void onClose();
    }
}
