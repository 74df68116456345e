/*
 * Fills a header card for one Work: a cover image sized to a 16:9 box whose width depends on the
 * style, a type label, the title and at most three mark tags. A click on the row sends the tracker
 * event and then hands the position and item to the registered OnItemClickListener. The caller
 * must call setStyle, then setImgCoverHeight, before binding, because width and imgHeight are only
 * computed there and setViewData reuses them. setType picks the label, and setVisible(true) turns
 * the row into an invisible spacer that keeps its height.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.sample.sampleviewholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.OnItemClickListener;
import com.dratenia.hljcommonlibrary.models.Mark;
import com.dratenia.hljcommonlibrary.models.Work;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.widgets.FlowLayout;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.tracker.TrackerWorkCaseViewHolder;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljimagelibrary.utils.transformations.RoundedCornersTransformation;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;

import java.util.List;

public class SampleHeaderViewHolder extends TrackerWorkCaseViewHolder {
    @BindView(R2.id.img_cover)
    ImageView imgCover;
    @BindView(R2.id.rl_content)
    FrameLayout flContent;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.flow_tag)
    FlowLayout flowTag;
    @BindView(R2.id.ll_bot_bg)
    LinearLayout llBotBg;
    @BindView(R2.id.ll_title)
    LinearLayout llTitle;
    @BindView(R2.id.tv_type)
    TextView tvType;

    /**
     * Receives row clicks; if it is null, clicks only fire the tracker event.
     */
    private OnItemClickListener<Work> onItemClickListener;
    /**
     * 1 and 2 are the values getImageWidth and setViewData handle; any other value gives a width
     * of 0.
     */
    private int style;
    private int type;
    /**
     * When true, setViewData draws an invisible spacer instead of the Work.
     */
    private boolean isFooter;
    /**
     * Pixel sizes cached by setImgCoverHeight; they stay 0 until it runs.
     */
    private int width;
    private int imgHeight;

    public SampleHeaderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The tracker event fires before the null check, so clicks are logged even when no Work is
        // bound.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                Work work = getItem();
                if (work == null) {
                    return;
                }
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(getItemPosition(), getItem());
                }
            }
        });
    }

    public SampleHeaderViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sample_detail_header_item___mh, parent, false));
    }

    /**
     * Width in px for a style. Example: on a 1080 px screen where 54dp and 14dp come to 162 and 42
     * px, style 1 gives 1080 - 42 - 162 = 876. Style 2 subtracts only 24dp (72 px there), giving
     * 1008. Style 0 and unknown styles return 0.
     */
    public static int getImageWidth(Context context, int style) {
        int width = 0;
        switch (style) {
            case 0:
                break;
            case 1:
                int padding = CommonUtil.dp2px(context, 54);
                width = CommonUtil.getDeviceSize(context).x - CommonUtil.dp2px(context, 14)
                        - padding;
                break;
            case 2:
                width = CommonUtil.getDeviceSize(context).x - CommonUtil.dp2px(context, 24);
                break;
        }
        return width;
    }

    @Override
    public View trackerView() {
        return itemView;
    }

    public void setOnItemClickListener(OnItemClickListener<Work> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setImgCoverHeight() {
        width = getImageWidth(itemView.getContext(), style);
        // Integer division truncates, so a width of 876 gives 876 * 9 / 16 = 7884 / 16 = 492
        // rather than 492.75.
        imgHeight = width * 9 / 16;
        imgCover.getLayoutParams().width = width;
        imgCover.getLayoutParams().height = imgHeight;
        // The bottom background is 24dp wider than the cover; the title row matches the cover
        // width.
        llBotBg.getLayoutParams().width = width + CommonUtil.dp2px(itemView.getContext(), 24);
        llTitle.getLayoutParams().width = width;
        // The new layout params only apply after a layout pass, so one is requested on the
        // container.
        flContent.requestLayout();
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Despite the name, this only stores the footer flag that setViewData reads.
     */
    public void setVisible(boolean isFooter) {
        this.isFooter = isFooter;
    }


    @Override
    protected void setViewData(Context mContext, Work work, int position, int viewType) {
        // The spacer keeps imgHeight so the row holds the same height, and INVISIBLE rather than
        // GONE keeps its space. It returns before any text, image or tags are set.
        if (isFooter) {
            imgCover.getLayoutParams().width = width / 2;
            imgCover.getLayoutParams().height = imgHeight;
            imgCover.requestLayout();
            itemView.setVisibility(View.INVISIBLE);
            return;
        }
        // The cast assumes flContent sits in a FrameLayout. Styles other than 1 and 2 leave
        // whatever margin a reused holder already had.
        FrameLayout.LayoutParams layoutParams = ((FrameLayout.LayoutParams) flContent
                .getLayoutParams());
        switch (style) {
            case 2:
                if (layoutParams != null) {
                    layoutParams.rightMargin = CommonUtil.dp2px(mContext, 16);
                }
                break;
            case 1:
                if (layoutParams != null) {
                    layoutParams.rightMargin = CommonUtil.dp2px(mContext, 0);
                }
                break;
        }

        // Restores the full size, because an earlier footer bind on this holder may have halved
        // the width.
        imgCover.getLayoutParams().width = width;
        imgCover.getLayoutParams().height = imgHeight;
        imgCover.requestLayout();

        // Visibility is reset here because an earlier footer bind made the row invisible.
        itemView.setVisibility(View.VISIBLE);
        // A null Work keeps the layout but leaves the text, image and tags from the previous bind.
        if (work == null) {
            return;
        }
        // A type other than 1 or 2 sets null text, which clears the label.
        String typeStr = null;
        if (type == 2) {
            typeStr = "客照";
        } else if (type == 1) {
            typeStr = "样照";
        }
        tvType.setText(typeStr);
        // The image is center-cropped first, then only its top corners are rounded with a 15dp
        // radius.
        MultiTransformation<Bitmap> multi = new MultiTransformation<>(new CenterCrop(),
                new RoundedCornersTransformation(CommonUtil.dp2px(mContext,
                        15), 0, RoundedCornersTransformation.CornerType.TOP));
        // The image URL asks for a crop at exactly width by imgHeight, so it matches the box set
        // in setImgCoverHeight.
        Glide.with(mContext)
                .load(ImagePath.buildPath(work.getCoverPath())
                        .width(width)
                        .height(imgHeight)
                        .cropPath())
                .apply(new RequestOptions().placeholder(R.drawable.bg_image_defult_top_r15)
                        .format(DecodeFormat.PREFER_ARGB_8888)
                        .transform(multi))
                .into(imgCover);
        tvTitle.setText(work.getTitle());
        // Old tags are removed first because holders are reused. Only the first three marks are
        // shown. Each inflate call appends a child, and that last child is cast to TextView, so
        // the mark layout's root must be a TextView.
        flowTag.removeAllViews();
        if (!CommonUtil.isCollectionEmpty(work.getMarks())) {
            List<Mark> marks = work.getMarks()
                    .size() > 3 ? work.getMarks()
                    .subList(0, 3) : work.getMarks();
            for (Mark mark : marks) {
                View.inflate(mContext, R.layout.common_mark_item___cm, flowTag);
                ((TextView) flowTag.getChildAt(flowTag.getChildCount() - 1)).setText(mark.getName());
            }
        }
    }

    @Override
    public String cpmSource() {
        return "sample_card_detail";
    }
}
