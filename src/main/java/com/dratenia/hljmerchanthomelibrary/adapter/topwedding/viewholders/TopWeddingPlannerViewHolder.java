/*
 * Binds one planner card: a cover image, a "title name" line, a motto with a colored label, and a
 * row of tags whose line count depends on the room the text leaves. The constructor converts all
 * sizes from dp once and installs a click handler. That handler opens the planner screen through
 * ARouter with the planner id and the stored propertyId. setViewData loads the cover and text,
 * then registers one-shot pre-draw listeners on the name and motto views. The two isFinish flags
 * make setMarks run only after both views have been measured.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.topwedding.viewholders;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.adapters.BaseTrackerViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.CommonViewValueUtil;
import com.dratenia.hljcommonlibrary.utils.SpanUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.widgets.FlowLayout;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.topwedding.TopPlanner;
import com.makeramen.rounded.RoundedImageView;

public class TopWeddingPlannerViewHolder extends BaseTrackerViewHolder<TopPlanner> {

    @BindView(R2.id.iv_cover)
    RoundedImageView ivCover;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.tv_motto)
    TextView tvMotto;
    @BindView(R2.id.flow_marks)
    FlowLayout flowMarks;
    /**
     * Holds 145dp in pixels. It is used as the card height, the cover height and the base for the
     * 3:4 cover width.
     */
    private int coverHeight;
    private int width;
    private int spaceTopAndBottom;
    private int spaceMid;
    private int markHeight;
    private int spaceMark;
    /**
     * Both flags are cleared at the start of each bind and set by the matching pre-draw listener.
     * This keeps a recycled holder from reusing measurements taken for a previous item.
     */
    private boolean isFinishMotto;
    private boolean isFinishName;
    private int propertyId;

    public TopWeddingPlannerViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_top_wedding_planner___mh, parent, false));
    }

    /**
     * The height is always reset to the 145dp cover height. A single card fills the screen width
     * less 32dp; otherwise the 300dp default width is kept.
     */
    public void isOne(boolean isOne) {
        itemView.getLayoutParams().height = coverHeight;
        if (isOne) {
            // For example, a 1080px-wide screen at density 3 gives 1080 - 96 = 984px.
            itemView.getLayoutParams().width = CommonUtil.getDeviceSize(getContext())
                    .x - CommonUtil.dp2px(getContext(), 32);
        } else {
            itemView.getLayoutParams().width = width;
        }
    }

    public void setPropertyId(int propertyId) {
        this.propertyId = propertyId;
    }

    public TopWeddingPlannerViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        Context context = itemView.getContext();
        coverHeight = CommonUtil.dp2px(context, 145);
        width = CommonUtil.dp2px(context, 300);
        // Integer math keeps a 3:4 cover. At density 3, 145dp is 435px, so the width is 435 * 3 /
        // 4 = 326px.
        ivCover.getLayoutParams().width = coverHeight * 3 / 4;
        ivCover.getLayoutParams().height = coverHeight;
        spaceTopAndBottom = CommonUtil.dp2px(context, 12);
        spaceMid = CommonUtil.dp2px(context, 10);
        markHeight = CommonUtil.dp2px(context, 16);
        spaceMark = CommonUtil.dp2px(context, 6);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                // Before the first bind, or after a null model, a click only fires the tracking
                // event and navigates nowhere.
                if (getItem() != null) {
                    ARouter.getInstance()
                            .build("/merchant_lib/wedding_planner_activity")
                            .withLong("plannerId", getItem().getId())
                            .withInt("propertyId", propertyId)
                            .navigation(itemView.getContext());
                }
            }
        });
    }

    @Override
    public View trackerView() {
        return itemView;
    }

    @Override
    protected void setViewData(
            Context mContext, TopPlanner model, int position, int viewType) {
        if (model == null) {
            return;
        }
        isFinishMotto = false;
        isFinishName = false;
        // A missing portrait yields a null path here instead of throwing.
        String path = model.getPortrait() == null ? null : model.getPortrait()
                .getImagePath();
        Glide.with(ivCover)
                .load(ImagePath.buildPath(path)
                        .width(coverHeight * 3 / 4)
                        .height(coverHeight)
                        .cropPath())
                .into(ivCover);
        tvName.setText(model.getTitle() + " " + model.getName());
        String text = "座右铭: " + model.getMotto();
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // Colors the first four characters, the label and its colon, and leaves the space and the
        // motto text in the default color.
        SpanUtil.setForegroundColorSpace(builder, 0, 4, new ForegroundColorSpan(ContextCompat.getColor(
                mContext,
                R.color.color_top_wedding_planner_label)), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tvMotto.setText(builder);
        // Text heights are only known after layout, so the measurement waits for the pre-draw
        // pass. Each listener removes itself so it fires once per bind. Returning false cancels
        // that frame's draw.
        tvMotto.getViewTreeObserver()
                .addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        tvMotto.getViewTreeObserver()
                                .removeOnPreDrawListener(this);
                        isFinishMotto = true;
                        // Whichever of the two listeners runs second calls setMarks, so the tags
                        // are laid out exactly once both heights are available.
                        if (isFinishName) {
                            setMarks();
                        }
                        return false;
                    }
                });
        tvName.getViewTreeObserver()
                .addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        tvName.getViewTreeObserver()
                                .removeOnPreDrawListener(this);
                        isFinishName = true;
                        if (isFinishMotto) {
                            setMarks();
                        }
                        return false;
                    }
                });
    }

    private void setMarks() {
        // Guards against a pre-draw that arrives when no item is bound.
        if (getItem() == null) {
            return;
        }
        int tvMottoHeight = tvMotto.getHeight();
        int tvNameHeight = tvName.getHeight();
        //剩余空间是否可以容下两行的标签
        if (coverHeight - spaceTopAndBottom * 2 - spaceMid * 2 - tvMottoHeight - tvNameHeight >= markHeight * 2 + spaceMark) {
            flowMarks.setMaxLineCount(2);
        } else {
            flowMarks.setMaxLineCount(1);
        }
        // Relayout and redraw so the new line limit applies before the tags are filled in.
        flowMarks.requestLayout();
        flowMarks.invalidate();
        // The tags are added after the line limit is set, so the limit governs how many of them
        // fit.
        CommonViewValueUtil.setMarksView2(getContext(),
                flowMarks,
                getItem().getTag(),
                R.layout.layout_top_wedding_planner_tag___mh);
    }

    @Override
    public String tagName() {
        // Tag name that identifies this card in view tracking.
        return "person_slide_list";
    }

}
