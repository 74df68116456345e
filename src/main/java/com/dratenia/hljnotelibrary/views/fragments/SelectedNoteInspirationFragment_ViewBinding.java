/*
 * Binds a SelectedNoteInspirationFragment's views from a source hierarchy and later releases them.
 * The constructor finds the cover image and the inspiration view by id, stores them in the
 * fragment's fields, and forwards touches on the inspiration view to the fragment. unbind clears
 * those fields and the listener, and only one call to it is allowed.
 */
package com.dratenia.hljnotelibrary.views.fragments;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljnotelibrary.R;
import com.dratenia.hljnotelibrary.views.widgets.NoteInspirationView;

public class SelectedNoteInspirationFragment_ViewBinding implements Unbinder {
  private SelectedNoteInspirationFragment target;

  /**
   * Kept so unbind can remove the touch listener set on this view.
   */
  private View view7f110203;

  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public SelectedNoteInspirationFragment_ViewBinding(
      final SelectedNoteInspirationFragment target, View source) {
    this.target = target;

    View view;
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
    // This lookup throws if the id is absent, and the message names the field and handler that
    // need it.
    view = Utils.findRequiredView(source, R.id.note_inspiration_view, "field 'noteInspirationView' and method 'onNoteInspirationViewTouched'");
    target.noteInspirationView = Utils.castView(view, R.id.note_inspiration_view, "field 'noteInspirationView'", NoteInspirationView.class);
    view7f110203 = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View touchedView, MotionEvent event) {
        // Whatever the fragment returns decides whether the touch is consumed.
        return target.onNoteInspirationViewTouched(touchedView, event);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectedNoteInspirationFragment target = this.target;
    // A second unbind throws, since target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCover = null;
    target.noteInspirationView = null;

    // Removing the listener drops the anonymous class's hold on the fragment.
    view7f110203.setOnTouchListener(null);
    view7f110203 = null;
  }
}
