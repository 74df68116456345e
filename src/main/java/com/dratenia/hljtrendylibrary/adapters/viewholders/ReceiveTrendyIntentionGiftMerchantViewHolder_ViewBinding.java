/*
 * Connects a ReceiveTrendyIntentionGiftMerchantViewHolder to its inflated layout. The constructor
 * looks up four views by id into the holder's fields and routes address and appointment clicks to
 * onNavigation and onAppointment. unbind() reverses this by clearing the fields and click
 * listeners. It may be called only once, and a second call throws IllegalStateException.
 */
package com.dratenia.hljtrendylibrary.adapters.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljtrendylibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class ReceiveTrendyIntentionGiftMerchantViewHolder_ViewBinding implements Unbinder {
  private ReceiveTrendyIntentionGiftMerchantViewHolder target;
  
  private View tvAddressView;
  
  private View tvAppointmentView;
  
  @UiThread
  public ReceiveTrendyIntentionGiftMerchantViewHolder_ViewBinding(
      final ReceiveTrendyIntentionGiftMerchantViewHolder target, View source) {
    this.target = target;
    
    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class, so
    // a layout without these views fails during construction.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onNavigation'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // The clickable views are kept in fields so that unbind can clear their listeners after the
    // holder's fields are nulled.
    tvAddressView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap starts only one navigation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavigation();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_appointment, "field 'tvAppointment' and method 'onAppointment'");
    target.tvAppointment = Utils.castView(view, R.id.tv_appointment, "field 'tvAppointment'", TextView.class);
    tvAppointmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppointment();
      }
    });
  }
  
  @Override
  @CallSuper
  public void unbind() {
    ReceiveTrendyIntentionGiftMerchantViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so that the check above catches any later unbind call.
    this.target = null;
    
    target.ivLogo = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvAppointment = null;
    
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    tvAppointmentView.setOnClickListener(null);
    tvAppointmentView = null;
  }
}
