/*
 * Connects the activated-installment fragment to its inflated view. The constructor fills nine
 * view fields of the fragment from the source view and registers six click handlers, each
 * forwarding to one no-argument method on the fragment. The six clicked views are kept in private
 * fields because unbind needs them again to clear their listeners. unbind nulls the nine fields,
 * removes the six listeners and clears target, so it works once per binding and throws if called
 * again.
 */
package com.dratenia.hljpaymentlibrary.views.fragments.xiaoxi_installment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljpaymentlibrary.R;

public class XiaoxiInstallmentActivatedFragment_ViewBinding<T extends XiaoxiInstallmentActivatedFragment> implements Unbinder {
  protected T target;

  /**
   * References to the six clickable views, in the order their handlers are set; each is non-null
   * from the constructor until unbind clears it.
   */
  private View view2131493247;
  private View view2131492950;
  private View view2131493383;
  private View view2131492932;
  private View view2131493037;
  private View view2131493250;

  public XiaoxiInstallmentActivatedFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class stops binding with an exception whose message uses
    // the quoted field description, so every id below must exist in the layout with the stated
    // type.
    target.tvAvailableLimit = Utils.findRequiredViewAsType(source, R.id.tv_available_limit, "field 'tvAvailableLimit'", TextView.class);
    target.tvAvailableLimitDecimal = Utils.findRequiredViewAsType(source, R.id.tv_available_limit_decimal, "field 'tvAvailableLimitDecimal'", TextView.class);
    target.tvTotalLimit = Utils.findRequiredViewAsType(source, R.id.tv_total_limit, "field 'tvTotalLimit'", TextView.class);
    target.availableLimitLayout = Utils.findRequiredViewAsType(source, R.id.available_limit_layout, "field 'availableLimitLayout'", LinearLayout.class);
    target.expiredLimitLayout = Utils.findRequiredViewAsType(source, R.id.expired_limit_layout, "field 'expiredLimitLayout'", LinearLayout.class);
    target.tvPrepareRepayAmount = Utils.findRequiredViewAsType(source, R.id.tv_prepare_repay_amount, "field 'tvPrepareRepayAmount'", TextView.class);
    // The pull-to-refresh scroll view comes from an external library, so the layout must declare
    // that same class for the typed lookup to succeed.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", PullToRefreshScrollView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", HljEmptyView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    // Click targets use the untyped lookup since only a View is needed to attach a listener.
    view = Utils.findRequiredView(source, R.id.increase_limit_layout, "method 'onIncreaseLimit'");
    view2131493247 = view;
    // The handler captures the final constructor parameter, so it keeps calling the same fragment
    // even after this.target is set to null; removing the listener in unbind is what stops those
    // calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIncreaseLimit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_activate_limit, "method 'onActivateLimit'");
    view2131492950 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActivateLimit();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_bill_layout, "method 'onMyBill'");
    view2131493383 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyBill();
      }
    });
    view = Utils.findRequiredView(source, R.id.bank_card_setting_layout, "method 'onBankCardSetting'");
    view2131492932 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBankCardSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.common_question_layout, "method 'onCommonQuestion'");
    view2131493037 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommonQuestion();
      }
    });
    view = Utils.findRequiredView(source, R.id.installment_market_layout, "method 'onInstallmentMarket'");
    view2131493250 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInstallmentMarket();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, where the view fields below would already be null and
    // setOnClickListener would fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAvailableLimit = null;
    target.tvAvailableLimitDecimal = null;
    target.tvTotalLimit = null;
    target.availableLimitLayout = null;
    target.expiredLimitLayout = null;
    target.tvPrepareRepayAmount = null;
    target.scrollView = null;
    target.emptyView = null;
    target.progressBar = null;

    // Once these listeners are removed, the fragment's click methods can no longer be reached
    // through these views.
    view2131493247.setOnClickListener(null);
    view2131493247 = null;
    view2131492950.setOnClickListener(null);
    view2131492950 = null;
    view2131493383.setOnClickListener(null);
    view2131493383 = null;
    view2131492932.setOnClickListener(null);
    view2131492932 = null;
    view2131493037.setOnClickListener(null);
    view2131493037 = null;
    view2131493250.setOnClickListener(null);
    view2131493250 = null;

    // Clearing target last is what makes the guard above reject any later unbind call.
    this.target = null;
  }
}
