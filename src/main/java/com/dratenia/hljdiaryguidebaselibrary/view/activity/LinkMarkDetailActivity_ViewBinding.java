/*
 * Connects LinkMarkDetailActivity's annotated fields to the views with matching ids under a source
 * view. It also sends clicks on the three back buttons to the activity's onBack through debouncing
 * listeners. The constructor fills every field, and unbind undoes this by clearing those fields
 * and the click listeners, so the two must list the same views.
 */
package com.dratenia.hljdiaryguidebaselibrary.view.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljdiaryguidebaselibrary.R;

public class LinkMarkDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings have already been
   * released.
   */
  private LinkMarkDetailActivity target;

  /**
   * The back button views are kept here, apart from the target's fields, so unbind can detach
   * their listeners. The activity has no field for btn_back_r_empty, so viewBtnBackREmpty is the
   * only reference to it.
   */
  private View viewBtnBackW;

  private View viewBtnBackR;

  private View viewBtnBackREmpty;

  @UiThread
  public LinkMarkDetailActivity_ViewBinding(final LinkMarkDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception that names the quoted field when the id is missing from the
    // layout or belongs to another view type, so the layout and the field types must agree.
    target.dividerTop = Utils.findRequiredViewAsType(source, R.id.divider_top, "field 'dividerTop'", Space.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.dividerBot = Utils.findRequiredViewAsType(source, R.id.divider_bot, "field 'dividerBot'", Space.class);
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    // Each button is first found as a plain View and then cast for its field, so the same view
    // object gets both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.btn_back_w, "field 'btnBackW' and method 'onBack'");
    target.btnBackW = Utils.castView(view, R.id.btn_back_w, "field 'btnBackW'", ImageButton.class);
    viewBtnBackW = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the first
    // one, so a quick double tap gives a single onBack call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    target.rlW = Utils.findRequiredViewAsType(source, R.id.rl_w, "field 'rlW'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back_r, "field 'btnBackR' and method 'onBack'");
    target.btnBackR = Utils.castView(view, R.id.btn_back_r, "field 'btnBackR'", ImageButton.class);
    viewBtnBackR = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    target.rlR = Utils.findRequiredViewAsType(source, R.id.rl_r, "field 'rlR'", RelativeLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", HljEmptyView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.dividerMid = Utils.findRequiredViewAsType(source, R.id.divider_mid, "field 'dividerMid'", Space.class);
    target.clContent = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'clContent'", CoordinatorLayout.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.tvTitleR = Utils.findRequiredViewAsType(source, R.id.tv_title_r, "field 'tvTitleR'", TextView.class);
    target.tvTitleREmpty = Utils.findRequiredViewAsType(source, R.id.tv_title_r_empty, "field 'tvTitleREmpty'", TextView.class);
    target.rlREmpty = Utils.findRequiredViewAsType(source, R.id.rl_r_empty, "field 'rlREmpty'", RelativeLayout.class);
    // Bound only for its click, since the activity declares no field for this button.
    view = Utils.findRequiredView(source, R.id.btn_back_r_empty, "method 'onBack'");
    viewBtnBackREmpty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LinkMarkDetailActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields removes the activity's references to the bound views.
    target.dividerTop = null;
    target.tvTitle = null;
    target.dividerBot = null;
    target.rlHeader = null;
    target.btnBackW = null;
    target.rlW = null;
    target.btnBackR = null;
    target.rlR = null;
    target.appBarLayout = null;
    target.recyclerView = null;
    target.emptyView = null;
    target.progressBar = null;
    target.dividerMid = null;
    target.clContent = null;
    target.toolBar = null;
    target.tvTitleR = null;
    target.tvTitleREmpty = null;
    target.rlREmpty = null;

    // Listeners are removed from the stored views, not from the target's fields, because those
    // fields were just set to null and the empty-state button never had a field.
    viewBtnBackW.setOnClickListener(null);
    viewBtnBackW = null;
    viewBtnBackR.setOnClickListener(null);
    viewBtnBackR = null;
    viewBtnBackREmpty.setOnClickListener(null);
    viewBtnBackREmpty = null;
  }
}
