/*
 * Binds the activity's three required views from the source view into its fields and wires the
 * chat and reservation buttons to their handlers through debouncing click listeners; unbind
 * reverses all of this.
 */
package com.dratenia.hljnotelibrary.views.activities.note;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshVerticalRecyclerView;
import com.dratenia.hljnotelibrary.R;

public class HotelNoteActivity_ViewBinding implements Unbinder {
  private HotelNoteActivity target;

  /**
   * The button views are kept here so that unbind can clear their listeners after the activity's
   * fields are nulled.
   */
  private View btnChatView;
  private View btnReservationView;

  @UiThread
  public HotelNoteActivity_ViewBinding(final HotelNoteActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_chat, "field 'btnChat' and method 'onBtnChatClicked'");
    target.btnChat = Utils.castView(view, R.id.btn_chat, "field 'btnChat'", Button.class);
    btnChatView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap runs
    // the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBtnChatClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reservation, "field 'btnReservation' and method 'onBtnReservationClicked'");
    target.btnReservation = Utils.castView(view, R.id.btn_reservation, "field 'btnReservation'", Button.class);
    btnReservationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBtnReservationClicked();
      }
    });
    target.ptrRecyclerView = Utils.findRequiredViewAsType(source, R.id.ptr_recycler_view, "field 'ptrRecyclerView'", PullToRefreshVerticalRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelNoteActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnChat = null;
    target.btnReservation = null;
    target.ptrRecyclerView = null;

    // Removing the listeners drops the anonymous classes' hold on the activity.
    btnChatView.setOnClickListener(null);
    btnChatView = null;
    btnReservationView.setOnClickListener(null);
    btnReservationView = null;
  }
}
