/*
 * Binds a case as a simpler card with only a cropped cover image and a title. The constructor
 * fixes the cover width from the screen width and derives the crop height from it. Each bind loads
 * the cover with an empty-image placeholder that is also used on error.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.work_case.BaseMerchantCase;

public class CaseDetailHeaderCaseViewHolder2 extends BaseViewHolder<BaseMerchantCase> {

    @BindView(R2.id.iv_cover)
    ImageView ivCover;
    @BindView(R2.id.tv_title)
    TextView tvTitle;

    private int coverWidth;
    private int coverHeight;

    public CaseDetailHeaderCaseViewHolder2(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_case_detail_header_case_2___mh, parent, false));
    }

    private CaseDetailHeaderCaseViewHolder2(View view) {
        super(view);
        ButterKnife.bind(this, view);
        // Uses the same width rule as the video card: screen width minus 104 dp.
        coverWidth = CommonUtil.getDeviceSize(getContext()).x - CommonUtil.dp2px(getContext(), 52+26*2);
        // Height is 203/271 of the width, so a 768 px width gives round(575.3) = 575.
        coverHeight = Math.round(coverWidth * 203 / 271f);
        // Only the view's width is forced here. coverHeight only sizes the requested crop, and the
        // view's height comes from the layout.
        ivCover.getLayoutParams().width = coverWidth;
    }

    @Override
    protected void setViewData(Context context, BaseMerchantCase item, int position, int viewType) {
        // A null case leaves the row showing whatever it was last bound to.
        if (item == null) {
            return;
        }

        String imagePath = ImagePath.buildPath(item.getCoverPath())
                .width(coverWidth)
                .height(coverHeight)
                .cropPath();
        Glide.with(context)
                .load(imagePath)
                .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image)
                        .error(R.mipmap.icon_empty_image))
                .into(ivCover);
        tvTitle.setText(item.getTitle());
    }
}
