/*
 * Connects the activity's annotated fields and click handlers to views inside a given root view.
 * The constructor looks up each required id and casts it to the field's type. For the four
 * clickable views it also keeps a reference and attaches a listener that forwards to the matching
 * activity method. unbind reverses this by nulling the activity's view fields and detaching every
 * listener, and it may run only once.
 */
package com.dratenia.hljdiarylibrary.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljdiarylibrary.R;

public class PersonalBrideDiaryActivity_ViewBinding implements Unbinder {
  private PersonalBrideDiaryActivity target;

  private View btnBackClickView;
  private View tvPreviewClickView;
  private View tvSettingClickView;
  private View tvCoverClickView;

  @UiThread
  public PersonalBrideDiaryActivity_ViewBinding(PersonalBrideDiaryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception, built from the description string naming the field and
    // method, when the id is absent from the layout. A layout edit that drops one of these ids
    // therefore fails at bind time.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onBtnBackClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    btnBackClickView = view;
    // Clicks pass through ButterKnife's debouncing listener, which ignores clicks that arrive in
    // quick succession, before reaching the activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_preview, "field 'tvPreview' and method 'onTvPreviewClicked'");
    target.tvPreview = Utils.castView(view, R.id.tv_preview, "field 'tvPreview'", TextView.class);
    tvPreviewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvPreviewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting, "field 'tvSetting' and method 'onTvSettingClicked'");
    target.tvSetting = Utils.castView(view, R.id.tv_setting, "field 'tvSetting'", TextView.class);
    tvSettingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvSettingClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cover, "field 'tvCover' and method 'onTvCoverClicked'");
    target.tvCover = Utils.castView(view, R.id.tv_cover, "field 'tvCover'", TextView.class);
    tvCoverClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvCoverClicked();
      }
    });
    // The header layout is only read for padding, so it gets a typed lookup with no click handler.
    target.actionHolderLayout = Utils.findRequiredViewAsType(source, R.id.action_holder_layout, "field 'actionHolderLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalBrideDiaryActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvPreview = null;
    target.tvSetting = null;
    target.tvCover = null;
    target.actionHolderLayout = null;

    // Each stored click view loses its listener, so the view no longer holds the inner class that
    // refers back to the activity.
    btnBackClickView.setOnClickListener(null);
    btnBackClickView = null;
    tvPreviewClickView.setOnClickListener(null);
    tvPreviewClickView = null;
    tvSettingClickView.setOnClickListener(null);
    tvSettingClickView = null;
    tvCoverClickView.setOnClickListener(null);
    tvCoverClickView = null;
  }
}
