/*
 * Connects a NoticeWebBar to its inflated views. The constructor finds each id under source,
 * assigns the matching field on the target and, for clickable ids, installs a debouncing click
 * listener that calls the target's handler. It keeps the six clickable views so that unbind can
 * detach their listeners later. unbind clears every bound field and listener so the views no
 * longer reach the bar, and a second call throws.
 */
package com.example.suncloud.hljweblibrary.views.widgets;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.suncloud.hljweblibrary.R;

public class NoticeWebBar_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses its null value to detect that the
   * bindings were already cleared.
   */
  private NoticeWebBar target;

  /**
   * These view references exist only so unbind can remove the listeners set on them.
   */
  private View backClickView;
  private View closeHintClickView;
  private View messageClickView;
  private View shareClickView;
  private View okTextClickView;
  private View customItemClickView;

  @UiThread
  public NoticeWebBar_ViewBinding(final NoticeWebBar target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onBackPressed'");
    // castView throws if the found view is not an ImageButton, so a layout change of the view's
    // type fails here at bind time.
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    backClickView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not call
    // onBackPressed twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBackPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close_hint, "field 'tvCloseHint' and method 'onClosePressed'");
    target.tvCloseHint = Utils.castView(view, R.id.tv_close_hint, "field 'tvCloseHint'", TextView.class);
    closeHintClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClosePressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_message, "field 'btnMessage' and method 'onMessagePressed'");
    target.btnMessage = Utils.castView(view, R.id.btn_message, "field 'btnMessage'", ImageView.class);
    messageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMessagePressed();
      }
    });
    // These three views are bound as fields only, so they get no click listener and no entry in
    // the listener cleanup.
    target.messageItemLayout = Utils.findRequiredViewAsType(source, R.id.message_item_layout, "field 'messageItemLayout'", FrameLayout.class);
    // Bound as a plain View, so no cast or type check is needed.
    target.msgNotice = Utils.findRequiredView(source, R.id.msg_notice, "field 'msgNotice'");
    target.msgCount = Utils.findRequiredViewAsType(source, R.id.msg_count, "field 'msgCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onSharePressed'");
    target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", ImageButton.class);
    shareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSharePressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok_text, "field 'tvOkText' and method 'onOkButtonPressed'");
    target.tvOkText = Utils.castView(view, R.id.tv_ok_text, "field 'tvOkText'", TextView.class);
    okTextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onOkButtonPressed();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_custom_item, "field 'btnCustomItem' and method 'onCustomItemPressed'");
    target.btnCustomItem = Utils.castView(view, R.id.btn_custom_item, "field 'btnCustomItem'", ImageView.class);
    customItemClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCustomItemPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeWebBar target = this.target;
    // Calling unbind twice fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field assignments, so the binding stops holding the bar even though the
    // rest of the method still uses the local copy.
    this.target = null;

    target.btnBack = null;
    target.tvCloseHint = null;
    target.btnMessage = null;
    target.messageItemLayout = null;
    target.msgNotice = null;
    target.msgCount = null;
    target.btnShare = null;
    target.tvOkText = null;
    target.tvTitle = null;
    target.btnCustomItem = null;

    // Each anonymous listener captures target, so removing the listeners keeps the views from
    // holding on to the bar after unbind.
    backClickView.setOnClickListener(null);
    backClickView = null;
    closeHintClickView.setOnClickListener(null);
    closeHintClickView = null;
    messageClickView.setOnClickListener(null);
    messageClickView = null;
    shareClickView.setOnClickListener(null);
    shareClickView = null;
    okTextClickView.setOnClickListener(null);
    okTextClickView = null;
    customItemClickView.setOnClickListener(null);
    customItemClickView = null;
  }
}
