/*
 * Connects a MarkViewHolder to the views of one inflated tag chip. The constructor looks up four
 * views by id and writes them into the holder's fields, and unbind clears those fields again;
 * unbind may run only once per binding.
 */
package com.dratenia.hljquestionanswer.adapters.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljquestionanswer.R;

public class QaHomeMarkListViewHolder$MarkViewHolder_ViewBinding implements Unbinder {
  private QaHomeMarkListViewHolder.MarkViewHolder target;

  @UiThread
  public QaHomeMarkListViewHolder$MarkViewHolder_ViewBinding(QaHomeMarkListViewHolder.MarkViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws with the quoted field
    // description, so the chip layout must contain all four views.
    target.imgHotTag = Utils.findRequiredViewAsType(source, R.id.img_hot_tag, "field 'imgHotTag'", ImageView.class);
    target.tvMarkName = Utils.findRequiredViewAsType(source, R.id.tv_mark_name, "field 'tvMarkName'", TextView.class);
    target.itemView = Utils.findRequiredViewAsType(source, R.id.item_view, "field 'itemView'", LinearLayout.class);
    target.imgHotRank = Utils.findRequiredViewAsType(source, R.id.img_hot_rank, "field 'imgHotRank'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QaHomeMarkListViewHolder.MarkViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes any later unbind hit the exception above
    // instead of doing nothing.
    this.target = null;

    target.imgHotTag = null;
    target.tvMarkName = null;
    target.itemView = null;
    target.imgHotRank = null;
  }
}
