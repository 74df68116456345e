/*
 * Binds a merchant's summary header into an inflated layout: logo, award poster, name, level icon,
 * score, follower count and comment count. In edit mode it also shows an edit button whose look
 * reflects the pending review state. The edit flag is fixed at construction and decides three
 * things: whether the edit panel and shop layout show, and whether a click anywhere on the item
 * notifies the edit listener. Callers set the check status and the listener through setters before
 * binding, since setViewData reads both at bind time. Name and tab clicks open the merchant story
 * screen only when HljMerchantHome reports a customer.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.editshop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.HljMerchantHome;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.MerchantHomeCheckStatus;
import com.dratenia.hljmerchanthomelibrary.model.MerchantInfo;
import com.dratenia.hljmerchanthomelibrary.model.PendingData;
import com.dratenia.hljmerchanthomelibrary.model.PendingDataEntity;
import com.dratenia.hljmerchanthomelibrary.views.activity.MerchantStoryActivity;
import com.dratenia.hljmerchanthomelibrary.views.widget.ReviewHelper;
import com.makeramen.rounded.RoundedImageView;

public class MerchantHomeDetailHeaderViewHolder extends BaseViewHolder<MerchantInfo> {

    @BindView(R2.id.shop_layout)
    RelativeLayout shopLayout;
    @BindView(R2.id.iv_avatar)
    RoundedImageView ivAvatar;
    @BindView(R2.id.iv_ultimate_tag)
    ImageView ivUltimateTag;
    @BindView(R2.id.layout_avatar)
    RelativeLayout layoutAvatar;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.iv_level)
    ImageView ivLevel;
    @BindView(R2.id.tv_score)
    TextView tvScore;
    @BindView(R2.id.tv_header_comment_count)
    TextView tvHeaderCommentCount;
    @BindView(R2.id.tv_fans_count)
    TextView tvFansCount;
    @BindView(R2.id.comment_layout)
    LinearLayout commentLayout;
    @BindView(R2.id.info_edit_layout)
    LinearLayout infoEditLayout;
    @BindView(R2.id.btn_info_edit)
    Button btnInfoEdit;
    @BindView(R2.id.img_best_award)
    RoundedImageView imgBestAward;

    /**
     * Shared by the whole-item click, which exists only in edit mode, and by the edit button; when
     * it is null both clicks do nothing.
     */
    private OnEditMerchantStoryListener onEditMerchantStoryListener;
    /**
     * Read only in edit mode during setViewData; when it is null the edit button's review state is
     * left unchanged.
     */
    private MerchantHomeCheckStatus merchantHomeCheckStatus;
    private boolean isEdit;
    /**
     * Avatar side length in pixels: 52dp, converted once here and used both for the view size and
     * for the width requested from the image path builder.
     */
    private int logoSize;

    public MerchantHomeDetailHeaderViewHolder(
            ViewGroup parent,
            boolean isEdit) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.merchant_detail_header_layout___mh, parent, false), isEdit);
    }

    public MerchantHomeDetailHeaderViewHolder(
            View itemView,
            boolean isEdit) {
        super(itemView);
        // Binding must come before any use of the annotated fields, such as infoEditLayout a few
        // lines below.
        ButterKnife.bind(this, itemView);
        this.isEdit = isEdit;
        logoSize = CommonUtil.dp2px(itemView.getContext(), 52);
        infoEditLayout.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        if (isEdit) {
            // The item-wide click listener is attached only in edit mode, so in view mode a click
            // on the item reaches no edit callback.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HljViewTracker.fireViewClickEvent(v);
                    if (onEditMerchantStoryListener != null) {
                        onEditMerchantStoryListener.OnEditMerchantStory();
                    }
                }
            });
        }
    }

    public void setMerchantHomeCheckStatus(MerchantHomeCheckStatus merchantHomeCheckStatus) {
        this.merchantHomeCheckStatus = merchantHomeCheckStatus;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void setViewData(
            Context mContext, MerchantInfo data, int position, int viewType) {
        // The avatar size is set on every bind rather than in the constructor, so a recycled view
        // always gets the 52dp square.
        ivAvatar.getLayoutParams().width = logoSize;
        ivAvatar.getLayoutParams().height = logoSize;
        ivAvatar.setCornerRadius(CommonUtil.dp2px(mContext, 8));
        ivUltimateTag.setVisibility(View.GONE);
        HljMerchantHome.loadAwardPoster(mContext, data.getBestBusinessAward(), imgBestAward);

        // Requests a cropped image at the avatar's pixel width; a failed load shows the default
        // avatar icon.
        Glide.with(mContext)
                .load(ImagePath.buildPath(data.getLogoPath())
                        .width(logoSize)
                        .cropPath())
                .apply(new RequestOptions().error(R.mipmap.icon_avatar_primary))
                .into(ivAvatar);
        // Only grades 2 to 4 map to a level icon; any other grade leaves 0, which hides the icon
        // below, so grade 1 or 5 shows no level.
        int grade = 0;
        switch (data.getGrade()) {
            case 4:
                grade = R.mipmap.icon_merchant_level4_80_28___cm;
                break;
            case 3:
                grade = R.mipmap.icon_merchant_level3_80_28___cm;
                break;
            case 2:
                grade = R.mipmap.icon_merchant_level2_80_28___cm;
                break;
        }

        tvName.setText(data.getName());
        if (grade > 0) {
            ivLevel.setImageResource(grade);
            ivLevel.setVisibility(View.VISIBLE);
        } else {
            ivLevel.setVisibility(View.GONE);
        }
        // getCommentStatistics() is dereferenced directly, so the bound item must carry
        // statistics.
        tvScore.setText(String.valueOf(data.getCommentStatistics()
                .getScore()));
        // The follower count is shown with a fixed text suffix appended directly, not through a
        // string resource.
        tvFansCount.setText(data.getFansCount() + "关注");
        int count = data.getCommentsCount();
        // A zero comment count hides the whole comment row instead of showing 0.
        if (count == 0) {
            commentLayout.setVisibility(View.GONE);
        } else {
            tvHeaderCommentCount.setText(mContext.getString(
                    R.string.label_comment_count6___mh,
                    count));
            commentLayout.setVisibility(View.VISIBLE);
        }
        // Shop layout visibility follows the edit flag on every bind, unlike the edit panel, which
        // is set once in the constructor.
        shopLayout.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        if (isEdit && merchantHomeCheckStatus != null) {
            PendingData pendingData = merchantHomeCheckStatus.getPendingData();
            // -1 marks a section with no pending entry; it matches neither 3 nor 0 in the merge
            // below.
            int desStatus = -1;
            int realPhotosStatus = -1;
            int status = -1;

            if (pendingData != null) {
                PendingDataEntity des = pendingData.getDes();
                if (des != null) {
                    desStatus = des.getStatus();
                }
                PendingDataEntity realPhotos = pendingData.getRealPhotos();
                if (realPhotos != null) {
                    realPhotosStatus = realPhotos.getStatus();
                }

            }

            // status 3 takes precedence over status 0
            if (desStatus == 3 || realPhotosStatus == 3) {
                status = 3;
            } else if (desStatus == 0 || realPhotosStatus == 0) {
                status = 0;
            }
            // Worked example: description status 0 and photos status 3 give 3; description 0 with
            // no photos entry gives 0; if neither 3 nor 0 appears anywhere, status stays -1 and is
            // still passed on.
            ReviewHelper.setReviewStatus(mContext, status, false, btnInfoEdit);
        }
    }

    @OnClick(R2.id.name_layout)
    public void onNameClick() {
        // Only customer sessions open the story screen; otherwise the click is ignored.
        if (!HljMerchantHome.isCustomer()) {
            return;
        }
        MerchantInfo merchant = getItem();
        if (merchant != null) {
            Context mContext = itemView.getContext();
            Intent intent = new Intent(mContext, MerchantStoryActivity.class);
            // The story screen receives the merchant id under the key "id".
            intent.putExtra("id", merchant.getId());
            mContext.startActivity(intent);
        }
    }

    /**
     * Uses the same customer guard and intent as onNameClick, except that a visible award poster
     * takes the click instead, by running its own click handler through performClick.
     */
    public void onTabClick() {
        if (!HljMerchantHome.isCustomer()) {
            return;
        }
        MerchantInfo merchant = getItem();
        if (merchant != null) {
            if (imgBestAward.getVisibility() == View.VISIBLE) {
                imgBestAward.performClick();
            } else {
                Context mContext = itemView.getContext();
                Intent intent = new Intent(mContext, MerchantStoryActivity.class);
                intent.putExtra("id", merchant.getId());
                mContext.startActivity(intent);
            }
        }
    }

    /**
     * Bound to the edit button; it fires the same callback as the item-wide click in edit mode.
     */
    @OnClick(R2.id.btn_info_edit)
    public void onMerchantInfo() {
        if (onEditMerchantStoryListener != null) {
            onEditMerchantStoryListener.OnEditMerchantStory();
        }
    }

    public void setOnEditMerchantStoryListener(OnEditMerchantStoryListener onEditMerchantStoryListener) {
        this.onEditMerchantStoryListener = onEditMerchantStoryListener;
    }

    /**
     * Callback fired by both edit clicks; the implementer decides what editing opens.
     */
    public interface OnEditMerchantStoryListener {
        void OnEditMerchantStory();
    }
}
