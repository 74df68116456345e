/*
 * Shows one recommendation card in a search result list. setViewData fills a horizontal banner
 * with the item's list of entries and picks the first one, and each later page change goes through
 * setCommentInfo to refresh the logo, nick and comment. The card width is fixed at construction to
 * half the screen less 30dp, and the banner height is derived from it. A click on the whole card
 * opens the item's ranking page in the web screen, while clicks on view_banner or card_view open
 * the product detail of the entry currently shown.
 */
package com.dratenia.hljsearchlibrary.adapters.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.widgets.recyclerbanner.BannerViewHolderCreator;
import com.dratenia.hljcommonlibrary.views.widgets.recyclerbanner.CommonBannerView;
import com.dratenia.hljcommonlibrary.views.widgets.recyclerbanner.DynamicCardLayoutManager;
import com.dratenia.hljcommonlibrary.views.widgets.recyclerbanner.OnPageChangeListener;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljsearchlibrary.R;
import com.dratenia.hljsearchlibrary.R2;
import com.dratenia.hljsearchlibrary.model.ProductRecommend;
import com.dratenia.hljsearchlibrary.model.SearchRecommendInfo;
import com.makeramen.rounded.RoundedImageView;

/**
 * Recommendation card with an auto-turning banner. The logo, nick and comment follow whichever
 * banner page is selected. While attached to a window it observes the activity lifecycle so
 * turning stops when the activity is destroyed.
 */
public class SearchProductRecommendStaggerViewHolder extends BaseViewHolder<ProductRecommend>
        implements LifecycleObserver {

    @BindView(R2.id.banner_view)
    CommonBannerView bannerView;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.iv_logo)
    RoundedImageView ivLogo;
    @BindView(R2.id.tv_nick)
    TextView tvNick;
    @BindView(R2.id.content_view)
    ConstraintLayout contentView;

    /**
     * Logo request size in pixels, 20dp each way, passed to the image path builder in
     * setCommentInfo.
     */
    private int logoWidth;
    private int logoHeight;
    /**
     * Banner height, also handed to each page holder so page images match the banner.
     */
    private int imageHeight;

    /**
     * Entry behind the selected page; null until setCommentInfo runs or when the list is empty,
     * and OnBannerClick does nothing while it is null.
     */
    private SearchRecommendInfo recommendInfo;

    public SearchProductRecommendStaggerViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.search_product_recommend_staggered_layout___search, parent, false));
    }

    private SearchProductRecommendStaggerViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        Context context = itemView.getContext();
        // The lifecycle hook exists only for a FragmentActivity context; with any other context no
        // observer is registered and the lifecycle never calls onDestroy.
        if (context instanceof FragmentActivity) {
            Lifecycle lifecycle = ((FragmentActivity) context).getLifecycle();
            itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // Registration follows window attachment, so a holder receives ON_DESTROY only
                    // while its view is attached, and a detached holder is removed from the
                    // lifecycle's observers.
                    lifecycle.addObserver(SearchProductRecommendStaggerViewHolder.this);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    lifecycle.removeObserver(SearchProductRecommendStaggerViewHolder.this);
                }
            });
        }
        logoWidth = CommonUtil.dp2px(context, 20);
        logoHeight = CommonUtil.dp2px(context, 20);

        // For a 1080px screen where 30dp is 90px, width is (1080 - 90) / 2 = 495.
        int width = Math.round((CommonUtil.getDeviceSize(context).x - CommonUtil.dp2px(itemView.getContext(), 30)) / 2);

        contentView.getLayoutParams().width = width;

        // Continuing the example, with 52dp as 156px the banner is 495 - 156 = 339px tall.
        imageHeight = width - CommonUtil.dp2px(context, 52);

        bannerView.getLayoutParams().height = imageHeight;
        itemView.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            if (getItem() != null && getItem() != null) {
                // Opens the web screen with the item's ranking URL under the "path" key.
                ARouter.getInstance()
                        .build("/web_lib/web_activity")
                        .withString("path", getItem().getRankingUrl())
                        .navigation(itemView.getContext());
            }
        });

        bannerView.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pages can still change after the activity is destroyed, and setCommentInfo would
                // then start a Glide load, which Glide rejects for a destroyed activity.
                if (context instanceof FragmentActivity &&
                        ((FragmentActivity) context).getLifecycle()
                                .getCurrentState() == Lifecycle.State.DESTROYED) {
                    return;
                }
                setCommentInfo(position);
            }
        });

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Also guards against a call after unbind has cleared the field.
        if (bannerView != null) {
            bannerView.stopTurning();
        }
    }

    @OnClick({R2.id.view_banner, R2.id.card_view})
    public void OnBannerClick(View view) {
        if (recommendInfo != null) {
            ARouter.getInstance()
                    .build("/product_lib/product_detail_activity")
                    .withLong("id", recommendInfo.getId())
                    .navigation(view.getContext());
        }
    }

    @OnTouch(R2.id.banner_view)
    public boolean omBannerTouch() {
        return true;
    }

    /**
     * The position must be within the list. An empty or missing list clears recommendInfo and
     * the views.
     */
    private void setCommentInfo(int position) {
        if (getItem() == null || CommonUtil.isCollectionEmpty(getItem().getList())) {
            recommendInfo = null;
            ivLogo.setImageDrawable(null);
            tvNick.setText(null);
            tvTitle.setText(null);
            return;
        }

        // The position is used directly as a list index, with no range check.
        recommendInfo = getItem().getList()
                .get(position);

        if (recommendInfo != null) {
            Glide.with(itemView.getContext())
                    .load(ImagePath.buildPath(recommendInfo.getLogoPath())
                            .width(logoWidth)
                            .height(logoHeight)
                            .cropPath())
                    .into(ivLogo);
            tvNick.setText(recommendInfo.getNick());
            // Four leading spaces indent the first line of the comment text.
            String commentContent =
                    "    " + recommendInfo.getCommentContent();

            tvTitle.setText(commentContent);
        }

    }

    @Override
    protected void setViewData(Context context, ProductRecommend model, int position, int viewType) {

        // Each page holder is created with imageHeight, so all pages share the banner's height.
        bannerView.setPages(new BannerViewHolderCreator() {
            @Override
            public BaseViewHolder createViewHolder(View view) {
                return new SearchProductRecommendStaggerItemViewHolder(view, imageHeight);
            }

            @Override
            public int getLayoutId() {
                return R.layout.search_product_recommend_sragger_item_layout___search;
            }
        }, model.getList());

        // Page 0 is shown first, so its entry fills the header before any page change arrives.
        setCommentInfo(0);

        DynamicCardLayoutManager layoutManager = new DynamicCardLayoutManager(context, RecyclerView.HORIZONTAL);
        layoutManager.setItemSpace(CommonUtil.dp2px(context, 10));
        // Two or more entries turn automatically with 4000L as the interval and show up to three
        // cards; zero or one entry stops turning and shows a single card.
        if (CommonUtil.getCollectionSize(model.getList()) > 1) {
            bannerView.setCanTurn(true);
            bannerView.startTurning(4000L);
            layoutManager.setMaxVisibleItemCount(3);
        } else {
            bannerView.setCanTurn(false);
            bannerView.stopTurning();
            layoutManager.setMaxVisibleItemCount(1);
        }

        // The layout manager is set after the turning state, with a 10dp gap between cards.
        bannerView.setLayoutManager(layoutManager);

    }

}
