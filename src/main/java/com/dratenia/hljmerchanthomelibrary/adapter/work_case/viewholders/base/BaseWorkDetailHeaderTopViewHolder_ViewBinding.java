/*
 * Binds the top header of a work detail page: twenty-one view fields on the holder, with click
 * handlers on four of them. Each clickable view is found with findRequiredView and then cast, so
 * the raw view can be kept in a field here and wired to a holder method; the other views use
 * findRequiredViewAsType. Both buy buttons call onBuy with the tapped view, the poster calls
 * onSalePosterClick, and the property-activity layout calls onClickPropertyActivity. unbind()
 * nulls the holder's fields, then detaches and drops the four listeners.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholders.base;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class BaseWorkDetailHeaderTopViewHolder_ViewBinding implements Unbinder {
  private BaseWorkDetailHeaderTopViewHolder target;

  /**
   * Kept only so unbind() can remove the listeners set here. Those listeners call the holder
   * captured in the constructor, not this.target, so clearing target alone would not stop them.
   */
  private View salePosterClickView;
  private View buyClickView;
  private View saleBuyClickView;
  private View propertyActivityClickView;

  @UiThread
  public BaseWorkDetailHeaderTopViewHolder_ViewBinding(BaseWorkDetailHeaderTopViewHolder target,
      View source) {
    this.target = target;

    target.tvSaleShowText = Utils.findRequiredViewAsType(source, R.id.tv_sale_show_text,
        "field 'tvSaleShowText'", TextView.class);
    // One variable is reused for each clickable lookup. Each view is copied to its own field
    // before the next lookup replaces it.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_sale_poster, "field 'ivSalePoster' and method 'onSalePosterClick'");
    target.ivSalePoster = Utils.castView(view, R.id.iv_sale_poster, "field 'ivSalePoster'", ImageView.class);
    salePosterClickView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap on the poster
    // normally reaches onSalePosterClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSalePosterClick(p0);
      }
    });
    target.tvSaleTimeHint = Utils.findRequiredViewAsType(source, R.id.tv_sale_time_hint,
        "field 'tvSaleTimeHint'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
    target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tvMinute'", TextView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
    target.saleLayout = Utils.findRequiredViewAsType(source, R.id.sale_layout, "field 'saleLayout'", ConstraintLayout.class);
    target.rvParameterItems = Utils.findRequiredViewAsType(source, R.id.rv_parameter_items,
        "field 'rvParameterItems'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivSalePriceTag = Utils.findRequiredViewAsType(source, R.id.iv_sale_price_tag,
        "field 'ivSalePriceTag'", ImageView.class);
    target.tvShowPrice = Utils.findRequiredViewAsType(source, R.id.tv_show_price, "field 'tvShowPrice'", TextView.class);
    target.tvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'tvMarketPrice'", TextView.class);
    target.tvLimitCount = Utils.findRequiredViewAsType(source, R.id.tv_limit_count, "field 'tvLimitCount'", TextView.class);
    target.limitCountLayout = Utils.findRequiredViewAsType(source, R.id.limit_count_layout,
        "field 'limitCountLayout'", LinearLayout.class);
    // btn_buy and btn_sale_buy share onBuy. The view passed in is the only thing that tells the
    // two buttons' calls apart.
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onBuy'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", Button.class);
    buyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuy(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sale_buy, "field 'btnSaleBuy' and method 'onBuy'");
    target.btnSaleBuy = Utils.castView(view, R.id.btn_sale_buy, "field 'btnSaleBuy'", Button.class);
    saleBuyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuy(p0);
      }
    });
    target.tvPromiseTips = Utils.findRequiredViewAsType(source, R.id.tv_promise_tips,
        "field 'tvPromiseTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_property_activity,
        "field 'clPropertyActivity' and method 'onClickPropertyActivity'");
    target.clPropertyActivity = Utils.castView(view, R.id.cl_property_activity,
        "field 'clPropertyActivity'", ConstraintLayout.class);
    propertyActivityClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other handlers, this one drops the clicked view and calls a method with no
        // arguments.
        target.onClickPropertyActivity();
      }
    });
    target.tvPropertyActivity = Utils.findRequiredViewAsType(source, R.id.tv_property_activity,
        "field 'tvPropertyActivity'", TextView.class);
    target.clInfo = Utils.findRequiredViewAsType(source, R.id.cl_info, "field 'clInfo'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseWorkDetailHeaderTopViewHolder target = this.target;
    // Target is nulled on the first call, so a second unbind() throws before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSaleShowText = null;
    target.ivSalePoster = null;
    target.tvSaleTimeHint = null;
    target.tvDay = null;
    target.tvHour = null;
    target.tvMinute = null;
    target.tvSecond = null;
    target.saleLayout = null;
    target.rvParameterItems = null;
    target.tvTitle = null;
    target.ivSalePriceTag = null;
    target.tvShowPrice = null;
    target.tvMarketPrice = null;
    target.tvLimitCount = null;
    target.limitCountLayout = null;
    target.btnBuy = null;
    target.btnSaleBuy = null;
    target.tvPromiseTips = null;
    target.clPropertyActivity = null;
    target.tvPropertyActivity = null;
    target.clInfo = null;

    // Each listener holds the holder, so it is detached from its view before the reference is
    // dropped. Without this, a click after unbind would still call into a holder whose view fields
    // are now null.
    salePosterClickView.setOnClickListener(null);
    salePosterClickView = null;
    buyClickView.setOnClickListener(null);
    buyClickView = null;
    saleBuyClickView.setOnClickListener(null);
    saleBuyClickView = null;
    propertyActivityClickView.setOnClickListener(null);
    propertyActivityClickView = null;
  }
}
