/*
 * Binds the activity's six view fields from a source view by id, failing when a view is missing or
 * of the wrong type, and routes submit button clicks to onSubmit through a debouncing listener.
 * unbind clears those fields and the click listener and may run only once; a second call throws.
 */
package com.dratenia.hljcommentlibrary.view.detail;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommentlibrary.R;

public class SupplementComplaintActivity_ViewBinding implements Unbinder {
  private SupplementComplaintActivity target;

  /**
   * Holds the submit button so unbind can remove its click listener after the target fields are
   * cleared.
   */
  private View view7f0b00d0;

  @UiThread
  public SupplementComplaintActivity_ViewBinding(final SupplementComplaintActivity target,
      View source) {
    this.target = target;

    View view;
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvTextCount = Utils.findRequiredViewAsType(source, R.id.tv_text_count, "field 'tvTextCount'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.videoRv = Utils.findRequiredViewAsType(source, R.id.video_rv, "field 'videoRv'", RecyclerView.class);
    // The submit view is fetched once and serves both the field binding and the click binding.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'submitBtn' and method 'onSubmit'");
    target.submitBtn = Utils.castView(view, R.id.btn_submit, "field 'submitBtn'", Button.class);
    view7f0b00d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplementComplaintActivity target = this.target;
    // A null target means unbind already ran, so a repeat call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.tvTextCount = null;
    target.recyclerView = null;
    target.progressBar = null;
    target.videoRv = null;
    target.submitBtn = null;

    view7f0b00d0.setOnClickListener(null);
    view7f0b00d0 = null;
  }
}
