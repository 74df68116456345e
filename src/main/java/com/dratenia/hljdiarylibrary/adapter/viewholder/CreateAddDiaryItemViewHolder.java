/*
 * Extends the add-item row with two hint images. On each data bind, the content hint is shown only
 * when the item asks for it and the "show_add_content_tip" one-time flag is not yet recorded;
 * otherwise it is hidden. imgHintTip is bound but its visibility is not set here.
 */
package com.dratenia.hljdiarylibrary.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.dratenia.hljcommonlibrary.models.community.diary.ContentItem;
import com.dratenia.hljcommonlibrary.utils.OncePrefUtil;
import com.dratenia.hljdiarylibrary.R2;

public class CreateAddDiaryItemViewHolder extends BaseAddDiaryItemViewHolder {

    @BindView(R2.id.img_hint_tip)
    ImageView imgHintTip;
    @BindView(R2.id.img_content_hint_tip)
    ImageView imgContentHintTip;


    @Override
    protected void setViewData(
            Context context, ContentItem data, int position, int viewType) {
        // Both conditions must hold. Once the one-time flag is recorded, the hint stays hidden
        // whatever the item says.
        if (!OncePrefUtil.hasDoneThis(itemView.getContext(), "show_add_content_tip") && data
                .isShowContentHint()) {
            imgContentHintTip.setVisibility(View.VISIBLE);
        } else {
            imgContentHintTip.setVisibility(View.GONE);

        }
    }

    /**
     * The base constructor binds the hint images along with its own views.
     */
    protected CreateAddDiaryItemViewHolder(View itemView) {
        super(itemView);
    }
}
