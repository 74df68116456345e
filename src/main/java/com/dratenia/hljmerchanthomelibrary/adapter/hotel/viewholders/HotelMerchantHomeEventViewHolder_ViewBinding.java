/*
 * Connects the event card holder to its layout. The constructor looks up each of the thirteen
 * views by id in the item view and stores it in the matching holder field, and unbind sets all of
 * those fields back to null. The holder's view fields are usable only between these two calls.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class HotelMerchantHomeEventViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It is kept so unbind can reach its fields, and it becomes null after
   * the first unbind.
   */
  private HotelMerchantHomeEventViewHolder target;

  /**
   * Must run on the UI thread. Each lookup is required, so a missing id or a view of another type
   * fails here with a message naming the field, instead of leaving a null field to fail later.
   */
  @UiThread
  public HotelMerchantHomeEventViewHolder_ViewBinding(HotelMerchantHomeEventViewHolder target,
      View source) {
    this.target = target;

    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", RoundedImageView.class);
    target.tvTimeEnd = Utils.findRequiredViewAsType(source, R.id.tv_time_end, "field 'tvTimeEnd'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
    target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tvMinute'", TextView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
    target.limitTimeLayout = Utils.findRequiredViewAsType(source, R.id.limit_time_layout, "field 'limitTimeLayout'", LinearLayout.class);
    target.tvWatchCount = Utils.findRequiredViewAsType(source, R.id.tv_watch_count, "field 'tvWatchCount'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.eventView = Utils.findRequiredViewAsType(source, R.id.event_view, "field 'eventView'", LinearLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    target.timeLayout = Utils.findRequiredViewAsType(source, R.id.time_layout, "field 'timeLayout'", LinearLayout.class);
    target.emptyTimeLayout = Utils.findRequiredViewAsType(source, R.id.empty_time_layout, "field 'emptyTimeLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelMerchantHomeEventViewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first marks this binding as used, so any later unbind call hits the
    // check above.
    this.target = null;

    // After this the holder's view fields are null, so callbacks that still run, such as the
    // countdown's showTimeDown, must check them before use.
    target.imgCover = null;
    target.tvTimeEnd = null;
    target.tvDay = null;
    target.tvHour = null;
    target.tvMinute = null;
    target.tvSecond = null;
    target.limitTimeLayout = null;
    target.tvWatchCount = null;
    target.tvTitle = null;
    target.eventView = null;
    target.emptyView = null;
    target.timeLayout = null;
    target.emptyTimeLayout = null;
  }
}
