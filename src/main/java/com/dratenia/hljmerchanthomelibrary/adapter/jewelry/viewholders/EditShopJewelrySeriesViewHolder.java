/*
 * Displays one jewelry series in the edit list with its cover, title and set meal count, plus move
 * up, move down and exchange controls. A tap on any of these controls becomes a target type code.
 * That code goes, with the adapter position and the bound series, to an OnExchangeSeriesListener
 * supplied by the parent. The adapter enables or disables the up and down controls through
 * setMoveUpState and setMoveDownState.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.jewelry.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.jewelry.JewelrySeries;

public class EditShopJewelrySeriesViewHolder extends BaseViewHolder<JewelrySeries> {

    @BindView(R2.id.iv_cover)
    ImageView ivCover;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_set_meal_count)
    TextView tvSetMealCount;
    @BindView(R2.id.fl_move_up)
    FrameLayout flMoveUp;
    @BindView(R2.id.fl_move_down)
    FrameLayout flMoveDown;

    /**
     * Cover request size in pixels, fixed at 120 by 75 dp when the holder is built.
     */
    private int coverWidth;
    private int coverHeight;

    private OnExchangeSeriesListener onExchangeSeriesListener;

    /**
     * Only this constructor sets the listener; a holder built through the View constructor alone
     * ignores taps.
     */
    public EditShopJewelrySeriesViewHolder(
            ViewGroup parent,
            OnExchangeSeriesListener onExchangeSeriesListener) {

        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_edit_shop_jewelry_series___mh, parent, false));
        this.onExchangeSeriesListener = onExchangeSeriesListener;
    }

    public EditShopJewelrySeriesViewHolder(View itemView) {

        super(itemView);

        ButterKnife.bind(this, itemView);
        coverWidth = CommonUtil.dp2px(getContext(), 120);
        coverHeight = CommonUtil.dp2px(getContext(), 75);
    }

    @Override
    protected void setViewData(
            Context context, JewelrySeries model, int position, int viewType) {

        if (model == null) {
            return;
        }
        // Requests a cropped image sized to the cover bounds, showing the empty image while
        // loading and on error.
        Glide.with(context)
                .load(ImagePath.buildPath(model.getCoverPath())
                        .width(coverWidth)
                        .height(coverHeight)
                        .cropPath())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image)
                        .error(R.mipmap.icon_empty_image))
                .into(ivCover);
        tvTitle.setText(model.getTitle());
        // For example, a count of 3 shows as "3套餐".
        tvSetMealCount.setText(String.format("%s套餐", model.getSetMealCount()));
    }

    /**
     * One handler serves all three controls; it does nothing when no series is bound.
     */
    @OnClick({R2.id.fl_move_up, R2.id.fl_move_down, R2.id.fl_exchange})
    void onExchangeSeries(View v) {

        JewelrySeries series = getItem();
        if (series == null) {
            return;
        }
        // 1: 上移, 2: 下移, 3: 交换
        int targetType = 0;
        // The codes follow the comment above: fl_move_up gives 1, fl_move_down gives 2, and any
        // other view gives 3; given the bound ids, that other view can only be fl_exchange.
        if (v.getId() == R.id.fl_move_up) {
            targetType = 1;
        } else if (v.getId() == R.id.fl_move_down) {
            targetType = 2;
        } else {
            targetType = 3;
        }
        if (onExchangeSeriesListener != null) {
            // If the holder was just removed, getAdapterPosition can be RecyclerView.NO_POSITION,
            // and the listener receives that value unchanged.
            onExchangeSeriesListener.onExchangeSeries(getAdapterPosition(), series,targetType);
        }
    }

    /**
     * A disabled frame no longer passes taps on to onExchangeSeries.
     */
    public void setMoveUpState(boolean state) {

        flMoveUp.setEnabled(state);
    }

    public void setMoveDownState(boolean state) {

        flMoveDown.setEnabled(state);
    }

    /**
     * Receives the adapter position, the bound series and the target type: 1 for up, 2 for down, 3
     * for exchange.
     */
    public interface OnExchangeSeriesListener {
        void onExchangeSeries(int position, JewelrySeries jewelrySeries, int targetType);
    }
}
