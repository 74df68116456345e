/*
 * Shows a merchant's works or cases as a horizontally scrolling strip inside an over-scroll
 * container. The private constructor builds the strip once, with a
 * MerchantRecommendCaseRecyclerAdapter whose mode comes from isCase. On each bind, setViewData
 * pushes the merchant and the work list into that same adapter. Dragging past the end opens a full
 * list for the merchant, and HljMerchantHome.isCustomer() decides whether that drag is enabled.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.Work;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.ThemeUtil;
import com.dratenia.hljcommonlibrary.views.widgets.OverScrollRecyclerView;
import com.dratenia.hljcommonlibrary.views.widgets.OverscrollContainer;
import com.dratenia.hljmerchanthomelibrary.HljMerchantHome;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.adapter.MerchantRecommendCaseRecyclerAdapter;
import com.dratenia.hljmerchanthomelibrary.model.MerchantInfo;
import com.dratenia.hljmerchanthomelibrary.views.activity.SampleListActivity;

import java.util.List;

public class MerchantHomeCaseListViewHolder extends BaseViewHolder<List<Work>> {
    //作品、案例通用item视图
    @BindView(R2.id.over_recycler_view)
    OverScrollRecyclerView overRecyclerView;

    private RecyclerView recyclerView;
    private MerchantInfo merchant;

    public MerchantHomeCaseListViewHolder(ViewGroup parent, MerchantInfo merchant, boolean isCase) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.over_scroll_recycler_view_layout___mh, parent, false), isCase);
        // Assigned after the delegated constructor has run. The load listener and setViewData read
        // this field when they fire, not when they are created, so they see the merchant set here.
        this.merchant = merchant;
    }

    private MerchantHomeCaseListViewHolder(View itemView, boolean isCase) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Top padding is 6dp and bottom padding is 20dp, both converted to pixels for the current
        // screen.
        setTopAndBottom(CommonUtil.dp2px(getContext(), 6),
                CommonUtil.dp2px(getContext(), 20));
        recyclerView = overRecyclerView.getOverscrollView();
        recyclerView.setFocusable(false);
        Context context = itemView.getContext();
        overRecyclerView.setBackgroundColor(ThemeUtil.getAttrColor(context,
                R.attr.hljColorSegmentBackground,
                Color.WHITE));
        recyclerView.setLayoutManager(new LinearLayoutManager(context,
                LinearLayoutManager.HORIZONTAL,
                false));
        recyclerView.addItemDecoration(new CaseSpacesItemDecoration(context));
        recyclerView.setAdapter(new MerchantRecommendCaseRecyclerAdapter(isCase));
        // Nested scrolling is off, so drags on the strip are not shared with a nested-scrolling
        // parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        overRecyclerView.getOverscrollView()
                .setNestedScrollingEnabled(false);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // The over-scroll gesture is switched on or off by the result of
        // HljMerchantHome.isCustomer().
        overRecyclerView.setOverAble(HljMerchantHome.isCustomer());
        overRecyclerView.setHintStringStart("左滑查看更多");
        overRecyclerView.setHintStringEnd("释放查看更多");
        overRecyclerView.setOnLoadListener(new OverscrollContainer.OnLoadListener() {
            @Override
            public void onLoad() {
                // Nothing happens without a merchant, or when the merchant id is zero or below.
                if (merchant != null && merchant.getId() > 0) {
                    // A non-franchisee with property id 6 opens SampleListActivity, with the id
                    // passed as "merchant_id". Every other merchant is routed by ARouter to the
                    // case list path, with the id passed as "id". For example, a franchisee with
                    // property id 6 takes the ARouter branch.
                    if (!merchant.isFranchisee()&& merchant.getPropertyId() == 6) {
                        Intent intent = new Intent(context, SampleListActivity.class);
                        intent.putExtra("merchant_id", merchant.getId());
                        context.startActivity(intent);
                    } else {
                        ARouter.getInstance()
                                .build("/app/merchant_case_list_activity")
                                .withLong("id", merchant.getId())
                                .navigation(itemView.getContext());
                    }
                }
            }
        });
    }

    @Override
    protected void setViewData(Context mContext,
                               List<Work> works,
                               int position,
                               int viewType) {
        // The instanceof test also rules out a null adapter; with any other adapter the data is
        // dropped. The merchant is handed over first, then the list.
        if (recyclerView.getAdapter() != null && recyclerView.getAdapter() instanceof
                MerchantRecommendCaseRecyclerAdapter) {
            ((MerchantRecommendCaseRecyclerAdapter) recyclerView.getAdapter()).setMerchant(merchant);
            ((MerchantRecommendCaseRecyclerAdapter) recyclerView.getAdapter()).setCases(works);
        }
    }


    /**
     * Replaces only the vertical padding and keeps the current left and right padding.
     */
    public void setTopAndBottom(int top, int bottom) {
        itemView.setPadding(itemView.getPaddingLeft(),
                top,
                itemView.getPaddingRight(),
                bottom);
    }


    /**
     * Adds 10dp before the first card and after the last one, and nothing between cards, since
     * middleSpace is 0dp.
     */
    private class CaseSpacesItemDecoration extends RecyclerView.ItemDecoration {

        private int space;
        private int middleSpace;

        CaseSpacesItemDecoration(Context context) {
            space = CommonUtil.dp2px(context, 10);
            middleSpace = CommonUtil.dp2px(context, 0);
        }

        @Override
        public void getItemOffsets(Rect outRect,
                                   View view,
                                   RecyclerView parent,
                                   RecyclerView.State state) {
            int left = middleSpace;
            int right = 0;
            // Example with 4 items and 10dp = 30px at 3x density: position 0 gets left 30 and
            // right 0, positions 1 and 2 get 0 and 0, and position 3 gets left 0 and right 30.
            // With a single item only the left edge is padded, because the first branch wins.
            int position = parent.getChildAdapterPosition(view);
            if (position == 0) {
                left = space;
            } else if (position == parent.getAdapter()
                    .getItemCount() - 1) {
                right = space;
            }
            // Top and bottom offsets are always zero; only horizontal gaps are added.
            outRect.set(left, 0, right, 0);
        }
    }
}
