/*
 * Connects each view field of HotelThemeListThreeViewHolder to its widget in the inflated item
 * layout and later clears them again. The constructor looks up twenty-two ids in the source view
 * and writes each result into the holder's non-private fields. The holder can use them as soon as
 * construction returns. unbind reverses this by nulling the same twenty-two fields. The two steps
 * pair up, and a binding can be unbound only once.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.view.View;
import android.widget.FrameLayout;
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

public class HotelThemeListThreeViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the holder while it is bound and becomes null afterwards, which is how unbind detects
     * a second call.
     */
    private HotelThemeListThreeViewHolder target;

    @UiThread
    public HotelThemeListThreeViewHolder_ViewBinding(HotelThemeListThreeViewHolder target, View source) {
        this.target = target;

        // Lookups run in order, so the first failing id stops the rest and leaves later fields
        // unassigned.
        target.ivPro = Utils.findRequiredViewAsType(source, R.id.iv_pro, "field 'ivPro'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvMinPrice = Utils.findRequiredViewAsType(source, R.id.tv_min_price, "field 'tvMinPrice'", TextView.class);
        target.tvDesk = Utils.findRequiredViewAsType(source, R.id.tv_desk, "field 'tvDesk'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvKind = Utils.findRequiredViewAsType(source, R.id.tv_kind, "field 'tvKind'", TextView.class);
        // marksLayout and sliderLayout are library widgets, so the layout must declare these
        // classes, or subclasses of them, at these ids for the type check to pass.
        target.marksLayout = Utils.findRequiredViewAsType(source, R.id.marks_layout, "field 'marksLayout'", FlowLayout2.class);
        target.sliderLayout = Utils.findRequiredViewAsType(source, R.id.slider_layout, "field 'sliderLayout'", SliderLayout.class);
        target.tvDiscount1 = Utils.findRequiredViewAsType(source, R.id.tv_discount1, "field 'tvDiscount1'", TextView.class);
        target.tvContent1 = Utils.findRequiredViewAsType(source, R.id.tv_content1, "field 'tvContent1'", TextView.class);
        target.llDiscount1 = Utils.findRequiredViewAsType(source, R.id.ll_discount1, "field 'llDiscount1'", LinearLayout.class);
        target.tvDiscount2 = Utils.findRequiredViewAsType(source, R.id.tv_discount2, "field 'tvDiscount2'", TextView.class);
        target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tv_content2, "field 'tvContent2'", TextView.class);
        target.llDiscount2 = Utils.findRequiredViewAsType(source, R.id.ll_discount2, "field 'llDiscount2'", LinearLayout.class);
        target.llDiscount = Utils.findRequiredViewAsType(source, R.id.ll_discount, "field 'llDiscount'", LinearLayout.class);
        target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", RoundedImageView.class);
        target.tvTableNum1 = Utils.findRequiredViewAsType(source, R.id.tv_table_num1, "field 'tvTableNum1'", TextView.class);
        target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv2'", RoundedImageView.class);
        target.tvTableNum2 = Utils.findRequiredViewAsType(source, R.id.tv_table_num2, "field 'tvTableNum2'", TextView.class);
        target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iv3'", RoundedImageView.class);
        target.tvTableNum3 = Utils.findRequiredViewAsType(source, R.id.tv_table_num3, "field 'tvTableNum3'", TextView.class);
        target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    }

    /**
     * Nulls every bound field so the holder stops referencing the view tree. target is taken and
     * cleared before the fields are reset, so a second call hits the null check and throws instead
     * of silently succeeding.
     */
    @Override
    @CallSuper
    public void unbind() {
        HotelThemeListThreeViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPro = null;
        target.tvName = null;
        target.tvMinPrice = null;
        target.tvDesk = null;
        target.tvAddress = null;
        target.tvKind = null;
        target.marksLayout = null;
        target.sliderLayout = null;
        target.tvDiscount1 = null;
        target.tvContent1 = null;
        target.llDiscount1 = null;
        target.tvDiscount2 = null;
        target.tvContent2 = null;
        target.llDiscount2 = null;
        target.llDiscount = null;
        target.iv1 = null;
        target.tvTableNum1 = null;
        target.iv2 = null;
        target.tvTableNum2 = null;
        target.iv3 = null;
        target.tvTableNum3 = null;
        target.flContent = null;
    }
}
