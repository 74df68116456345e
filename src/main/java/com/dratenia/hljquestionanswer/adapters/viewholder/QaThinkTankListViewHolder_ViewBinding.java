/*
 * Binds the think tank row holder to its image, name, description, counts and invitation views,
 * and routes taps on the invitation view to onViewClicked. The invitation view is kept in its own
 * field so unbind can detach its click listener after clearing the holder's fields.
 */
package com.dratenia.hljquestionanswer.adapters.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljquestionanswer.R;
import com.makeramen.rounded.RoundedImageView;

public class QaThinkTankListViewHolder_ViewBinding implements Unbinder {
  private QaThinkTankListViewHolder target;

  private View tvInvitationView;

  @UiThread
  public QaThinkTankListViewHolder_ViewBinding(final QaThinkTankListViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.ivExpert = Utils.findRequiredViewAsType(source, R.id.iv_expert, "field 'ivExpert'", RoundedImageView.class);
    target.tvCategoryName = Utils.findRequiredViewAsType(source, R.id.tv_category_name, "field 'tvCategoryName'", TextView.class);
    target.tvCategoryDes = Utils.findRequiredViewAsType(source, R.id.tv_category_des, "field 'tvCategoryDes'", TextView.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
    // The invitation view is found once and used for both the field and the click binding, so a
    // missing view fails with a message naming both.
    view = Utils.findRequiredView(source, R.id.tv_invitation, "field 'tvInvitation' and method 'onViewClicked'");
    target.tvInvitation = Utils.castView(view, R.id.tv_invitation, "field 'tvInvitation'", TextView.class);
    tvInvitationView = view;
    // DebouncingOnClickListener ignores repeat taps until a posted reset runs on the main thread,
    // so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QaThinkTankListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivExpert = null;
    target.tvCategoryName = null;
    target.tvCategoryDes = null;
    target.tvQuestion = null;
    target.tvInvitation = null;

    // Removing the listener keeps the view from calling into the holder after unbind.
    tvInvitationView.setOnClickListener(null);
    tvInvitationView = null;
  }
}
