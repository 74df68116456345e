package com.dratenia.hljmerchanthomelibrary.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;
import com.makeramen.rounded.RoundedImageView;

/**
 * Binds the label image, title and divider of MerchantHomeAwardViewHolder. The label must be a
 * RoundedImageView or binding fails.
 */
public class MerchantHomeAwardViewHolder_ViewBinding implements Unbinder {
  private MerchantHomeAwardViewHolder target;

  @UiThread
  public MerchantHomeAwardViewHolder_ViewBinding(MerchantHomeAwardViewHolder target, View source) {
    this.target = target;

    target.ivLabelImg = Utils.findRequiredViewAsType(source, R.id.iv_label_img, "field 'ivLabelImg'", RoundedImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantHomeAwardViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLabelImg = null;
    target.tvTitle = null;
    target.bottomLine = null;
  }
}
