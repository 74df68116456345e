/*
 * Shows a list of `MerchantStorySubPage` items as a horizontal strip inside a nested RecyclerView
 * driven by `MerchantSubPageAdapter`. The constructor binds the views, converts the 8dp and 16dp
 * spacings to pixels, turns off nested scrolling and adds one spacing decoration. `setViewData`
 * sets the layout manager once and then either refreshes or replaces the adapter. An empty or null
 * list clears it.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.merchantstory.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.adapter.merchantstory.MerchantSubPageAdapter;
import com.dratenia.hljmerchanthomelibrary.model.MerchantStorySubPage;

import java.util.List;

/**
 * 描述页面分页
 *
 */

public class MerchantStoryDescSubPageViewHolder extends BaseViewHolder<List<MerchantStorySubPage>> {

    @BindView(R2.id.recycler_sub_page)
    RecyclerView recyclerSubPage;

    private MerchantSubPageAdapter merchantSubPageAdapter;

    /**
     * Compared by reference in `setViewData`, so an equal but different list instance still gets a
     * new adapter.
     */
    private List<MerchantStorySubPage> subPages;

    /**
     * Pixel values computed once in the constructor and read by `SpaceItemDecoration` for every
     * child.
     */
    private int offsetBig,offsetSmall;

    public MerchantStoryDescSubPageViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        offsetSmall = CommonUtil.dp2px(itemView.getContext(), 8);
        offsetBig = CommonUtil.dp2px(itemView.getContext(), 16);
        recyclerSubPage.setNestedScrollingEnabled(false);
        // Added only in the constructor. Adding it per bind would stack offsets on a recycled
        // holder.
        recyclerSubPage.addItemDecoration(new SpaceItemDecoration());
    }

    public MerchantStoryDescSubPageViewHolder(ViewGroup parent) {
        // Passes `attachToRoot` = false because the parent RecyclerView attaches the item view
        // itself.
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.story_desc_sub_page_item___mh, parent, false));
    }

    @Override
    protected void setViewData(
            Context context, List<MerchantStorySubPage> model, int position, int viewType) {
        if (CommonUtil.isCollectionEmpty(model)) {
            // Dropping the adapter reference as well means the next non-empty bind cannot match
            // and always builds a fresh adapter.
            recyclerSubPage.setAdapter(null);
            merchantSubPageAdapter = null;
            return;
        }
        // The layout manager survives recycling, so it is created only on the first non-empty
        // bind.
        if (recyclerSubPage.getLayoutManager() == null) {
            recyclerSubPage.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
        }
        // An existing adapter only gets notifyDataSetChanged when bound again with the list it was
        // built with; a different list gets a fresh adapter.
        if (merchantSubPageAdapter != null && recyclerSubPage.getAdapter() != null
                && model == subPages) {
            merchantSubPageAdapter.notifyDataSetChanged();
        } else {
            subPages = model;
            merchantSubPageAdapter = new MerchantSubPageAdapter(context, model);
            recyclerSubPage.setAdapter(merchantSubPageAdapter);
        }
    }

    /**
     * Spaces the strip: the first child gets `offsetBig` on the left, others `offsetSmall`, and
     * only the last gets `offsetBig` on the right. With three items at density 2 (8dp = 16px, 16dp
     * = 32px), positions 0, 1 and 2 get left insets 32, 16 and 16px, and right insets 0, 0 and
     * 32px.
     */
    class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(
                Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Without an adapter there is no item count to find the last position, so no offsets
            // are set.
            if (parent == null || parent.getAdapter() == null) {
                return;
            }
            int positon = parent.getChildAdapterPosition(view);
            outRect.left = positon == 0 ? offsetBig: offsetSmall;
            outRect.right = positon == parent.getAdapter()
                    .getItemCount() - 1 ? offsetBig : 0;
        }
    }

}
