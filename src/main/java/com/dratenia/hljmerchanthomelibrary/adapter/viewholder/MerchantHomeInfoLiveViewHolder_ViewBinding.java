/*
 * Butter Knife binding for the live card. The constructor finds each view by id, casts it to its
 * field's declared type and stores it on the holder. Clicks on the appointment button are routed
 * to onAppointment through a debouncing listener. Each required lookup throws if the layout lacks
 * the id. unbind reverses all of this: it clears every field and detaches the click listener, and
 * it may run only once.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayer;

public class MerchantHomeInfoLiveViewHolder_ViewBinding implements Unbinder {
  private MerchantHomeInfoLiveViewHolder target;

  /**
   * The button is held separately so unbind can still remove its listener after the holder's field
   * is cleared.
   */
  private View viewAppointmentClick;

  @UiThread
  public MerchantHomeInfoLiveViewHolder_ViewBinding(MerchantHomeInfoLiveViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.player = Utils.findRequiredViewAsType(source, R.id.player, "field 'player'", ListVideoPlayer.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
    target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tvMinute'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", SeekBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvWatchCount = Utils.findRequiredViewAsType(source, R.id.tv_watch_count, "field 'tvWatchCount'", TextView.class);
    // Lookup and cast are separate steps so one view serves as both the field and the click
    // source. The description names both uses in any missing-view error.
    view = Utils.findRequiredView(source, R.id.btn_appointment, "field 'btnAppointment' and method 'onAppointment'");
    target.btnAppointment = Utils.castView(view, R.id.btn_appointment, "field 'btnAppointment'", Button.class);
    viewAppointmentClick = view;
    // Butter Knife's debouncing listener suppresses rapid repeated taps before calling
    // onAppointment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppointment(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantHomeInfoLiveViewHolder target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.player = null;
    target.ivCover = null;
    target.ivPlay = null;
    target.tvDate = null;
    target.tvHour = null;
    target.tvMinute = null;
    target.seekBar = null;
    target.tvTitle = null;
    target.viewStatus = null;
    target.tvStatus = null;
    target.tvWatchCount = null;
    target.btnAppointment = null;

    // Detaching the listener stops the button from keeping a reference to the holder.
    viewAppointmentClick.setOnClickListener(null);
    viewAppointmentClick = null;
  }
}
