/*
 * Binds AddNoteSpotFragment's views from a layout and routes their clicks to the fragment's
 * handler methods through Butter Knife. The constructor finds each required view, stores four
 * buttons and the price field on the fragment, and keeps each clicked view in a field of its own.
 * unbind clears the fragment fields, then detaches every click listener. Construction must come
 * before a single unbind call; a second call throws.
 */
package com.dratenia.hljnotelibrary.views.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljnotelibrary.R;

public class AddNoteSpotFragment_ViewBinding implements Unbinder {
  private AddNoteSpotFragment target;

  /**
   * Each of these fields keeps a clicked view so unbind can remove its listener; the close and
   * confirm buttons are held only here, not on the fragment.
   */
  private View view7f0b00de;

  private View view7f0b00c0;

  private View view7f0b00dd;

  private View view7f0b00bf;

  private View view7f0b00c1;

  private View view7f0b00c2;

  /**
   * source must contain all six ids, or construction stops at the first missing one.
   */
  @UiThread
  public AddNoteSpotFragment_ViewBinding(final AddNoteSpotFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, naming the field and method in its
    // message.
    view = Utils.findRequiredView(source, R.id.btn_select_note_spot_entity, "field 'btnSelectNoteSpotEntity' and method 'onSelectNoteSpotEntity'");
    target.btnSelectNoteSpotEntity = Utils.castView(view, R.id.btn_select_note_spot_entity, "field 'btnSelectNoteSpotEntity'", Button.class);
    view7f0b00de = view;
    // DebouncingOnClickListener drops clicks that arrive before its shared debounce resets, so a
    // double tap calls onSelectNoteSpotEntity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectNoteSpotEntity();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear_note_spot_entity, "field 'btnClearNoteSpotEntity' and method 'onClearNoteSpotEntity'");
    target.btnClearNoteSpotEntity = Utils.castView(view, R.id.btn_clear_note_spot_entity, "field 'btnClearNoteSpotEntity'", ImageButton.class);
    view7f0b00c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearNoteSpotEntity();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_select_note_mark, "field 'btnSelectNoteMark' and method 'onSelectNoteMark'");
    target.btnSelectNoteMark = Utils.castView(view, R.id.btn_select_note_mark, "field 'btnSelectNoteMark'", Button.class);
    view7f0b00dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectNoteMark();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear_note_mark, "field 'btnClearNoteMark' and method 'onClearNoteMark'");
    target.btnClearNoteMark = Utils.castView(view, R.id.btn_clear_note_mark, "field 'btnClearNoteMark'", ImageButton.class);
    view7f0b00bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearNoteMark();
      }
    });
    // The price field is bound without a click listener, so it has no view field to clear later.
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    // Close and confirm are bound only for clicks; the fragment gets no field for them.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClose'");
    view7f0b00c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onConfirm'");
    view7f0b00c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddNoteSpotFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment fields drops its references to the bound views.
    target.btnSelectNoteSpotEntity = null;
    target.btnClearNoteSpotEntity = null;
    target.btnSelectNoteMark = null;
    target.btnClearNoteMark = null;
    target.etPrice = null;

    // Detaching the listeners stops late clicks from calling into the fragment after unbind.
    view7f0b00de.setOnClickListener(null);
    view7f0b00de = null;
    view7f0b00c0.setOnClickListener(null);
    view7f0b00c0 = null;
    view7f0b00dd.setOnClickListener(null);
    view7f0b00dd = null;
    view7f0b00bf.setOnClickListener(null);
    view7f0b00bf = null;
    view7f0b00c1.setOnClickListener(null);
    view7f0b00c1 = null;
    view7f0b00c2.setOnClickListener(null);
    view7f0b00c2 = null;
  }
}
