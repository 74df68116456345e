/*
 * Lays out a list of merchant cases inside one FlowLayout within a single RecyclerView item. Each
 * case gets a child view that is driven by its own MerchantHomeV2CaseViewHolder, which is cached
 * on the view's tag. On rebind, the existing children are reused by index, extra children are
 * removed, and missing ones are inflated, so scrolling does not rebuild every child.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.homev2.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.widgets.FlowLayout;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.MerchantCase;

import java.util.List;

public class MerchantHomeV2CaseDoubleViewHolder extends BaseViewHolder<List<MerchantCase>> {
    @BindView(R2.id.fl_case_double)
    FlowLayout flCaseDouble;
    /**
     * Passed to every per-case holder that this holder creates.
     */
    private long propertyId;

    public MerchantHomeV2CaseDoubleViewHolder(ViewGroup parent, long propertyId) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_merchant_home_v2_case_double___mh, parent, false));
        // Set after the delegating constructor returns, so it is still 0 inside that constructor;
        // nothing there reads it.
        this.propertyId = propertyId;
    }

    private MerchantHomeV2CaseDoubleViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void setViewData(
            Context context, List<MerchantCase> data, int position, int viewType) {
        setCaseDoubleView(data);
    }

    /**
     * Makes the FlowLayout's child count match the list size, then binds each case. With 3
     * existing children and 2 cases, the child at index 2 is removed and children 0 and 1 are
     * rebound. With 1 child and 3 cases, child 0 is reused and two new children are inflated. A
     * null list counts as 0, so every child is removed.
     */
    private void setCaseDoubleView(List<MerchantCase> caseList) {
        int viewCount = flCaseDouble.getChildCount();
        int itemCount = CommonUtil.getCollectionSize(caseList);
        if (viewCount > itemCount) {
            flCaseDouble.removeViews(itemCount, viewCount - itemCount);
        }
        for (int i = 0; i < itemCount; i++) {
            View v = null;
            if (viewCount > i) {
                v = flCaseDouble.getChildAt(i);
            }
            // View.inflate with a parent attaches the new view and returns the parent, so the new
            // child is fetched as the last child.
            if (v == null) {
                View.inflate(
                        getContext(),
                        R.layout.item_merchant_home_v2_case___mh,
                        flCaseDouble);
                v = flCaseDouble.getChildAt(flCaseDouble.getChildCount() - 1);
            }
            // The per-case holder lives in the view's tag, so reused children keep their holder
            // and only newly inflated views build one.
            MerchantHomeV2CaseViewHolder holder = (MerchantHomeV2CaseViewHolder) v.getTag();
            if (holder == null) {
                holder = new MerchantHomeV2CaseViewHolder(v, propertyId);
                v.setTag(holder);
            }
            // Each case is given the item position plus its index within the list, so 2 cases in
            // an item at position 5 report positions 5 and 6.
            holder.setView(caseList.get(i), getItemPosition() + i);
        }
    }
}
