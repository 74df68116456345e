/*
 * Connects HotelMenuFilterView to its inflated layout. The constructor looks up each required
 * child view by resource id, casts it and stores it in the target's fields. It then wires the two
 * done buttons and the touch overlay to the target's handlers. unbind reverses this by clearing
 * the fields and detaching the listeners, so the binding no longer holds the views. The two are
 * paired: unbind works once after construction and throws if called again.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget.hotel;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.CheckableLinearLayout2;
import com.dratenia.hljcommonlibrary.views.widgets.CheckableRelativeLayout;
import com.dratenia.hljcommonlibrary.views.widgets.MeasureGridView;
import com.dratenia.hljmerchanthomelibrary.R;

public class HotelMenuFilterView_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value means the bindings are already
   * cleared.
   */
  private HotelMenuFilterView target;

  /**
   * Listener-bearing views are kept here because unbind nulls the target fields before it removes
   * the listeners, and the touch view has no target field at all.
   */
  private View priceDoneView;
  private View filterDoneView;
  private View touchView;

  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public HotelMenuFilterView_ViewBinding(final HotelMenuFilterView target, View source) {
    this.target = target;

    // Scratch holder reused for each view that also gets a listener.
    View view;
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.cbArea = Utils.findRequiredViewAsType(source, R.id.cb_area, "field 'cbArea'", CheckableRelativeLayout.class);
    target.cbDesk = Utils.findRequiredViewAsType(source, R.id.cb_desk, "field 'cbDesk'", CheckableLinearLayout2.class);
    target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    target.cbFilter = Utils.findRequiredViewAsType(source, R.id.cb_filter, "field 'cbFilter'", CheckableLinearLayout2.class);
    target.tabMenuLayout = Utils.findRequiredViewAsType(source, R.id.tab_menu_layout, "field 'tabMenuLayout'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.leftMenuList = Utils.findRequiredViewAsType(source, R.id.left_menu_list, "field 'leftMenuList'", ListView.class);
    target.rightMenuList = Utils.findRequiredViewAsType(source, R.id.right_menu_list, "field 'rightMenuList'", ListView.class);
    target.listMenuLayout = Utils.findRequiredViewAsType(source, R.id.list_menu_layout, "field 'listMenuLayout'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.gvPrice = Utils.findRequiredViewAsType(source, R.id.gv_price, "field 'gvPrice'", MeasureGridView.class);
    target.tvDesk = Utils.findRequiredViewAsType(source, R.id.tv_desk, "field 'tvDesk'", TextView.class);
    target.gvDesk = Utils.findRequiredViewAsType(source, R.id.gv_desk, "field 'gvDesk'", MeasureGridView.class);
    // The price done button is bound both as a field and as a click source. The debouncing
    // listener drops taps that follow in quick succession before forwarding to OnDeskPriceClick.
    view = Utils.findRequiredView(source, R.id.btn_price_done, "field 'btnPriceDone' and method 'OnDeskPriceClick'");
    target.btnPriceDone = Utils.castView(view, R.id.btn_price_done, "field 'btnPriceDone'", Button.class);
    priceDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnDeskPriceClick(p0);
      }
    });
    target.deskLayout = Utils.findRequiredViewAsType(source, R.id.desk_layout, "field 'deskLayout'", LinearLayout.class);
    target.tvHotel = Utils.findRequiredViewAsType(source, R.id.tv_hotel, "field 'tvHotel'", TextView.class);
    target.gvHotel = Utils.findRequiredViewAsType(source, R.id.gv_hotel, "field 'gvHotel'", MeasureGridView.class);
    target.tvOffer = Utils.findRequiredViewAsType(source, R.id.tv_offer, "field 'tvOffer'", TextView.class);
    target.gvOffer = Utils.findRequiredViewAsType(source, R.id.gv_offer, "field 'gvOffer'", MeasureGridView.class);
    target.tvAdvs = Utils.findRequiredViewAsType(source, R.id.tv_advs, "field 'tvAdvs'", TextView.class);
    target.gvAdvs = Utils.findRequiredViewAsType(source, R.id.gv_advs, "field 'gvAdvs'", MeasureGridView.class);
    target.tvPanorama = Utils.findRequiredViewAsType(source, R.id.tv_panorama, "field 'tvPanorama'", TextView.class);
    target.gvPanorama = Utils.findRequiredViewAsType(source, R.id.gv_panorama, "field 'gvPanorama'", MeasureGridView.class);
    // The filter done button goes to the same OnDeskPriceClick handler as the price button, so
    // that handler has to tell them apart by the view it is passed.
    view = Utils.findRequiredView(source, R.id.btn_filter_done, "field 'btnFilterDone' and method 'OnDeskPriceClick'");
    target.btnFilterDone = Utils.castView(view, R.id.btn_filter_done, "field 'btnFilterDone'", Button.class);
    filterDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnDeskPriceClick(p0);
      }
    });
    target.hotelFiltrateLayout = Utils.findRequiredViewAsType(source, R.id.hotel_filtrate_layout, "field 'hotelFiltrateLayout'", LinearLayout.class);
    target.filtrateMenuLayout = Utils.findRequiredViewAsType(source, R.id.filtrate_menu_layout, "field 'filtrateMenuLayout'", ScrollView.class);
    target.menuInfoLayout = Utils.findRequiredViewAsType(source, R.id.menu_info_layout, "field 'menuInfoLayout'", FrameLayout.class);
    target.menuBgLayout = Utils.findRequiredViewAsType(source, R.id.menu_bg_layout, "field 'menuBgLayout'", FrameLayout.class);
    // Bound as a plain View because no narrower type is required.
    target.gradientView = Utils.findRequiredView(source, R.id.gradient_view, "field 'gradientView'");
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tvSort'", TextView.class);
    target.ivSort = Utils.findRequiredViewAsType(source, R.id.iv_sort, "field 'ivSort'", ImageView.class);
    target.ivFilter = Utils.findRequiredViewAsType(source, R.id.iv_filter, "field 'ivFilter'", ImageView.class);
    target.ivArea = Utils.findRequiredViewAsType(source, R.id.iv_area, "field 'ivArea'", ImageView.class);
    // The touch overlay gets no field on the target, only a listener. The boolean from onTouchView
    // is returned as-is, so true marks the event as consumed by this view.
    view = Utils.findRequiredView(source, R.id.touch_view, "method 'onTouchView'");
    touchView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouchView();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local and nulls the field first, so a second unbind hits the null
    // check and throws instead of clearing twice.
    HotelMenuFilterView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvArea = null;
    target.cbArea = null;
    target.cbDesk = null;
    target.tvFilter = null;
    target.cbFilter = null;
    target.tabMenuLayout = null;
    target.recyclerView = null;
    target.leftMenuList = null;
    target.rightMenuList = null;
    target.listMenuLayout = null;
    target.tvPrice = null;
    target.gvPrice = null;
    target.tvDesk = null;
    target.gvDesk = null;
    target.btnPriceDone = null;
    target.deskLayout = null;
    target.tvHotel = null;
    target.gvHotel = null;
    target.tvOffer = null;
    target.gvOffer = null;
    target.tvAdvs = null;
    target.gvAdvs = null;
    target.tvPanorama = null;
    target.gvPanorama = null;
    target.btnFilterDone = null;
    target.hotelFiltrateLayout = null;
    target.filtrateMenuLayout = null;
    target.menuInfoLayout = null;
    target.menuBgLayout = null;
    target.gradientView = null;
    target.tvSort = null;
    target.ivSort = null;
    target.ivFilter = null;
    target.ivArea = null;

    // Listeners are detached through the saved views, since the matching target fields were
    // already nulled above.
    priceDoneView.setOnClickListener(null);
    priceDoneView = null;
    filterDoneView.setOnClickListener(null);
    filterDoneView = null;
    touchView.setOnTouchListener(null);
    touchView = null;
  }
}
