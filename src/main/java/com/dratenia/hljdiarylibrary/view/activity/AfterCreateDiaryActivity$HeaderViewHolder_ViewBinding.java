/*
 * Binds the post-creation header: it looks up the holder's six fields by id and wires four views
 * to the holder's click methods through debouncing listeners. Each clickable view is also kept
 * here so unbind can detach its listener. unbind then clears both the holder's fields and these
 * references, and it may run only once.
 */
package com.dratenia.hljdiarylibrary.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljdiarylibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class AfterCreateDiaryActivity$HeaderViewHolder_ViewBinding implements Unbinder {
  private AfterCreateDiaryActivity.HeaderViewHolder target;

  /**
   * Views kept only so unbind can remove their click listeners; the preview button is among them
   * even though the holder has no field for it.
   */
  private View tvAddRefundView;

  private View imgEventDiaryView;

  private View btnCompleteDiaryView;

  private View btnPreviewDiaryView;

  @UiThread
  public AfterCreateDiaryActivity$HeaderViewHolder_ViewBinding(final AfterCreateDiaryActivity.HeaderViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.tvDiaryDetailInfo = Utils.findRequiredViewAsType(source, R.id.tv_diary_detail_info, "field 'tvDiaryDetailInfo'", TextView.class);
    // The message names both the field and the method, so a missing view is reported against both;
    // the view is then cast to TextView and given its listener.
    view = Utils.findRequiredView(source, R.id.tv_add_refund, "field 'tvAddRefund' and method 'onAddRefundClicked'");
    target.tvAddRefund = Utils.castView(view, R.id.tv_add_refund, "field 'tvAddRefund'", TextView.class);
    tvAddRefundView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs its queued
    // re-enable, so a quick double tap reaches onAddRefundClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddRefundClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_event_diary, "field 'imgEventDiary' and method 'onImgEventClicked'");
    target.imgEventDiary = Utils.castView(view, R.id.img_event_diary, "field 'imgEventDiary'", RoundedImageView.class);
    imgEventDiaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImgEventClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_complete_diary, "field 'btnCompleteDiary' and method 'onBtnContinuePublishClicked'");
    target.btnCompleteDiary = Utils.castView(view, R.id.btn_complete_diary, "field 'btnCompleteDiary'", Button.class);
    btnCompleteDiaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnContinuePublishClicked();
      }
    });
    target.tvCommentTitle = Utils.findRequiredViewAsType(source, R.id.tv_comment_title, "field 'tvCommentTitle'", TextView.class);
    target.tvCompleteHint = Utils.findRequiredViewAsType(source, R.id.tv_complete_hint, "field 'tvCompleteHint'", TextView.class);
    // The preview button is bound only for its click; the holder keeps no field for it.
    view = Utils.findRequiredView(source, R.id.btn_preview_diary, "method 'onBtnPreviewDiaryClicked'");
    btnPreviewDiaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnPreviewDiaryClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterCreateDiaryActivity.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDiaryDetailInfo = null;
    target.tvAddRefund = null;
    target.imgEventDiary = null;
    target.btnCompleteDiary = null;
    target.tvCommentTitle = null;
    target.tvCompleteHint = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the released holder.
    tvAddRefundView.setOnClickListener(null);
    tvAddRefundView = null;
    imgEventDiaryView.setOnClickListener(null);
    imgEventDiaryView = null;
    btnCompleteDiaryView.setOnClickListener(null);
    btnCompleteDiaryView = null;
    btnPreviewDiaryView.setOnClickListener(null);
    btnPreviewDiaryView = null;
  }
}
