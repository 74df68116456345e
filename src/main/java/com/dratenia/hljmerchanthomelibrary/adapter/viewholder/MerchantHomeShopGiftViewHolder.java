/*
 * Renders one merchant-home row with the shop gift text and whether it has been claimed, for a
 * MerchantInfo bound through setViewData. The public constructor inflates the row and delegates to
 * the private one, which binds views, installs the click handler and tags the row for view
 * tracking; the listener is stored last. A tap is reported to the tracker first and then forwarded
 * to the optional listener.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.ThemeUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.MerchantInfo;

public class MerchantHomeShopGiftViewHolder extends BaseViewHolder<MerchantInfo> {

    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_receive_status)
    TextView tvReceiveStatus;
    @BindView(R2.id.bottom_line)
    View bottomLine;
    private NoticeClickListener listener;

    public MerchantHomeShopGiftViewHolder(ViewGroup parent, @Nullable NoticeClickListener listener) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_merchant_home_shop_gift___mh, parent, false));
        // Assigned after the delegated constructor has already installed the click handler; this
        // works because the handler reads the field at tap time, not at construction.
        this.listener = listener;
    }

    private MerchantHomeShopGiftViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                // The listener is nullable, so a row without one still fires the tracking event
                // but does nothing else.
                if (listener != null) {
                    listener.onGiftClick();
                }
            }
        });
        initTracker();
    }

    private void initTracker() {
        HljVTTagger.buildTagger(itemView)
                .tagName("merchant_home_shop_gift")
                .hitTag();
    }

    @Override
    protected void setViewData(Context mContext, MerchantInfo model, int position, int totalCount) {
        // A null model leaves the views untouched, so a recycled row keeps its previous text and
        // status.
        if (model == null) {return;}
        tvTitle.setText(model.getShopGift());
        setReceiveStatus(model);
    }

    private void setReceiveStatus(MerchantInfo model) {
        // Both branches set text and color, so a recycled row never keeps the other state's color;
        // each color is read from a theme attribute, with a fixed color passed as the fallback.
        if (model.isGetShopGift()) {
            tvReceiveStatus.setText("已领取");
            tvReceiveStatus.setTextColor(ThemeUtil.getAttrColor(getContext(),
                    R.attr.hljColorContentExt3,
                    ContextCompat.getColor(getContext(), R.color.colorGray2)));
        } else {
            tvReceiveStatus.setText("领取");
            tvReceiveStatus.setTextColor(ThemeUtil.getAttrColor(getContext(),
                    R.attr.hljColorAccent,
                    ContextCompat.getColor(getContext(), R.color.redPrimary)));
        }
    }

    public void setShowBottomLine(boolean showLine) {
        bottomLine.setVisibility(showLine ? View.VISIBLE : View.GONE);
    }

}
