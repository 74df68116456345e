/*
 * Shows a diary's mentioned items in a RecyclerView as one of three row layouts: merchant, tool or
 * product. Each item's own type picks the holder class, and the holder fills its views from the
 * item on every bind. All three holders share one OnMentionClickListener passed in through the
 * adapter. A tap on any row reports to onClickMention after a tracking event, and the product
 * row's action button reports to onAddToCart. The product row's more button opens a
 * similar-products route through ARouter. Nothing shows until setMentionItems is called.
 */
package com.dratenia.hljdiarylibrary.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.base_models.BaseProperty;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryMentionItem;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.NumberFormatUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljdiarylibrary.R;
import com.dratenia.hljdiarylibrary.R2;
import com.dratenia.hljimagelibrary.utils.ImagePath;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class DiaryMentionAdapter extends RecyclerView.Adapter<BaseViewHolder<DiaryMentionItem>> {

    /**
     * Starts as an immutable empty list, so the item count is 0 before setMentionItems runs.
     */
    private List<DiaryMentionItem> mMentionItems = Collections.emptyList();
    private OnMentionClickListener mClickListener;

    public DiaryMentionAdapter(OnMentionClickListener clickListener) {

        this.mClickListener = clickListener;
    }

    /**
     * Stores the given list itself and redraws every row. The adapter reads this list on each
     * bind, so it should not change without another notify call. Passing null makes getItemCount
     * throw.
     */
    public void setMentionItems(List<DiaryMentionItem> items) {
        this.mMentionItems = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The item's type is used directly as the view type, so it must be 1, 2 or 3 for
        // onCreateViewHolder to accept it.
        DiaryMentionItem item = mMentionItems.get(position);
        return item.getType();
    }

    @NonNull
    @Override
    public BaseViewHolder<DiaryMentionItem> onCreateViewHolder(
            @NonNull ViewGroup parent,
            int viewType) {
        switch (viewType) {
            case 1:
                return new DiaryMentionAdapter.MentionMerchantViewHolder(parent, mClickListener);
            case 2:
                return new DiaryMentionAdapter.WeddingToolViewHolder(parent, mClickListener);
            case 3:
                return new DiaryMentionAdapter.WeddingProductViewHolder(parent, mClickListener);
            // Any other type has no matching layout, so creation fails with IllegalStateException
            // rather than returning null.
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<DiaryMentionItem> holder, int position) {
        holder.setView(mMentionItems.get(position));
    }

    @Override
    public int getItemCount() {
        return mMentionItems.size();
    }

    /**
     * Row for a mentioned merchant: cover, grade badge, city, starting price, rating, review
     * count, and an action label chosen by property type.
     */
    public static class MentionMerchantViewHolder extends BaseViewHolder<DiaryMentionItem> {

        /**
         * Set by the public constructor after the delegated one returns. The row click reads it
         * only at click time, so this late assignment is in time.
         */
        private OnMentionClickListener mClickListener;
        /**
         * Cover edge in pixels, converted from 76dp once per holder; at density 3 this comes to
         * 228.
         */
        private final int coverSize;

        @BindView(R2.id.iv_cover)
        ImageView ivCover;
        @BindView(R2.id.iv_grade)
        ImageView ivGrade;
        @BindView(R2.id.tv_title)
        TextView tvTitle;
        @BindView(R2.id.tv_location)
        TextView tvLocation;
        @BindView(R2.id.tv_price)
        TextView tvPrice;
        @BindView(R2.id.rating_bar)
        RatingBar ratingBar;
        @BindView(R2.id.tv_comment_count)
        TextView tvCommentCount;
        @BindView(R2.id.btn_action)
        TextView btnAction;
        @BindView(R2.id.div_location_price)
        View divLocationPrice;

        /**
         * Inflates the merchant layout without attaching it to parent, because RecyclerView
         * attaches item views itself.
         */
        public MentionMerchantViewHolder(ViewGroup parent, OnMentionClickListener clickListener) {
            this(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.diary_mention_wedding_merchant_item___diary, parent, false));
            this.mClickListener = clickListener;
        }

        private MentionMerchantViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            coverSize = CommonUtil.dp2px(getContext(), 76);
            // Each tap first fires a tracking event, then reports the bound item and its current
            // adapter position. That position is RecyclerView.NO_POSITION if the row is being
            // removed.
            itemView.setOnClickListener((view) -> {
                HljViewTracker.fireViewClickEvent(view);
                mClickListener.onClickMention(view, getItem(), getAdapterPosition());
            });
        }

        /**
         * Each optional view has its visibility set in both branches, because holders are reused
         * and would otherwise keep the previous item's shown or hidden state.
         */
        @Override
        protected void setViewData(Context context, DiaryMentionItem data, int position, int style) {
            // Requests the image cropped to a coverSize by coverSize square, so the loaded bitmap
            // matches the cover box.
            Glide.with(ivCover)
                    .load(ImagePath.buildPath(data.getImage())
                            .width(coverSize)
                            .height(coverSize)
                            .cropPath())
                    .into(ivCover);
            tvTitle.setText(data.getTitle());
            tvLocation.setText(data.getCity());
            // Price and its divider are shown or hidden together. For example, a price of 0 hides
            // both, while 1288.5 shows the formatted number followed by the starting-price suffix.
            if (data.getPrice() > 0) {
                tvPrice.setVisibility(View.VISIBLE);
                divLocationPrice.setVisibility(View.VISIBLE);
                tvPrice.setText(String.format(Locale.CHINA,
                        "%s元起",
                        NumberFormatUtil.formatDouble2String(data.getPrice())));
            } else {
                tvPrice.setVisibility(View.GONE);
                divLocationPrice.setVisibility(View.GONE);
            }
            ratingBar.setRating(data.getScore());
            int count = data.getMerchantCommentsCount();
            // A count of 0 or less shows the fixed no-reviews text instead of a number.
            if (count > 0) {
                tvCommentCount.setText(String.format(Locale.CHINA, "%d条好评", count));
            } else {
                tvCommentCount.setText("暂无评价");
            }
            // The label depends only on whether the property id counts as a hotel, so it is reset
            // on every bind.
            btnAction.setText(BaseProperty.isHotel(data.getPropertyId()) ? "酒店主页" : "更多案例");
            // 0 means "no icon" here, since Android never assigns 0 as a resource id. Any grade
            // other than 2, 3 or 4 leaves it at 0 and hides the badge.
            @DrawableRes
            int gradeIcon = 0;
            switch (data.getGrade()) {
                case 2:
                    gradeIcon = R.mipmap.icon_merchant_level2___cm;
                    break;
                case 3:
                    gradeIcon = R.mipmap.icon_merchant_level3___cm;
                    break;
                case 4:
                    gradeIcon = R.mipmap.icon_merchant_level4___cm;
                    break;
            }
            if (gradeIcon != 0) {
                ivGrade.setVisibility(View.VISIBLE);
                ivGrade.setImageResource(gradeIcon);
            } else {
                ivGrade.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Row for a mentioned tool: cover, title, subtitle, and an optional popularity label.
     */
    public static class WeddingToolViewHolder extends BaseViewHolder<DiaryMentionItem> {

        private OnMentionClickListener mClickListener;
        private final int coverSize;

        @BindView(R2.id.iv_cover)
        ImageView ivCover;
        @BindView(R2.id.tv_title)
        TextView tvTitle;
        @BindView(R2.id.tv_sub_title)
        TextView tvSubTitle;
        @BindView(R2.id.tv_pop)
        TextView tvPop;

        public WeddingToolViewHolder(ViewGroup parent, OnMentionClickListener clickListener) {
            this(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.diary_mention_wedding_tool_item___diary, parent, false));
            this.mClickListener = clickListener;
        }


        /**
         * Binds views and sets up the row click. The listener field is filled in by the other
         * constructor afterwards and is read only when clicked.
         */
        public WeddingToolViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            coverSize = CommonUtil.dp2px(getContext(), 76);
            itemView.setOnClickListener((view) -> {
                HljViewTracker.fireViewClickEvent(view);
                mClickListener.onClickMention(view, getItem(), getAdapterPosition());
            });
        }

        @Override
        protected void setViewData(Context context, DiaryMentionItem data, int position, int style) {
            Glide.with(ivCover)
                    .load(ImagePath.buildPath(data.getImage())
                            .width(coverSize)
                            .height(coverSize)
                            .cropPath())
                    .into(ivCover);
            tvTitle.setText(data.getTitle());
            tvSubTitle.setText(data.getSubTitle());
            // TextUtils.isEmpty also treats null as empty, so a missing popularity value hides the
            // label just as an empty one does.
            if (TextUtils.isEmpty(data.getPopularityValue())) {
                tvPop.setVisibility(View.GONE);
            } else {
                tvPop.setVisibility(View.VISIBLE);
                // Formats with the default locale, unlike the other holders. The value is inserted
                // as text unchanged.
                tvPop.setText(String.format("人气%s", data.getPopularityValue()));
            }
        }
    }

    /**
     * Row for a mentioned product. It shows an add-to-cart button while published, and an
     * off-shelf label plus a more button otherwise.
     */
    public static class WeddingProductViewHolder extends BaseViewHolder<DiaryMentionItem> {

        private OnMentionClickListener mClickListener;
        private final int coverSize;

        @BindView(R2.id.iv_cover)
        ImageView ivCover;
        @BindView(R2.id.tv_title)
        TextView tvTitle;
        @BindView(R2.id.tv_sub_title)
        TextView tvSubTitle;
        @BindView(R2.id.tv_price)
        TextView tvPrice;
        @BindView(R2.id.tv_buy_count)
        TextView tvBuyCount;
        @BindView(R2.id.btn_action)
        Button btnAction;
        @BindView(R2.id.btn_more)
        Button btnMore;
        @BindView(R2.id.tv_off_shelf)
        TextView tvOffShelf;

        public WeddingProductViewHolder(ViewGroup parent, OnMentionClickListener clickListener) {
            this(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.diary_mention_wedding_product_item___diary, parent, false));
            this.mClickListener = clickListener;
        }

        public WeddingProductViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Same 76dp square cover as the other two rows.
            coverSize = CommonUtil.dp2px(getContext(), 76);
            itemView.setOnClickListener((view) -> {
                HljViewTracker.fireViewClickEvent(view);
                mClickListener.onClickMention(view, getItem(), getAdapterPosition());
            });
        }

        @Override
        protected void setViewData(Context context, DiaryMentionItem data, int position, int style) {
            Glide.with(ivCover)
                    .load(ImagePath.buildPath(data.getImage())
                            .width(coverSize)
                            .height(coverSize)
                            .cropPath())
                    .into(ivCover);
            tvTitle.setText(data.getTitle());
            // Slogans are joined with a full-width comma, so ["a", "b"] becomes "a，b".
            tvSubTitle.setText(TextUtils.join("，", data.getSlogans()));
            tvPrice.setText(NumberFormatUtil.formatDouble2String(data.getPrice()));
            // The buyer count appears only when it is positive. Zero hides the view rather than
            // showing "0".
            if (data.getBuyerNum() > 0) {
                tvBuyCount.setVisibility(View.VISIBLE);
                tvBuyCount.setText(String.format(Locale.CHINA, "%d人购买", data.getBuyerNum()));
            } else {
                tvBuyCount.setVisibility(View.GONE);
            }
            // Only the value 1 counts as published; any other value shows the off-shelf state.
            // Exactly one of btnAction and the off-shelf pair is visible after each bind.
            if (data.getIsPublished() == 1) {
                btnAction.setVisibility(View.VISIBLE);
                tvOffShelf.setVisibility(View.GONE);
                btnMore.setVisibility(View.GONE);
            } else {
                btnAction.setVisibility(View.GONE);
                tvOffShelf.setVisibility(View.VISIBLE);
                btnMore.setVisibility(View.VISIBLE);
            }
        }


        /**
         * Reached through the view binding's debounced listener on the button itself. The button
         * consumes the touch, so a tap here does not also fire the row click.
         */
        @OnClick(R2.id.btn_action)
        public void onActionClicked(View view) {
            mClickListener.onAddToCart(getItem(), getAdapterPosition());
        }

        @OnClick(R2.id.btn_more)
        public void onMoreClicked(View view) {
            // Opens the similar-products route with the bound item's product id under the key
            // "id". This uses the holder's context directly instead of going through the listener.
            ARouter.getInstance()
                    .build("/collect/product_similar_activity")
                    .withLong("id", getItem().getProductId())
                    .navigation(getContext());
        }
    }

    /**
     * Receives the two user actions: onClickMention for a tap on any row type, and onAddToCart
     * only from the product row's action button.
     */
    public interface OnMentionClickListener {
        void onClickMention(View view, DiaryMentionItem item, int position);

        void onAddToCart(DiaryMentionItem item, int position);
    }
}
