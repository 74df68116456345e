/*
 * Connects the views of one hot-discussion row to the fields of
 * ContentCenterHotPagerAdapter.ViewHolder, and clears them again on unbind. The constructor finds
 * each view by id inside the source view and assigns it to the holder. unbind nulls the same
 * fields and the stored target, so it can succeed only once per binding.
 */
package com.dratenia.hljquestionanswer.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljquestionanswer.R;

public class ContentCenterHotPagerAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; unbind sets it to null, which marks this binding as
   * cleared.
   */
  private ContentCenterHotPagerAdapter.ViewHolder target;

  @UiThread
  public ContentCenterHotPagerAdapter$ViewHolder_ViewBinding(
      ContentCenterHotPagerAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is of another type, and the
    // quoted text names the field in that error.
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvDiscussReadNum = Utils.findRequiredViewAsType(source, R.id.tv_discuss_read_num, "field 'tvDiscussReadNum'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.llStatus = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'llStatus'", LinearLayout.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ContentCenterHotPagerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second unbind call fails on the check above instead of
    // nulling fields again.
    this.target = null;

    target.tvLabel = null;
    target.tvTitle = null;
    target.tvInfo = null;
    target.tvDiscussReadNum = null;
    target.tvStatus = null;
    target.llStatus = null;
    target.line = null;
  }
}
