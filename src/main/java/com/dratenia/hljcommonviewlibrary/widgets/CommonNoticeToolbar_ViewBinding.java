/*
 * Binds a CommonNoticeToolbar's child views to its fields and wires two click handlers, then
 * undoes all of it on unbind. The constructor looks each view up by id in the source view, casting
 * where a type is required, and keeps the two clickable views so their listeners can be removed
 * later. unbind clears the target reference first, so a second call throws IllegalStateException;
 * it then nulls each bound field and detaches both listeners.
 */
package com.dratenia.hljcommonviewlibrary.widgets;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonviewlibrary.R;

public class CommonNoticeToolbar_ViewBinding implements Unbinder {
  private CommonNoticeToolbar target;
  private View view7f0b01d8;
  private View view7f0b0337;

  @UiThread
  public CommonNoticeToolbar_ViewBinding(final CommonNoticeToolbar target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onBack'");
    target.ibBack = Utils.castView(view, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    view7f0b01d8 = view;
    // The listener forwards the click to onBack on the target captured by the constructor, so it
    // keeps calling that object until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.notice_view, "field 'noticeView' and method 'onMsg'");
    target.noticeView = Utils.castView(view, R.id.notice_view, "field 'noticeView'", HljNoticeView.class);
    view7f0b0337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMsg();
      }
    });
    target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
    target.clToolbar = Utils.findRequiredViewAsType(source, R.id.cl_toolbar, "field 'clToolbar'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonNoticeToolbar target = this.target;
    // The null check makes unbind single-use: after the first call target is null, and a repeat
    // call fails at once instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibBack = null;
    target.tvToolbarTitle = null;
    target.noticeView = null;
    target.bottomLine = null;
    target.clToolbar = null;

    view7f0b01d8.setOnClickListener(null);
    view7f0b01d8 = null;
    view7f0b0337.setOnClickListener(null);
    view7f0b0337 = null;
  }
}
