/*
 * Binds the diary section of a merchant story page: up to three diaries fill child rows already
 * present in the layout, and an "all" link shows only when more than three exist. Rows beyond the
 * shown count are hidden, not removed, and the list's bottom padding depends on whether the link
 * shows. Clicking the link opens MerchantDiaryListActivity for the stored merchant id, but only
 * for customers and only when the id is above zero.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.merchantstory.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljmerchanthomelibrary.HljMerchantHome;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantStorySmallDiaryViewHolder;
import com.dratenia.hljmerchanthomelibrary.model.MerchantStoryDiary;
import com.dratenia.hljmerchanthomelibrary.views.activity.MerchantDiaryListActivity;

import java.util.List;

public class MerchantStoryDescDiaryViewHolder extends BaseViewHolder<List<MerchantStoryDiary>> {

    @BindView(R2.id.ll_diary_list)
    LinearLayout llDiaryList;
    @BindView(R2.id.tv_diary_all)
    TextView tvDiaryAll;

    private Context mContext;
    /**
     * Set only by the ViewGroup constructor; a holder built from a View keeps 0, which makes
     * onAllDiary return early.
     */
    private long merchantId;

    public MerchantStoryDescDiaryViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mContext = itemView.getContext();
    }

    public MerchantStoryDescDiaryViewHolder(ViewGroup parent, long merchantId) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.story_desc_diary_item___mh, parent, false));
        this.merchantId = merchantId;
    }

    @Override
    protected void setViewData(Context mContext, List<MerchantStoryDiary> model, int position, int viewType) {
        // With no diaries both the list and the link are hidden, and the padding is reset to 10dp
        // for the next bind.
        if (CommonUtil.isCollectionEmpty(model)) {
            llDiaryList.setVisibility(View.GONE);
            tvDiaryAll.setVisibility(View.GONE);
            setLlDiaryListPadding(CommonUtil.dp2px(mContext, 10));
            return;
        }
        llDiaryList.setVisibility(View.VISIBLE);
        // E.g. 5 diaries: padding 0, link visible, list cut to the first 3; 2 diaries: 10dp
        // padding and no link.
        if (CommonUtil.getCollectionSize(model) > 3) {
            setLlDiaryListPadding(0);
            tvDiaryAll.setVisibility(View.VISIBLE);
            model = model.subList(0, 3);
        } else {
            setLlDiaryListPadding(CommonUtil.dp2px(mContext, 10));
            tvDiaryAll.setVisibility(View.GONE);
        }

        int count = llDiaryList.getChildCount();
        // Loops over the existing children rather than the list, so at most as many diaries as the
        // layout has rows are shown; a new MerchantStorySmallDiaryViewHolder binds each visible
        // row.
        for (int i = 0; i < count; i++) {
            View itemView = llDiaryList.getChildAt(i);
            if (i < CommonUtil.getCollectionSize(model)) {
                itemView.setVisibility(View.VISIBLE);
                MerchantStorySmallDiaryViewHolder viewHolder =
                        new MerchantStorySmallDiaryViewHolder(itemView);
                viewHolder.setView(mContext, model.get(i), i, i);
            } else {
                itemView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Changes only the bottom padding and keeps the other three sides from the layout.
     */
    private void setLlDiaryListPadding(int paddingBottom) {
        llDiaryList.setPadding(llDiaryList.getPaddingLeft(),
                llDiaryList.getPaddingTop(),
                llDiaryList.getPaddingRight(),
                paddingBottom);
    }

    @OnClick(R2.id.tv_diary_all)
    void onAllDiary() {
        if (!HljMerchantHome.isCustomer())return;
        if (merchantId <= 0) return;
        Intent intent = new Intent(mContext, MerchantDiaryListActivity.class);
        intent.putExtra("merchant_id", merchantId);
        mContext.startActivity(intent);
    }
}
