/*
 * Binds a SelectNoteSpotEntityActivity's keyword field and back button and unbinds them. The
 * constructor forwards each keyword text change to the activity's afterTextChanged and sends
 * back-button clicks to onBackPressed, and unbind detaches both listeners.
 */
package com.dratenia.hljnotelibrary.views.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.ClearableEditText;
import com.dratenia.hljnotelibrary.R;

public class SelectNoteSpotEntityActivity_ViewBinding implements Unbinder {
  private SelectNoteSpotEntityActivity target;

  private View view2578;
  private TextWatcher view2578TextWatcher;
  private View view2514;

  @UiThread
  public SelectNoteSpotEntityActivity_ViewBinding(final SelectNoteSpotEntityActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method, when source lacks this id.
    view = Utils.findRequiredView(source, R.id.et_keyword, "field 'etKeyword' and method 'afterTextChanged'");
    target.etKeyword = Utils.castView(view, R.id.et_keyword, "field 'etKeyword'", ClearableEditText.class);
    view2578 = view;
    view2578TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Forwarding happens in onTextChanged, which passes the text cast to Editable; the other
        // two watcher callbacks do nothing.
        target.afterTextChanged(Utils.castParam(s, "onTextChanged", 0, "afterTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(view2578TextWatcher);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackPressed'");
    view2514 = view;
    // Debounced, so a rapid burst of taps triggers onBackPressed only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectNoteSpotEntityActivity target = this.target;
    // Guards against a second unbind, which would find target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etKeyword = null;

    ((TextView) view2578).removeTextChangedListener(view2578TextWatcher);
    view2578TextWatcher = null;
    view2578 = null;

    // Clearing the click listener releases the anonymous listener's reference to the activity.
    view2514.setOnClickListener(null);
    view2514 = null;
  }
}
