/*
 * Wires the views of a CreateQuestionContentActivity layout to that activity's fields and click
 * handlers, then undoes the wiring on request. The constructor looks up each view by id in the
 * given root view and assigns it to a target field, attaches a click listener, or both. unbind()
 * must run at most once after construction; it clears the fields and detaches the four listeners.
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

public class CreateQuestionContentActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a repeated unbind() is detected.
   */
  private CreateQuestionContentActivity target;

  /**
   * The four clickable views are kept only so unbind() can remove their listeners.
   */
  private View view7f0b00e8;

  private View view7f0b00ce;

  private View view7f0b00f1;

  private View view7f0b00cc;

  @UiThread
  public CreateQuestionContentActivity_ViewBinding(final CreateQuestionContentActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the string only names the binding
    // in that error.
    target.webViewEdit = Utils.findRequiredViewAsType(source, R.id.web_view_edit, "field 'webViewEdit'", EditorWebViewAbstract.class);
    view = Utils.findRequiredView(source, R.id.btn_keyboard, "field 'btnKeyboard' and method 'hideKeyboard'");
    target.btnKeyboard = view;
    view7f0b00e8 = view;
    // Ignores repeat clicks that arrive before the previous one is handled, so handlers don't run
    // twice for one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.hideKeyboard(v);
      }
    });
    // The error text says 'layout', but the view goes into layout_2.
    target.layout_2 = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", UploadingTextView.class);
    // The back, post and add buttons get only a listener and no field on the target.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackPressed'");
    view7f0b00ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_post, "method 'onPostAction'");
    view7f0b00f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPostAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'addImage'");
    view7f0b00cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addImage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateQuestionContentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later unbind() call fails the check above.
    this.target = null;

    target.webViewEdit = null;
    target.btnKeyboard = null;
    target.layout_2 = null;
    target.loading = null;

    // Removing each listener drops the anonymous class's reference to the activity.
    view7f0b00e8.setOnClickListener(null);
    view7f0b00e8 = null;
    view7f0b00ce.setOnClickListener(null);
    view7f0b00ce = null;
    view7f0b00f1.setOnClickListener(null);
    view7f0b00f1 = null;
    view7f0b00cc.setOnClickListener(null);
    view7f0b00cc = null;
  }
}
