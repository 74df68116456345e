/*
 * Renders the footer row of a grouped list. It shows a title from a GroupAdapterFooter, and shows
 * or hides an empty-state panel and a clickable strip based on how many items the group holds. It
 * also swaps the arrow icon for folded, unfolded or horizontal layouts. The public constructor
 * inflates the layout and keeps the listener. The private constructor binds the views and wires
 * the strip so a tap reports the bound footer item. After an item is bound, callers call
 * showNormalOrEmpty and one of the arrow setters to match the group's state.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonviewlibrary.models.GroupAdapterFooter;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;

public class HotelMerchantGroupFooterViewHolder extends BaseViewHolder<GroupAdapterFooter> {


    @BindView(R2.id.tv_all)
    TextView tvAll;
    @BindView(R2.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R2.id.normal_footer)
    LinearLayout normalFooter;
    @BindView(R2.id.empty_layout)
    RelativeLayout emptyLayout;
    @BindView(R2.id.tv_empty_hint)
    TextView tvEmptyHint;
    private GroupFooterClickListener listener;

    public HotelMerchantGroupFooterViewHolder(
            ViewGroup parent,
            GroupFooterClickListener listener) {
        // The private constructor attaches the click handler before the listener is assigned. The
        // handler reads the field only when a tap happens, so assigning it afterwards still works.
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.hotel_merchant_group_foot_layout___mh, parent, false));
        this.listener = listener;
    }

    /**
     * size is the number of items in the group, and the two panels are decided separately. Size 0
     * shows the empty panel with the strip hidden. Size 3 hides the strip and size 4 shows it. The
     * hint text is always set, even when its panel ends up hidden.
     */
    public void showNormalOrEmpty(int size, String message) {
        // The view fields become null once the binding is cleared, so calls after that do nothing.
        if (normalFooter == null) {
            return;
        }
        tvEmptyHint.setText(message);
        if (size == 0) {
            //无内容
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
        if (size <= 3) {
            normalFooter.setVisibility(View.GONE);
        } else {
            normalFooter.setVisibility(View.VISIBLE);
        }
    }

    public LinearLayout getNormalFooter() {
        return normalFooter;
    }

    /**
     * isFold true selects the up arrow and false selects the down arrow.
     */
    public void setIvArrow(boolean isFold) {
        if (ivArrow == null) {
            return;
        }
        ivArrow.setImageResource(isFold ? R.mipmap.icon_arrow_up_gray_23_12 : R
                .mipmap.icon_arrow_down_gray_23_12);
    }

    /**
     * 显示向右箭头
     */
    public void setHorizontalArrow() {
        if (ivArrow == null) {
            return;
        }
        ivArrow.setImageResource(R.mipmap.icon_arrow_right_gray_12_22);
    }

    private HotelMerchantGroupFooterViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The tracker event fires on every tap. The listener is told only when both it and a bound
        // item exist.
        normalFooter.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            if (listener != null && getItem() != null) {
                listener.onFooterClick(getItem());
            }
        });
    }

    @Override
    protected void setViewData(
            Context mContext,
            GroupAdapterFooter model,
            int position,
            int viewType) {
        // A null model leaves whatever title the view showed last.
        if (model == null) {
            return;
        }
        tvAll.setText(model.getTitle());

    }

    /**
     * Receives the footer item bound to the holder at the moment its strip is tapped.
     */
    public interface GroupFooterClickListener {
        void onFooterClick(GroupAdapterFooter footer);
    }
}
