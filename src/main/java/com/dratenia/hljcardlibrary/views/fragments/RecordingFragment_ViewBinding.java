/*
 * Binds the recording fragment's layout to its fields and handlers, using Butter Knife. The
 * constructor fills ten view fields on target and wires close, play, record and done clicks to the
 * matching target methods through debounced listeners. unbind clears those fields, detaches the
 * four listeners, and may run only once.
 */
package com.dratenia.hljcardlibrary.views.fragments;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcardlibrary.R;
import com.dratenia.hljcommonlibrary.views.widgets.RecordAmplitudeView;

public class RecordingFragment_ViewBinding implements Unbinder {
  private RecordingFragment target;

  /**
   * These four fields hold the views that got click listeners, so unbind can remove each one.
   */
  private View closeClickView;
  private View playClickView;
  private View recordClickView;
  private View doneClickView;

  @UiThread
  public RecordingFragment_ViewBinding(
      final RecordingFragment target,
      View source
  ) {
    this.target = target;

    View view;
    // Each button is looked up once with findRequiredView, cast into its target field, and the
    // same view gets the listener; a missing id or wrong class makes construction throw.
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onClose'");
    target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", TextView.class);
    closeClickView = view;
    // The debounced listener drops rapid repeat clicks and calls target.onClose for the rest.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
    target.timeDown = Utils.findRequiredViewAsType(
        source,
        R.id.time_down,
        "field 'timeDown'",
        TextView.class
    );
    target.timeDownLayout = Utils.findRequiredViewAsType(
        source,
        R.id.time_down_layout,
        "field 'timeDownLayout'",
        LinearLayout.class
    );
    view = Utils.findRequiredView(source, R.id.btn_play, "field 'btnPlay' and method 'onPlay'");
    target.btnPlay = Utils.castView(view, R.id.btn_play, "field 'btnPlay'", ImageButton.class);
    playClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlay();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_record, "field 'btnRecord' and method 'onRecord'");
    target.btnRecord = Utils.castView(view, R.id.btn_record, "field 'btnRecord'", ImageButton.class);
    recordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecord();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_done, "field 'btnDone' and method 'onDone'");
    target.btnDone = Utils.castView(view, R.id.btn_done, "field 'btnDone'", ImageButton.class);
    doneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDone();
      }
    });
    target.hint = Utils.findRequiredViewAsType(
        source,
        R.id.hint,
        "field 'hint'",
        TextView.class
    );
    target.progressBar = Utils.findRequiredViewAsType(
        source,
        R.id.progress_bar,
        "field 'progressBar'",
        ProgressBar.class
    );
    // left and right are two separate RecordAmplitudeView instances, found by the ids left and
    // right.
    target.left = Utils.findRequiredViewAsType(
        source,
        R.id.left,
        "field 'left'",
        RecordAmplitudeView.class
    );
    target.right = Utils.findRequiredViewAsType(
        source,
        R.id.right,
        "field 'right'",
        RecordAmplitudeView.class
    );
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordingFragment target = this.target;
    // Because this.target is set to null right after the check, a second unbind call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.timeDown = null;
    target.timeDownLayout = null;
    target.btnPlay = null;
    target.btnRecord = null;
    target.btnDone = null;
    target.hint = null;
    target.progressBar = null;
    target.left = null;
    target.right = null;

    // Removing the listeners matters because each anonymous listener captures target.
    closeClickView.setOnClickListener(null);
    closeClickView = null;
    playClickView.setOnClickListener(null);
    playClickView = null;
    recordClickView.setOnClickListener(null);
    recordClickView = null;
    doneClickView.setOnClickListener(null);
    doneClickView = null;
  }
}
