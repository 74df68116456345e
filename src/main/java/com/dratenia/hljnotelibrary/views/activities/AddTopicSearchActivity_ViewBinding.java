/*
 * Binds an AddTopicSearchActivity to its layout. The constructor looks up required views under
 * source and stores them in the activity's fields. It also attaches a text watcher to the keyword
 * field and a debounced click listener to the back button, and keeps both views so unbind can
 * detach the listeners. unbind works once after construction; a second call throws because target
 * is already null.
 */
package com.dratenia.hljnotelibrary.views.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshVerticalRecyclerView;
import com.dratenia.hljcommonlibrary.views.widgets.ClearableEditText;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljnotelibrary.R;

public class AddTopicSearchActivity_ViewBinding implements Unbinder {
  private AddTopicSearchActivity target;

  private View view2131427809;

  private TextWatcher view2131427809TextWatcher;

  private View view2131427371;

  @UiThread
  public AddTopicSearchActivity_ViewBinding(final AddTopicSearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et_keyword, "field 'etKeyword' and method 'afterTextChanged'");
    target.etKeyword = Utils.castView(view, R.id.et_keyword, "field 'etKeyword'", ClearableEditText.class);
    view2131427809 = view;
    // The watcher forwards from onTextChanged, not from afterTextChanged, so the activity's
    // afterTextChanged runs on each edit with the current text cast to Editable; the other two
    // callbacks do nothing.
    view2131427809TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.afterTextChanged(Utils.castParam(s, "onTextChanged", 0, "afterTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131427809TextWatcher);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", HljEmptyView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", PullToRefreshVerticalRecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    // btn_back is looked up only to receive its click; the activity holds no field for it.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackPressed'");
    view2131427371 = view;
    // DebouncingOnClickListener drops repeated clicks until it re-enables, so rapid taps on back
    // call onBackPressed once.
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
    AddTopicSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail fast instead of clearing them
    // again.
    this.target = null;

    target.etKeyword = null;
    target.emptyView = null;
    target.recyclerView = null;
    target.progressBar = null;

    ((TextView) view2131427809).removeTextChangedListener(view2131427809TextWatcher);
    view2131427809TextWatcher = null;
    view2131427809 = null;

    // Removing the listener drops the view's hold on the anonymous listener, which refers to the
    // activity.
    view2131427371.setOnClickListener(null);
    view2131427371 = null;
  }
}
