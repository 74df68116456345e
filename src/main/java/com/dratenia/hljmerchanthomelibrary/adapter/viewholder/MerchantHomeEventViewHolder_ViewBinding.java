/*
 * Binds each of the fourteen annotated view fields of MerchantHomeEventViewHolder to its view in
 * the inflated row, and clears them again on unbind. ButterKnife.bind in the holder's constructor
 * creates this binding. Every lookup is required, so a missing or wrongly typed view fails at
 * construction, and the quoted field name appears in the error.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class MerchantHomeEventViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, which is how a second unbind is detected.
   */
  private MerchantHomeEventViewHolder target;

  @UiThread
  public MerchantHomeEventViewHolder_ViewBinding(MerchantHomeEventViewHolder target, View source) {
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
    target.tvEventTime = Utils.findRequiredViewAsType(source, R.id.tv_event_time, "field 'tvEventTime'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    target.timeLayout = Utils.findRequiredViewAsType(source, R.id.time_layout, "field 'timeLayout'", LinearLayout.class);
    target.emptyTimeLayout = Utils.findRequiredViewAsType(source, R.id.empty_time_layout, "field 'emptyTimeLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantHomeEventViewHolder target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, showTimeDown in the holder sees limitTimeLayout as null and returns 0,
    // which stops a running countdown on its next tick.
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
    target.tvEventTime = null;
    target.emptyView = null;
    target.timeLayout = null;
    target.emptyTimeLayout = null;
  }
}
