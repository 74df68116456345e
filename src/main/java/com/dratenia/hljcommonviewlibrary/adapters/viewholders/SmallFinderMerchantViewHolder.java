/*
 * Binds a FinderMerchant to a compact merchant list row. ButterKnife wires the row's views in the
 * constructor. The constructor also reads the session location and city once and installs the row
 * click handler. setViewData then sets each part of the row from the merchant's fields. It hides
 * or resets several views before deciding on them, so a reused holder does not keep the last
 * merchant's state. The distance label uses a map service that ARouter resolves lazily. Some
 * visibility choices read earlier ones, so the order of steps in setViewData matters.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.OnItemClickListener;
import com.dratenia.hljcommonlibrary.base_models.BaseProperty;
import com.dratenia.hljcommonlibrary.base_models.BaseServerMerchant;
import com.dratenia.hljcommonlibrary.models.City;
import com.dratenia.hljcommonlibrary.models.Location;
import com.dratenia.hljcommonlibrary.models.Poster;
import com.dratenia.hljcommonlibrary.models.merchant.FinderMerchant;
import com.dratenia.hljcommonlibrary.modules.services.MapLibraryService;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.CommonViewValueUtil;
import com.dratenia.hljcommonlibrary.utils.LocationSession;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.widgets.FlowLayout;
import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljcommonviewlibrary.R2;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.tracker.TrackerBaseFinerMerchantViewHolder;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.makeramen.rounded.RoundedImageView;

/**
 * Row holder whose tracking view is the whole item. tagName and cpmSource return the field values
 * when those are non-empty, otherwise the base class values.
 */
public class SmallFinderMerchantViewHolder extends TrackerBaseFinerMerchantViewHolder {

    @BindView(R2.id.img_logo)
    ImageView imgLogo;
    @BindView(R2.id.img_level_icon)
    ImageView imgLevelIcon;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.star_rating_bar)
    RatingBar starRatingBar;
    @BindView(R2.id.merchant_comment_count)
    TextView merchantCommentCount;
    @BindView(R2.id.tv_city_name)
    TextView tvCityName;
    @BindView(R2.id.vertical_view)
    View verticalView;
    @BindView(R2.id.tv_distance)
    TextView tvDistance;
    @BindView(R2.id.merchant_info_view)
    LinearLayout merchantInfoView;
    @BindView(R2.id.shop_gift_content)
    TextView shopGiftContent;
    @BindView(R2.id.shop_gift_layout)
    LinearLayout shopGiftLayout;
    @BindView(R2.id.line_layout)
    View lineLayout;
    @BindView(R2.id.img_ultimate_tag)
    ImageView imgUltimateTag;
    @BindView(R2.id.merchant_view)
    RelativeLayout merchantView;
    @BindView(R2.id.tv_achievement)
    TextView tvAchievement;
    @BindView(R2.id.achievement_layout)
    LinearLayout achievementLayout;
    @BindView(R2.id.iv_achievement)
    RoundedImageView ivAchievement;// 成就图
    @BindView(R2.id.comments_layout)
    public LinearLayout commentsLayout;// 点评信息
    @BindView(R2.id.tv_property)
    public TextView tvProperty;// 商户标签
    @BindView(R2.id.ll_followed)
    public LinearLayout llFollowed;
    @BindView(R2.id.iv_buy_at_ease)
    ImageView ivBuyAtEase;
    @BindView(R2.id.merchant_price_at_least)
    TextView tvPriceAtLeast;
    @BindView(R2.id.mark_flow_layout)
    FlowLayout markFlowLayout;
    @BindView(R2.id.tv_trading_area)
    TextView tvTradingArea;
    @BindView(R2.id.tv_chain_merchant)
    TextView tvChainMerchant;// 连锁商户标识
    @BindView(R2.id.bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R2.id.ll_area)
    public LinearLayout llArea;
    @BindView(R2.id.space)
    View space;
    @BindView(R2.id.top_line)
    View topLine;
    @BindView(R2.id.trim_city_layout)
    View mTrimCirtLayout;
    @BindView(R2.id.trim_city_tv)
    TextView mTrimCity;
    @BindView(R2.id.iv_high_custom)
    ImageView ivHighCustom;
    @BindView(R2.id.top_space)
    View topSpace;
    @BindView(R2.id.top_all_line)
    View topAllLine;


    /**
     * Resolved on the first bind that has both a city and a location, then reused for every later
     * bind of this holder.
     */
    private MapLibraryService mapLibraryService;
    /**
     * Receives the adapter position and the bound item on each row tap. When it is null, a tap
     * only fires the tracker event.
     */
    private OnItemClickListener<BaseServerMerchant> onItemClickListener;

    /**
     * Location and city are read once when the holder is built. A session change after that does
     * not reach this holder.
     */
    private Location location;
    private City city;

    private String tagName;
    private String cpmSource;
    /**
     * Pixel size for the achievement label image, converted once from 34x14 dp in the constructor.
     */
    private int achievementWidth;// 成就图宽度
    private int achievementHeight;// 成就图高度

    private boolean mIsLvPai;
    private boolean isUnGround;

    @Override
    public View trackerView() {
        return itemView;
    }

    /**
     * Chooses the logo image format: returning false, as here, makes the logo path use formatType
     * 2, and true would use 1. Because it is public and non-final, a subclass can decide per
     * merchant.
     */
    public boolean isLoadBitmap(BaseServerMerchant mer) {
        return false;
    }

    /**
     * Inflates the row layout against parent for its layout params but without attaching it, as a
     * holder's view must not be added to the parent here.
     */
    public SmallFinderMerchantViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.new_small_common_merchant_item___cv, parent, false));
    }

    public SmallFinderMerchantViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Merchant tags are kept to a single line in the flow layout.
        markFlowLayout.setMaxLineCount(1);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tracker click event fires first, and it fires even when no listener is set.
                HljViewTracker.fireViewClickEvent(v);
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(getAdapterPosition(), getItem());
                }
            }
        });
        Context context = itemView.getContext();
        location = LocationSession.getInstance()
                .getLocation(context);
        city = LocationSession.getInstance()
                .getCity(context);
        achievementWidth = CommonUtil.dp2px(context, 34);
        achievementHeight = CommonUtil.dp2px(context, 14);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void setViewData(Context context, BaseServerMerchant item, int position, int viewType) {
        // Any item that is not a FinderMerchant is ignored, and the row's views stay as they were.
        if (!(item instanceof FinderMerchant)) {
            return;
        }
        // A top-wedding badge replaces the top spacer only for property ids 6 and 2, each with its
        // own image. Any other property id falls back to the spacer, just as for a merchant that
        // is not top-wedding.
        boolean isTopWedding = item.isTopWedding();
        if (isTopWedding) {
            topSpace.setVisibility(View.GONE);
            ivHighCustom.setVisibility(View.VISIBLE);
            if (item.getPropertyId() == 6) {
                ivHighCustom.setImageResource(R.drawable.icon_top_wedding_find_merchant_list___cv);
            } else if (item.getPropertyId() == 2) {
                ivHighCustom.setImageResource(R.drawable.image_top_wedding_merchant_list___cm);
            } else {
                ivHighCustom.setVisibility(View.GONE);
                topSpace.setVisibility(View.VISIBLE);
            }
        } else {
            topSpace.setVisibility(View.VISIBLE);
            ivHighCustom.setVisibility(View.GONE);
        }

        FinderMerchant merchant = (FinderMerchant) item;
        String area = merchant.getArea();
        tvCityName.setText(area);
        // Three layouts. Trim merchants hide the area row and tags, and show the area in the trim
        // city view only when it is non-empty. Around-LvPai merchants show their city there, plus
        // tags. All others show tags, hide the trim city view, and hide the area row only when
        // mIsLvPai is true.
        if (merchant.isTrim()) {
            llArea.setVisibility(View.GONE);
            markFlowLayout.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(area)) {
                mTrimCirtLayout.setVisibility(View.VISIBLE);
                mTrimCity.setText(merchant.getArea());
            } else {
                mTrimCirtLayout.setVisibility(View.GONE);
            }
        } else if (merchant.isAroundLvPai()) {
            llArea.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(merchant.getCity())) {
                mTrimCirtLayout.setVisibility(View.VISIBLE);
                mTrimCity.setText(merchant.getCity());
            } else {
                mTrimCirtLayout.setVisibility(View.GONE);
            }
            markFlowLayout.setVisibility(View.VISIBLE);
            CommonViewValueUtil.setMarksView(context, markFlowLayout, merchant.getMerchantTags());
        } else {
            llArea.setVisibility(mIsLvPai ? View.GONE : View.VISIBLE);
            markFlowLayout.setVisibility(View.VISIBLE);
            CommonViewValueUtil.setMarksView(context, markFlowLayout, merchant.getMerchantTags());
            mTrimCirtLayout.setVisibility(View.GONE);
        }

        // Hidden first so a row whose merchant gets no distance does not keep the previous label.
        tvDistance.setVisibility(View.GONE);
        // Distance is computed only with a city whose id is above 0 and a known location.
        if (city != null && city.getCid() > 0 && location != null) {
            if (mapLibraryService == null) {
                mapLibraryService = (MapLibraryService) ARouter.getInstance()
                        .build("/map_lib_service/map_library_service")
                        .navigation(context);
            }
            float distance = mapLibraryService.calculateLineDistance(merchant.getLatitude(),
                    merchant.getLongitude(),
                    location.getLatitude(),
                    location.getLongitude());
            // The value is treated as metres. A value of 0 or less, or above 100000, stays hidden.
            // A value under 1000 reads as less than 1km. Otherwise it is rounded to whole km, e.g.
            // 2500 gives 2.5, which Math.round turns into 3km.
            if (distance > 0 && distance < 1000) {
                tvDistance.setVisibility(View.VISIBLE);
                tvDistance.setText("小于1km");
            } else if (distance >= 1000 && distance <= 100000) {
                tvDistance.setVisibility(View.VISIBLE);
                tvDistance.setText(Math.round(distance / 1000) + "km");
            }
        }
        // The separator next to the distance follows the distance label's visibility, so this must
        // run after the distance step.
        if (tvDistance.getVisibility() == View.GONE) {
            verticalView.setVisibility(View.GONE);
        } else {
            verticalView.setVisibility(View.VISIBLE);
        }
        if (merchant.isUltimate()) {
            imgUltimateTag.setVisibility(View.VISIBLE);
        } else {
            imgUltimateTag.setVisibility(View.GONE);
        }
        // All achievement views start hidden. The layout and title appear only for a non-empty
        // title, and the image only for a non-empty label image path.
        achievementLayout.setVisibility(View.GONE);
        tvAchievement.setVisibility(View.GONE);
        ivAchievement.setVisibility(View.GONE);
        Poster achievement = merchant.getMerchantAchievement();
        if (achievement != null) {
            String achievementSpan = achievement.getTitle();
            if (!TextUtils.isEmpty(achievementSpan)) {
                tvAchievement.setText(achievementSpan);
                tvAchievement.setVisibility(View.VISIBLE);
                achievementLayout.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(achievement.getLabelImg())) {
                ivAchievement.setVisibility(View.VISIBLE);
                // The label image is requested already cropped to the dp-derived achievement size.
                Glide.with(context)
                        .load(ImagePath.buildPath(achievement.getLabelImg())
                                .width(achievementWidth)
                                .height(achievementHeight)
                                .cropPath())
                        .into(ivAchievement);
            }
        }
        tvName.setText(merchant.getName());
        // 加载logo图
        String url = ImagePath.buildPath(merchant.getLogoPath())
                .formatType(isLoadBitmap(merchant) ? 1 : 2)
                .width(CommonUtil.dp2px(context, 70))
                .height(CommonUtil.dp2px(context, 70))
                .cropPath();
        // Center-crop runs before the 8dp rounded corners, so the corners are cut on the cropped
        // 70dp square logo.
        RequestOptions options = new RequestOptions().transform(new MultiTransformation(new CenterCrop(),
                new RoundedCorners(CommonUtil.dp2px(context, 8))));
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imgLogo);
        // 商户评分
        starRatingBar.setVisibility(View.VISIBLE);
        // Missing comment statistics give a rating of 0.
        starRatingBar.setRating(merchant.getCommentStatistics() != null ? merchant
                .getCommentStatistics()
                .getScore() : 0);
        // With no comments the count becomes INVISIBLE rather than GONE, so it still takes its
        // space in the layout, and its text is cleared.
        merchantCommentCount.setVisibility(merchant.getCommentsCount() == 0 ? View.INVISIBLE : View.VISIBLE);
        merchantCommentCount.setText(merchant.getCommentsCount() == 0 ? "" : context.getString(R.string
                .label_merchant_comment_count___cm, merchant.getCommentsCount()));
        // 商户等级
        int levelIconResource = 0;
        // Only grades 2, 3 and 4 have an icon; any other grade leaves the resource at 0, which
        // hides the icon.
        if (merchant.getGrade() == 2) {
            levelIconResource = R.mipmap.icon_merchant_level2___cm;
        } else if (merchant.getGrade() == 3) {
            levelIconResource = R.mipmap.icon_merchant_level3___cm;
        } else if (merchant.getGrade() == 4) {
            levelIconResource = R.mipmap.icon_merchant_level4___cm;
        }
        if (levelIconResource != 0) {
            imgLevelIcon.setVisibility(View.VISIBLE);
            imgLevelIcon.setImageResource(levelIconResource);
        } else {
            imgLevelIcon.setVisibility(View.GONE);
        }

        // A null privilege sets null text. The gift layout shows only when a privilege exists and
        // its gift text is non-empty.
        shopGiftContent.setText(merchant.getPrivilege() == null ? null : merchant.getPrivilege()
                .getShopGift());
        shopGiftLayout.setVisibility(merchant.getPrivilege() != null && !TextUtils.isEmpty
                (merchant.getPrivilege()
                        .getShopGift()) ? View.VISIBLE : View.GONE);
        // 连锁商户标识
        if (merchant.isChainMerchant()) {
            // The chain mark takes precedence over followed, which takes precedence over the
            // property tag. Each branch sets all three views, so nothing leaks from a previous
            // bind.
            tvChainMerchant.setVisibility(View.VISIBLE);
            llFollowed.setVisibility(View.GONE);
            tvProperty.setVisibility(View.GONE);
        } else if (merchant.isCollected()) {
            llFollowed.setVisibility(View.VISIBLE);
            tvProperty.setVisibility(View.GONE);
            tvChainMerchant.setVisibility(View.GONE);
        } else {
            llFollowed.setVisibility(View.GONE);
            tvChainMerchant.setVisibility(View.GONE);
            if (merchant.isFranchisee()) {// 加盟如多分类显示“全品类”，单一分类显示“一站式婚礼中心”
                int resId = merchant.isMultiProperty() ? R.string.label_all_property___cm : R.string
                        .label_one_stop_wedding_center___cm;
                tvProperty.setText(resId);
                tvProperty.setVisibility(View.VISIBLE);
            } else {// 其他仅在isUnGround时显示分类名
                // Outside franchisees, the property name appears only when isUnGround is true and
                // the merchant has a property.
                BaseProperty baseProperty = merchant.getProperty();
                if (isUnGround && baseProperty != null) {
                    tvProperty.setText(baseProperty.getName());
                    tvProperty.setVisibility(View.VISIBLE);
                } else {
                    tvProperty.setVisibility(View.GONE);
                }
            }
        }
        if (TextUtils.isEmpty(merchant.getMerchantCircleName())) {
            tvTradingArea.setVisibility(View.GONE);
        } else {
            tvTradingArea.setVisibility(View.VISIBLE);
            tvTradingArea.setText(merchant.getMerchantCircleName());
        }
        // The starting price shows only when isUnGround is false and the price is above 0. It is
        // formatted by CommonUtil between the currency sign and the suffix.
        if (!isUnGround && merchant.getPriceStart() > 0) {
            tvPriceAtLeast.setVisibility(View.VISIBLE);
            tvPriceAtLeast.setText("¥" + CommonUtil.formatDouble2String(merchant.getPriceStart()) + "起");
        } else {
            tvPriceAtLeast.setVisibility(View.GONE);
        }
        // The spacer appears only when both the gift and achievement layouts are visible, so it
        // must be computed after both are set above.
        int spaceVisibility = shopGiftLayout.getVisibility() == View.VISIBLE && achievementLayout
                .getVisibility() == View
                .VISIBLE ? View.VISIBLE : View.GONE;
        space.setVisibility(spaceVisibility);
        ivBuyAtEase.setVisibility(merchant.isBondSign() ? View.VISIBLE : View.GONE);
    }

    /**
     * The divider lines are set only by these two calls, never by setViewData, so a chosen state
     * stays across binds until changed again.
     */
    public void setShowBottomLineView(boolean showView) {
        lineLayout.setVisibility(showView ? View.VISIBLE : View.GONE);
    }

    public void setShowTopLineView(boolean showView) {
        topLine.setVisibility(showView ? View.VISIBLE : View.GONE);
    }

    public void setOnItemClickListener(OnItemClickListener<BaseServerMerchant> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public String tagName() {
        // An empty or null field falls back to the base class value; cpmSource below follows the
        // same rule.
        if (!TextUtils.isEmpty(tagName)) {
            return tagName;
        }
        return super.tagName();
    }

    @Override
    public String cpmSource() {
        if (!TextUtils.isEmpty(cpmSource)) {
            return cpmSource;
        }
        return super.cpmSource();
    }
}
