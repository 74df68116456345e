/*
 * Binds one Work to a case-list card: the title, an optional merchant category, a single-line row
 * of mark tags, and a collect icon whose image and color follow the collected flag. The
 * constructor binds views with ButterKnife, works out every image size from the screen width, and
 * sets three click handlers. Each handler reads the current item through getItem() when clicked,
 * so it acts on whichever Work was bound last. Subclasses fill the cover images and may set the
 * public mediaItem fields. Callers set category display, the CPM source and a collect listener,
 * and the next bind uses them.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.models.Label;
import com.dratenia.hljcommonlibrary.models.Mark;
import com.dratenia.hljcommonlibrary.models.Work;
import com.dratenia.hljcommonlibrary.models.WorkMediaItem;
import com.dratenia.hljcommonlibrary.modules.services.ShareService;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.widgets.MarkFlowLayout;
import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljcommonviewlibrary.R2;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.tracker.TrackerCaseViewHolder;
import com.makeramen.rounded.RoundedImageView;

import java.util.List;

public class BaseThemeCaseViewHolder extends TrackerCaseViewHolder {
    @BindView(R2.id.case_image_layout)
    RelativeLayout caseImageLayout;
    @BindView(R2.id.img_case_cover_1)
    public RoundedImageView imgCaseCover1;
    @BindView(R2.id.img_case_cover_2)
    public RoundedImageView imgCaseCover2;
    @BindView(R2.id.img_case_cover_3)
    public RoundedImageView imgCaseCover3;
    @BindView(R2.id.img_case_cover_4)
    public RoundedImageView imgCaseCover4;
    @BindView(R2.id.ll_content)
    protected LinearLayout llContent;
    @BindView(R2.id.tv_case_title)
    TextView tvCaseTitle;
    @BindView(R2.id.tags_layout)
    MarkFlowLayout tagsLayout;
    @BindView(R2.id.tv_case_category)
    TextView tvCaseCategory;
    @BindView(R2.id.img_collect_case)
    ImageView imgCollectCase;
    @BindView(R2.id.tv_collect_state)
    TextView tvCollectState;
    @BindView(R2.id.action_collect_case)
    LinearLayout actionCollectCase;
    @BindView(R2.id.action_share_case)
    FrameLayout actionShareCase;

    /**
     * Read on every setViewData call, so changing it affects the next bind, not views already
     * filled.
     */
    private boolean showCategory;
    private String cpmSource;

    /**
     * Public slots for the media items a subclass shows in the four covers; BigImageCaseViewHolder
     * fills mediaItem1 with the work's first media item.
     */
    public WorkMediaItem mediaItem1 = null;
    public WorkMediaItem mediaItem2 = null;
    public WorkMediaItem mediaItem3 = null;
    public WorkMediaItem mediaItem4 = null;
    /**
     * Pixel sizes computed once in the constructor and shared with subclasses for sizing covers
     * and building image paths.
     */
    public int horizontalImageWidth;
    public int horizontalImageHeight;
    public int verticalImageWidth;
    public int smallImageHeight;
    public int imageSpace;
    private OnCollectCaseListener onCollectCaseListener;

    public BaseThemeCaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The full-width cover is the screen width less 32dp; for example, a 1080px screen where
        // 32dp is 96px gives 984px.
        horizontalImageWidth = CommonUtil.getDeviceSize(itemView.getContext())
                .x - CommonUtil.dp2px(itemView.getContext(), 32);
        // Keeps a 16:10 ratio using integer division: 984 * 10 / 16 = 615.
        horizontalImageHeight = horizontalImageWidth * 10 / 16;
        // Half the width less 2dp, for two images side by side: 984 / 2 - 6 = 486 when 2dp is 6px.
        verticalImageWidth = horizontalImageWidth / 2 - CommonUtil.dp2px(itemView.getContext(), 2);
        // Half the height less 2dp, for two stacked images: 615 / 2 truncates to 307, and 307 - 6
        // = 301.
        smallImageHeight = horizontalImageHeight / 2 - CommonUtil.dp2px(itemView.getContext(), 2);
        // The gap left between two vertical images: 984 - 2 * 486 = 12, which is twice 2dp, plus
        // one pixel when the full width is odd.
        imageSpace = horizontalImageWidth - verticalImageWidth * 2;
        // The image container is fixed to the 16:10 height, so every subclass layout reserves the
        // same cover area.
        caseImageLayout.getLayoutParams().height = horizontalImageHeight;

        actionShareCase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                Work work = getItem();
                // Sharing is skipped when nothing is bound or the work has no share info.
                if (work != null && work.getShareInfo() != null) {
                    // The share service is looked up through ARouter by path and cast to
                    // ShareService on each click.
                    ShareService shareService = (ShareService) ARouter.getInstance()
                            .build("/share_lib_service/share_library_service")
                            .navigation(v.getContext());
                    shareService.onCommonShare(v.getContext(), work.getShareInfo());
                }
            }
        });
        actionCollectCase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                if (onCollectCaseListener != null) {
                    // The listener receives the adapter position, the bound Work as a plain
                    // Object, and the two collect views, so it can update the icon and text
                    // itself.
                    onCollectCaseListener.onCollectCase(getAdapterPosition(),
                            getItem(),
                            imgCollectCase,
                            tvCollectState);
                }
            }
        });
        // item 点击跳转到详情
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                Work work = getItem();
                // Ignores clicks that arrive while no item is bound.
                if (work == null) {
                    return;
                }

                // Opens the case detail screen and passes the work id as the long extra "id".
                ARouter.getInstance()
                        .build("/merchant_lib/case_detail_activity")
                        .withLong("id", work.getId())
                        .navigation(v.getContext());
            }
        });
    }

    public void setCpmSource(String cpmSource) {
        this.cpmSource = cpmSource;
    }

    /**
     * Returns what setCpmSource stored, which is null until it is called.
     */
    @Override
    public String cpmSource() {
        return cpmSource;
    }

    public void setShowCaseCategory(boolean showCategory) {
        this.showCategory = showCategory;
    }

    public void setOnCollectCaseListener(OnCollectCaseListener onCollectCaseListener) {
        this.onCollectCaseListener = onCollectCaseListener;
    }

    /**
     * Implemented by the list owner to handle collect taps; it is optional, and taps do nothing
     * while none is set.
     */
    public interface OnCollectCaseListener {
        void onCollectCase(int position, Object tag, ImageView imgCollect, TextView tvCollect);
    }

    /**
     * Tracking uses the whole card as its view.
     */
    @Override
    public View trackerView() {
        return itemView;
    }

    /**
     * Overrides the parent's per-item hook; work must not be null because its fields are read
     * directly. Subclasses call this first and then load their own covers.
     */
    @Override
    protected void setViewData(Context context, Work work, int position, int type) {
        if (work.isCollected()) {
            imgCollectCase.setImageResource(R.mipmap.icon_collect_priamry_28_28);
            tvCollectState.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        } else {
            imgCollectCase.setImageResource(R.mipmap.icon_collect_dark_gray_28_28);
            tvCollectState.setTextColor(ContextCompat.getColor(context, R.color.colorBlack3));
        }
        tvCaseTitle.setText(work.getTitle());
        Label merchantCategory = work.getMerchantCategory();
        // The category line appears only when setShowCaseCategory enabled it and the merchant
        // category has a non-empty name; otherwise it is GONE and takes no space.
        if (showCategory && merchantCategory != null && !TextUtils.isEmpty(merchantCategory.getName())) {
            tvCaseCategory.setVisibility(View.VISIBLE);
            tvCaseCategory.setText(context.getResources()
                    .getString(R.string.label_mark___cm, merchantCategory.getName()));
        } else {
            tvCaseCategory.setVisibility(View.GONE);
        }
        addTag(context, tagsLayout, work.getMarks());
    }

    /**
     * Reuses the existing tag views instead of clearing the layout: extra views are trimmed and
     * only the missing ones are inflated.
     */
    private void addTag(Context context, MarkFlowLayout tagLayout, List<Mark> marks) {
        if (marks == null || marks.isEmpty()) {
            // INVISIBLE rather than GONE keeps the tag row's height, so cards with and without
            // tags line up.
            tagLayout.setVisibility(View.INVISIBLE);
        } else {
            tagLayout.setVisibility(View.VISIBLE);
            int childCount = tagLayout.getChildCount();
            int size = marks.size();
            tagLayout.setMaxLineCount(1);
            //多余的
            if (childCount > size) {
                tagLayout.removeViews(size, childCount - size);
            }
            for (int i = 0; i < size; i++) {
                TextView tagButton = null;
                Mark mark = marks.get(i);
                if (i < childCount) {
                    tagButton = ((TextView) tagLayout.getChildAt(i));
                }
                // With 1 child and 3 marks, index 0 is reused and indices 1 and 2 are inflated;
                // View.inflate with a root attaches the new view, so it becomes the last child.
                if (tagButton == null) {
                    View.inflate(context, R.layout.common_mark_item___cm, tagLayout);
                    tagButton = (TextView) tagLayout.getChildAt(tagLayout.getChildCount() - 1);
                }
                // Set explicitly so every reused or new tag is shown, whatever its earlier
                // visibility.
                tagButton.setVisibility(View.VISIBLE);
                tagButton.setText(mark.getName());
            }
        }
    }

    /**
     * Changes only the top padding of the content area and keeps the current left, right and
     * bottom values.
     */
    public void setContentPaddingTop(int paddingTop) {
        llContent.setPadding(llContent.getPaddingLeft(),
                paddingTop,
                llContent.getPaddingRight(),
                llContent.getPaddingBottom());
    }

}
