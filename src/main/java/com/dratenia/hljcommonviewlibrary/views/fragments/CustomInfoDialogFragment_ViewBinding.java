/*
 * Connects CustomInfoDialogFragment to its inflated layout. The constructor looks up each view by
 * id, stores it in the fragment's fields and sets click listeners that call confirm, editPhoneNum
 * and clearEdt. A lookup throws when an id is missing or a view has the wrong type, so the layout
 * must contain every id used here. unbind reverses all of this once, and a second call throws.
 */
package com.dratenia.hljcommonviewlibrary.views.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.ShadowLayout;
import com.dratenia.hljcommonviewlibrary.R;

public class CustomInfoDialogFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it is null once unbind has run, which is how a second unbind is
   * detected.
   */
  private CustomInfoDialogFragment target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View shadowLayoutView;

  private View editPhoneView;

  private View closeView;

  @UiThread
  public CustomInfoDialogFragment_ViewBinding(final CustomInfoDialogFragment target, View source) {
    this.target = target;

    View view;
    target.phoneNumEdt = Utils.findRequiredViewAsType(source, R.id.phone_num_edt, "field 'phoneNumEdt'", EditText.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.talkGiftTv = Utils.findRequiredViewAsType(source, R.id.talk_gift_tv, "field 'talkGiftTv'", TextView.class);
    target.shopGiftTv = Utils.findRequiredViewAsType(source, R.id.shop_gift_tv, "field 'shopGiftTv'", TextView.class);
    // The shadow layout is both a field and the confirm click target, so it is found once, cast to
    // ShadowLayout and given the listener.
    view = Utils.findRequiredView(source, R.id.shadow_layout, "field 'mShadowLayout' and method 'confirm'");
    target.mShadowLayout = Utils.castView(view, R.id.shadow_layout, "field 'mShadowLayout'", ShadowLayout.class);
    shadowLayoutView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap runs confirm once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    target.confirmTv = Utils.findRequiredViewAsType(source, R.id.bottom_pay_tv, "field 'confirmTv'", TextView.class);
    target.shopGiftLayout = Utils.findRequiredViewAsType(source, R.id.shop_gift_layout, "field 'shopGiftLayout'", LinearLayout.class);
    target.talkGiftLayout = Utils.findRequiredViewAsType(source, R.id.talk_gift_layout, "field 'talkGiftLayout'", LinearLayout.class);
    target.editLayout = Utils.findRequiredViewAsType(source, R.id.edit_layout, "field 'editLayout'", LinearLayout.class);
    target.phoneInitLayout = Utils.findRequiredViewAsType(source, R.id.phone_init_layout, "field 'phoneInitLayout'", LinearLayout.class);
    target.phoneNumInitTv = Utils.findRequiredViewAsType(source, R.id.phone_num_init_tv, "field 'phoneNumInitTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
    // These two ids have click handlers but no field, so only this binder keeps a reference to
    // them.
    view = Utils.findRequiredView(source, R.id.edit_phone_tv, "method 'editPhoneNum'");
    editPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editPhoneNum();
      }
    });
    view = Utils.findRequiredView(source, R.id.close_iv, "method 'clearEdt'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearEdt();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomInfoDialogFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to its destroyed view tree.
    target.phoneNumEdt = null;
    target.titleTv = null;
    target.talkGiftTv = null;
    target.shopGiftTv = null;
    target.mShadowLayout = null;
    target.confirmTv = null;
    target.shopGiftLayout = null;
    target.talkGiftLayout = null;
    target.editLayout = null;
    target.phoneInitLayout = null;
    target.phoneNumInitTv = null;
    target.contentTv = null;
    target.contentLayout = null;

    // Removing the listeners stops the views from reaching the fragment through their callbacks.
    shadowLayoutView.setOnClickListener(null);
    shadowLayoutView = null;
    editPhoneView.setOnClickListener(null);
    editPhoneView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
