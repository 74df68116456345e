/*
 * Shows a horizontal strip of shop products inside a diary detail row, with a hint line that
 * carries the product count. The constructor builds the inner adapter once. Its item holders
 * receive the button listener stored here. Its item clicks open the product detail route with the
 * product id. setViewData then only swaps the adapter's data. Each item holder copies the listener
 * when it is created, so setOnButtonClickListener has to be called before the inner list builds
 * its first items.
 */
package com.dratenia.hljdiarylibrary.adapter.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.adapters.BaseCommonRecyclerAdapter;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.OnItemClickListener;
import com.dratenia.hljcommonlibrary.models.product.ShopProduct;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.DiaryAndThreadProductViewHolder;
import com.dratenia.hljdiarylibrary.R;
import com.dratenia.hljdiarylibrary.R2;

import java.util.List;

public class DiaryProductViewHolder extends BaseViewHolder<List<ShopProduct>> {
    private Context mContext;
    private int space;
    @BindView(R2.id.tv_product_hint)
    TextView tvProductHint;
    @BindView(R2.id.recycler_view_product)
    RecyclerView recyclerViewProduct;
    @BindView(R2.id.line_bot)
    View lineBot;
    BaseCommonRecyclerAdapter<ShopProduct> adapter;
    /**
     * Read each time the inner adapter creates an item holder, so a holder built before a later
     * set keeps the old value, which is null if nothing was set yet.
     */
    private DiaryAndThreadProductViewHolder.OnButtonClickListener onButtonClickListener;

    public DiaryProductViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.diary_detail_product_list_item, parent, false));
    }

    public DiaryProductViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        ButterKnife.bind(this, itemView);
        space = CommonUtil.dp2px(mContext, 8);
        adapter = new BaseCommonRecyclerAdapter<ShopProduct>() {
            @Override
            protected BaseViewHolder<ShopProduct> getItemViewHolder(ViewGroup parent) {
                DiaryAndThreadProductViewHolder holder = new DiaryAndThreadProductViewHolder(parent);
                holder.setOnButtonClickListener(onButtonClickListener);
                return holder;
            }
        };
        adapter.setOnItemClickListener(new OnItemClickListener<ShopProduct>() {
            @Override
            public void onItemClick(int position, ShopProduct model) {
                // A null item is ignored instead of being routed with no id.
                if (model == null) {
                    return;
                }
                ARouter.getInstance()
                        .build("/product_lib/product_detail_activity")
                        .withLong("id", model.getId())
                        .navigation(mContext);
            }
        });
        // The inner list itself is made non-focusable. Turning off clipToPadding lets items scroll
        // through the list's padding area.
        recyclerViewProduct.setFocusable(false);
        recyclerViewProduct.setClipToPadding(false);
        recyclerViewProduct.setLayoutManager(new LinearLayoutManager(mContext,
                LinearLayoutManager.HORIZONTAL,
                false));
        // Nested scrolling is off, so drags on this horizontal list are not dispatched to an
        // enclosing scrolling parent.
        recyclerViewProduct.setNestedScrollingEnabled(false);
        recyclerViewProduct.setAdapter(adapter);
    }

    @Override
    protected void setViewData(Context mContext,
                               List<ShopProduct> model,
                               int position,
                               int viewType) {
        // A null or empty list only hides the product list and leaves the adapter's earlier data
        // in place. Otherwise the hint format gets the count; for example, three products fill it
        // with 3.
        if (CommonUtil.isCollectionEmpty(model)) {
            recyclerViewProduct.setVisibility(View.GONE);
        } else {
            tvProductHint.setText(mContext.getString(R.string.thread_and_diary_product_title_tip,
                    model.size()));
            this.recyclerViewProduct.setVisibility(View.VISIBLE);
            adapter.setData(model);
        }
    }

    /**
     * Must be set before the inner adapter builds its item holders, because each holder copies the
     * value at creation.
     */
    public void setOnButtonClickListener(DiaryAndThreadProductViewHolder.OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }
}
