/*
 * Wires the views of a TopicDetailImageViewHolder row to the holder's fields by resource id, and
 * clears them again on unbind. Every lookup goes through Utils, which fails when an id is missing
 * or a view has the wrong type.
 */
package com.dratenia.hljnotelibrary.adapters.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.HljGridView;
import com.dratenia.hljnotelibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class TopicDetailImageViewHolder_ViewBinding implements Unbinder {
  private TopicDetailImageViewHolder target;

  @UiThread
  public TopicDetailImageViewHolder_ViewBinding(TopicDetailImageViewHolder target, View source) {
    this.target = target;

    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", RoundedImageView.class);
    target.tvMerchantName = Utils.findRequiredViewAsType(source, R.id.tv_merchant_name, "field 'tvMerchantName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.imagesLayout = Utils.findRequiredViewAsType(source, R.id.images_layout, "field 'imagesLayout'", HljGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicDetailImageViewHolder target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means this binding keeps no link to the holder once the call
    // ends.
    this.target = null;

    target.line = null;
    target.ivLogo = null;
    target.tvMerchantName = null;
    target.tvTime = null;
    target.tvTitle = null;
    target.tvInfo = null;
    target.imagesLayout = null;
  }
}
