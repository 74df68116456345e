/*
 * One page of the paging list, made of a header and a nested horizontal row of Poster items. The
 * header shows a title and an action view from the entry's find-merchant block. Binding copies
 * that block's title and route onto the header, or clears both when the block is absent, then
 * gives the entry's poster list to the inner adapter. A poster tap goes through a
 * BannerJumpService looked up by route. A header tap fires a tracking click and navigates with
 * ARouter when the route is not empty.
 */
package com.dratenia.hljdynamiclibrary.adapter.viewholder;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LifecycleObserver;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.adapters.BaseCommonRecyclerAdapter;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.OnItemClickListener;
import com.dratenia.hljcommonlibrary.models.Poster;
import com.dratenia.hljcommonlibrary.modules.services.BannerJumpService;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljdynamiclibrary.R;
import com.dratenia.hljdynamiclibrary.R2;
import com.dratenia.hljdynamiclibrary.models.DynamicMainBusiness;

public class DynamicSecondListHolder extends BaseViewHolder<DynamicMainBusiness>
        implements LifecycleObserver {
    @BindView(R2.id.tv_category_title)
    TextView tvCategoryTitle;
    @BindView(R2.id.tv_category_action)
    TextView tvCategoryAction;
    @BindView(R2.id.second_poster_list)
    RecyclerView secondPosterList;

    /**
     * Holds the Poster items of the currently bound entry; each item is a
     * DynamicSecondPosterViewHolder.
     */
    private BaseCommonRecyclerAdapter<Poster> secondAdapter;

    public DynamicSecondListHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_dynamic_second_list, parent, false));
    }

    public DynamicSecondListHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Only the action view is tagged, and only once per holder, because the tag does not
        // depend on the bound entry.
        initTracker();
        secondPosterList.setLayoutManager(new LinearLayoutManager(itemView.getContext(),
                LinearLayoutManager.HORIZONTAL,
                false));
        secondAdapter = new BaseCommonRecyclerAdapter<Poster>() {
            @Override
            protected BaseViewHolder<Poster> getItemViewHolder(ViewGroup parent) {
                return new DynamicSecondPosterViewHolder(parent);
            }
        };

        secondAdapter.setOnItemClickListener(new OnItemClickListener<Poster>() {
            @Override
            public void onItemClick(int position, Poster item) {
                // The service is looked up on each tap. When nothing is registered under that
                // path, the result is null and the tap does nothing.
                BannerJumpService bannerJumpService = (BannerJumpService) ARouter.getInstance()
                        .build("/app_service/banner_jump")
                        .navigation();
                if (bannerJumpService != null) {
                    bannerJumpService.bannerJump(getContext(), item, null);

                }
            }
        });
        secondPosterList.setAdapter(secondAdapter);
    }

    private void initTracker() {
        try {
            HljVTTagger.buildTagger(tvCategoryAction)
                    .tagName("main_find_merchant_btn")
                    .hitTag();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setViewData(
            Context mContext, DynamicMainBusiness model, int position, int viewType) {
        // Binding is just updateSecondPosterLayout with the bound entry.
        updateSecondPosterLayout(model);
    }

    /**
     * A null item returns early, so the header and the poster row keep showing the previous entry.
     */
    public void updateSecondPosterLayout(DynamicMainBusiness item) {
        if (item == null) {
            return;
        }

        // When there is no find-merchant block, the title and click listener left from a
        // previously bound item are cleared from the recycled view.
        if (item.getDynamicFindMerchant() != null) {
            tvCategoryTitle.setText(item.getDynamicFindMerchant()
                    .getTitle());
            // The route is captured per bind. Replacing the listener on each bind makes a recycled
            // view navigate to its current entry's route.
            final String routePath = item.getDynamicFindMerchant()
                    .getDynamicAction();
            tvCategoryAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tracking click fires on every tap, before the empty-route check, so taps
                    // that go nowhere are still reported.
                    HljViewTracker.fireViewClickEvent(v);
                    // Without braces, this if covers only the try block below. An empty route
                    // skips navigation.
                    if(!CommonUtil.isEmpty(routePath))
                    try {
                        ARouter.getInstance()
                                .build(Uri.parse(routePath))
                                .navigation(v.getContext());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            tvCategoryTitle.setText(null);
            tvCategoryAction.setOnClickListener(null);
        }
        // The poster row is refreshed even when the find-merchant block is absent.
        secondAdapter.setData(item.getList());
    }
}
