/*
 * Binds QaThinkTankViewListHolder's five view fields and routes taps on tv_more to its
 * onViewClicked. On unbind it clears those fields and detaches the tap listener.
 */
package com.dratenia.hljquestionanswer.adapters.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljquestionanswer.R;

public class QaThinkTankViewListHolder_ViewBinding implements Unbinder {
  private QaThinkTankViewListHolder target;

  private View tvMoreView;

  @UiThread
  public QaThinkTankViewListHolder_ViewBinding(final QaThinkTankViewListHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tv_more is looked up once as a plain View, because it serves both as the tvMore field and as
    // the holder of the click listener.
    View view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    // The view is kept so unbind can remove the listener later, since the listener captures
    // target.
    tvMoreView = view;
    // DebouncingOnClickListener drops a tap that arrives right after another, so a quick double
    // tap starts the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.clContent = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'clContent'", ConstraintLayout.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QaThinkTankViewListHolder target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMore = null;
    target.recyclerView = null;
    target.clContent = null;
    target.ivRight = null;

    // Detaching the listener drops the anonymous listener's hold on target, so the holder is no
    // longer reachable through tv_more.
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
  }
}
