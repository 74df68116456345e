/*
 * Renders one parameter cell (icon, title, value) in the work-detail header, sized so that
 * columnNumber cells together span the device width. A click is tracked first and then passed to
 * an optional OnParameterItemClickListener. The callback carries no item or position, so the
 * listener must know which cell it belongs to.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholders;

import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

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
import com.dratenia.hljmerchanthomelibrary.model.WorkParameterItem;
import com.makeramen.rounded.RoundedImageView;

public class WorkDetailHeaderTopParameterItemViewHolder extends BaseViewHolder<WorkParameterItem> {

    @BindView(R2.id.iv_icon)
    RoundedImageView ivIcon;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_value)
    TextView tvValue;

    private int iconSize;

    private OnParameterItemClickListener onParameterItemClickListener;

    public WorkDetailHeaderTopParameterItemViewHolder(ViewGroup parent,
            @LayoutRes int itemLayoutRes,
            int columnNumber) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(itemLayoutRes, parent, false), columnNumber);
    }

    /**
     * columnNumber must be non-zero. The cell width is the integer quotient of the device width by
     * it, so 1080 px over 4 columns gives 270 px, and 0 throws ArithmeticException. The layout
     * params must already exist, and the ViewGroup constructor provides them by inflating against
     * parent.
     */
    public WorkDetailHeaderTopParameterItemViewHolder(View itemView, int columnNumber) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        Point devicePoint = CommonUtil.getDeviceSize(itemView.getContext());
        itemView.getLayoutParams().width = devicePoint.x / columnNumber;

        // The icon is requested from ImagePath at 32dp converted to pixels.
        iconSize = CommonUtil.dp2px(itemView.getContext(), 32);

        itemView.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            if (onParameterItemClickListener != null) {
                onParameterItemClickListener.onParameterItemClick();
            }
        });
    }

    /**
     * item is used without a null check. The empty-image placeholder shows while the icon loads
     * and stays if loading fails.
     */
    @Override
    protected void setViewData(Context context, WorkParameterItem item, int position, int viewType) {
        // 设置图标
        Glide.with(context)
                .load(ImagePath.buildPath(item.getIcon())
                        .width(iconSize)
                        .cropPath())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image)
                        .error(R.mipmap.icon_empty_image))
                .into(ivIcon);

        // 设置参数名称
        tvTitle.setText(item.getTitle());

        // 设置参数值
        tvValue.setText(item.getFileValue());
    }

    /**
     * Replaces any earlier listener. Passing null stops the callback, but clicks are still
     * tracked.
     */
    public void setOnParameterItemClickListener(OnParameterItemClickListener listener) {
        this.onParameterItemClickListener = listener;
    }

    public interface OnParameterItemClickListener {

        void onParameterItemClick();

    }
}
