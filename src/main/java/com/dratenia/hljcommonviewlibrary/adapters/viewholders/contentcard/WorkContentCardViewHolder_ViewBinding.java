/*
 * Wires a work content card holder's cover image, title, collect count, money text and go button
 * to the views of its item layout, and clears them on unbind. The constructor runs on the UI
 * thread before the holder reads these fields. Unbind may run only once.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders.contentcard;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dratenia.hljcommonviewlibrary.R;

public class WorkContentCardViewHolder_ViewBinding implements Unbinder {
  private WorkContentCardViewHolder target;

  @UiThread
  public WorkContentCardViewHolder_ViewBinding(final WorkContentCardViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once with the quoted field name if the layout lacks the id or holds
    // another view type there, so the layout and the holder must change together.
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCollectCount = Utils.findRequiredViewAsType(source, R.id.tv_collect_count, "field 'tvCollectCount'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.llGo = Utils.findRequiredViewAsType(source, R.id.ll_go, "field 'llGo'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkContentCardViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCover = null;
    target.tvTitle = null;
    target.tvCollectCount = null;
    target.tvMoney = null;
    target.llGo = null;
  }
}
