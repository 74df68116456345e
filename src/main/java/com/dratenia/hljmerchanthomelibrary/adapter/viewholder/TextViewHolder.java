/*
 * Shows a block of text that collapses to three lines and has an arrow to expand it. setViewData
 * sets the text and, after layout, checks the line count to decide whether the layer and the arrow
 * are needed. onViewClicked switches between full height and three lines and flips isShrink, and
 * both methods read that flag.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;

public class TextViewHolder extends BaseViewHolder<String> {
    @BindView(R2.id.tv_info)
    TextView tvInfo;
    @BindView(R2.id.layer)
    View layer;
    @BindView(R2.id.iv_select)
    ImageView ivSelect;
    /**
     * This is true while the text is collapsed. It starts true and is not reset in setViewData, so
     * a reused holder keeps the last state.
     */
    private boolean isShrink = true;

    public TextViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void setViewData(Context mContext, String model, int position, int viewType) {
        tvInfo.setText(model);
        // The line count is only known after layout, so the check is posted to run once the
        // TextView has been measured.
        tvInfo.post(new Runnable() {
            @Override
            public void run() {
                // Text shorter than three lines needs no collapsing, so the layer and the arrow
                // are hidden; for example, two lines hide both and three or more show the arrow.
                if (tvInfo.getLineCount() < 3) {
                    layer.setVisibility(View.GONE);
                    ivSelect.setVisibility(View.GONE);

                } else {
                    // The layer shows only while collapsed, matching onViewClicked.
                    layer.setVisibility(isShrink ? View.VISIBLE : View.GONE);
                    ivSelect.setVisibility(View.VISIBLE);

                }

            }
        });
    }

    @OnClick(R2.id.iv_select)
    public void onViewClicked() {
        if (isShrink) {
            // Expanding removes the line limit. Collapsing restores three lines, the same
            // threshold setViewData checks.
            tvInfo.setMaxLines(Integer.MAX_VALUE);
            layer.setVisibility(View.GONE);
            ivSelect.setImageResource(R.mipmap.icon_arrow_up_gray_23_12);
        } else {
            tvInfo.setMaxLines(3);
            layer.setVisibility(View.VISIBLE);
            ivSelect.setImageResource(R.mipmap.icon_arrow_down_gray_23_12);

        }

        isShrink = !isShrink;
    }
}
