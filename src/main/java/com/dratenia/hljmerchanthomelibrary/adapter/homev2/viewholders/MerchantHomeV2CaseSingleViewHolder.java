/*
 * Displays one merchant case as a card with a cover image, title, picture count and up to two
 * style marks. Tapping the card opens the case detail screen by the case id. The card is also
 * reported to view tracking under a fixed tag name with a source extra. The cover size is computed
 * once from the screen width, so every bind requests a crop of the same size.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.homev2.viewholders;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.dratenia.hljcommonlibrary.base_models.BaseMark;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.CommonViewValueUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.widgets.FlowLayout;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.MerchantCase;
import com.makeramen.rounded.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 单案例vh
 */

public class MerchantHomeV2CaseSingleViewHolder extends BaseTrackerViewHolder<MerchantCase> {

    @BindView(R2.id.iv_cover)
    RoundedImageView ivCover;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.fl_marks)
    FlowLayout flMarks;
    @BindView(R2.id.tv_pics_count)
    TextView tvPicsCount;

    /**
     * Cover pixel size for the image request, fixed for the holder's lifetime.
     */
    private int coverWidth;
    private int coverHeight;

    public MerchantHomeV2CaseSingleViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_merchant_home_v2_case_single___mh, parent, false));
    }

    private MerchantHomeV2CaseSingleViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Screen width minus 32dp, then scaled to a 343:193 ratio. For example, on a 1080px-wide
        // screen at density 3, 32dp is 96px, so the width is 984, and the height is 984 × 193 /
        // 343 ≈ 553.7, which rounds to 554.
        coverWidth = CommonUtil.getDeviceSize(getContext()).x - CommonUtil.dp2px(getContext(), 32);
        coverHeight = Math.round(coverWidth * 193f / 343);
        // Reads the bound case when the tap happens, so a recycled holder always opens the case it
        // currently shows; an unbound holder does nothing.
        itemView.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            MerchantCase merchantCase = getItem();
            if (merchantCase != null) {
                ARouter.getInstance()
                        .build("/merchant_lib/case_detail_activity")
                        .withLong("id", merchantCase.getId())
                        .navigation(getContext());
            }
        });
    }

    /**
     * The whole card is the view that tracking observes.
     */
    @Override
    public View trackerView() {
        return itemView;
    }

    /**
     * Every tracked card carries the same cpm_source extra, whatever the data or position.
     */
    @Override
    public Map<String, Object> otherDataExtra(
            Context context, MerchantCase data, int position, int viewType) {
        Map<String, Object> dataExtra = new HashMap<>();
        dataExtra.put("cpm_source", "merchant_example_list");
        return dataExtra;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void setViewData(
            Context context, MerchantCase data, int position, int viewType) {
        if (data == null) {
            return;
        }
        // Requests a server-side crop at the precomputed cover size, and shows the same
        // empty-image icon while loading and on failure.
        Glide.with(context)
                .load(ImagePath.buildPath(data.getCoverPath())
                        .width(coverWidth)
                        .height(coverHeight)
                        .cropPath())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image)
                        .error(R.mipmap.icon_empty_image))
                .into(ivCover);
        tvTitle.setText(data.getTitle());
        // The picture count is shown as a plain number, so 0 displays as "0".
        tvPicsCount.setText(String.valueOf(data.getMediaItemsPicCount()));
        setMarksView(data.getMarks());
    }


    /**
     * Keeps only the first two marks. With 5 marks, a new list holding marks 0 and 1 is passed on.
     * With 2 or fewer marks, or a null list, the original reference is passed unchanged.
     */
    private void setMarksView(List<BaseMark> marks) {
        int count = CommonUtil.getCollectionSize(marks);
        // Copies the sublist, so later changes to the marks list cannot affect the view's copy.
        List<BaseMark> effectiveMarks = count > 2 ? new ArrayList<>(marks.subList(0, 2)) : marks;
        CommonViewValueUtil.setMarksView(getContext(), flMarks, effectiveMarks);
    }

    /**
     * Fixed tag name under which tracking reports these cards.
     */
    @Override
    public String tagName() {
        return "example_item";
    }

}
