/*
 * Wires a NavigateMapMerchantFragment to its layout. Given the root view, it looks up the
 * reservation button and the bottom layout and stores them in the fragment's fields. It also
 * attaches debounced click listeners that call the fragment's onReservation and onChat. unbind
 * undoes this once, nulling the fields and removing both listeners.
 */
package com.dratenia.hljmaplibrary.views.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dratenia.hljmaplibrary.R;

public class NavigateMapMerchantFragment_ViewBinding implements Unbinder {
  private NavigateMapMerchantFragment target;

  /**
   * Kept so unbind can remove the listeners; the chat button has no field in the fragment, only
   * this reference.
   */
  private View viewBtnChat;
  private View viewBtnReservation;

  @UiThread
  public NavigateMapMerchantFragment_ViewBinding(final NavigateMapMerchantFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler. findRequiredView fails with the
    // quoted description when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.btn_reservation, "field 'btnReservation' and method 'onReservation'");
    target.btnReservation = Utils.castView(view, R.id.btn_reservation, "field 'btnReservation'", Button.class);
    viewBtnReservation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReservation();
      }
    });
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_chat, "method 'onChat'");
    viewBtnChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChat();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NavigateMapMerchantFragment target = this.target;
    // A second unbind throws, because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnReservation = null;
    target.bottomLayout = null;

    viewBtnChat.setOnClickListener(null);
    viewBtnChat = null;

    viewBtnReservation.setOnClickListener(null);
    viewBtnReservation = null;
  }
}
