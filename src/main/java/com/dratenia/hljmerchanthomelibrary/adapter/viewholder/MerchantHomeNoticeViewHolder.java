/*
 * Shows the merchant's notice text as a single row and reports taps to a listener supplied by the
 * caller instead of navigating itself. The public constructor inflates the row, binds the views
 * and installs the click handler, then stores the listener. setShowBottomLine toggles the divider.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.MerchantInfo;

public class MerchantHomeNoticeViewHolder extends BaseViewHolder<MerchantInfo> {

    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.bottom_line)
    View bottomLine;
    private NoticeClickListener listener;

    public MerchantHomeNoticeViewHolder(ViewGroup parent, NoticeClickListener listener) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_merchant_home_notice___mh, parent, false));
        // The listener is assigned after the click handler is attached, which works because the
        // handler reads the field at click time. With a null listener, taps are only tracked.
        this.listener = listener;
    }

    private MerchantHomeNoticeViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HljViewTracker.fireViewClickEvent(view);
                if (listener != null) {
                    listener.onNoticeClick();
                }
            }
        });
    }

    @Override
    protected void setViewData(Context context, MerchantInfo data, int position, int type) {
        if (data == null) {
            return;
        }
        // The row shows getNoticeStr of the merchant info.
        tvTitle.setText(data.getNoticeStr());
    }

    public void setShowBottomLine(boolean showBottomLine) {
        bottomLine.setVisibility(showBottomLine ? View.VISIBLE : View.GONE);
    }
}
