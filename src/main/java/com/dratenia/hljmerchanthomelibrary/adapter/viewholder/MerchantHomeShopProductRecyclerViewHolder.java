/*
 * Shows a list of shop products as a non-scrolling two-column grid nested inside one merchant-home
 * row. setViewData creates the inner ShopProductAdapter on the first non-empty list, and on later
 * binds swaps its list and refreshes it. The adapter builds a MerchantHomeShopProductViewHolder
 * for each product and hands it the agent merchant id held by this holder, while
 * SpaceItemDecoration spaces the two columns.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.widgets.layout_manager.ScrollAbleGridLayoutManager;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.MerchantShopProduct;

import java.util.List;

public class MerchantHomeShopProductRecyclerViewHolder extends BaseViewHolder<List<MerchantShopProduct>>{
    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;

    private ShopProductAdapter dressAdapter;
    private long agentMerchantId;

    public MerchantHomeShopProductRecyclerViewHolder(View convertView) {
        super(convertView);
        ButterKnife.bind(this, convertView);
        // Scrolling is turned off so the grid does not scroll on its own inside the outer list.
        ScrollAbleGridLayoutManager manager = new ScrollAbleGridLayoutManager(convertView.getContext(), 2);
        manager.setScrollEnable(false);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(convertView.getContext()));
    }

    public MerchantHomeShopProductRecyclerViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.merchant_home_recycler_item___mh, parent, false));
    }

    public MerchantHomeShopProductRecyclerViewHolder(ViewGroup parent, long agentMerchantId) {
        this(parent);
        // Set after the delegated constructor, but it is only read when the inner adapter creates
        // product holders, which happens later in setViewData.
        this.agentMerchantId = agentMerchantId;
    }

    @Override
    protected void setViewData(Context mContext, List<MerchantShopProduct> model, int position, int totalCount) {
        // An empty or null list clears any products a recycled holder showed before, then returns.
        if(CommonUtil.isCollectionEmpty(model)){
            if(dressAdapter != null){
                dressAdapter.setProductList(model);
                dressAdapter.notifyDataSetChanged();
            }
            return;
        }
        // Only the bottom padding changes, to 12dp, and only when there are products to show.
        recyclerView.setPadding(recyclerView.getPaddingLeft(),
                recyclerView.getPaddingTop(),
                recyclerView.getPaddingRight(),
                CommonUtil.dp2px(mContext, 12));
        // The adapter is created once per holder; later binds reuse it and reload every item with
        // notifyDataSetChanged.
        if(dressAdapter == null){
            dressAdapter = new ShopProductAdapter(mContext, model);
            recyclerView.setAdapter(dressAdapter);
        }else {
            dressAdapter.setProductList(model);
            dressAdapter.notifyDataSetChanged();
        }
    }

    class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        int left;
        int mid;
        int top;

        public SpaceItemDecoration(Context mContext) {
            left = CommonUtil.dp2px(mContext, 16);
            mid = CommonUtil.dp2px(mContext, 10);
            top = CommonUtil.dp2px(mContext, 8);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The parity of the layout position picks the column: even positions go in the left
            // column, odd ones in the right.
            int position = parent.getChildLayoutPosition(view);
            // Worked values: the left item gets 16dp outside and 5dp inside, the right item 5dp
            // inside and 16dp outside, so the columns are 10dp apart; with 8dp top and bottom on
            // every item, the rows are 16dp apart.
            if (position % 2 == 0) {
                outRect.left = left;
                outRect.right = mid / 2;
            } else {
                outRect.left = mid / 2;
                outRect.right = left;
            }
            outRect.bottom = outRect.top = top;
        }
    }

    class ShopProductAdapter extends RecyclerView.Adapter<BaseViewHolder>{
        private List<MerchantShopProduct> productList;
        private Context mContext;

        public ShopProductAdapter(Context mContext, List<MerchantShopProduct> productList) {
            this.productList = productList;
            this.mContext = mContext;
        }

        public void setProductList(List<MerchantShopProduct> productList) {
            this.productList = productList;
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every item uses the same product holder type, so viewType is ignored.
            return new MerchantHomeShopProductViewHolder(parent, agentMerchantId);
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            holder.setView(mContext, productList.get(position), position, position);
        }

        @Override
        public int getItemCount() {
            return CommonUtil.getCollectionSize(productList);
        }
    }
}
