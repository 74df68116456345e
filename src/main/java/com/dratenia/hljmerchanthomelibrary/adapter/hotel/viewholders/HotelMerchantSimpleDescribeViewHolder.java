/*
 * Holder that shows a hotel merchant's description in a single text view, inflated from its own
 * item layout.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelMerchant;

public class HotelMerchantSimpleDescribeViewHolder extends BaseViewHolder<HotelMerchant> {
  @BindView(R2.id.tv_describe)
  TextView tvDescribe;

  public HotelMerchantSimpleDescribeViewHolder(ViewGroup parent) {
    this(LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_hotel_merchant_simple_describe___mh, parent, false));
  }

  /**
   * Binds fields straight onto an already inflated view. The ViewGroup constructor delegates here
   * after inflating.
   */
  public HotelMerchantSimpleDescribeViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

  @Override
  protected void setViewData(Context mContext, HotelMerchant model, int position, int type) {
    // A null model leaves the text from the previous bind in place, which matters for recycled
    // holders.
    if (model == null) return;
    tvDescribe.setText(model.getDes());
  }
}
