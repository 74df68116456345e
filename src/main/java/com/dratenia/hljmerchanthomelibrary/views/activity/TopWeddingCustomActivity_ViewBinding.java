/*
 * Binds the activity's view fields and its two button clicks by id, and undoes that in unbind. The
 * constructor looks up each view under source, casts it to the field's type and assigns it
 * directly, so the target's fields must not be private. btn_finish and btn_message also get
 * debounced click listeners that call onBackPressed and onMsgClicked. unbind nulls every field and
 * detaches both listeners, and it may run only once.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.handmark.pulltorefresh.library.PullToRefreshLayout;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljcommonlibrary.views.widgets.TabPageIndicator;
import com.dratenia.hljmerchanthomelibrary.R;

public class TopWeddingCustomActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; null marks the bindings as already released.
   */
  private TopWeddingCustomActivity target;

  /**
   * Kept so unbind can detach the click listeners.
   */
  private View btnFinishView;
  private View btnMessageView;

  @UiThread
  public TopWeddingCustomActivity_ViewBinding(TopWeddingCustomActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id fails with a message naming the field.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", TabPageIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", HljEmptyView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", PullToRefreshLayout.class);
    // The button view is looked up once and used both for the field and for the click listener.
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onBackPressed'");
    target.btnFinish = Utils.castView(view, R.id.btn_finish, "field 'btnFinish'", ImageView.class);
    btnFinishView = view;
    // Debounced listeners drop rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_message, "field 'btnMessage' and method 'onMsgClicked'");
    target.btnMessage = Utils.castView(view, R.id.btn_message, "field 'btnMessage'", ImageView.class);
    btnMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMsgClicked();
      }
    });
    target.messageItemLayout = Utils.findRequiredViewAsType(source, R.id.message_item_layout, "field 'messageItemLayout'", FrameLayout.class);
    target.msgNotice = Utils.findRequiredView(source, R.id.msg_notice, "field 'msgNotice'");
    target.msgCount = Utils.findRequiredViewAsType(source, R.id.msg_count, "field 'msgCount'", TextView.class);
    target.actionLayout = Utils.findRequiredViewAsType(source, R.id.action_layout, "field 'actionLayout'", RelativeLayout.class);
    target.actionHolderLayout = Utils.findRequiredViewAsType(source, R.id.action_holder_layout, "field 'actionHolderLayout'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.tvFeedsTitle = Utils.findRequiredViewAsType(source, R.id.tv_feeds_title, "field 'tvFeedsTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopWeddingCustomActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.appbar = null;
    target.indicator = null;
    target.viewPager = null;
    target.coordinatorLayout = null;
    target.emptyView = null;
    target.refreshLayout = null;
    target.btnFinish = null;
    target.tvTitle = null;
    target.btnMessage = null;
    target.messageItemLayout = null;
    target.msgNotice = null;
    target.msgCount = null;
    target.actionLayout = null;
    target.actionHolderLayout = null;
    target.progressBar = null;
    target.tvFeedsTitle = null;

    // Detaches the listeners so the views no longer call into the activity.
    btnFinishView.setOnClickListener(null);
    btnFinishView = null;
    btnMessageView.setOnClickListener(null);
    btnMessageView = null;
  }
}
