/*
 * Binds HotelCalendarActivity's calendar, submit button, empty view, progress bar, appointment
 * view, root layout and scroll view from the given source view, and routes submit-button clicks to
 * the activity's onClick. The button view is kept in its own field so unbind can remove the click
 * listener after clearing the activity's fields. Each lookup is required, so a missing id fails at
 * bind time, and calling unbind twice throws.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hunlijicalendar.HLJHotelCalendarView;

public class HotelCalendarActivity_ViewBinding implements Unbinder {
  private HotelCalendarActivity target;

  private View btnSubmitCalendarView;

  @UiThread
  public HotelCalendarActivity_ViewBinding(HotelCalendarActivity target, View source) {
    this.target = target;

    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendar, "field 'calendarView'", HLJHotelCalendarView.class);
    View view;
    // One lookup serves both the field and the click handler; the message names both so a missing
    // id reports what depends on it.
    view = Utils.findRequiredView(source, R.id.btn_submit_calendar, "field 'btnSubmitCalendar' and method 'onClick'");
    target.btnSubmitCalendar = Utils.castView(view, R.id.btn_submit_calendar, "field 'btnSubmitCalendar'", Button.class);
    // Kept apart from the target so unbind can still remove the listener after the target's fields
    // are nulled.
    btnSubmitCalendarView = view;
    // The debouncing listener drops clicks that arrive too close together, so quick repeated taps
    // on submit do not call onClick more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // Bound as a plain View, with no cast to a subclass.
    target.empty = Utils.findRequiredView(source, R.id.empty, "field 'empty'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.appointmentView = Utils.findRequiredViewAsType(source, R.id.appointment_view, "field 'appointmentView'", FrameLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelCalendarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calendarView = null;
    target.btnSubmitCalendar = null;
    target.empty = null;
    target.progressBar = null;
    target.appointmentView = null;
    target.rootView = null;
    target.scrollView = null;

    // Removing the listener stops the button from calling onClick on an activity whose views were
    // already cleared.
    btnSubmitCalendarView.setOnClickListener(null);
    btnSubmitCalendarView = null;
  }
}
