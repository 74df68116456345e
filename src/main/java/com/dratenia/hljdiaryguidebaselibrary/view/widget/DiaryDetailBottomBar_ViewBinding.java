/*
 * Connects DiaryDetailBottomBar's annotated fields and click handlers to views found under a
 * source view, and undoes that in unbind. The constructor looks up each id, casts the view to the
 * declared type and stores it on the target. The four clickable views are also kept in this
 * class's fields, so unbind can detach their listeners. unbind may run only once: a second call
 * throws IllegalStateException, because target is already cleared.
 */
package com.dratenia.hljdiaryguidebaselibrary.view.widget;

import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljdiaryguidebaselibrary.R;

public class DiaryDetailBottomBar_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value marks the bindings as cleared.
   */
  private DiaryDetailBottomBar target;

  /**
   * Holds the comment view so unbind can remove its click listener. The next three fields do the
   * same for praise, collect and mention.
   */
  private View view2131296469;

  private View view2131296665;

  private View view2131296532;

  private View view2131296626;

  @UiThread
  public DiaryDetailBottomBar_ViewBinding(final DiaryDetailBottomBar target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method from this description, when source
    // lacks the id. A layout without it therefore fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onTvCommentClicked'");
    target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", CheckedTextView.class);
    view2131296469 = view;
    // ButterKnife's debouncing listener ignores further clicks on any debounced view until the
    // main thread runs the re-enable it posts. A quick double tap therefore calls the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvCommentClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_praise, "field 'tvPraise' and method 'onTvPraiseClicked'");
    target.tvPraise = Utils.castView(view, R.id.tv_praise, "field 'tvPraise'", CheckedTextView.class);
    view2131296665 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvPraiseClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'onTvCollectClicked'");
    target.tvCollect = Utils.castView(view, R.id.tv_collect, "field 'tvCollect'", CheckedTextView.class);
    view2131296532 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvCollectClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_mention, "field 'btnMention' and method 'onBtnMentionClicked'");
    target.btnMention = Utils.castView(view, R.id.btn_mention, "field 'btnMention'", Button.class);
    view2131296626 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnMentionClicked();
      }
    });
    // The three layout containers have no click handler. Each is looked up and cast in one call
    // and needs no listener cleanup.
    target.layoutComment = Utils.findRequiredViewAsType(source, R.id.layout_comment, "field 'layoutComment'", FrameLayout.class);
    target.layoutPraise = Utils.findRequiredViewAsType(source, R.id.layout_praise, "field 'layoutPraise'", FrameLayout.class);
    target.layoutCollect = Utils.findRequiredViewAsType(source, R.id.layout_collect, "field 'layoutCollect'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiaryDetailBottomBar target = this.target;
    // This guard stops a second unbind from running on cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvComment = null;
    target.tvPraise = null;
    target.tvCollect = null;
    target.btnMention = null;
    target.layoutComment = null;
    target.layoutPraise = null;
    target.layoutCollect = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which
    // reference the target.
    view2131296469.setOnClickListener(null);
    view2131296469 = null;
    view2131296665.setOnClickListener(null);
    view2131296665 = null;
    view2131296532.setOnClickListener(null);
    view2131296532 = null;
    view2131296626.setOnClickListener(null);
    view2131296626 = null;
  }
}
