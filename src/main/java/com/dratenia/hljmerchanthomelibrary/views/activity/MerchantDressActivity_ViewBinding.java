/*
 * Wires the views of MerchantDressActivity's layout into its fields and sends clicks on the back
 * button to the activity's onBackPressed. Each field is found by id in the source view and cast to
 * its type. The back button's view is also kept so that its click listener can be removed later.
 * unbind clears the stored target, nulls every field, then detaches that listener and drops the
 * kept view.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshVerticalRecyclerView;
import com.dratenia.hljcommonlibrary.views.widgets.CheckableLinearLayout2;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljmerchanthomelibrary.R;

public class MerchantDressActivity_ViewBinding implements Unbinder {
  private MerchantDressActivity target;

  /**
   * The back button view, kept only so unbind can remove its click listener.
   */
  private View view2131428631;

  @UiThread
  public MerchantDressActivity_ViewBinding(final MerchantDressActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once if the id is absent or the view has another type, naming the field
    // in the error.
    target.tabMenuLayout = Utils.findRequiredViewAsType(source, R.id.tab_menu_layout, "field 'tabMenuLayout'", LinearLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", HljEmptyView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", PullToRefreshVerticalRecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.cbAll = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'cbAll'", CheckableLinearLayout2.class);
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tvSort'", TextView.class);
    target.cbSort = Utils.findRequiredViewAsType(source, R.id.cb_sort, "field 'cbSort'", CheckableLinearLayout2.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    target.cbCollect = Utils.findRequiredViewAsType(source, R.id.cb_collect, "field 'cbCollect'", CheckableLinearLayout2.class);
    target.actionLayout = Utils.findRequiredViewAsType(source, R.id.action_layout, "field 'actionLayout'", LinearLayout.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
    // Found untyped first because the same view serves both the field and the click, and the error
    // text names both.
    view = Utils.findRequiredView(source, R.id.iv_community_channel_back, "field 'ivCommunityChannelBack' and method 'onBackPressed'");
    target.ivCommunityChannelBack = Utils.castView(view, R.id.iv_community_channel_back, "field 'ivCommunityChannelBack'", ImageButton.class);
    view2131428631 = view;
    // The debouncing listener ignores rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target here is the final constructor parameter, not the field, so without the listener
        // removal in unbind a click would still reach the activity.
        target.onBackPressed();
      }
    });
    target.tvCommunityChannelTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_community_channel_title1, "field 'tvCommunityChannelTitle1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantDressActivity target = this.target;
    // The first unbind cleared the target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabMenuLayout = null;
    target.emptyView = null;
    target.recyclerView = null;
    target.progressBar = null;
    target.tvAll = null;
    target.cbAll = null;
    target.tvSort = null;
    target.cbSort = null;
    target.tvCollect = null;
    target.cbCollect = null;
    target.actionLayout = null;
    target.llBg = null;
    target.ivCommunityChannelBack = null;
    target.tvCommunityChannelTitle1 = null;

    // Removing the listener stops the button from calling into the unbound activity.
    view2131428631.setOnClickListener(null);
    view2131428631 = null;
  }
}
