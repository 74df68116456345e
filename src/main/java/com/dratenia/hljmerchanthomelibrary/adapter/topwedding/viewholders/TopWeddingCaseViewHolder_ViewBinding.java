/*
 * Binds five child views of an inflated item layout into the fields of a TopWeddingCaseViewHolder,
 * and later releases them. The constructor looks up each id in source and casts the view to the
 * declared widget type. ButterKnife's findRequiredViewAsType throws if a view is missing, so the
 * layout must contain every id. unbind nulls the same five fields and can run only once.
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

public class TopWeddingCaseViewHolder_ViewBinding implements Unbinder {
  private TopWeddingCaseViewHolder target;

  @UiThread
  public TopWeddingCaseViewHolder_ViewBinding(TopWeddingCaseViewHolder target, View source) {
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
    TopWeddingCaseViewHolder target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The held reference is cleared before the fields, so this binder stops pointing at the holder
    // even though the holder keeps its other state.
    this.target = null;

    target.ivCover = null;
    target.tvTitle = null;
    target.flowMarks = null;
    target.ivAvatar = null;
    target.tvName = null;
  }
}
