/*
 * Renders one theme category row: a title, an "all" count label and a horizontally scrolling list
 * of that category's themes shown through CardThemeItemAdapter. The constructor sets up the inner
 * list once, with its layout manager, adapter, spacing decoration and the layout's load listener.
 * setViewData then rebinds the title, the count and the adapter data for each CardThemeHome bound
 * to the recycled holder. Tapping the count and firing the load listener both open the same
 * marked-theme route with the category as the "arg_mark_bean" parcelable.
 */
package com.dratenia.hljcardlibrary.adapter.viewholders;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcardlibrary.R;
import com.dratenia.hljcardlibrary.R2;
import com.dratenia.hljcardlibrary.adapter.CardThemeItemAdapter;
import com.dratenia.hljcardlibrary.models.CardThemeHome;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hlj_widget.overscroll.view.OverScrollHorizontalLayout;

public class CardThemeTypeViewHolder extends BaseViewHolder<CardThemeHome> {
    @BindView(R2.id.title_tv)
    TextView titleTv;
    @BindView(R2.id.count_tv)
    TextView countTv;
    @BindView(R2.id.recycle_view)
    OverScrollHorizontalLayout mScrollRecyclerView;
    private Context mContext;
    private CardThemeItemAdapter mCardThemeItemAdapter;

    public CardThemeTypeViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_card_theme_type_layout___card, parent, false));
    }

    public CardThemeTypeViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mContext = itemView.getContext();
        LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mScrollRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The listener calls getItem() only when it fires rather than capturing an item, so it
        // sends whatever category is bound to this holder at that moment.
        mScrollRecyclerView.setOnLoadListener(() -> ARouter.getInstance()
                .build("/card_base_lib/customer_card_theme_mark_activity")
                .withParcelable("arg_mark_bean", getItem())
                .navigation(mContext));
        mScrollRecyclerView.getOverScrollHorizontalRecyclerView()
                .setLayoutManager(layoutManager);
        mCardThemeItemAdapter = new CardThemeItemAdapter(mContext);
        mScrollRecyclerView.getOverScrollHorizontalRecyclerView()
                .setAdapter(mCardThemeItemAdapter);
        // Spacing rule: the first card gets a 16dp leading and 8dp trailing inset, the last 8dp
        // and 12dp, and every other card 8dp on each side, so middle cards sit 16dp apart; three
        // cards give (16,8), (8,8), (8,12) dp.
        final int px16 = CommonUtil.dp2px(itemView.getContext(), 16);
        final int px12 = CommonUtil.dp2px(itemView.getContext(), 12);
        final int px8 = CommonUtil.dp2px(itemView.getContext(), 8);
        mScrollRecyclerView.getOverScrollHorizontalRecyclerView()
                .addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(
                            @NonNull Rect outRect,
                            @NonNull View view,
                            @NonNull RecyclerView parent,
                            @NonNull RecyclerView.State state) {
                        // A single-item list hits the first branch, so its only card gets (16,8)
                        // and not the 12dp trailing inset; a view with no adapter position (-1)
                        // falls to the middle 8dp case unless the adapter is empty.
                        int pos = parent.getChildAdapterPosition(view);
                        if (pos == 0) {
                            outRect.set(px16, 0, px8, 0);
                        } else if (pos == parent.getAdapter()
                                .getItemCount() - 1) {
                            outRect.set(px8, 0, px12, 0);
                        } else {
                            outRect.set(px8, 0, px8, 0);
                        }
                    }
                });
    }


    @Override
    protected void setViewData(final Context mContext, final CardThemeHome item, int position, int viewType) {
        // Re-tagging on every bind keeps the tracker's parent name in step with the category now
        // shown in this recycled holder.
        initTracker(item);
        // A new listener is set per bind so the click captures this bind's item, not an earlier
        // one.
        countTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HljViewTracker.fireViewClickEvent(view);
                ARouter.getInstance()
                        .build("/card_base_lib/customer_card_theme_mark_activity")
                        .withParcelable("arg_mark_bean", item)
                        .navigation(mContext);
            }
        });
        titleTv.setText(item.getName());
        // The adapter gets the category name before its list, so the name is in place when the new
        // data is set.
        mCardThemeItemAdapter.setParentTagName(item.getName());
        mCardThemeItemAdapter.setData(item.getList());
        // The label is the prefix "全部" ("all") followed by the total, so a totalCount of 12 shows
        // "全部12".
        countTv.setText("全部" + item.getTotalCount());
    }

    /**
     * Tags countTv with data type "Card", tag "all_btn" and the category name as parent; the click
     * listener in setViewData fires HljViewTracker.fireViewClickEvent on this same view.
     */
    private void initTracker(CardThemeHome item) {
        HljVTTagger.buildTagger(countTv)
                .dataType("Card")
                .tagName("all_btn")
                .tagParentName(item.getName())
                .hitTag();
    }
}
