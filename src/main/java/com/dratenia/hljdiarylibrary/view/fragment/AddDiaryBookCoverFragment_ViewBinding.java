/*
 * Binds the cover dialog's fields and click handlers to views inside the inflated layout passed as
 * source. The constructor looks up each required id and casts it wherever the field has a narrower
 * type. For six clickable views it stores a reference and attaches a listener that forwards to the
 * fragment's handler. root_view and btn_cancel share onBtnCancelClicked, while
 * add_diary_cover_layout is bound only for its click and has no field. unbind clears the
 * fragment's seven view fields, detaches all six listeners, and may run only once.
 */
package com.dratenia.hljdiarylibrary.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljdiarylibrary.R;

public class AddDiaryBookCoverFragment_ViewBinding implements Unbinder {
  private AddDiaryBookCoverFragment target;

  private View rootViewClickView;
  private View imgDiaryCoverClickView;
  private View btnCancelClickView;
  private View btnSaveClickView;
  private View modifyDiaryCoverClickView;
  private View addDiaryCoverLayoutClickView;

  @UiThread
  public AddDiaryBookCoverFragment_ViewBinding(AddDiaryBookCoverFragment target, View source) {
    this.target = target;

    View view;
    // root_view is typed as a plain View, so it is stored without a cast. A missing id throws,
    // with the description string naming the field and method.
    view = Utils.findRequiredView(source, R.id.root_view, "field 'rootView' and method 'onBtnCancelClicked'");
    target.rootView = view;
    rootViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnCancelClicked();
      }
    });
    // Each click goes through ButterKnife's debouncing listener, which ignores clicks that arrive
    // in quick succession, before the fragment method runs.
    view = Utils.findRequiredView(source, R.id.img_diary_cover, "field 'imgDiaryCover' and method 'onImgDiaryCoverClicked'");
    target.imgDiaryCover = Utils.castView(view, R.id.img_diary_cover, "field 'imgDiaryCover'", ImageView.class);
    imgDiaryCoverClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImgDiaryCoverClicked();
      }
    });
    // tvAddDiaryCover and divider are bound without click listeners, so taps on them have no
    // handler of their own.
    target.tvAddDiaryCover = Utils.findRequiredViewAsType(source, R.id.tv_add_diary_cover, "field 'tvAddDiaryCover'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onBtnCancelClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    btnCancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnCancelClicked();
      }
    });
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onBtnSaveClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnSaveClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.modify_diary_cover, "field 'modifyDiaryCover' and method 'onModifyDiaryCoverClicked'");
    target.modifyDiaryCover = Utils.castView(view, R.id.modify_diary_cover, "field 'modifyDiaryCover'", LinearLayout.class);
    modifyDiaryCoverClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onModifyDiaryCoverClicked();
      }
    });
    // This layout has no matching field, so the view is kept only so that unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.add_diary_cover_layout, "method 'onTvAddDiaryCoverClicked'");
    addDiaryCoverLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvAddDiaryCoverClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDiaryBookCoverFragment target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are nulled so the fragment no longer refers to views from a
    // destroyed layout.
    target.rootView = null;
    target.imgDiaryCover = null;
    target.tvAddDiaryCover = null;
    target.btnCancel = null;
    target.divider = null;
    target.btnSave = null;
    target.modifyDiaryCover = null;

    // Removing each listener breaks the link from the views back to the fragment through the inner
    // listener classes.
    rootViewClickView.setOnClickListener(null);
    rootViewClickView = null;
    imgDiaryCoverClickView.setOnClickListener(null);
    imgDiaryCoverClickView = null;
    btnCancelClickView.setOnClickListener(null);
    btnCancelClickView = null;
    btnSaveClickView.setOnClickListener(null);
    btnSaveClickView = null;
    modifyDiaryCoverClickView.setOnClickListener(null);
    modifyDiaryCoverClickView = null;
    addDiaryCoverLayoutClickView.setOnClickListener(null);
    addDiaryCoverLayoutClickView = null;
  }
}
