/*
 * Finds the fourteen views of a followed-diary row and assigns them to CollectDiaryViewHolder's
 * package-visible fields, then nulls them all on unbind. Every lookup is required, so a layout
 * missing any of these ids fails at construction with an error naming the field. The typed lookups
 * also check the view's class before the assignment. This class stands alone rather than extending
 * another binding, so it clears only its own fields.
 */
package com.dratenia.hljdiarylibrary.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljdiarylibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class CollectDiaryViewHolder_ViewBinding implements Unbinder {
    private CollectDiaryViewHolder target;

    @UiThread
    public CollectDiaryViewHolder_ViewBinding(CollectDiaryViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails both when the id is absent and when the view is not of the
        // given class.
        target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", RoundedImageView.class);
        target.userTime = Utils.findRequiredViewAsType(source, R.id.user_time, "field 'userTime'", TextView.class);
        target.userTitle = Utils.findRequiredViewAsType(source, R.id.user_title, "field 'userTitle'", TextView.class);
        target.userWeddingDate = Utils.findRequiredViewAsType(source, R.id.user_wedding_date, "field 'userWeddingDate'", TextView.class);
        target.userInfoLayout = Utils.findRequiredViewAsType(source, R.id.user_info_layout, "field 'userInfoLayout'", LinearLayout.class);
        target.diaryTitle = Utils.findRequiredViewAsType(source, R.id.diary_title, "field 'diaryTitle'", TextView.class);
        target.diaryImage = Utils.findRequiredViewAsType(source, R.id.diary_image, "field 'diaryImage'", ImageView.class);
        target.diaryContent = Utils.findRequiredViewAsType(source, R.id.diary_content, "field 'diaryContent'", TextView.class);
        target.diaryContentLayout = Utils.findRequiredViewAsType(source, R.id.diary_content_layout, "field 'diaryContentLayout'", LinearLayout.class);
        target.diaryTitleLayout = Utils.findRequiredViewAsType(source, R.id.diary_title_layout, "field 'diaryTitleLayout'", LinearLayout.class);
        target.diaryFrom = Utils.findRequiredViewAsType(source, R.id.diary_from, "field 'diaryFrom'", TextView.class);
        target.diaryCommentCount = Utils.findRequiredViewAsType(source, R.id.diary_comment_count, "field 'diaryCommentCount'", TextView.class);
        target.threadFromLayout = Utils.findRequiredViewAsType(source, R.id.thread_from_layout, "field 'threadFromLayout'", RelativeLayout.class);
        // The divider is kept as a plain View, so only its presence is checked and no class is
        // enforced.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    }

    @Override
    @CallSuper
    public void unbind() {
        CollectDiaryViewHolder target = this.target;
        // A second unbind call lands here, because target is nulled after the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Every field assigned in the constructor is cleared here, so the holder keeps no
        // reference to the views after unbind.
        target.userIcon = null;
        target.userTime = null;
        target.userTitle = null;
        target.userWeddingDate = null;
        target.userInfoLayout = null;
        target.diaryTitle = null;
        target.diaryImage = null;
        target.diaryContent = null;
        target.diaryContentLayout = null;
        target.diaryTitleLayout = null;
        target.diaryFrom = null;
        target.diaryCommentCount = null;
        target.threadFromLayout = null;
        target.line = null;
    }
}
