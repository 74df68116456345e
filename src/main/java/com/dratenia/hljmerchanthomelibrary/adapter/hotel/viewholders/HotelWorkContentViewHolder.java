/*
 * Shows one HotelWork.Content entry as an optional title above its body text, plus a bottom spacer
 * the caller controls separately. setViewData never touches the spacer, so it keeps whatever
 * showLastBottomSpace last set on this holder.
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
import com.dratenia.hljcommonlibrary.models.merchant.HotelWork;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;

public class HotelWorkContentViewHolder extends BaseViewHolder<HotelWork.Content> {
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_content)
    TextView tvContent;
    @BindView(R2.id.bottom_space)
    View bottomSpace;
    public HotelWorkContentViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.hotel_work_content_item___mh, parent, false));
    }

    public HotelWorkContentViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void setViewData(
            Context mContext, HotelWork.Content model, int position, int viewType) {
        if (model == null) {
            return;
        }
        //标题
        String title = model.getTitle();
        // A null or empty title removes the title view (GONE) so the body moves up. A non-empty
        // title is set and made visible again, which undoes a hide left over from a recycled bind.
        if (!CommonUtil.isEmpty(title)) {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        //内容
        tvContent.setText(model.getContent());
    }

    /**
     * Recycled holders keep this setting, so it should be called on every bind, passing true only
     * where the spacer should appear.
     */
    public void showLastBottomSpace(boolean isShow) {

        bottomSpace.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }
}
