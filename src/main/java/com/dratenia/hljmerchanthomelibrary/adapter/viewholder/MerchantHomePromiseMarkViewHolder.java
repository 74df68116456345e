/*
 * Binds one promise mark, a tag icon plus a title, inside the privilege card's promise row. The
 * privilege holder creates one per reused child view, calls setShowUltimateTheme, then passes the
 * promise text, which setViewData writes into the title.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.ThemeUtil;
import com.dratenia.hljimagelibrary.utils.ImageUtil;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;

public class MerchantHomePromiseMarkViewHolder extends BaseViewHolder<String> {

    @BindView(R2.id.iv_tag)
    ImageView ivTag;
    @BindView(R2.id.tv_title)
    TextView tvTitle;

    public MerchantHomePromiseMarkViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void setViewData(Context context, String promise, int position, int viewType) {
        tvTitle.setText(promise);
    }

    /**
     * Tints the icon and the title with the same colour: a theme attribute (0 as fallback) in
     * themed mode, or a fixed colour otherwise. The parent calls this on every bind, so a reused
     * mark always follows the current mode.
     */
    public void setShowUltimateTheme(boolean showUltimateTheme) {
        if (showUltimateTheme) {
            ImageUtil.tintDrawable(ivTag.getDrawable(),
                    ThemeUtil.getAttrColor(getContext(), R.attr.hljColorContent1, 0));
            tvTitle.setTextColor(ThemeUtil.getAttrColor(getContext(),
                    R.attr.hljColorContent1,
                    0));
        } else {
            ImageUtil.tintDrawable(ivTag.getDrawable(),
                    ContextCompat.getColor(getContext(), R.color.colorBlack2));
            tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.colorBlack2));
        }
    }
}
