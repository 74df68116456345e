/*
 * Binds five child views of an inflated item layout into the fields of TopWeddingHallViewHolder,
 * and later releases them. The constructor looks up each id in source and casts it to the declared
 * type; findRequiredViewAsType throws if the layout lacks an id. unbind nulls the same fields and
 * may run only once.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.topwedding.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.FlowLayout;
import com.dratenia.hljmerchanthomelibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class TopWeddingHallViewHolder_ViewBinding implements Unbinder {
  private TopWeddingHallViewHolder target;

  @UiThread
  public TopWeddingHallViewHolder_ViewBinding(TopWeddingHallViewHolder target, View source) {
    // The target is kept so that unbind can reach the same holder later.
    this.target = target;

    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover,
        "field 'ivCover'", RoundedImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title,
        "field 'tvTitle'", TextView.class);
    target.flowMarks = Utils.findRequiredViewAsType(source, R.id.flow_marks,
        "field 'flowMarks'", FlowLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar,
        "field 'ivAvatar'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name,
        "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopWeddingHallViewHolder target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The held reference is cleared first, so the binder drops the holder even if nulling a field
    // were to fail.
    this.target = null;

    target.ivCover = null;
    target.tvTitle = null;
    target.flowMarks = null;
    target.ivAvatar = null;
    target.tvName = null;
  }
}
