/*
 * Shows a horizontal, swipeable row of shop products inside a single list item. The constructor
 * creates one product list and passes it to the adapter. setViewData refills that same list in
 * place and notifies the adapter on every bind. An inner decoration puts an 8 dp gap before every
 * product except the first.
 */
package com.dratenia.hljdiarylibrary.adapter.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.product.ShopProduct;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljdiaryguidebaselibrary.adapter.DiaryAndGuideProductRecyclerAdapter;
import com.dratenia.hljdiarylibrary.R;
import com.dratenia.hljdiarylibrary.R2;

import java.util.ArrayList;
import java.util.List;

public class DiaryDetailProductViewHolder extends BaseViewHolder<List<ShopProduct>> {

    @BindView(R2.id.tv_product_hint)
    TextView                         tvProductHint;
    @BindView(R2.id.recycler_view_product)
    RecyclerView                     recyclerViewProduct;
    @BindView(R2.id.line_bot)
    View                             lineBot;

    private DiaryAndGuideProductRecyclerAdapter adapter;
    /**
     * Passed to the adapter at construction and refilled in place on each bind, never replaced.
     */
    private ArrayList<ShopProduct>       products;

    private int space;
    private Context mContext;

    public DiaryDetailProductViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.diary_detail_product_list_item, parent, false));
    }

    public DiaryDetailProductViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        ButterKnife.bind(this, itemView);
        // The 8 dp gap, converted to pixels once and read by SpaceItemDecoration.
        space = CommonUtil.dp2px(mContext, 8);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        products = new ArrayList<>();
        adapter = new DiaryAndGuideProductRecyclerAdapter(mContext, products);
        // Keeps the inner list from taking focus.
        recyclerViewProduct.setFocusable(false);
        recyclerViewProduct.setLayoutManager(layoutManager);
        recyclerViewProduct.addItemDecoration(new SpaceItemDecoration());
        recyclerViewProduct.setAdapter(adapter);
    }

    @Override
    protected void setViewData(Context mContext,
            List<ShopProduct> item,
            int position,
            int viewType) {
        // Clearing first means a null list shows an empty row rather than the previous bind's
        // products.
        products.clear();
        if (item != null) {
            products.addAll(item);
        }
        // A full refresh, since the whole list may differ between binds.
        adapter.notifyDataSetChanged();
    }

    class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect,
                View view,
                RecyclerView parent,
                RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            // Positions 0, 1 and 2 get left offsets of 0, 8 dp and 8 dp. A view being removed
            // reports NO_POSITION (-1), which also gets the gap.
            outRect.left = position == 0 ? 0 : space;
        }
    }
}
