/*
 * Binds each view field of a HotelThemeListSingleViewHolder to a view in an inflated item layout,
 * and later clears those fields again. The constructor looks up every id under the given root view
 * and writes the typed result straight into the matching holder field. unbind nulls the same
 * fields and drops the holder reference, so each binding can be cleared only once.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.FlowLayout2;
import com.dratenia.hljmerchanthomelibrary.R;
import com.makeramen.rounded.RoundedImageView;
import com.slider.library.SliderLayout;

public class HotelThemeListSingleViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; it becomes null after unbind, which marks the binding
   * as cleared.
   */
  private HotelThemeListSingleViewHolder target;

  /**
   * Each lookup is required. If the layout lacks one of these ids, or has a view of another type
   * there, construction fails with an exception that carries the quoted field description, rather
   * than leaving a null field behind.
   */
  @UiThread
  public HotelThemeListSingleViewHolder_ViewBinding(HotelThemeListSingleViewHolder target,
      View source) {
    // The holder is stored first so that unbind can reach it later.
    this.target = target;

    target.iv1 = Utils.findRequiredViewAsType(source,
        R.id.iv_1,
        "field 'iv1'",
        RoundedImageView.class);
    target.tvTableNum = Utils.findRequiredViewAsType(source,
        R.id.tv_table_num,
        "field 'tvTableNum'",
        TextView.class);
    target.ivPro = Utils.findRequiredViewAsType(source,
        R.id.iv_pro,
        "field 'ivPro'",
        ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source,
        R.id.tv_name,
        "field 'tvName'",
        TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source,
        R.id.tv_address,
        "field 'tvAddress'",
        TextView.class);
    target.tvKind = Utils.findRequiredViewAsType(source,
        R.id.tv_kind,
        "field 'tvKind'",
        TextView.class);
    target.marksLayout = Utils.findRequiredViewAsType(source,
        R.id.marks_layout,
        "field 'marksLayout'",
        FlowLayout2.class);
    target.tvMinPrice = Utils.findRequiredViewAsType(source,
        R.id.tv_min_price,
        "field 'tvMinPrice'",
        TextView.class);
    target.tvDesk = Utils.findRequiredViewAsType(source,
        R.id.tv_desk,
        "field 'tvDesk'",
        TextView.class);
    target.sliderLayout = Utils.findRequiredViewAsType(source,
        R.id.slider_layout,
        "field 'sliderLayout'",
        SliderLayout.class);
    target.tvDiscount1 = Utils.findRequiredViewAsType(source,
        R.id.tv_discount1,
        "field 'tvDiscount1'",
        TextView.class);
    target.tvContent1 = Utils.findRequiredViewAsType(source,
        R.id.tv_content1,
        "field 'tvContent1'",
        TextView.class);
    target.llDiscount1 = Utils.findRequiredViewAsType(source,
        R.id.ll_discount1,
        "field 'llDiscount1'",
        LinearLayout.class);
    target.tvDiscount2 = Utils.findRequiredViewAsType(source,
        R.id.tv_discount2,
        "field 'tvDiscount2'",
        TextView.class);
    target.tvContent2 = Utils.findRequiredViewAsType(source,
        R.id.tv_content2,
        "field 'tvContent2'",
        TextView.class);
    target.llDiscount2 = Utils.findRequiredViewAsType(source,
        R.id.ll_discount2,
        "field 'llDiscount2'",
        LinearLayout.class);
    target.llDiscount = Utils.findRequiredViewAsType(source,
        R.id.ll_discount,
        "field 'llDiscount'",
        LinearLayout.class);
  }

  /**
   * Subclasses that override this must call it. A second call throws, because the first call
   * already set the holder reference to null.
   */
  @Override
  @CallSuper
  public void unbind() {
    HotelThemeListSingleViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is cleared before the fields, so any repeat call fails at the check above
    // instead of running again.
    this.target = null;

    // Nulling every bound field lets the holder drop its references to the item's views.
    target.iv1 = null;
    target.tvTableNum = null;
    target.ivPro = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvKind = null;
    target.marksLayout = null;
    target.tvMinPrice = null;
    target.tvDesk = null;
    target.sliderLayout = null;
    target.tvDiscount1 = null;
    target.tvContent1 = null;
    target.llDiscount1 = null;
    target.tvDiscount2 = null;
    target.tvContent2 = null;
    target.llDiscount2 = null;
    target.llDiscount = null;
  }
}
