/*
 * Looks up the views of the diary editing screen in a given view tree, stores them in fields of
 * CreateDiaryActivity and routes their clicks to the activity's handler methods. The constructor
 * does all the lookups and listener setup in one pass and stops on the first missing or mistyped
 * view. unbind reverses that work, clearing the activity's fields and the listeners, and may be
 * called only once per binding.
 */
package com.dratenia.hljdiarylibrary.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljdiarylibrary.R;
import com.slider.library.Indicators.CirclePageIndicator;

/**
 * Each instance serves one activity: it is created with the activity and its root view, and
 * released through unbind.
 */
public class CreateDiaryActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind, so it doubles as the "still bound" flag checked
   * at the start of unbind.
   */
  private CreateDiaryActivity target;

  /**
   * Views that received a click listener, kept so unbind can detach those listeners without going
   * through the activity's fields.
   */
  private View btnBackClickedView;
  private View tvPreviewClickedView;
  private View tvSaveClickedView;
  private View btnPublishClickedView;
  private View btnAddEmojiClickedView;
  private View tvAddEmojiClickedView;
  private View btnAddPhotoClickedView;
  private View tvScanClickedView;
  private View tvEditCompleteClickedView;

  /**
   * The source view must already contain every id listed below, so the activity's layout has to be
   * inflated first; any missing id, or a view of the wrong class, throws and leaves the bindings
   * made so far in place.
   */
  @UiThread
  public CreateDiaryActivity_ViewBinding(CreateDiaryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception carrying this description when the id is absent, so a
    // layout change shows up at bind time rather than as a later null field.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onBtnBackClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", TextView.class);
    btnBackClickedView = view;
    // The debouncing listener ignores a click that arrives while a previous debounced click is
    // still being handled, so a quick double tap on back calls onBtnBackClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBtnBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_preview, "field 'tvPreview' and method 'onTvPreviewClicked'");
    target.tvPreview = Utils.castView(view, R.id.tv_preview, "field 'tvPreview'", TextView.class);
    tvPreviewClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTvPreviewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onTvSaveClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTvSaveClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_publish, "field 'btnPublish' and method 'onBtnPublishClicked'");
    target.btnPublish = Utils.castView(view, R.id.btn_publish, "field 'btnPublish'", Button.class);
    btnPublishClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBtnPublishClicked();
      }
    });
    // Views that only need a reference and no click handling are looked up and cast in a single
    // call.
    target.actionHolderLayout = Utils.findRequiredViewAsType(source, R.id.action_holder_layout, "field 'actionHolderLayout'", RelativeLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", HljEmptyView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btn_add_emoji, "field 'btnAddEmoji' and method 'onBtnAddEmojiClicked'");
    target.btnAddEmoji = Utils.castView(view, R.id.btn_add_emoji, "field 'btnAddEmoji'", ImageButton.class);
    btnAddEmojiClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBtnAddEmojiClicked();
      }
    });
    // The emoji text label and the emoji image button share one handler, so tapping either one
    // toggles the same emoji action.
    view = Utils.findRequiredView(source, R.id.tv_add_emoji, "field 'tvAddEmoji' and method 'onBtnAddEmojiClicked'");
    target.tvAddEmoji = Utils.castView(view, R.id.tv_add_emoji, "field 'tvAddEmoji'", TextView.class);
    tvAddEmojiClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBtnAddEmojiClicked();
      }
    });
    target.immLayout = Utils.findRequiredViewAsType(source, R.id.imm_layout, "field 'immLayout'", RelativeLayout.class);
    target.facePager = Utils.findRequiredViewAsType(source, R.id.face_pager, "field 'facePager'", ViewPager.class);
    target.flowIndicator = Utils.findRequiredViewAsType(source, R.id.flow_indicator, "field 'flowIndicator'", CirclePageIndicator.class);
    target.faceLayout = Utils.findRequiredViewAsType(source, R.id.face_layout, "field 'faceLayout'", LinearLayout.class);
    target.menuLayout = Utils.findRequiredViewAsType(source, R.id.menu_layout, "field 'menuLayout'", FrameLayout.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    // rootView and bottomLineLayout are stored as plain View, so no cast is done and any view
    // class with these ids is accepted.
    target.rootView = Utils.findRequiredView(source, R.id.root_view, "field 'rootView'");
    target.imgDiaryEditPoster = Utils.findRequiredViewAsType(source, R.id.img_diary_edit_poster, "field 'imgDiaryEditPoster'", ImageView.class);
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
    target.diaryEditPosterView = Utils.findRequiredViewAsType(source, R.id.diary_edit_poster_view, "field 'diaryEditPosterView'", RelativeLayout.class);
    target.bottomLineLayout = Utils.findRequiredView(source, R.id.bottom_line_layout, "field 'bottomLineLayout'");
    view = Utils.findRequiredView(source, R.id.btn_add_photo, "field 'btnAddPhoto' and method 'onBtnAddPhotoClicked'");
    target.btnAddPhoto = Utils.castView(view, R.id.btn_add_photo, "field 'btnAddPhoto'", TextView.class);
    btnAddPhotoClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBtnAddPhotoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scan, "field 'tvScan' and method 'onTvScanClicked'");
    target.tvScan = Utils.castView(view, R.id.tv_scan, "field 'tvScan'", TextView.class);
    tvScanClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTvScanClicked();
      }
    });
    // This view gets a click handler but no field on the activity, so tvEditCompleteClickedView is
    // the only reference to it and unbind relies on that field to detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_edit_complete, "method 'onEditCompleteClicked'");
    tvEditCompleteClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onEditCompleteClicked();
      }
    });
  }

  /**
   * Subclasses that override this must call it, or the activity's view fields and listeners stay
   * in place.
   */
  @Override
  @CallSuper
  public void unbind() {
    CreateDiaryActivity target = this.target;
    // A second call, or a call on a binding whose target was already cleared, fails here instead
    // of throwing a NullPointerException further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the remaining work, so even if a later step throws, a repeated unbind still
    // reports "Bindings already cleared."
    this.target = null;

    // Nulling the activity's fields lets the views be collected even though the activity itself
    // lives on.
    target.btnBack = null;
    target.tvPreview = null;
    target.tvSave = null;
    target.btnPublish = null;
    target.actionHolderLayout = null;
    target.emptyView = null;
    target.recyclerView = null;
    target.progressBar = null;
    target.btnAddEmoji = null;
    target.tvAddEmoji = null;
    target.immLayout = null;
    target.facePager = null;
    target.flowIndicator = null;
    target.faceLayout = null;
    target.menuLayout = null;
    target.bottomLayout = null;
    target.rootView = null;
    target.imgDiaryEditPoster = null;
    target.imgClose = null;
    target.diaryEditPosterView = null;
    target.bottomLineLayout = null;
    target.btnAddPhoto = null;
    target.tvScan = null;

    // Each listener captures the activity, so it is removed here; otherwise any view outliving
    // this binding would keep the activity reachable and could still call its handlers.
    btnBackClickedView.setOnClickListener(null);
    btnBackClickedView = null;
    tvPreviewClickedView.setOnClickListener(null);
    tvPreviewClickedView = null;
    tvSaveClickedView.setOnClickListener(null);
    tvSaveClickedView = null;
    btnPublishClickedView.setOnClickListener(null);
    btnPublishClickedView = null;
    btnAddEmojiClickedView.setOnClickListener(null);
    btnAddEmojiClickedView = null;
    tvAddEmojiClickedView.setOnClickListener(null);
    tvAddEmojiClickedView = null;
    btnAddPhotoClickedView.setOnClickListener(null);
    btnAddPhotoClickedView = null;
    tvScanClickedView.setOnClickListener(null);
    tvScanClickedView = null;
    // Cleared last, with the same pattern as the other views, even though the activity has no
    // field for this view.
    tvEditCompleteClickedView.setOnClickListener(null);
    tvEditCompleteClickedView = null;
  }
}
