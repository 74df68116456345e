/*
 * Connects the card fragment's layout to its fields and click handlers, using Butter Knife. The
 * constructor looks up each required view under source, stores it in a field on target, and gives
 * four views debounced click listeners that call methods on target. unbind reverses this: it
 * clears the target's view fields and removes the listeners. The binding is single-use, and unbind
 * must be called at most once after construction.
 */
package com.dratenia.hljcardlibrary.views.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcardlibrary.R;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljcommonlibrary.views.widgets.ScrollableLayout;
import com.dratenia.hljcommonlibrary.views.widgets.TabPageIndicator;
import com.dratenia.hljcommonviewlibrary.widgets.CommonPosterView;

public class CustomerCardNewVersionMainFragment_ViewBinding implements Unbinder {
  private CustomerCardNewVersionMainFragment target;

  /**
   * Views that got a click listener are kept here, apart from the target's fields, so unbind can
   * detach them; ivBackClickView is the only reference to iv_back, because the target has no field
   * for it.
   */
  private View mvTvClickView;
  private View closeIvClickView;
  private View ivBackBlackClickView;
  private View ivBackClickView;

  @UiThread
  public CustomerCardNewVersionMainFragment_ViewBinding(
      final CustomerCardNewVersionMainFragment target,
      View source
  ) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing under source or the view is not of the
    // given class; the quoted description names the field in that error message.
    target.tabIndicator = Utils.findRequiredViewAsType(
        source,
        R.id.tab_indicator,
        "field 'tabIndicator'",
        TabPageIndicator.class
    );
    target.tabLayout = Utils.findRequiredViewAsType(
        source,
        R.id.tab_layout,
        "field 'tabLayout'",
        RelativeLayout.class
    );
    target.emptyView = Utils.findRequiredViewAsType(
        source,
        R.id.empty_view,
        "field 'emptyView'",
        HljEmptyView.class
    );
    target.progressBar = Utils.findRequiredViewAsType(
        source,
        R.id.progress_bar,
        "field 'progressBar'",
        ProgressBar.class
    );
    // mv_tv needs both a field and a click handler, so it is looked up once, cast for the field,
    // and that same view object gets the listener.
    view = Utils.findRequiredView(source, R.id.mv_tv, "field 'mMvTv' and method 'goToMv'");
    target.mMvTv = Utils.castView(view, R.id.mv_tv, "field 'mMvTv'", TextView.class);
    mvTvClickView = view;
    // DebouncingOnClickListener filters rapid repeat clicks and passes the rest to doClick, which
    // calls the target's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToMv();
      }
    });
    target.mActionBarLayout = Utils.findRequiredViewAsType(
        source,
        R.id.action_layout,
        "field 'mActionBarLayout'",
        RelativeLayout.class
    );
    target.mContentScrollableLayout = Utils.findRequiredViewAsType(
        source,
        R.id.content_scrollable_layout,
        "field 'mContentScrollableLayout'",
        ScrollableLayout.class
    );
    target.posterIv = Utils.findRequiredViewAsType(
        source,
        R.id.poster_iv,
        "field 'posterIv'",
        CommonPosterView.class
    );
    target.noticeLayout = Utils.findRequiredViewAsType(
        source,
        R.id.notice_layout,
        "field 'noticeLayout'",
        RelativeLayout.class
    );
    target.noticeTv = Utils.findRequiredViewAsType(
        source,
        R.id.notice_tv,
        "field 'noticeTv'",
        TextView.class
    );
    view = Utils.findRequiredView(source, R.id.close_iv, "field 'closeIv' and method 'onCloseNotice'");
    target.closeIv = Utils.castView(view, R.id.close_iv, "field 'closeIv'", ImageView.class);
    closeIvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseNotice();
      }
    });
    target.mCardView = Utils.findRequiredViewAsType(
        source,
        R.id.card_view,
        "field 'mCardView'",
        CardView.class
    );
    target.tvTitle = Utils.findRequiredViewAsType(
        source,
        R.id.title_tv,
        "field 'tvTitle'",
        TextView.class
    );
    // iv_back_black and iv_back both call the same onBackPressed handler.
    view = Utils.findRequiredView(source, R.id.iv_back_black, "field 'ivBackBlack' and method 'onBackPressed'");
    target.ivBackBlack = Utils.castView(view, R.id.iv_back_black, "field 'ivBackBlack'", ImageView.class);
    ivBackBlackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(
        source,
        R.id.card_theme_rv,
        "field 'mRecyclerView'",
        RecyclerView.class
    );
    // iv_back is bound only for its click, so no target field is set and the lookup description
    // names just the method.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackPressed'");
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // this.target is cleared first, so a second unbind call hits the null check and throws
    // IllegalStateException rather than clearing twice.
    CustomerCardNewVersionMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the target's view fields to null drops its references to the layout views.
    target.tabIndicator = null;
    target.tabLayout = null;
    target.emptyView = null;
    target.progressBar = null;
    target.mMvTv = null;
    target.mActionBarLayout = null;
    target.mContentScrollableLayout = null;
    target.posterIv = null;
    target.noticeLayout = null;
    target.noticeTv = null;
    target.closeIv = null;
    target.mCardView = null;
    target.tvTitle = null;
    target.ivBackBlack = null;
    target.mRecyclerView = null;

    // Each anonymous listener captures target, so it is removed from its view before the view
    // reference is dropped.
    mvTvClickView.setOnClickListener(null);
    mvTvClickView = null;
    closeIvClickView.setOnClickListener(null);
    closeIvClickView = null;
    ivBackBlackClickView.setOnClickListener(null);
    ivBackBlackClickView = null;
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
  }
}
