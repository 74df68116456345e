/*
 * Shows one quick-menu entry's name in a text view bound with ButterKnife. The constructor binds
 * the view before setViewData can use titleTv.
 */
package com.dratenia.hljkefulibrary.adapters.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljkefulibrary.R2;
import com.dratenia.hljkefulibrary.models.EmchatQuickMenu;

public class QuickMenuViewHolder extends BaseViewHolder<EmchatQuickMenu> {

    @BindView(R2.id.title_tv)
    TextView titleTv;

    @Override
    protected void setViewData(Context context, EmchatQuickMenu model, int position, int viewType) {
        titleTv.setText(model.getMenuName());
    }

    protected QuickMenuViewHolder(View itemView) {
        super(itemView);
        // Binding must come before any setViewData call, because titleTv is assigned only here.
        ButterKnife.bind(this, itemView);
    }
}
