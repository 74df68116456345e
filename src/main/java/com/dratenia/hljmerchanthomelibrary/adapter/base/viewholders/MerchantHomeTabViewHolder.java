/*
 * Shows one bar tab as a text title and reports clicks on the whole item as the tab's position.
 * The listener is read when the click happens, so setting it after construction still takes
 * effect. Checked state is shown only through text size.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.base.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.interfaces.OnBarTabChangedListener;

public class MerchantHomeTabViewHolder extends BaseViewHolder<String> {
    /**
     * Filled by ButterKnife.bind in the constructor; the click handler and setters use it after
     * that.
     */
    @BindView(R2.id.tv_title)
    TextView    tvTitle;

    private OnBarTabChangedListener onBarTabChangedListener;

    public MerchantHomeTabViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is tracked first, even when no listener is set.
                HljViewTracker.fireViewClickEvent(v);
                if(onBarTabChangedListener!=null){
                    // getItemPosition is read at click time, so a recycled holder reports its
                    // current position.
                    onBarTabChangedListener.onBarTabChanged(getItemPosition());
                }
            }
        });
    }

    @Override
    protected void setViewData(Context mContext, String model, int position, int viewType) {
        tvTitle.setText(model);
    }

    public void setText(String text) {
        tvTitle.setText(text);
    }

    public void setChecked(boolean isChecked) {
        // TextView.setTextSize(float) uses sp, so a checked tab shows at 18sp and an unchecked one
        // at 15sp.
        tvTitle.setTextSize(isChecked ? 18 : 15);
    }

    public void setOnBarTabChangedListener(OnBarTabChangedListener onBarTabChangedListener) {
        this.onBarTabChangedListener = onBarTabChangedListener;
    }
}
