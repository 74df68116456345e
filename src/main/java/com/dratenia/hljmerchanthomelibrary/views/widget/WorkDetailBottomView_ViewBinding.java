/*
 * Binds WorkDetailBottomView's seven view fields and five click targets against a source view, and
 * unbind releases them. Each click target gets a debouncing listener that calls the matching
 * handler on the target. btnReservation is both a field and a click target, while the four layouts
 * are click targets only. unbind nulls the fields, detaches every listener and clears target, so a
 * repeat call throws IllegalStateException.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljdynamiclibrary.widgets.DynamicDispatchTouchView;
import com.dratenia.hljmerchanthomelibrary.R;

public class WorkDetailBottomView_ViewBinding implements Unbinder {
  /**
   * Null after unbind; serves as the marker that the binding was already cleared.
   */
  private WorkDetailBottomView target;

  /**
   * These views are held only so unbind can detach their listeners.
   */
  private View chatLayoutView;
  private View callLayoutView;
  private View merchantDetailLayoutView;
  private View collectLayoutView;
  private View btnReservationView;

  @UiThread
  public WorkDetailBottomView_ViewBinding(WorkDetailBottomView target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or has the wrong type, with the quoted
    // description in the message.
    target.imgChat = Utils.findRequiredViewAsType(source, R.id.img_chat, "field 'imgChat'", ImageView.class);
    target.imgCollect = Utils.findRequiredViewAsType(source, R.id.img_collect, "field 'imgCollect'", ImageView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    // Fetched untyped once, so the same view serves as the cast field and as the listener host.
    view = Utils.findRequiredView(source, R.id.btn_reservation, "field 'btnReservation' and method 'onReservation'");
    target.btnReservation = Utils.castView(view, R.id.btn_reservation, "field 'btnReservation'", Button.class);
    btnReservationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReservation();
      }
    });
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", DynamicDispatchTouchView.class);
    target.localBottomLayout = Utils.findRequiredViewAsType(source, R.id.local_bottom_layout, "field 'localBottomLayout'", RelativeLayout.class);
    target.dynamicBottomLayout = Utils.findRequiredViewAsType(source, R.id.dynamic_bottom_layout, "field 'dynamicBottomLayout'", RelativeLayout.class);
    // chat_layout, call_layout, merchant_detail_layout and collect_layout have no fields on the
    // target; they are looked up only to attach their handlers.
    view = Utils.findRequiredView(source, R.id.chat_layout, "method 'onChat'");
    chatLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChat();
      }
    });
    view = Utils.findRequiredView(source, R.id.call_layout, "method 'onCall'");
    callLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCall();
      }
    });
    view = Utils.findRequiredView(source, R.id.merchant_detail_layout, "method 'onMerchantDetail'");
    merchantDetailLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMerchantDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.collect_layout, "method 'onCollect'");
    collectLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCollect();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkDetailBottomView target = this.target;
    // A second call throws here, before it reaches the view references the first call already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgChat = null;
    target.imgCollect = null;
    target.tvCollect = null;
    target.btnReservation = null;
    target.bottomLayout = null;
    target.localBottomLayout = null;
    target.dynamicBottomLayout = null;

    // Removing the listeners means these views no longer call into the target after release.
    btnReservationView.setOnClickListener(null);
    btnReservationView = null;
    chatLayoutView.setOnClickListener(null);
    chatLayoutView = null;
    callLayoutView.setOnClickListener(null);
    callLayoutView = null;
    merchantDetailLayoutView.setOnClickListener(null);
    merchantDetailLayoutView = null;
    collectLayoutView.setOnClickListener(null);
    collectLayoutView = null;
  }
}
