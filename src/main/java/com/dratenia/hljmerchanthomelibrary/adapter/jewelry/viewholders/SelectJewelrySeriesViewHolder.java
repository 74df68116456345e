/*
 * Renders one jewelry series row in a selectable list, with a cover image, title, set-meal count
 * and a radio-style mark. The caller passes in the chosen series through setSelectedSeries before
 * the row binds, because setViewData compares ids against that stored value to pick the checked or
 * unchecked icon. A tap is reported to an optional listener with the row position and item. The
 * holder never changes selectedSeries itself, so moving the check means updating the selection and
 * rebinding.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.jewelry.viewholders;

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
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.jewelry.JewelrySeries;

public class SelectJewelrySeriesViewHolder extends BaseViewHolder<JewelrySeries> {

    @BindView(R2.id.iv_select)
    ImageView ivSelect;
    @BindView(R2.id.iv_cover)
    ImageView ivCover;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_set_meal_count)
    TextView tvSetMealCount;
    @BindView(R2.id.view_top_line)
    View viewTopLine;

    /**
     * Series the caller marked as chosen. It is matched by id only, so a different instance with
     * the same id still counts as selected. While it is null, the row shows the unchecked icon.
     */
    private JewelrySeries selectedSeries;
    private OnSelectSeriesListener onSelectSeriesListener;
    /**
     * Cover request size in pixels, fixed at 120x75 dp when the holder is built and passed to
     * ImagePath's crop path builder.
     */
    private int coverWidth;
    private int coverHeight;

    public SelectJewelrySeriesViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_select_jewelry_series___mh, parent, false));
    }

    public SelectJewelrySeriesViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        coverWidth = CommonUtil.dp2px(getContext(), 120);
        coverHeight = CommonUtil.dp2px(getContext(), 75);
        itemView.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            JewelrySeries series = getItem();
            // A tap before any item is bound does nothing, not even the listener call.
            if (series == null) {
                return;
            }
            if (onSelectSeriesListener != null) {
                onSelectSeriesListener.onSelectSeries(getItemPosition(), series);
            }
        });
    }

    @Override
    protected void setViewData(
            Context context, JewelrySeries model, int position, int viewType) {
        if (model == null) {
            return;
        }
        Glide.with(context)
                .load(ImagePath.buildPath(model.getCoverPath())
                        .width(coverWidth)
                        .height(coverHeight)
                        .cropPath())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image)
                        .error(R.mipmap.icon_empty_image))
                .into(ivCover);
        tvTitle.setText(model.getTitle());
        // Puts the count in front of the fixed label, so a count of 3 shows as "3套餐".
        tvSetMealCount.setText(String.format("%s套餐", model.getSetMealCount()));
        setSelectView(model);
    }

    private void setSelectView(JewelrySeries series) {
        // The checked icon appears only when the stored selection has this row's id. Every other
        // case, including no selection, sets the gray round icon, which also clears a recycled
        // row.
        if (selectedSeries != null && selectedSeries.getId() == series.getId()) {
            ivSelect.setImageResource(R.mipmap.icon_radio_check_primary_28_28___mh);
        } else {
            ivSelect.setImageResource(R.mipmap.icon_check_round_gray_32_32);
        }
    }

    public void setSelectedSeries(JewelrySeries selectedSeries) {
        this.selectedSeries = selectedSeries;
    }

    /**
     * GONE rather than INVISIBLE, so a hidden divider takes up no space.
     */
    public void setShowTopLine(boolean showTopLine) {
        viewTopLine.setVisibility(showTopLine ? View.VISIBLE : View.GONE);
    }

    public void setOnSelectSeriesListener(OnSelectSeriesListener onSelectSeriesListener) {
        this.onSelectSeriesListener = onSelectSeriesListener;
    }

    public interface OnSelectSeriesListener {
        void onSelectSeries(int position, JewelrySeries series);
    }
}
