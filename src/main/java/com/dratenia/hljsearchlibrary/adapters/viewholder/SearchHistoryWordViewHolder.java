/*
 * Shows past search keywords as tappable chips in a flow layout capped at two lines. An arrow at
 * the end expands or collapses the list, and a delete button asks a listener to clear all history.
 * setViewData fills the layout by reusing the chip holders stored as each child's tag and creating
 * new ones only where a child is missing. The layout is emptied and rebuilt only when the list
 * size changes. Tapping a chip passes its keyword to the OnHistoryWordListener, which each chip
 * copies when it is created.
 */
package com.dratenia.hljsearchlibrary.adapters.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.widgets.FlowLayout2;
import com.dratenia.hljsearchlibrary.R;
import com.dratenia.hljsearchlibrary.R2;
import com.dratenia.hljsearchlibrary.interf.OnClearAllHistoryKeyWordListener;
import com.dratenia.hljsearchlibrary.model.HistoryKeyWord;

import java.util.List;

public class SearchHistoryWordViewHolder extends BaseViewHolder<List<HistoryKeyWord>> {

    @BindView(R2.id.flow_layout)
    FlowLayout2 flowLayout;
    /**
     * List size at the last rebuild, starting at 0. An empty first list therefore causes no
     * rebuild, and any non-empty first list does.
     */
    private int oldSize;
    private OnClearAllHistoryKeyWordListener keyWordListener;
    /**
     * Copied into each chip when the chip is created, not pushed to chips that already exist.
     */
    private OnHistoryWordListener historyWordListener;

    public SearchHistoryWordViewHolder(
            ViewGroup parent, OnClearAllHistoryKeyWordListener keyWordListener) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.search_history_key_word_layout___search, parent, false));
        // Assigned after the private constructor has bound the views, so flowLayout is already set
        // when the ellipsis view is attached below.
        this.keyWordListener = keyWordListener;
        // One image view serves as the ellipsis control. The flow layout calls back with the
        // expanded state, and the icon is swapped to match.
        ImageView tv = generateImageView();
        flowLayout.setEllipsizeView(tv, isExpand -> {
            if (isExpand) {
                tv.setImageResource(R.drawable.icon_search_history_expand);
            } else {
                tv.setImageResource(R.drawable.icon_search_history_collapsed);
            }
        });
    }

    private SearchHistoryWordViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    /**
     * Only forwards the request; the chips stay on screen until a new list is bound.
     */
    @OnClick(R2.id.iv_delete)
    public void onDelete() {
        if (keyWordListener != null) {
            keyWordListener.onClearAllKeyWord();
        }
    }

    @Override
    protected void setViewData(
            Context mContext, List<HistoryKeyWord> model, int position, int viewType) {
        int size = model.size();
        // Any size change clears every chip and resets the cap to two lines, so there are never
        // more chips than keywords. For example, going from 5 keywords to 6 rebuilds all 6 chips,
        // while binding 6 again keeps the chips and only rebinds their keywords.
        if (oldSize != model.size()) {
            flowLayout.setMaxLineCount(2);
            flowLayout.removeAllViews();
            oldSize = model.size();
        }
        // reuse existing child holders, creating new ones only when missing
        for (int i = 0; i < size; i++) {
            SearchHistoryItemWordViewHolder holder = null;
            // Each chip view carries its holder as its tag, set in the chip's constructor, and
            // that is how an existing child is found and reused.
            View more = flowLayout.getChildAt(i);
            if (more != null) {
                holder = (SearchHistoryItemWordViewHolder) more.getTag();
            }
            // No child here means this position has not been filled since the last rebuild. The
            // new chip is appended, so chips stay in list order.
            if (holder == null) {
                holder = new SearchHistoryItemWordViewHolder(flowLayout);
                holder.setHistoryWordListener(historyWordListener);
                flowLayout.addView(holder.itemView);
            }
            holder.setView(model.get(i));
        }
    }

    /**
     * Builds the 40 x 27 dp arrow used as the ellipsis view, starting with the collapsed icon.
     * FIT_XY stretches the drawable to fill that box.
     */
    private ImageView generateImageView() {
        ImageView tv = new ImageView(getContext());
        FlowLayout2.LayoutParams layoutParams = new FlowLayout2.LayoutParams(CommonUtil.dp2px(
                getContext(),
                40),
                CommonUtil.dp2px(getContext(), 27));
        tv.setLayoutParams(layoutParams);
        tv.setScaleType(ImageView.ScaleType.FIT_XY);
        tv.setImageResource(R.drawable.icon_search_history_collapsed);
        return tv;
    }

    /**
     * Must be called before setViewData creates chips, because chips created earlier keep the
     * listener they were given.
     */
    public void setHistoryWordListener(OnHistoryWordListener historyWordListener) {
        this.historyWordListener = historyWordListener;
    }

    /**
     * One keyword chip. Its holder is stored as the item view's tag so the parent can find and
     * reuse it.
     */
    public static class SearchHistoryItemWordViewHolder
            extends BaseViewHolder<HistoryKeyWord> {

        @BindView(R2.id.tv_title)
        TextView tvTitle;

        @BindView(R2.id.iv_merchant)
        ImageView ivMerchant;

        private OnHistoryWordListener mHistoryWordListener;

        SearchHistoryItemWordViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.search_history_item_layout___search, parent, false));
        }

        SearchHistoryItemWordViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The tag lets the parent holder recover this holder from the child view on later
            // binds.
            view.setTag(this);
            // A tap fires tracking first, then reports the chip's current item. With no listener
            // set, only the tracking event happens.
            view.setOnClickListener(v -> {
                HljViewTracker.fireViewClickEvent(v);
                if (mHistoryWordListener != null) {
                    mHistoryWordListener.onHistoryWord(getItem());
                }
            });

        }

        @Override
        protected void setViewData(
                Context mContext, HistoryKeyWord model, int position, int viewType) {
            // The tracking tag is rebuilt on every bind, so a reused chip reports its new keyword.
            HljVTTagger.buildTagger(itemView)
                    .tagName("history_keyword_item")
                    .dataType("Keyword")
                    .addDataExtra("keyword", model.getKeyword())
                    .hitTag();
            tvTitle.setText(model.getKeyword());
            // The merchant icon appears only for keywords whose merchant id is above zero.
            ivMerchant.setVisibility(model.getMerchantId() > 0 ? View.VISIBLE : View.GONE);
        }

        void setHistoryWordListener(OnHistoryWordListener historyWordListener) {
            mHistoryWordListener = historyWordListener;
        }

    }


    /**
     * Receives the keyword of the chip that was tapped.
     */
    public interface OnHistoryWordListener {
        void onHistoryWord(HistoryKeyWord historyKeyWord);
    }
}
