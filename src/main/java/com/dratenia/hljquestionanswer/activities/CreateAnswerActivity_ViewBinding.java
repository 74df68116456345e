/*
 * Binds the answer editor's web view, keyboard button, layout and loading indicator into a
 * CreateAnswerActivity, and connects four buttons to its keyboard, back, add-image and post
 * actions. It is constructed on the UI thread with the inflated layout. Then unbind must be called
 * exactly once to null the fields and drop all four listeners.
 */
package com.dratenia.hljquestionanswer.activities;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljquestionanswer.R;
import com.dratenia.hljquestionanswer.editor.EditorWebViewAbstract;
import com.dratenia.hljquestionanswer.widgets.UploadingTextView;

public class CreateAnswerActivity_ViewBinding implements Unbinder {
  private CreateAnswerActivity target;

  /**
   * These are held so unbind can detach the listeners; btnKeyboard is also stored on the activity
   * as a plain View, while the other three exist only here.
   */
  private View btnKeyboardView;
  private View tvBackView;
  private View btnAddView;
  private View btnPostView;

  @UiThread
  public CreateAnswerActivity_ViewBinding(CreateAnswerActivity target, View source) {
    this.target = target;

    View view;
    target.webViewEdit = Utils.findRequiredViewAsType(source, R.id.web_view_edit, "field 'webViewEdit'", EditorWebViewAbstract.class);
    view = Utils.findRequiredView(source, R.id.btn_keyboard, "field 'btnKeyboard' and method 'hideKeyboard'");
    // No cast is needed because both the field and the lookup result are plain View.
    target.btnKeyboard = view;
    btnKeyboardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.hideKeyboard(v);
      }
    });
    // The view is stored in layout_2, and a missing view is reported under the name 'layout'.
    target.layout_2 = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", UploadingTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onBackPressed'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The back button calls the activity's onBackPressed directly, so any override there
        // decides what happens.
        target.onBackPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'addImage'");
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_post, "method 'onPostAction'");
    btnPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPostAction();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateAnswerActivity target = this.target;
    // This guards against a second unbind, because target is nulled right after the check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webViewEdit = null;
    target.btnKeyboard = null;
    target.layout_2 = null;
    target.loading = null;

    btnKeyboardView.setOnClickListener(null);
    btnKeyboardView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    btnPostView.setOnClickListener(null);
    btnPostView = null;
  }
}
