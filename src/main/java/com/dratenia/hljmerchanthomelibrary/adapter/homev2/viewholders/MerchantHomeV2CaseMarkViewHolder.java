/*
 * Shows one case style mark as a checkable chip and reports taps to the listener passed in. The
 * checked state compares the mark's id with currentMarkId, which the adapter sets through
 * setCurrentMarkId. The row does not change its own checked state when tapped.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.homev2.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.OnItemClickListener;
import com.dratenia.hljcommonlibrary.base_models.BaseMark;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;

/**
 * 案例风格
 */

public class MerchantHomeV2CaseMarkViewHolder extends BaseViewHolder<BaseMark> {
    @BindView(R2.id.ctv_mark)
    CheckedTextView ctvMark;
    /**
     * Optional listener; when it is null, taps are tracked but not passed on.
     */
    private OnItemClickListener<BaseMark> onItemClickListener;
    /**
     * Defaults to 0, so a mark whose id is 0 shows as checked until another id is set.
     */
    private long currentMarkId;

    public MerchantHomeV2CaseMarkViewHolder(
            ViewGroup parent, OnItemClickListener<BaseMark> onItemClickListener) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_merchant_home_v2_case_mark___mh, parent, false));
        this.onItemClickListener = onItemClickListener;
    }

    private MerchantHomeV2CaseMarkViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Reports the item's adapter position along with the mark, so the listener can tell which
        // chip was tapped; a tap on an unbound holder is ignored.
        this.itemView.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            BaseMark item = getItem();
            if (item == null) {
                return;
            }
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(getItemPosition(), item);
            }
        });
    }

    @Override
    protected void setViewData(
            Context context, BaseMark data, int position, int viewType) {
        if (data == null) {
            return;
        }
        // The checked state only changes here, so setCurrentMarkId must be called before the
        // holder is bound, or the chip must be rebound, for a new selection to show.
        ctvMark.setChecked(data.getId() == currentMarkId);
        this.ctvMark.setText(data.getName());
    }

    public void setCurrentMarkId(long currentMarkId) {this.currentMarkId = currentMarkId;}
}
