/*
 * Fills a team merchant's header card: a media strip on top, then the award poster, round logo,
 * name, verification tag, rating, praise and member counts, average seniority and address. Both
 * public constructors inflate the same layout and hand the view to a private constructor, which
 * binds the fields and sizes the logo; edit mode is applied only after that. setViewData fills the
 * card from a MerchantInfo. setVideos, setVideoCount and setCheckStatus are separate entry points
 * the owner calls to feed the media strip and the review badges. Taps on the address and on the
 * edit rows open routes through ARouter.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.individual.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.base_models.BaseVideo;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljimagelibrary.utils.ImageUtil;
import com.dratenia.hljmerchanthomelibrary.HljMerchantHome;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.MerchantHomeCheckStatus;
import com.dratenia.hljmerchanthomelibrary.model.MerchantInfo;
import com.dratenia.hljmerchanthomelibrary.views.widget.ReviewHelper;
import com.dratenia.hljmerchanthomelibrary.views.widget.individual.IndividualMerchantTeamTopMediasView;
import com.dratenia.hljmerchanthomelibrary.views.widget.individual.IndividualMerchantToolbar;
import com.makeramen.rounded.RoundedImageView;

import java.util.List;

public class IndividualMerchantInfoTeamViewHolder extends BaseViewHolder<MerchantInfo> {

    @BindView(R2.id.top_medias_view)
    IndividualMerchantTeamTopMediasView topMediasView;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.iv_v_tag)
    ImageView ivVTag;
    @BindView(R2.id.star_rating_bar)
    RatingBar starRatingBar;
    @BindView(R2.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R2.id.tv_member_count)
    TextView tvMemberCount;
    @BindView(R2.id.tv_working_seniority)
    TextView tvWorkingSeniority;
    @BindView(R2.id.tv_address)
    TextView tvAddress;
    @BindView(R2.id.iv_logo)
    ImageView ivLogo;
    @BindView(R2.id.toolbar)
    IndividualMerchantToolbar toolbar;
    @BindView(R2.id.btn_edit_media)
    Button btnEditMedia;
    @BindView(R2.id.ll_edit_media)
    LinearLayout llEditMedia;
    @BindView(R2.id.btn_edit_info)
    Button btnEditInfo;
    @BindView(R2.id.ll_edit_info)
    LinearLayout llEditInfo;
    @BindView(R2.id.img_best_award)
    RoundedImageView imgBestAward;

    /**
     * Pixel width requested for the logo image, computed once from 100dp. At a density of 3 this
     * is 300 px.
     */
    private int logoSize;

    /**
     * Viewing form: edit mode is off, and attachToRoot is passed as true. The two-argument
     * constructor instead passes false.
     */
    public IndividualMerchantInfoTeamViewHolder(ViewGroup parent) {
        this(parent, false, true);
    }

    public IndividualMerchantInfoTeamViewHolder(ViewGroup parent, boolean isEdit) {
        this(parent, isEdit, false);
    }

    /**
     * Inflates the team card layout, then applies edit mode. setEdit touches bound views, so it
     * can only run after the delegated constructor has called ButterKnife.bind.
     */
    private IndividualMerchantInfoTeamViewHolder(
            ViewGroup parent,
            boolean isEdit,
            boolean attachToRoot) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_individual_merchant_info_team___mh,
                        parent,
                        attachToRoot));
        setEdit(isEdit);

    }

    /**
     * The binding must happen first, because every later step, including setEdit in the caller,
     * dereferences bound fields.
     */
    private IndividualMerchantInfoTeamViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        logoSize = CommonUtil.dp2px(getContext(), 100);
    }

    @Override
    protected void setViewData(
            Context mContext,
            MerchantInfo data,
            int position,
            int viewType) {
        // A null item returns early, so the views keep whatever a previous bind put there.
        if (data == null) {
            return;
        }
        HljMerchantHome.loadAwardPoster(mContext, data.getBestBusinessAward(), imgBestAward);
        // The logo is requested at logoSize width through a cropped image path and drawn as a
        // circle. The same empty-image resource serves as both placeholder and error image.
        Glide.with(mContext)
                .load(ImagePath.buildPath(data
                        .getLogoPath())
                        .width(logoSize)
                        .cropPath())
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.icon_empty_image)
                        .error(R.mipmap.icon_empty_image)
                        .transform(ImageUtil.getCircleTransformation()))
                .into(ivLogo);

        tvName.setText(data.getName());
        ivVTag.setVisibility(data.isShowVTag() ? View.VISIBLE : View.GONE);
        // getCommentStatistics and getGroupData are dereferenced directly, so data reaching this
        // point must carry both.
        starRatingBar.setRating(data.getCommentStatistics()
                .getScore());
        // Each count is appended to a fixed Chinese label. For example, a total good count of 12
        // shows as 好评数12, and a seniority of 5 shows as 平均从业5年.
        tvCommentCount.setText(String.format("好评数%s", data.getTotalGoodCount()));
        tvMemberCount.setText(String.format("成员%s", data.getGroupData()
                .getMemberCount()));
        tvWorkingSeniority.setText(String.format("平均从业%s年",
                data.getGroupData()
                        .getWorkingSeniority()));
        tvAddress.setText(data.getAddress());

        // The media strip is refreshed last, after the text fields, using the same merchant.
        setTopMediasView(data);
    }

    /**
     * setMerchant runs before refreshData, so the refresh always works from the merchant just
     * passed in.
     */
    private void setTopMediasView(MerchantInfo merchant) {
        topMediasView.setMerchant(merchant);
        topMediasView.refreshData();
    }

    /**
     * Navigation is open to customer users only, and only when both latitude and longitude are
     * above zero. An item with zero coordinates, a null item or a non-customer tap does nothing.
     */
    @OnClick(R2.id.ll_address)
    void onNavigation() {
        if (!HljMerchantHome.isCustomer()) {
            return;
        }
        MerchantInfo data = getItem();
        if (data != null && data.getLatitude() > 0 && data.getLongitude() > 0) {
            // Besides the destination and title, the route carries the merchant's ids, logo path,
            // shop type and chat platform to the map screen.
            ARouter.getInstance()
                    .build("/map_lib/navigate_map_activity")
                    .withString("title", data.getName())
                    .withString("address", data.getAddress())
                    .withDouble("latitude", data.getLatitude())
                    .withDouble("longitude", data.getLongitude())
                    .withLong("merchant_id", data.getId())
                    .withLong("merchant_user_id", data.getUserId())
                    .withLong("merchant_property_id", data.getPropertyId())
                    .withString("merchant_logo_path", data.getLogoPath())
                    .withInt("merchant_shop_type", data.getShopType())
                    .withInt("merchant_user_chat", data.getUserChatPlatform())
                    .navigation(getContext());
        }
    }

    /**
     * Forwarded to the media strip without refreshing it here; refreshData is called only from
     * setViewData.
     */
    public void setVideos(List<BaseVideo> videos) {
        topMediasView.setVideos(videos);
    }

    public void setVideoCount(int videoCount){
        topMediasView.setVideoCount(videoCount);
    }

    /**
     * Only true changes anything: it shows the toolbar in edit mode and both edit rows. False
     * leaves the layout's own visibility.
     */
    private void setEdit(boolean isEdit) {
        if (isEdit) {
             toolbar.setEdit(true);
             toolbar.setVisibility(View.VISIBLE);
             llEditMedia.setVisibility(View.VISIBLE);
             llEditInfo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null status is replaced by a default instance, so both badges are still updated from that
     * instance's default statuses.
     */
    public void setCheckStatus(MerchantHomeCheckStatus status) {
        if (status == null) {
            status = new MerchantHomeCheckStatus();
        }
        // The media button reflects the media review status, while the info button reflects the
        // general review status. Both use the same false flag.
        ReviewHelper.setReviewStatus(getContext(), status.getMediaReviewStatus(), false, btnEditMedia);
        ReviewHelper.setReviewStatus(getContext(), status.getReviewStatus(), false, btnEditInfo);
    }

    /**
     * Opens the media editing screen without passing any extras.
     */
    @OnClick(R2.id.ll_edit_media)
    void onEditMedia() {
        // 编辑照片视频
        ARouter.getInstance()
                .build("/app/edit_merchant_media_activity")
                .navigation(getContext());
    }

    /**
     * Opens the shop editing screen, also without extras.
     */
    @OnClick(R2.id.ll_edit_info)
    void onEditMerchantInfo() {
        // 编辑信息
        ARouter.getInstance()
                .build("/app/edit_shop_activity")
                .navigation(getContext());
    }

}
