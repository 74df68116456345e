/*
 * Shows a category mark's name in a single TextView, and hides that view when the item has no mark
 * or the mark's name is empty.
 */
package com.dratenia.hljnotelibrary.adapters.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.CategoryMark;
import com.dratenia.hljnotelibrary.R2;

public class NoteSecondarySimpleCategoryMarkIndexViewHolder extends BaseViewHolder<CategoryMark> {

    @BindView(R2.id.tv_name)
    TextView tvName;

    public NoteSecondarySimpleCategoryMarkIndexViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

    }


    @Override
    protected void setViewData(Context context, CategoryMark item, int position, int viewType) {
        // A null item returns early, leaving the text and visibility from the previous bind.
        if (item == null) {
            return;
        }
        // getMark() is checked before its name is read, so an item without a mark hides the view
        // instead of failing.
        if (item.getMark() != null && !TextUtils.isEmpty(item.getMark()
                .getName())) {
            tvName.setVisibility(View.VISIBLE);
            tvName.setText(item.getMark()
                    .getName());
        } else {
            tvName.setVisibility(View.GONE);
        }
    }


}
