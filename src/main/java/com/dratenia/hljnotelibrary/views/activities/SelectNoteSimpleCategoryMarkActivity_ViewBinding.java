/*
 * Connects a SelectNoteSimpleCategoryMarkActivity to its layout. The constructor looks up each
 * required view under the given root and stores it in an activity field. It also adds a text
 * watcher on the keyword field and a debounced click listener on the back button, and both call
 * back into the activity. unbind reverses all of this by nulling the fields and detaching both
 * listeners, and it may succeed only once per binding.
 */
package com.dratenia.hljnotelibrary.views.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.ClearableEditText;
import com.dratenia.hljnotelibrary.R;

public class SelectNoteSimpleCategoryMarkActivity_ViewBinding implements Unbinder {
  private SelectNoteSimpleCategoryMarkActivity target;

  /**
   * view2578 and view2514 keep the views that got listeners, so unbind can still detach them after
   * the activity's own fields are cleared.
   */
  private View view2578;
  private TextWatcher view2578TextWatcher;
  private View view2514;

  @UiThread
  public SelectNoteSimpleCategoryMarkActivity_ViewBinding(final SelectNoteSimpleCategoryMarkActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method in the message, when source has no view
    // with this id.
    view = Utils.findRequiredView(source, R.id.et_keyword, "field 'etKeyword' and method 'afterTextChanged'");
    target.etKeyword = Utils.castView(view, R.id.et_keyword, "field 'etKeyword'", ClearableEditText.class);
    view2578 = view;
    view2578TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every text change reaches the activity's afterTextChanged from onTextChanged, with the
        // text cast to Editable; the watcher's own afterTextChanged is left empty.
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
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
    target.primaryCategoryView = Utils.findRequiredViewAsType(source, R.id.primary_category_view, "field 'primaryCategoryView'", RecyclerView.class);
    target.secondaryCategoryView = Utils.findRequiredViewAsType(source, R.id.secondary_category_view, "field 'secondaryCategoryView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackPressed'");
    view2514 = view;
    // The debouncing listener makes a quick burst of taps on back call onBackPressed only once.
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
    SelectNoteSimpleCategoryMarkActivity target = this.target;
    // The first unbind sets target to null, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etKeyword = null;
    target.contentLayout = null;
    target.primaryCategoryView = null;
    target.secondaryCategoryView = null;
    target.progressBar = null;

    ((TextView) view2578).removeTextChangedListener(view2578TextWatcher);
    view2578TextWatcher = null;
    view2578 = null;

    view2514.setOnClickListener(null);
    view2514 = null;
  }
}
