/*
 * Shows a recommendation block: a background panel with a horizontal strip of recommendation cards
 * inside. The constructor sets everything up once per holder. It scales the background height to
 * the screen width and makes a click on the whole item open the item's ranking URL in the web
 * screen. It also installs a horizontal adapter whose cards are
 * SearchProductRecommendLinerItemViewHolder, and a card click opens product detail by id.
 * setViewData only passes the item's list to that adapter, so a rebind reuses the same adapter and
 * layout manager.
 */
package com.dratenia.hljsearchlibrary.adapters.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.adapters.BaseCommonRecyclerAdapter;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.OnItemClickListener;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljsearchlibrary.R;
import com.dratenia.hljsearchlibrary.R2;
import com.dratenia.hljsearchlibrary.model.ProductRecommend;
import com.dratenia.hljsearchlibrary.model.SearchRecommendInfo;

public class SearchProductRecommendLinerViewHolder
        extends BaseViewHolder<ProductRecommend> {


    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R2.id.view_background)
    View viewBackground;

    public SearchProductRecommendLinerViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.search_product_recommend_liner_layout___search, parent, false));
    }

    private SearchProductRecommendLinerViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        ViewGroup.LayoutParams layoutParams = viewBackground.getLayoutParams();
        // The background height is 180/375 of the screen width. At 1080px, 1080*180=194400 and
        // 194400/375=518, because integer division drops the .4 before Math.round runs.
        layoutParams.height = Math.round((CommonUtil.getDeviceSize(itemView.getContext()).x * 180)
                / 375);
        itemView.setOnClickListener((v) -> {
            HljViewTracker.fireViewClickEvent(v);
            // getItem() is read at click time, so the URL belongs to the item last bound. With no
            // item the tracker event still fires but nothing opens.
            if (getItem() != null) {
                ARouter.getInstance()
                        .build("/web_lib/web_activity")
                        .withString("path", getItem().getRankingUrl())
                        .navigation(itemView.getContext());
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        BaseCommonRecyclerAdapter recommendAdapter = new BaseCommonRecyclerAdapter<SearchRecommendInfo>() {
            @Override
            protected BaseViewHolder<SearchRecommendInfo> getItemViewHolder(ViewGroup parent) {
                return new SearchProductRecommendLinerItemViewHolder(parent);
            }
        };
        // The card click receives the tapped SearchRecommendInfo. A null card item is ignored.
        recommendAdapter.setOnItemClickListener(
                (OnItemClickListener<SearchRecommendInfo>) (position, recommendInfo) -> {
                    if (recommendInfo != null) {
                        ARouter.getInstance()
                                .build("/product_lib/product_detail_activity")
                                .withLong("id", recommendInfo.getId())
                                .navigation(itemView.getContext());
                    }
                });
        recyclerView.setAdapter(recommendAdapter);
    }

    @Override
    protected void setViewData(
            Context mContext,
            ProductRecommend item,
            int position,
            int viewType
    ) {
        // A null item returns early, so the strip keeps the cards of the previous item.
        if (item == null) {
            return;
        }
        // The instanceof check is also false for a null adapter, in which case the list is not
        // passed on.
        if (recyclerView.getAdapter() instanceof BaseCommonRecyclerAdapter) {
            ((BaseCommonRecyclerAdapter) recyclerView.getAdapter()).setData(item.getList());
        }
    }
}
