/*
 * Connects a ShareDialog to its view tree. The poster image and the cancel button are looked up,
 * cast to their types and wired to onPosterClicked and onCancel, while the title and the recycler
 * view are only assigned. unbind clears every field and detaches both click listeners, and it may
 * run only once.
 */
package com.dratenia.hljsharelibrary.widgets;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljsharelibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class ShareDialog_ViewBinding implements Unbinder {
  private ShareDialog target;

  private View view2131427688;

  private View view2131427413;

  @UiThread
  public ShareDialog_ViewBinding(ShareDialog target, View source) {
    this.target = target;

    View view;
    // Looked up as a plain View first, so the same object serves as the click target and, once
    // castView has checked that it is a RoundedImageView, as the field.
    view = Utils.findRequiredView(source, R.id.iv_share_poster, "field 'ivSharePoster' and method 'onPosterClicked'");
    target.ivSharePoster = Utils.castView(view, R.id.iv_share_poster, "field 'ivSharePoster'", RoundedImageView.class);
    view2131427688 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPosterClicked();
      }
    });
    // These two get no click handling; a missing id still throws here.
    target.tvAlertTitle = Utils.findRequiredViewAsType(source, R.id.tv_alert_title, "field 'tvAlertTitle'", TextView.class);
    target.shareRecyclerView = Utils.findRequiredViewAsType(source, R.id.share_recycler_view, "field 'shareRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.action_cancel, "field 'actionCancel' and method 'onCancel'");
    target.actionCancel = Utils.castView(view, R.id.action_cancel, "field 'actionCancel'", Button.class);
    view2131427413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target reference is cleared before its fields, so a second unbind throws instead of
    // running again.
    ShareDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSharePoster = null;
    target.tvAlertTitle = null;
    target.shareRecyclerView = null;
    target.actionCancel = null;

    view2131427688.setOnClickListener(null);
    view2131427688 = null;
    view2131427413.setOnClickListener(null);
    view2131427413 = null;
  }
}
