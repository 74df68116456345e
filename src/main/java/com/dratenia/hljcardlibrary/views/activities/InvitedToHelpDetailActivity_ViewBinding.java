/*
 * Attaches InvitedToHelpDetailActivity's layout views to its fields, sends the submit button's
 * clicks to onSubmit, and undoes both on unbind. The constructor resolves each id with
 * findRequiredView or findRequiredViewAsType, so a missing id or a mismatched view type fails at
 * bind time. The submit button is also held in a field of this class, so unbind can remove its
 * click listener after the target's fields are cleared.
 */
package com.dratenia.hljcardlibrary.views.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcardlibrary.R;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;

public class InvitedToHelpDetailActivity_ViewBinding implements Unbinder {
  private InvitedToHelpDetailActivity target;

  /**
   * Keeps the submit button reachable after the target's btnSubmit is nulled, so unbind can still
   * detach its listener.
   */
  private View view7f0b00e8;

  @UiThread
  public InvitedToHelpDetailActivity_ViewBinding(final InvitedToHelpDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.cardListView = Utils.findRequiredViewAsType(source, R.id.card_list_view, "field 'cardListView'", RecyclerView.class);
    target.tvCenterCount = Utils.findRequiredViewAsType(source, R.id.tv_center_count, "field 'tvCenterCount'", TextView.class);
    target.countProgressBar = Utils.findRequiredViewAsType(source, R.id.count_progress_bar, "field 'countProgressBar'", ProgressBar.class);
    // Kept as a plain View, so any view type with this id is accepted.
    target.centerProgressView = Utils.findRequiredView(source, R.id.center_progress_view, "field 'centerProgressView'");
    target.tvStartCount = Utils.findRequiredViewAsType(source, R.id.tv_start_count, "field 'tvStartCount'", TextView.class);
    target.tvEndCount = Utils.findRequiredViewAsType(source, R.id.tv_end_count, "field 'tvEndCount'", TextView.class);
    // The button is looked up once, then cast into btnSubmit and given the listener. The
    // description names both the field and the method, for the error raised when the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onSubmit'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view7f0b00e8 = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before calling onSubmit on the
    // target that was captured.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
    target.userListView = Utils.findRequiredViewAsType(source, R.id.user_list_view, "field 'userListView'", RecyclerView.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
    target.tvLogoHint = Utils.findRequiredViewAsType(source, R.id.tv_logo_hint, "field 'tvLogoHint'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", ConstraintLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", HljEmptyView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitedToHelpDetailActivity target = this.target;
    // A second unbind throws, since the target reference has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.cardListView = null;
    target.tvCenterCount = null;
    target.countProgressBar = null;
    target.centerProgressView = null;
    target.tvStartCount = null;
    target.tvEndCount = null;
    target.btnSubmit = null;
    target.userListView = null;
    target.imgLogo = null;
    target.tvLogoHint = null;
    target.contentLayout = null;
    target.emptyView = null;
    target.progressBar = null;

    // Removing the listener drops the anonymous listener's hold on the activity, so the button no
    // longer keeps it reachable.
    view7f0b00e8.setOnClickListener(null);
    view7f0b00e8 = null;
  }
}
