/*
 * Shows a diary's mentioned items as a horizontal row inside one cell of an outer list. Each bind
 * builds a new MentionAdapter over the given list. The adapter picks a tool card or a product card
 * for each item by its type, sizes every card from the screen width, and passes the item to the
 * card's setView. Tapping either kind of card opens the item's action URI through ARouter. A
 * product card also reports taps on its action button to the MentionItemClickListener and sends
 * its more button to a similar-products page.
 */
package com.dratenia.hljdiarylibrary.adapter.viewholder;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryMentionItem;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.NumberFormatUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljdiarylibrary.R;
import com.dratenia.hljdiarylibrary.R2;

import java.util.List;

public class DiaryMentionViewHolder extends BaseViewHolder<List<DiaryMentionItem>> {

    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * MentionAdapter reads this only when it creates a product card, so a listener set after cards
     * exist reaches only the cards created after that.
     */
    private MentionItemClickListener mListener;

    public void setProductButtonListener(MentionItemClickListener listener) {
        mListener = listener;
    }

    public DiaryMentionViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.diary_detail_mentions_item, parent, false));
    }

    public DiaryMentionViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The layout manager is set once per holder, while the adapter is replaced on every bind.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL,
                false));
    }

    @Override
    protected void setViewData(Context context, List<DiaryMentionItem> items, int position, int viewType) {
        // Because each bind makes a new adapter, nothing from the previous list carries over when
        // the outer list recycles this holder. The list is used as passed in and is not copied.
        MentionAdapter adapter = new MentionAdapter(items);
        recyclerView.setAdapter(adapter);
    }

    private class MentionAdapter extends RecyclerView.Adapter<BaseViewHolder<DiaryMentionItem>> {
        private List<DiaryMentionItem> mMentions;

        public MentionAdapter(List<DiaryMentionItem> mentions) {
            this.mMentions = mentions;
        }

        @Override
        public int getItemViewType(int position) {
            return mMentions.get(position)
                    .getType();
        }

        @NonNull
        @Override
        public BaseViewHolder<DiaryMentionItem> onCreateViewHolder(@NonNull ViewGroup parent,
                int viewType) {
            BaseViewHolder<DiaryMentionItem> viewHolder;
            // type 2 is a wedding tool, everything else a wedding product
            if (viewType == 2) {
                viewHolder = new WeddingToolViewHolder(parent);
            } else {
                viewHolder = new WeddingProductViewHolder(parent, mListener);
            }
            Context context = parent.getContext();
            // Each card's width is the device width minus dp2px of 10 when the list has one item,
            // or minus dp2px of 41 otherwise. For example, on a 1080-pixel-wide screen where dp2px
            // gives 30 for 10 and 123 for 41, a single card is 1050 wide and each of several cards
            // is 957 wide.
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(CommonUtil.getDeviceSize(
                    context).x - CommonUtil.dp2px(context,
                    getItemCount() == 1 ? 10 : 41),
                    RecyclerView.LayoutParams.WRAP_CONTENT);
            // The negative side margins push each card outward by dp2px of 5 on both sides, so
            // neighbouring cards overlap.
            params.leftMargin = -CommonUtil.dp2px(context, 5);
            params.rightMargin = -CommonUtil.dp2px(context, 5);
            viewHolder.itemView.setLayoutParams(params);

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder<DiaryMentionItem> holder,
                int position) {
            holder.setView(mMentions.get(position));
        }

        @Override
        public int getItemCount() {
            return mMentions.size();
        }
    }

    public static class WeddingToolViewHolder extends BaseViewHolder<DiaryMentionItem> {
        @BindView(R2.id.iv_cover)
        ImageView ivCover;
        @BindView(R2.id.tv_title)
        TextView tvTitle;
        @BindView(R2.id.tv_sub_title)
        TextView tvSubTitle;
        @BindView(R2.id.tv_pop)
        TextView tvPop;

        public WeddingToolViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.diary_detail_wedding_tool_item___diary, parent, false));
        }

        public WeddingToolViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The item is read through getItem() at the moment of the tap, so the navigation uses
            // whatever item is bound then. The click is reported to HljViewTracker before the app
            // navigates to the item's action URI.
            itemView.setOnClickListener(v -> {
                HljViewTracker.fireViewClickEvent(v);
                ARouter.getInstance()
                        .build(Uri.parse(getItem().getAction()))
                        .navigation(v.getContext());

            });
        }

        @Override
        protected void setViewData(Context context, DiaryMentionItem item, int position,
                int viewType) {
            Glide.with(ivCover)
                    .load(item.getImage())
                    .into(ivCover);
            tvTitle.setText(item.getTitle());
            tvSubTitle.setText(item.getSubTitle());
            // TextUtils.isEmpty treats null and an empty string the same way, so either one hides
            // the popularity label. Any other value is shown after a fixed prefix.
            if (TextUtils.isEmpty(item.getPopularityValue())) {
                tvPop.setVisibility(View.GONE);
            } else {
                tvPop.setVisibility(View.VISIBLE);
                tvPop.setText(String.format("人气%s", item.getPopularityValue()));
            }

        }
    }

    public static class WeddingProductViewHolder extends BaseViewHolder<DiaryMentionItem> {
        @BindView(R2.id.iv_cover)
        ImageView ivCover;
        @BindView(R2.id.tv_title)
        TextView tvTitle;
        @BindView(R2.id.tv_sub_title)
        TextView tvSubTitle;
        @BindView(R2.id.tv_price)
        TextView tvPrice;
        @BindView(R2.id.btn_action)
        Button btnAction;
        @BindView(R2.id.btn_more)
        Button btnMore;
        @BindView(R2.id.tv_off_shelf)
        TextView tvOffShelf;

        /**
         * Set only by the two-argument constructor, and only after the delegated constructor has
         * already bound the views and click handlers.
         */
        private MentionItemClickListener mListener;

        public WeddingProductViewHolder(ViewGroup parent, MentionItemClickListener listener) {
            this(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.diary_detail_wedding_product_item___diary, parent, false));
            mListener = listener;
        }

        public WeddingProductViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(v -> {
                HljViewTracker.fireViewClickEvent(v);
                ARouter.getInstance()
                        .build(Uri.parse(getItem().getAction()))
                        .navigation(v.getContext());
            });
        }

        @Override
        protected void setViewData(Context context, DiaryMentionItem item, int position,
                int viewType) {
            Glide.with(ivCover)
                    .load(item.getImage())
                    .into(ivCover);
            tvTitle.setText(item.getTitle());
            // The slogans are joined into one line, separated by a full-width comma.
            tvSubTitle.setText(TextUtils.join("，", item.getSlogans()));
            tvPrice.setText(NumberFormatUtil.formatDouble2String(item.getPrice()));

            // Only an isPublished value of 1 counts as on sale and shows the action button. Any
            // other value hides it and shows the off-shelf label and the more button instead.
            if (item.getIsPublished() == 1) {
                btnAction.setVisibility(View.VISIBLE);
                tvOffShelf.setVisibility(View.GONE);
                btnMore.setVisibility(View.GONE);
            } else {
                btnAction.setVisibility(View.GONE);
                tvOffShelf.setVisibility(View.VISIBLE);
                btnMore.setVisibility(View.VISIBLE);
            }
        }

        @OnClick(R2.id.btn_action)
        public void onViewClicked(View view) {
            // Passes the bound item to the listener that MentionAdapter handed in when this card
            // was created.
            mListener.onClickProduct(getItem());
        }

        @OnClick(R2.id.btn_more)
        public void onMoreClicked(View view) {
            // Opens the similar-products route, passing the bound item's product ID as a long
            // under the key id.
            ARouter.getInstance()
                    .build("/collect/product_similar_activity")
                    .withLong("id", getItem()
                            .getProductId())
                    .navigation(getContext());
        }
    }

    /**
     * Receives the item whose action button was tapped in a product card. It is supplied through
     * setProductButtonListener.
     */
    public interface MentionItemClickListener {
        void onClickProduct(DiaryMentionItem item);
    }

}
