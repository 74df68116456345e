/*
 * Finds the fund management screen's views in a source view and writes them into
 * FundManageActivity's fields, routing clicks on four of them to handler methods on the activity.
 * The clickable views are also kept in this class's own fields, because unbind nulls the
 * activity's references first and still has to reach those views to detach their listeners. Build
 * once, then unbind once: a second unbind throws.
 */
package com.dratenia.hljcardcustomerlibrary.views.activities;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.dratenia.hljcardcustomerlibrary.R;

public class FundManageActivity_ViewBinding implements Unbinder {
  private FundManageActivity target;

  /**
   * Held apart from target.btnMore so the listener can still be removed after unbind has set that
   * field to null.
   */
  private View btnMoreView;
  private View tvRollInFundView;
  private View tvRollOutFundView;
  private View tvCardCashView;

  @UiThread
  public FundManageActivity_ViewBinding(final FundManageActivity target, View source) {
    this.target = target;

    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", PullToRefreshScrollView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    View view;
    // Lookup and cast are split so the one plain View can go into the typed field and also be
    // saved for listener removal. The description string names both the field and the handler and
    // is used in the error raised if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.btn_more, "field 'btnMore' and method 'onBtnMoreClicked'");
    target.btnMore = Utils.castView(view, R.id.btn_more, "field 'btnMore'", ImageButton.class);
    btnMoreView = view;
    // A DebouncingOnClickListener drops taps that arrive before its debounce resets, so a quick
    // double tap does not call onBtnMoreClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the final target parameter, not this.target, so it would keep
        // calling the activity after unbind. Removing the listener in unbind is what stops that.
        target.onBtnMoreClicked();
      }
    });
    target.actionLayout = Utils.findRequiredViewAsType(source, R.id.action_layout, "field 'actionLayout'", LinearLayout.class);
    target.tvTotalFund = Utils.findRequiredViewAsType(source, R.id.tv_total_fund, "field 'tvTotalFund'", TextView.class);
    target.tvFundRateTotal = Utils.findRequiredViewAsType(source, R.id.tv_fund_rate_total, "field 'tvFundRateTotal'", TextView.class);
    target.tvFundRateAdd = Utils.findRequiredViewAsType(source, R.id.tv_fund_rate_add, "field 'tvFundRateAdd'", TextView.class);
    target.tvEarnings = Utils.findRequiredViewAsType(source, R.id.tv_earnings, "field 'tvEarnings'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_roll_in_fund, "field 'tvRollInFund' and method 'onTvRollInFundClicked'");
    target.tvRollInFund = Utils.castView(view, R.id.tv_roll_in_fund, "field 'tvRollInFund'", TextView.class);
    tvRollInFundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvRollInFundClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_roll_out_fund, "field 'tvRollOutFund' and method 'onTvRollOutFundClicked'");
    target.tvRollOutFund = Utils.castView(view, R.id.tv_roll_out_fund, "field 'tvRollOutFund'", TextView.class);
    tvRollOutFundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvRollOutFundClicked();
      }
    });
    target.fundView = Utils.findRequiredViewAsType(source, R.id.fund_view, "field 'fundView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_card_cash, "field 'tvCardCash' and method 'onTvCardCashClicked'");
    target.tvCardCash = Utils.castView(view, R.id.tv_card_cash, "field 'tvCardCash'", TextView.class);
    tvCardCashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvCardCashClicked();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.imgFundRateBonus = Utils.findRequiredViewAsType(source, R.id.img_fund_rate_bonus, "field 'imgFundRateBonus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FundManageActivity target = this.target;
    // The local copy is taken before this.target is cleared, so the fields below can still be
    // nulled through it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.title = null;
    target.btnMore = null;
    target.actionLayout = null;
    target.tvTotalFund = null;
    target.tvFundRateTotal = null;
    target.tvFundRateAdd = null;
    target.tvEarnings = null;
    target.tvRollInFund = null;
    target.tvRollOutFund = null;
    target.fundView = null;
    target.tvCardCash = null;
    target.progressBar = null;
    target.imgFundRateBonus = null;

    // Only the four views that got listeners are detached. Afterwards taps on them no longer reach
    // the activity, and dropping the saved views leaves this binding holding no view at all.
    btnMoreView.setOnClickListener(null);
    btnMoreView = null;
    tvRollInFundView.setOnClickListener(null);
    tvRollInFundView = null;
    tvRollOutFundView.setOnClickListener(null);
    tvRollOutFundView = null;
    tvCardCashView.setOnClickListener(null);
    tvCardCashView = null;
  }
}
