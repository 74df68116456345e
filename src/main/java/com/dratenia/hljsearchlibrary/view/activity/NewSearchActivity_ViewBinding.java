/*
 * Wires the search screen's views to the activity. The keyword box becomes etKeyword and passes
 * each text change to the activity's afterTextChanged, and a tap on btn_back calls onBackPressed.
 * The views that carry listeners are kept in fields so that unbind can detach exactly those
 * listeners.
 */
package com.dratenia.hljsearchlibrary.view.activity;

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
import com.dratenia.hljsearchlibrary.R;

/**
 * Binds the keyword editor with its text watcher and the back button's click; unbind may be
 * called once only.
 */
public class NewSearchActivity_ViewBinding implements Unbinder {
  private NewSearchActivity target;

  private View viewEtKeyword;

  private TextWatcher viewEtKeywordTextWatcher;

  private View viewBtnBack;

  @UiThread
  public NewSearchActivity_ViewBinding(NewSearchActivity target) {
    // With no explicit root, the window's decor view is searched, so the views must be in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewSearchActivity_ViewBinding(final NewSearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et_keyword, "field 'etKeyword' and method 'afterTextChanged'");
    target.etKeyword = Utils.castView(view, R.id.et_keyword, "field 'etKeyword'", ClearableEditText.class);
    viewEtKeyword = view;
    // The activity is called from onTextChanged, not afterTextChanged, with the text cast to
    // Editable; the other two callbacks do nothing.
    viewEtKeywordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.afterTextChanged(Utils.castParam(p0, "onTextChanged", 0, "afterTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEtKeywordTextWatcher);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackPressed'");
    viewBtnBack = view;
    // The debouncing listener drops a further click that comes before the first one is handled, so
    // back runs once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etKeyword = null;

    ((TextView) viewEtKeyword).removeTextChangedListener(viewEtKeywordTextWatcher);
    viewEtKeywordTextWatcher = null;
    viewEtKeyword = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
