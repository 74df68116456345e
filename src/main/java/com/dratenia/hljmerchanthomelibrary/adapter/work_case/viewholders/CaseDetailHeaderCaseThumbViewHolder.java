/*
 * Shows a case as a small rounded cover thumbnail that gets a primary-colored border when it is
 * the case currently chosen. The owner sets the chosen case with setCurrentCase, and setViewData
 * loads a 74x55 dp crop of the cover and then picks the border color by comparing ids. A tap on
 * the row goes first to the view tracker and then to the listener, with the row's position and
 * item.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholders;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.OnItemClickListener;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.work_case.BaseMerchantCase;
import com.makeramen.rounded.RoundedImageView;

public class CaseDetailHeaderCaseThumbViewHolder extends BaseViewHolder<BaseMerchantCase> {

    @BindView(R2.id.iv_cover)
    RoundedImageView ivCover;


    private int coverWidth;
    private int coverHeight;

    private OnItemClickListener<BaseMerchantCase> onItemClickListener;

    private BaseMerchantCase currentCase;

    public CaseDetailHeaderCaseThumbViewHolder(
            ViewGroup parent,
            OnItemClickListener<BaseMerchantCase> onItemClickListener) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_case_detail_header_case_thumb___mh, parent, false));
        // The listener is assigned after the private constructor has installed the click handler.
        // The handler reads the field only when a click happens, so it still sees this value.
        this.onItemClickListener = onItemClickListener;
    }

    private CaseDetailHeaderCaseThumbViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        // The thumbnail size is fixed in dp and converted to pixels once. It is used only to size
        // the requested crop.
        coverWidth = CommonUtil.dp2px(getContext(), 74);
        coverHeight = CommonUtil.dp2px(getContext(), 55);

        view.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(getItemPosition(), getItem());
            }
        });
    }

    @Override
    protected void setViewData(Context mContext, BaseMerchantCase item, int position, int viewType) {
        if (item == null) {
            return;
        }

        String imagePath = ImagePath.buildPath(item.getCoverPath())
                .width(coverWidth)
                .height(coverHeight)
                .cropPath();
        Glide.with(getContext())
                .load(imagePath)
                .into(ivCover);
        // Runs on every bind, so a reused row does not keep the border color left over from its
        // previous case.
        setSelectView(item);
    }

    private void setSelectView(BaseMerchantCase item) {
        if (isSelected(item)) {
            ivCover.setBorderColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        } else {
            ivCover.setBorderColor(Color.TRANSPARENT);
        }
    }

    private boolean isSelected(BaseMerchantCase item){
        // Cases match by id alone. With no current case set, nothing is outlined.
        return currentCase != null && currentCase.getId() == item.getId();
    }


    /**
     * Only stores the case. Borders change at the next bind, so rows must be rebound after this is
     * called for the new selection to show.
     */
    public void setCurrentCase(BaseMerchantCase currentCase) {
        this.currentCase = currentCase;
    }
}
