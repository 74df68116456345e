/*
 * Renders a search-result ad card made of several parts: a full-width cover with a logo over it, a
 * merchant row, a row of up to four poster shortcuts, and a ViewPager whose pages each hold a
 * horizontal RecyclerView of square poster images. The constructor sizes these views from the
 * screen width and adTop, and links the pager to its TabPageIndicator in both directions.
 * setViewData shows or hides the card. Only for a MulitImageTemplate entity does it load the
 * images, rebuild the poster row and hand the navigation list to ImagePageAdapter, which builds
 * one ImageAdapter per page. Clicks on the cover or the merchant row open merchant details, while
 * poster clicks go through the banner-jump service found by ARouter.
 */
package com.dratenia.hljsearchlibrary.adapters.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.Poster;
import com.dratenia.hljcommonlibrary.modules.services.BannerJumpService;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.widgets.TabPageIndicator;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljsearchlibrary.R;
import com.dratenia.hljsearchlibrary.R2;
import com.dratenia.hljsearchlibrary.model.MulitImageTemplate;
import com.dratenia.hljsearchlibrary.model.SearchAdMerchant;
import com.dratenia.hljsearchlibrary.model.SearchAdResult;
import com.makeramen.rounded.RoundedImageView;

import java.util.List;

public class SearchMultiImageViewHolder extends SearchTrackerAdViewHolder {

    @BindView(R2.id.img_cover)
    ImageView imgCover;
    @BindView(R2.id.top_logo)
    ImageView topLogo;
    @BindView(R2.id.indicator)
    TabPageIndicator indicator;
    @BindView(R2.id.viewpager)
    ViewPager viewpager;
    @BindView(R2.id.img_logo)
    RoundedImageView imgLogo;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.merchant_layout)
    RelativeLayout merchantLayout;
    @BindView(R2.id.poster_layout)
    LinearLayout posterLayout;
    private Context context;
    private int screenWidth;
    /**
     * Cover size in pixels, computed once in the constructor and reused for every image request in
     * setViewData.
     */
    private int imageWidth;
    private int imageHeight;
    private int topImageWidth;
    private int topImageHeight;
    /**
     * Size of each poster shortcut image, applied both to its layout params and to the crop
     * requested from ImagePath.
     */
    private int postWidth;
    private int postHeight;
    private int logoWidth;
    private int logoHeight;
    private ImagePageAdapter imagePageAdapter;
    /**
     * Horizontal gap between poster shortcuts, used as padding in setFunctionExtra.
     */
    private int space;

    SearchMultiImageViewHolder(View itemView, int adTop) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        context = itemView.getContext();
        // Device width in pixels; every size in this holder and its inner ImageViewHolder is
        // derived from it.
        screenWidth = CommonUtil.getDeviceSize(context)
                .x;
        imageWidth = screenWidth;
        // Keeps a 750:1040 width-to-height ratio with integer arithmetic, then subtracts adTop. A
        // 1080 px wide screen gives 1080 * 1040 / 750 = 1497, minus adTop.
        imageHeight = Math.round(imageWidth * 1040 / 750) - adTop;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topLogo
                .getLayoutParams();
        // The logo sits 135 dp down minus adTop, so it moves up by the same amount the cover
        // loses.
        layoutParams.topMargin = CommonUtil.dp2px(context, 135) - adTop;
        topLogo.setLayoutParams(layoutParams);
        imgCover.getLayoutParams().width = imageWidth;
        imgCover.getLayoutParams().height = imageHeight;
        topImageWidth = CommonUtil.dp2px(context, 130);
        topImageHeight = CommonUtil.dp2px(context, 50);
        imagePageAdapter = new ImagePageAdapter();
        viewpager.setAdapter(imagePageAdapter);
        // Page height equals the square item size in ImageViewHolder, (screenWidth - 52 dp) / 3.
        // At 1080 px and density 3 this is (1080 - 156) / 3 = 308 px, one row of three images.
        viewpager.getLayoutParams()
                .height = Math.round((screenWidth - CommonUtil.dp2px(context, 52)) / 3);
        postWidth = CommonUtil.dp2px(context, 47);
        postHeight = CommonUtil.dp2px(context, 44);

        logoWidth = CommonUtil.dp2px(context, 24);
        logoHeight = CommonUtil.dp2px(context, 24);
        // Example at 1080 px and density 3: (1080 - 756) / 6 = 54 px.
        space = Math.round((screenWidth - CommonUtil.dp2px(context, 252)) / 6);

        // Pager swipes move the indicator and tab taps move the pager, so both always point at the
        // same page.
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setCurrentItem(position);
            }
        });
        indicator.setOnTabChangeListener(index -> viewpager.setCurrentItem(index));
        viewpager.setCurrentItem(0);
        indicator.setCurrentItem(0);
    }

    @Override
    protected void setViewData(
            Context context, SearchAdResult adResult, int position, int viewType) {
        // A null result hides the whole card. The next non-null bind makes it visible again, which
        // matters because holders are reused.
        if (adResult == null) {
            itemView.setVisibility(View.GONE);
            return;
        }
        itemView.setVisibility(View.VISIBLE);
        // The merchant row updates for any entity type. The images below change only for a
        // MulitImageTemplate, so other types keep whatever was shown last.
        setMerchantInfo(adResult.getMerchant());

        Object data = adResult.getEntityObj();
        if (data instanceof MulitImageTemplate) {
            MulitImageTemplate mulitImageTemplate = (MulitImageTemplate) data;
            Glide.with(context)
                    .load(ImagePath.buildPath(mulitImageTemplate.getCoverPath())
                            .width(imageWidth)
                            .height(imageHeight)
                            .cropPath())
                    .into(imgCover);
            Glide.with(context)
                    .load(ImagePath.buildPath(mulitImageTemplate.getGraphicLogo())
                            .width(topImageWidth)
                            .height(topImageHeight)
                            .cropPath())
                    .into(topLogo);
            setFunctionExtra(mulitImageTemplate.getFunctionEntra()
                    .getPosters());
            imagePageAdapter.setNavigationList(mulitImageTemplate.getNavigation());
            indicator.setPagerAdapter(imagePageAdapter);
            imagePageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the merchant name and a logo cropped to 24 dp square, or hides the whole row when
     * there is no merchant.
     */
    private void setMerchantInfo(SearchAdMerchant merchant) {
        if (merchant != null) {
            merchantLayout.setVisibility(View.VISIBLE);
            tvName.setText(merchant.getMerchantName());
            Glide.with(itemView.getContext())
                    .load(ImagePath.buildPath(merchant.getMerchantLogo())
                            .width(logoWidth)
                            .height(logoHeight)
                            .cropPath())
                    .into(imgLogo);
        } else {
            merchantLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Reuses posterLayout's children by index and inflates only the missing ones, showing at most
     * four posters. Children beyond the poster count are removed first. With 6 posters, 4 views
     * are shown and none is removed; with 2 posters and 4 old children, the last 2 children are
     * removed.
     */
    private void setFunctionExtra(List<Poster> posterList) {
        int count = CommonUtil.getCollectionSize(posterList);
        int childCount = posterLayout.getChildCount();
        if (childCount > count) {
            posterLayout.removeViews(count, childCount - count);
        }
        for (int i = 0; i < count && i < 4; i++) {
            final Poster poster = posterList.get(i);
            View posterView = i < childCount ? posterLayout.getChildAt(i) : null;
            if (posterView == null) {
                posterView = View.inflate(context, R.layout.image_item___cm, null);
                posterLayout.addView(posterView);
            }
            ImageView imageView =
                    (ImageView) posterView.findViewById(R.id.image);
            imageView.getLayoutParams().width = postWidth;
            imageView.getLayoutParams().height = postHeight;

            int padding = CommonUtil.dp2px(context, 16);
            // The first and last slots get a 16 dp outer padding and the space gap on their inner
            // side; the middle two slots get space on both sides.
            switch (i) {
                case 1:
                case 2:
                    posterView.setPadding(space, 0, space, 0);
                    break;
                case 0:
                    posterView.setPadding(padding, 0, space, 0);
                    break;
                case 3:
                    posterView.setPadding(space, 0, padding, 0);
                    break;
            }

            Glide.with(itemView.getContext())
                    .load(ImagePath.buildPath(poster.getPath())
                            .width(postWidth)
                            .height(postHeight)
                            .cropPath())
                    .into(imageView);
            // The listener is replaced on every bind so it captures the current poster. A click
            // does nothing when ARouter returns no banner-jump service.
            imageView.setOnClickListener(v -> {
                HljViewTracker.fireViewClickEvent(v);
                BannerJumpService service =
                        (BannerJumpService) ARouter.getInstance()
                                .build("/app_service/banner_jump")
                                .navigation(getContext());
                if (service != null) {
                    service.bannerJump(getContext(), poster, null);
                }
            });
        }
    }

    /**
     * Runs on clicks of the cover or the merchant row and reads the bound item through getItem().
     * It opens the merchant detail page only for a merchant with a positive id.
     */
    @OnClick({R2.id.img_cover, R2.id.merchant_layout})
    public void onMerchantDetail() {
        SearchAdResult adResult = getItem();
        if (adResult == null) {
            return;
        }
        SearchAdMerchant merchant = adResult.getMerchant();
        if (merchant != null && merchant.getMerchantId() > 0) {
            ARouter.getInstance()
                    .build("/merchant_lib/merchant_detail_activity")
                    .withLong("id", merchant.getMerchantId())
                    .navigation(itemView.getContext());
        }
    }

    /**
     * Supplies one page per navigation entry; a list that was never set gives zero pages.
     */
    class ImagePageAdapter extends PagerAdapter {

        private List<MulitImageTemplate.Navigation> navigationList;

        void setNavigationList(List<MulitImageTemplate.Navigation> navigationList) {
            this.navigationList = navigationList;
        }

        @Override
        public int getCount() {
            return CommonUtil.getCollectionSize(navigationList);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View itemView = LayoutInflater.from(container.getContext())
                    .inflate(R.layout.search_mulit_recyclerview_layout___search,
                            container,
                            false);
            RecyclerView recyclerView =
                    (RecyclerView) itemView.findViewById(R.id.recycler_view);
            final LinearLayoutManager manager =
                    new LinearLayoutManager(SearchMultiImageViewHolder.this.itemView.getContext());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(new ImageAdapter(navigationList.get(position)
                    .getPosters()));
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(
                @NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the same view that instantiateItem returned as the key.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }


        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Returns null when there are no navigation entries; otherwise returns the entry's
            // title.
            return CommonUtil.isCollectionEmpty(navigationList) ? null
                    : navigationList.get(position)
                    .getTitle();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes notifyDataSetChanged in setViewData rebuild every page, so a
            // reused holder shows the new navigation list instead of cached pages.
            return POSITION_NONE;
        }
    }

    /**
     * Lists one navigation entry's posters; a null list gives zero items.
     */
    class ImageAdapter extends RecyclerView.Adapter<BaseViewHolder> {

        private List<Poster> posters;

        ImageAdapter(List<Poster> posters) {
            this.posters = posters;
            notifyDataSetChanged();
        }

        @Override
        public @NonNull BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ImageViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.search_mulit_image_item_layout___search, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            // Only ImageViewHolder instances receive data; any other holder type is left unbound.
            if (holder instanceof ImageViewHolder) {
                ((ImageViewHolder) holder).setView(posters.get(position), position);
            }
        }

        @Override
        public int getItemCount() {
            return CommonUtil.getCollectionSize(posters);
        }
    }

    /**
     * Square poster image sized to fit the pager height, opening its poster through the
     * banner-jump service when clicked.
     */
    class ImageViewHolder extends BaseViewHolder<Poster> {


        @BindView(R2.id.img_cover)
        RoundedImageView imgCover;
        private int imageWidth;
        private int imageHeight;

        public ImageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            Context context = itemView.getContext();

            // Width and height use the same formula, so each item is square and fills the pager
            // height set in the outer constructor.
            imageWidth = Math.round(
                    (screenWidth - CommonUtil.dp2px(context, 52)) / 3);
            imageHeight = Math.round(
                    (screenWidth - CommonUtil.dp2px(context, 52)) / 3);
            imgCover.getLayoutParams().width = imageWidth;
            imgCover.getLayoutParams().height = imageHeight;
            // The click handler reads getItem() when the click happens, so this listener, set
            // once, follows whatever poster is bound later. It does nothing while no item is
            // bound.
            itemView.setOnClickListener(v -> {
                HljViewTracker.fireViewClickEvent(v);
                if (getItem() != null) {
                    BannerJumpService service =
                            (BannerJumpService) ARouter.getInstance()
                                    .build("/app_service/banner_jump")
                                    .navigation(getContext());
                    if (service != null) {
                        service.bannerJump(getContext(), getItem(), null);
                    }
                }
            });
        }

        @Override
        protected void setViewData(Context context, Poster data, int position, int viewType) {
            // A null poster leaves the image from any earlier bind in place.
            if (data != null) {
                Glide.with(context)
                        .load(ImagePath.buildPath(data.getPath())
                                .width(imageWidth)
                                .height(imageHeight)
                                .cropPath())
                        .into(imgCover);
            }
        }
    }
}
