/*
 * Binds the bank-card settings activity to its layout. The constructor looks up eight views in the
 * given source view and stores them in the activity's fields. It then attaches click handlers that
 * call onChangeBankCard and onBankCardLimit. unbind works once per binding: it nulls those fields
 * and detaches both listeners so the activity stops reaching the views.
 */
package com.dratenia.hljpaymentlibrary.views.activities.xiaoxi_installment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljpaymentlibrary.R;

public class XiaoxiInstallmentBankCardSettingActivity_ViewBinding<T extends XiaoxiInstallmentBankCardSettingActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener from the change-card button again; the second
   * click view below is held the same way.
   */
  private View view2131492953;
  private View view2131493629;

  public XiaoxiInstallmentBankCardSettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the quoted field if the id is missing or the view has
    // a different class, so the layout must contain every id below.
    target.imgBankLogo = Utils.findRequiredViewAsType(source, R.id.img_bank_logo, "field 'imgBankLogo'", ImageView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvBankCardType = Utils.findRequiredViewAsType(source, R.id.tv_bank_card_type, "field 'tvBankCardType'", TextView.class);
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tvRealName'", TextView.class);
    target.tvBankCardNo = Utils.findRequiredViewAsType(source, R.id.tv_bank_card_no, "field 'tvBankCardNo'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", HljEmptyView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btn_change_bank_card, "method 'onChangeBankCard'");
    view2131492953 = view;
    // The debouncing listener drops a repeat click that arrives before the first one has been
    // handled, so a double tap does not run onChangeBankCard twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeBankCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bank_card_limit, "method 'onBankCardLimit'");
    view2131493629 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBankCardLimit();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws here instead of touching already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBankLogo = null;
    target.tvBankName = null;
    target.tvBankCardType = null;
    target.tvRealName = null;
    target.tvBankCardNo = null;
    target.contentLayout = null;
    target.emptyView = null;
    target.progressBar = null;

    view2131492953.setOnClickListener(null);
    view2131492953 = null;
    view2131493629.setOnClickListener(null);
    view2131493629 = null;

    this.target = null;
  }
}
