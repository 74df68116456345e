/*
 * Wires the contract edit fragment to its layout. The name and mobile fields, the photo grid and
 * the property label become fields of the fragment. A tap on the property label or the submit view
 * calls the fragment's handler, and each finished edit of the name or mobile text is passed on to
 * it. The constructor does all of this at once, and unbind undoes it and can run only once per
 * binding.
 */
package com.dratenia.hljtrendylibrary.views.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonviewlibrary.widgets.recyclerview.DraggableGridRecyclerView;
import com.dratenia.hljtrendylibrary.R;

/**
 * Binds the contract form's fields, its property and submit taps and its two text watchers, as
 * ButterKnife does for the fragment's annotations.
 */
public class EditTrendyContractInfoFragment_ViewBinding implements Unbinder {
  private EditTrendyContractInfoFragment target;

  private View tvPropertyView;

  /**
   * The submit view has no field on the fragment, so this reference is the only way unbind can
   * reach it to detach its listener.
   */
  private View tvSubmitView;

  /**
   * The watchers are held here so unbind can remove the very same instances from the edit texts.
   */
  private TextWatcher etUserNameTextWatcher;

  private TextWatcher etMobileTextWatcher;

  @UiThread
  public EditTrendyContractInfoFragment_ViewBinding(final EditTrendyContractInfoFragment target, View source) {
    this.target = target;

    View view;
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName' and method 'onNameTextChanged'", EditText.class);
    etUserNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      // Only afterTextChanged forwards, so the fragment sees each edit once, with the text already
      // changed.
      @Override
      public void afterTextChanged(Editable p0) {
        target.onNameTextChanged(p0);
      }
    };
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile' and method 'onMobileTextChanged'", EditText.class);
    etMobileTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onMobileTextChanged(p0);
      }
    };
    target.rvPhotos = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'rvPhotos'", DraggableGridRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_property, "field 'tvProperty' and method 'onSelectProperty'");
    target.tvProperty = Utils.castView(view, R.id.tv_property, "field 'tvProperty'", TextView.class);
    tvPropertyView = view;
    // ButterKnife's debouncing listener drops taps that arrive right after one it has just
    // handled, so a quick double tap calls onSelectProperty once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectProperty();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onSubmit'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
    // The watchers are attached last, after every required view has been found, so a missing view
    // fails the binding before any listener sits on the fields.
    target.etUserName.addTextChangedListener(etUserNameTextWatcher);
    target.etMobile.addTextChangedListener(etMobileTextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditTrendyContractInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Watchers are removed while the fragment's fields still hold the edit texts; nulling the
    // fields first would leave no way to reach them.
    target.etUserName.removeTextChangedListener(etUserNameTextWatcher);
    target.etMobile.removeTextChangedListener(etMobileTextWatcher);
    target.etUserName = null;
    target.etMobile = null;
    target.rvPhotos = null;
    target.tvProperty = null;

    tvPropertyView.setOnClickListener(null);
    tvPropertyView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    etUserNameTextWatcher = null;
    etMobileTextWatcher = null;
  }
}
