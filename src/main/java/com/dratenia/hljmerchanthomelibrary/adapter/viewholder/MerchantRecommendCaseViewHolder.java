/*
 * Renders one case card with a 16:9 cover, the title, up to two tag labels, a picture count and a
 * strip of up to three thumbnails, or an empty-state bottom when the case is missing or has no
 * positive id. Image sizes come from the device width scaled against a 375-unit design width.
 * setViewData drives addTag and setCasePhoto, and both reuse child views already in their
 * containers and inflate only the missing ones. isEditShop and the merchant given to setMerchant
 * matter only when no case is present. Clicking the card fires a tracker event and then, for
 * customers only, opens case detail by id.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.viewholder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.base_models.BaseProperty;
import com.dratenia.hljcommonlibrary.base_models.BaseServerMerchant;
import com.dratenia.hljcommonlibrary.models.Mark;
import com.dratenia.hljcommonlibrary.models.Work;
import com.dratenia.hljcommonlibrary.models.WorkMediaItem;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.ThemeUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.tracker.TrackerCaseViewHolder;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.HljMerchantHome;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.makeramen.rounded.RoundedImageView;

import java.util.List;

public class MerchantRecommendCaseViewHolder extends TrackerCaseViewHolder {
    @BindView(R2.id.img_cover)
    RoundedImageView imgCover;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tag_layout)
    LinearLayout tagLayout;
    @BindView(R2.id.tv_pic_count)
    TextView tvPicCount;
    @BindView(R2.id.bottom_layout)
    RelativeLayout bottomLayout;
    @BindView(R2.id.link_case_photo)
    LinearLayout linkCasePhoto;
    @BindView(R2.id.case_photo_layout)
    LinearLayout casePhotoLayout;
    @BindView(R2.id.case_bottom_layout)
    RelativeLayout caseBottomLayout;
    @BindView(R2.id.empty_case_bottom_layout)
    LinearLayout emptyCaseBottomLayout;
    @BindView(R2.id.tv_name)
    TextView tvName;


    /**
     * These sizes are computed once in the constructor with integer division. For a 1080-wide
     * device, imageWidth is 1080*342/375 = 984 and imageHeight is 984*9/16 = 553.
     */
    private int imageHeight, imageWidth;
    private Context context;
    private boolean isEditShop;// 区分是否编辑工作台商家头部
    private BaseServerMerchant merchant;

    /**
     * The flag is set only after the private constructor returns. The constructor does not read
     * it, but code moved into the constructor would see false.
     */
    public MerchantRecommendCaseViewHolder(ViewGroup parent, boolean isEditShop) {
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.merchant_recommend_case_item___mh, parent, false));
        this.isEditShop = isEditShop;
    }


    private MerchantRecommendCaseViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        context = view.getContext();
        imageWidth = Math.round(CommonUtil.getDeviceSize(context).x * 342 / 375);
        imageHeight = Math.round(imageWidth * 9 / 16);
        imgCover.getLayoutParams().width = imageWidth;
        imgCover.getLayoutParams().height = imageHeight;
        bottomLayout.getLayoutParams().width = imageWidth;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                // The tracking event fires for every click, but only customers go on to navigate.
                if (!HljMerchantHome.isCustomer()) {
                    return;
                }
                Work case1 = getItem();
                // A null case or one with a non-positive id is not opened.
                if (case1 == null || case1.getId() <= 0) {
                    return;
                }
                ARouter.getInstance()
                        .build("/merchant_lib/case_detail_activity")
                        .withLong("id", case1.getId())
                        .navigation(v.getContext());
            }
        });
    }

    @Override
    public View trackerView() {
        // Tracking covers the whole card rather than a child view.
        return itemView;
    }

    @Override
    protected void setViewData(Context mContext, Work t, int position, int viewType) {
        // In the empty state setCasePhoto gets null and shows placeholder slots only while editing
        // a shop. The cover and title are not cleared, and they sit in views whose visibility this
        // code does not change.
        if (t == null || t.getId() <= 0) {
            setCasePhoto(null);
            caseBottomLayout.setVisibility(View.GONE);
            emptyCaseBottomLayout.setVisibility(View.VISIBLE);

        } else {
            caseBottomLayout.setVisibility(View.VISIBLE);
            emptyCaseBottomLayout.setVisibility(View.GONE);
            Glide.with(context)
                    .load(ImagePath.buildPath(t.getCoverPath())
                            .width(imageWidth)
                            .height(imageHeight)
                            .cropPath())
                    .into(imgCover);

            tvTitle.setText(t.getTitle()
                    .trim());

            setCasePhoto(t);
            tvPicCount.setText(String.valueOf(t.getMediaItemsPicCount()));
            addTag(t.getMarks());
        }
    }

    /**
     * A null or empty list removes every tag view.
     */
    private void addTag(List<Mark> marks) {
        if (CommonUtil.isCollectionEmpty(marks)) {
            tagLayout.removeAllViews();
            return;
        }

        int childCount = tagLayout.getChildCount();
        int markCount = marks.size();
        // Extra child views beyond the mark count are removed. Only the first two marks are ever
        // filled in, because the loop stops at two.
        if (childCount > markCount) {
            tagLayout.removeViews(markCount, childCount - markCount);
        }

        for (int i = 0; i < markCount && i < 2; i++) {
            final Mark mark = marks.get(i);
            View markLayout = i < childCount ? tagLayout.getChildAt(i) : null;
            if (markLayout == null) {
                markLayout = View.inflate(context, R.layout.find_case_mark_item___cv, null);
                tagLayout.addView(markLayout);
            }
            TextView tvMark = (TextView) markLayout.findViewById(R.id.mark);
            View vSpace = markLayout.findViewById(R.id.space);
            // Sets a 4dp gap next to each label.
            vSpace.getLayoutParams().width = CommonUtil.dp2px(context, 4);
            tvMark.setText(mark.getName());
            tvMark.setBackgroundResource(ThemeUtil.getAttrResourceId(context,
                    R.attr.hljCaseTagR2Background,
                    R.drawable.sp_r1_fff0f0));
            ColorStateList attrColorList = ThemeUtil.getAttrColorList(context,
                    R.attr.hljMerchantCaseTextColor);
            // The text colour changes only when the theme supplies a colour list for
            // hljMerchantCaseTextColor; otherwise the layout's colour stays.
            if (attrColorList != null) {
                tvMark.setTextColor(attrColorList);
            }
        }
    }

    private void setCasePhoto(Work work) {
        // Thumbnail size in integer arithmetic, so the rounding calls have no effect. For a
        // 1080-wide device, width is 1080*83/375 = 239 and height is 1080*47/375 = 135.
        int width = Math.round(Math.round(CommonUtil.getDeviceSize(context).x * 83 / 375));
        int height = Math.round(Math.round(CommonUtil.getDeviceSize(context).x * 47 / 375));
        int childCount = linkCasePhoto.getChildCount();
        List<WorkMediaItem> workMediaItems = null;
        if (work != null) {
            // Related samples are preferred when there are at least three, then the case's own
            // media items. Fewer than three of either leaves workMediaItems null and hides the
            // label.
            if (CommonUtil.getCollectionSize(work.getSampleRelatedWork()) >= 3) {
                workMediaItems = work.getSampleRelatedWork();
                tvName.setText("相关客照");
                tvName.setVisibility(View.VISIBLE);
            } else if (CommonUtil.getCollectionSize(work.getMediaItems()) >= 3) {
                workMediaItems = work.getMediaItems();
                tvName.setText("案例图集");
                tvName.setVisibility(View.VISIBLE);
            } else {
                tvName.setVisibility(View.GONE);
            }
        } else {
            // With no case, the label shows only for an edited shop whose merchant property passes
            // isFourRole. Otherwise tvName keeps its previous text and visibility.
            if (merchant != null && isEditShop && BaseProperty.isFourRole(merchant.getPropertyId())) {
                tvName.setVisibility(View.VISIBLE);
                tvName.setText("案例图集");
            }
        }
        int caseCount = 0;
        boolean hasWork = work != null && work.getId() > 0;
        // The count is the list size when images exist. With no images, three placeholder slots
        // appear only while editing a shop that has no case, and in every other case the strip is
        // hidden.
        if (CommonUtil.getCollectionSize(workMediaItems) > 0) {
            caseCount = CommonUtil.getCollectionSize(workMediaItems);
        } else if (isEditShop && !hasWork) {
            // placeholder slots while editing a shop without a case
            caseCount = 3;
        }
        casePhotoLayout.setVisibility(caseCount != 0 ? View.VISIBLE : View.GONE);
        // Only the first min(caseCount, 3) slots are updated, and a slot is inflated when the
        // container has fewer children. Children beyond that count are left as they are.
        for (int i = 0; i < caseCount && i < 3; i++) {
            View subPhoto = i < childCount ? linkCasePhoto.getChildAt(i) : null;
            if (subPhoto == null) {
                subPhoto = View.inflate(context, R.layout.case_photo_item_layout___mh, null);
                linkCasePhoto.addView(subPhoto);
            }
            RoundedImageView imageView = ((RoundedImageView) subPhoto.findViewById(R.id.img_cover));
            imageView.getLayoutParams().width = width;
            imageView.getLayoutParams().height = height;
            // Images load only for real list entries. Placeholder slots keep whatever the reused
            // view already showed, or the layout's default if the view was just inflated.
            if (workMediaItems != null && workMediaItems.get(i) != null) {
                Glide.with(imageView)
                        .load(ImagePath.buildPath(workMediaItems.get(i).getItemCover())
                                .width(width)
                                .height(height)
                                .cropPath())
                        .into(imageView);
            }
        }


    }

    /**
     * Must be called before data is bound for the edit-shop check in setCasePhoto to see the
     * merchant. A null merchant simply skips that label.
     */
    public void setMerchant(BaseServerMerchant merchant) {
        this.merchant = merchant;
    }
}
