/*
 * Binds one planner card: a 3:4 portrait cover, a name line, a motto with a colored label, and a
 * flow of tag marks. The number of mark lines depends on how much cover height is left under the
 * two text lines. Those heights exist only after layout, so setViewData registers one-shot
 * pre-draw listeners on tvName and tvMotto, and setMarks runs once the second of them fires. A tap
 * opens the planner screen through ARouter, passing the planner id and the current propertyId.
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
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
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

public class MerchantHomePlannerViewHolder extends BaseTrackerViewHolder<TopPlanner> {


    @BindView(R2.id.iv_cover)
    RoundedImageView ivCover;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.flow_marks)
    FlowLayout flowMarks;
    @BindView(R2.id.tv_motto)
    TextView tvMotto;

    /**
     * Card height in px, from 145dp; it is also the cover height. The cover width is
     * coverHeight*3/4, so 435px gives 326px.
     */
    private int coverHeight;
    private int width;
    private int spaceTopAndBottom;
    private int spaceMid;
    private int markHeight;
    private int spaceMark;
    /**
     * Set by the two pre-draw listeners; each listener calls setMarks only when the other flag is
     * already true.
     */
    private boolean isFinishMotto;
    private boolean isFinishName;
    private int propertyId;

    public MerchantHomePlannerViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_merchant_home_planner___mh, parent, false));
    }

    public void setPropertyId(int propertyId) {
        this.propertyId = propertyId;
    }

    /**
     * Sizes the whole card. The height is always coverHeight. The width is screen width minus 32dp
     * when this is the only card, and a fixed 300dp otherwise.
     */
    public void isOne(boolean isOne) {
        itemView.getLayoutParams().height = coverHeight;
        if (isOne) {
            itemView.getLayoutParams().width = CommonUtil.getDeviceSize(getContext())
                    .x - CommonUtil.dp2px(getContext(), 32);
        } else {
            itemView.getLayoutParams().width = width;
        }
    }

    public MerchantHomePlannerViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        Context context = itemView.getContext();
        coverHeight = CommonUtil.dp2px(itemView.getContext(), 145);
        width = CommonUtil.dp2px(itemView.getContext(), 300);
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
                // The id and propertyId are read at click time, so they reflect the latest bind
                // and the latest setPropertyId.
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
    protected void setViewData(Context context, TopPlanner item, int position, int viewType) {
        if (item == null) {
            return;
        }
        // A missing portrait passes a null path on to ImagePath.buildPath.
        String imagePath = null;
        if (item.getPortrait() != null) {
            imagePath = item.getPortrait()
                    .getImagePath();
        }
        // The built path carries the cover's pixel size. override with SIZE_ORIGINAL keeps Glide
        // from resizing the loaded image again to fit the view.
        Glide.with(ivCover)
                .load(ImagePath.buildPath(imagePath)
                        .width(coverHeight * 3 / 4)
                        .height(coverHeight)
                        .cropPath())
                .apply(new RequestOptions().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .placeholder(R.mipmap.icon_empty_image))
                .into(ivCover);
        tvName.setText(item.getTitle()+" "+item.getName());
        String nameTitle = "座右铭: ";
        String ntStr = nameTitle + item.getMotto();
        SpannableStringBuilder ntStrBuilder = new SpannableStringBuilder(ntStr);
        // Colors the first four characters, which is the label up to but not including its
        // trailing space, with colorBlack3. SPAN_EXCLUSIVE_INCLUSIVE lets text inserted at the
        // span's end take the same color.
        SpanUtil.setForegroundColorSpace(ntStrBuilder,
                0,
                4,
                new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorBlack3)),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tvMotto.setText(ntStrBuilder);
        // Each text view waits for its next pre-draw and removes its listener so it runs only
        // once. Returning false cancels that frame, so the view draws again after the marks are
        // set.
        tvMotto.getViewTreeObserver()
                .addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        tvMotto.getViewTreeObserver()
                                .removeOnPreDrawListener(this);
                        isFinishMotto = true;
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
        if (getItem() == null) {
            return;
        }
        int mottoHeight = tvMotto.getHeight();
        int nameHeight = tvName.getHeight();
        // Space left for marks is the cover height minus top and bottom padding, two middle gaps
        // and both text heights. At 3px per dp: 435 - 72 - 60 - motto 45 - name 54 = 204, which is
        // at least 16dp*2 + 6dp = 114, so two mark lines are allowed.
        int remainHeight = coverHeight - spaceTopAndBottom * 2 - spaceMid * 2 - mottoHeight - nameHeight;
        if (remainHeight >= markHeight * 2 + spaceMark) {
            flowMarks.setMaxLineCount(2);
        } else {
            flowMarks.setMaxLineCount(1);
        }
        // The line limit is set before the marks are filled in, and layout is requested again so
        // the new limit takes effect.
        flowMarks.requestLayout();
        flowMarks.invalidate();
        CommonViewValueUtil.setMarksView2(getContext(),
                flowMarks,
                getItem().getTag(),
                R.layout.layout_merchant_planner_tag___mh);
    }

    /**
     * No tracker view or tag name is given for this card; only the click event is fired, from the
     * listener.
     */
    @Override
    public View trackerView() {
        return null;
    }

    @Override
    public String tagName() {
        return null;
    }

}
