/*
 * Binds one wedding-case card: a cropped cover sized to the screen width, a row of marks, a title,
 * and a merchant avatar with a name line. The avatar and name are hidden when the case has no
 * merchant. A tap opens the case detail screen with the case id. The card also reports itself to
 * the view tracker, using the tag name and cpm source the caller sets, which the tracker hooks
 * read when they are called.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.topwedding.viewholders;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseTrackerViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.CommonViewValueUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.widgets.FlowLayout;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.topwedding.TopWeddingStarCase;
import com.makeramen.rounded.RoundedImageView;

import java.util.HashMap;
import java.util.Map;

public class TopWeddingCaseViewHolder extends BaseTrackerViewHolder<TopWeddingStarCase> {

    @BindView(R2.id.iv_cover)
    RoundedImageView ivCover;
    @BindView(R2.id.flow_marks)
    FlowLayout flowMarks;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.iv_avatar)
    RoundedImageView ivAvatar;
    @BindView(R2.id.tv_name)
    TextView tvName;

    private int coverWidth;
    private int coverHeight;
    private int logoSize;
    /**
     * Both values come from the caller through the setters and are read only by the tracker hooks.
     * Each stays null until it is set.
     */
    private String tagName;
    private String cpmSource;

    public TopWeddingCaseViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_top_wedding_case___mh, parent, false));
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setCpmSource(String cpmSource) {
        this.cpmSource = cpmSource;
    }

    public TopWeddingCaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        Context context = itemView.getContext();
        coverWidth = CommonUtil.getDeviceSize(itemView.getContext())
                .x - CommonUtil.dp2px(context, 32);
        // The cover keeps a 343:214 ratio, using float math before rounding. A 1080px screen at
        // 3px per dp gives 1080 - 96 = 984 wide and round(984*214/343) = round(613.9) = 614 high.
        coverHeight = Math.round(coverWidth * 214f / 343);
        logoSize = CommonUtil.dp2px(context, 20);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                // Navigation uses the constructor's context, which the listener captures.
                if (getItem() != null) {
                    ARouter.getInstance()
                            .build("/merchant_lib/case_detail_activity")
                            .withLong("id", getItem().getId())
                            .navigation(context);
                }
            }
        });
    }

    @Override
    public View trackerView() {
        return itemView;
    }

    @Override
    public String tagName() {
        return tagName;
    }

    @Override
    public Map<String, Object> otherDataExtra(
            Context mContext,
            TopWeddingStarCase item,
            int position,
            int viewType) {
        Map<String, Object> dataExtra = new HashMap<>();
        // Sent as extra tracking data. A HashMap accepts a null value, which is what goes in when
        // no source was set.
        dataExtra.put("cpm_source", cpmSource);
        return dataExtra;
    }


    @Override
    protected void setViewData(
            Context context,
            TopWeddingStarCase item,
            int position,
            int viewType) {
        if (item == null) {
            return;
        }
        // dontAnimate stops a fade-in when a recycled card loads a new cover. The placeholder also
        // serves as the error image.
        Glide.with(context)
                .load(ImagePath.buildPath(item.getCoverPath())
                        .width(coverWidth)
                        .height(coverHeight)
                        .cropPath())
                .apply(new RequestOptions().dontAnimate()
                        .placeholder(R.mipmap.icon_empty_image)
                        .error(R.mipmap.icon_empty_image))
                .into(ivCover);
        CommonViewValueUtil.setMarksView(context,
                flowMarks,
                item.getMarks(),
                R.layout.top_wedding_case_mark_item___mh);
        tvTitle.setText(item.getTitle());
        // Visibility is set in both branches because the holder is recycled: a card without a
        // merchant must hide views that a previous item showed.
        if(item.getMerchant()!=null){
            Glide.with(context)
                    .load(ImagePath.buildPath(item.getMerchant()
                            .getLogoPath())
                            .width(logoSize)
                            .height(logoSize)
                            .cropPath())
                    .into(ivAvatar);
            String name;
            // The person's name is appended after a middle dot only when it is non-empty. Merchant
            // A with person B gives "A·B"; otherwise the line is just "A".
            if (item.getPerson()!=null&&!TextUtils.isEmpty(item.getPerson()
                    .getName())) {
                name = item.getMerchant()
                        .getName() + "·" + item.getPerson()
                        .getName();
            } else {
                name = item.getMerchant()
                        .getName();
            }
            tvName.setText(name);
            tvName.setVisibility(View.VISIBLE);
            ivAvatar.setVisibility(View.VISIBLE);
        }else{
            tvName.setVisibility(View.GONE);
            ivAvatar.setVisibility(View.GONE);
        }

    }
}
