/*
 * Fills the view holder's line, tvCityName, tvCityNum and rlContent from views found by id in
 * source, and clears them in unbind so the holder stops holding its views.
 */
package com.dratenia.hljloginlibrary.adapter.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dratenia.hljloginlibrary.R;

public class SelectionLoginRegionViewHolder_ViewBinding implements Unbinder {
  private SelectionLoginRegionViewHolder target;

  @UiThread
  public SelectionLoginRegionViewHolder_ViewBinding(final SelectionLoginRegionViewHolder target, View source) {
    this.target = target;

    // line is looked up as a plain View, so any view with that id is accepted; the other three
    // must have the stated type.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tvCityName = Utils.findRequiredViewAsType(source, R.id.tv_city_name, "field 'tvCityName'", TextView.class);
    target.tvCityNum = Utils.findRequiredViewAsType(source, R.id.tv_city_num, "field 'tvCityNum'", TextView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectionLoginRegionViewHolder target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.line = null;
    target.tvCityName = null;
    target.tvCityNum = null;
    target.rlContent = null;
  }
}
