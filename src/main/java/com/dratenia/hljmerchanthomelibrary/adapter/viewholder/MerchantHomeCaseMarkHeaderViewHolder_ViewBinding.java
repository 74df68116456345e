/*
 * Fills the five view fields of a MerchantHomeCaseMarkHeaderViewHolder (warning bar, tag
 * container, tag group, title and warning text) from views under a source view, and nulls them on
 * unbind. Each lookup throws if its id is absent, and the typed lookups also throw if the view has
 * a different type.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class MerchantHomeCaseMarkHeaderViewHolder_ViewBinding implements Unbinder {
  private MerchantHomeCaseMarkHeaderViewHolder target;

  @UiThread
  public MerchantHomeCaseMarkHeaderViewHolder_ViewBinding(
      MerchantHomeCaseMarkHeaderViewHolder target, View source) {
    this.target = target;

    target.layoutWarning = Utils.findRequiredView(source, R.id.layout_warning, "field 'layoutWarning'");
    target.tagContainer = Utils.findRequiredView(source, R.id.tag_container, "field 'tagContainer'");
    // tagGroup is typed only as a ViewGroup, so any group layout in the tag area satisfies the
    // lookup.
    target.tagGroup = Utils.findRequiredViewAsType(source, R.id.tag_group, "field 'tagGroup'", ViewGroup.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvWarn = Utils.findRequiredViewAsType(source, R.id.tv_warn, "field 'tvWarn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantHomeCaseMarkHeaderViewHolder target = this.target;
    // unbind may run only once; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutWarning = null;
    target.tagContainer = null;
    target.tagGroup = null;
    target.tvTitle = null;
    target.tvWarn = null;
  }
}
