/*
 * Binds the nine views a PersonalDiaryItemViewHolder uses by looking each id up in the given view
 * tree, and clears them all on unbind. Typed lookups also check the view's class, so the layout
 * must supply a TextView, LinearLayout, ImageView or FrameLayout wherever the matching field
 * expects one.
 */
package com.dratenia.hljdiarylibrary.adapter.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljdiarylibrary.R;

public class PersonalDiaryItemViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind uses null to detect a repeat call.
     */
    private PersonalDiaryItemViewHolder target;

    @UiThread
    public PersonalDiaryItemViewHolder_ViewBinding(PersonalDiaryItemViewHolder target, View source) {
        this.target = target;

        target.tvCreateDate = Utils.findRequiredViewAsType(source,
                R.id.tv_create_date,
                "field 'tvCreateDate'",
                TextView.class);
        target.tvDiaryTitle = Utils.findRequiredViewAsType(source,
                R.id.tv_diary_title,
                "field 'tvDiaryTitle'",
                TextView.class);
        target.tvAddRefund = Utils.findRequiredViewAsType(source,
                R.id.tv_add_refund,
                "field 'tvAddRefund'",
                TextView.class);
        target.tvDeleteDiaryDraft = Utils.findRequiredViewAsType(source,
                R.id.tv_delete_diary_draft,
                "field 'tvDeleteDiaryDraft'",
                TextView.class);
        target.tvCommentCount = Utils.findRequiredViewAsType(source,
                R.id.tv_comment_count,
                "field 'tvCommentCount'",
                TextView.class);
        target.diaryInfoCountLayout = Utils.findRequiredViewAsType(source,
                R.id.diary_info_count_layout,
                "field 'diaryInfoCountLayout'",
                LinearLayout.class);
        target.imgDiaryItemCover = Utils.findRequiredViewAsType(source,
                R.id.img_diary_item_cover,
                "field 'imgDiaryItemCover'",
                ImageView.class);
        // An untyped lookup accepts any view class for the divider, since setBottomLine only
        // changes its visibility and margins.
        target.bottomLineLayout = Utils.findRequiredView(source,
                R.id.bottom_line_layout,
                "field 'bottomLineLayout'");
        target.defaultCover = Utils.findRequiredViewAsType(source,
                R.id.default_cover,
                "field 'defaultCover'",
                FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonalDiaryItemViewHolder target = this.target;
        // Unbinding twice throws IllegalStateException instead of clearing a holder that is
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each of the nine fields is nulled, dropping the holder's references to the row's views.
        target.tvCreateDate = null;
        target.tvDiaryTitle = null;
        target.tvAddRefund = null;
        target.tvDeleteDiaryDraft = null;
        target.tvCommentCount = null;
        target.diaryInfoCountLayout = null;
        target.imgDiaryItemCover = null;
        target.bottomLineLayout = null;
        target.defaultCover = null;
    }
}
