/*
 * Looks up every view the holder declares by id, checks its type, stores it in the holder's field,
 * and routes taps on tv_invitation to onViewClicked; unbind clears all of it. Each lookup throws
 * if the layout lacks the view, so the layout must contain every id used here.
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

public class QaDetailThinkTankViewHolder_ViewBinding implements Unbinder {
  private QaDetailThinkTankViewHolder target;

  /**
   * Kept apart from the holder's field so unbind can still remove the listener after that field is
   * set to null.
   */
  private View tvInvitationView;

  @UiThread
  public QaDetailThinkTankViewHolder_ViewBinding(final QaDetailThinkTankViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.ivExpert = Utils.findRequiredViewAsType(source, R.id.iv_expert, "field 'ivExpert'",
        RoundedImageView.class);
    target.tvCategoryName = Utils.findRequiredViewAsType(source, R.id.tv_category_name,
        "field 'tvCategoryName'", TextView.class);
    target.tvCategoryDes = Utils.findRequiredViewAsType(source, R.id.tv_category_des,
        "field 'tvCategoryDes'", TextView.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'",
        TextView.class);
    // One lookup serves both the field and the click method, which is why the error text names
    // both.
    view = Utils.findRequiredView(source, R.id.tv_invitation, "field 'tvInvitation' and method 'onViewClicked'");
    target.tvInvitation = Utils.castView(view, R.id.tv_invitation, "field 'tvInvitation'", TextView.class);
    tvInvitationView = view;
    // The debouncing listener drops a tap that comes right after another one, so a double tap
    // gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.line =  Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    QaDetailThinkTankViewHolder target = this.target;
    // Clearing the target first means a second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivExpert = null;
    target.tvCategoryName = null;
    target.tvCategoryDes = null;
    target.tvQuestion = null;
    target.tvInvitation = null;
    target.line = null;

    tvInvitationView.setOnClickListener(null);
    tvInvitationView = null;
  }
}
