package com.dratenia.hljcardcustomerlibrary.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcardcustomerlibrary.models.UserGift;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;

import butterknife.ButterKnife;

/**
 * One cash gift: the guest, the wish, the money and the time; a gift newer than the last one
 * seen is marked new, a hidden one is dimmed.
 */
public class ReceiveCashViewHolder extends RecyclerView.ViewHolder {

    TextView tvGiftName;
    TextView tvGiftDesc;
    TextView tvPriceTag;
    TextView tvGiftPrice;
    TextView tvGiftPriceEnd;
    TextView tvGiftTime;
    RelativeLayout cashBgLayout;
    View lineLayout;
    ImageView imgNewTag;

    public ReceiveCashViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void setView(UserGift gift, boolean isNew, boolean isLast) {
        tvGiftName.setText(gift.getName());
        tvGiftDesc.setText(gift.getContent());
        tvGiftPrice.setText(CommonUtil.formatDouble2String(gift.getMoney()));
        tvGiftTime.setText(gift.getCreatedAt() == null ? "" : gift.getCreatedAt()
                .toString("yyyy-MM-dd HH:mm"));
        imgNewTag.setVisibility(isNew ? View.VISIBLE : View.GONE);
        lineLayout.setVisibility(isLast ? View.GONE : View.VISIBLE);
        cashBgLayout.setAlpha(gift.isHidden() ? 0.5f : 1f);
    }
}
