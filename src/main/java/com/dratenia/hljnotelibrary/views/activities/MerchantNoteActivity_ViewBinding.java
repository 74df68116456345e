/*
 * Binds MerchantNoteActivity's view fields and click handlers to views found under a source View,
 * and undoes that binding on request. The constructor looks up each required view by resource id
 * and casts it to its field's type. For five of those views it also installs a
 * DebouncingOnClickListener that forwards to a method on the activity. Those five views are kept
 * in fields so unbind() can detach their listeners. unbind() is meant to run once after
 * construction; a second call throws because target is already null.
 */
package com.dratenia.hljnotelibrary.views.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.PullToRefreshScrollableLayout;
import com.dratenia.hljcommonlibrary.views.widgets.TabPageIndicator;
import com.dratenia.hljnotelibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class MerchantNoteActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind() can clear the activity's fields; set to null by unbind(), which is how a
   * repeat call is detected.
   */
  private MerchantNoteActivity target;

  /**
   * Each of these click-view fields keeps a view that got a listener. unbind() clears the
   * activity's matching field first, and would otherwise have no handle left to remove the
   * listener.
   */
  private View btnBackClickView;
  private View tvSortClickView;
  private View relatedWorkClickView;
  private View messageMerchantClickView;
  private View tvGoShopClickView;

  /**
   * Butterknife's Utils lookups throw if an id is missing from source or the view has another
   * type. The description string, such as "field 'btnBack'", names the binding in that error.
   */
  @UiThread
  public MerchantNoteActivity_ViewBinding(
      final MerchantNoteActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener, so the same instance can
    // be cast, stored and given a listener.
    View view;
    // The description names both the field and the method, so a missing view reports both uses.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    btnBackClickView = view;
    // The debouncing listener ignores a click that comes right after an accepted one, so a quick
    // double tap calls onBack() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // For views with no click handler, findRequiredViewAsType does the lookup and the cast in one
    // call.
    target.imgMerchantAvatarTop = Utils.findRequiredViewAsType(source,
        R.id.img_merchant_avatar_top, "field 'imgMerchantAvatarTop'", RoundedImageView.class);
    target.tvMerchantNameTop = Utils.findRequiredViewAsType(source, R.id.tv_merchant_name_top,
        "field 'tvMerchantNameTop'", TextView.class);
    target.merchantInfoTop = Utils.findRequiredViewAsType(source, R.id.merchant_info_top,
        "field 'merchantInfoTop'", LinearLayout.class);
    target.actionLayout = Utils.findRequiredViewAsType(source, R.id.action_layout,
        "field 'actionLayout'", RelativeLayout.class);
    target.imgMerchantAvatar = Utils.findRequiredViewAsType(source, R.id.img_merchant_avatar,
        "field 'imgMerchantAvatar'", RoundedImageView.class);
    target.tvMerchantName = Utils.findRequiredViewAsType(source, R.id.tv_merchant_name,
        "field 'tvMerchantName'", TextView.class);
    target.imgLevel = Utils.findRequiredViewAsType(source, R.id.img_level, "field 'imgLevel'",
        ImageView.class);
    target.imgBond = Utils.findRequiredViewAsType(source, R.id.img_bond, "field 'imgBond'",
        ImageView.class);
    target.tvRatting = Utils.findRequiredViewAsType(source, R.id.tv_ratting, "field 'tvRatting'",
        TextView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count,
        "field 'tvCommentCount'", TextView.class);
    target.tvFollowCount = Utils.findRequiredViewAsType(source, R.id.tv_follow_count,
        "field 'tvFollowCount'", TextView.class);
    target.merchantInfoLayout = Utils.findRequiredViewAsType(source, R.id.merchant_info_layout,
        "field 'merchantInfoLayout'", LinearLayout.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'",
        TabPageIndicator.class);
    // Same lookup, cast and listener steps as the back button, here forwarding to onSort().
    view = Utils.findRequiredView(source, R.id.tv_sort, "field 'tvSort' and method 'onSort'");
    target.tvSort = Utils.castView(view, R.id.tv_sort, "field 'tvSort'", TextView.class);
    tvSortClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSort();
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'",
        ViewPager.class);
    target.scrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollable_layout,
        "field 'scrollableLayout'", PullToRefreshScrollableLayout.class);
    // Views found by findRequiredView can be cast to any View subclass; here the clickable view is
    // a LinearLayout, not a button.
    view = Utils.findRequiredView(source, R.id.related_work_view, "field 'relatedWorkView' and method 'onRelatedWork'");
    target.relatedWorkView = Utils.castView(view, R.id.related_work_view, "field 'relatedWorkView'", LinearLayout.class);
    relatedWorkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRelatedWork();
      }
    });
    view = Utils.findRequiredView(source, R.id.message_merchant_view, "field 'messageMerchantView' and method 'onChatMerchant'");
    target.messageMerchantView = Utils.castView(view, R.id.message_merchant_view, "field 'messageMerchantView'", LinearLayout.class);
    messageMerchantClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChatMerchant();
      }
    });
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    // Last view with a handler; its listener calls onGoShop().
    view = Utils.findRequiredView(source, R.id.tv_go_shop, "field 'tvGoShop' and method 'onGoShop'");
    target.tvGoShop = Utils.castView(view, R.id.tv_go_shop, "field 'tvGoShop'", TextView.class);
    tvGoShopClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoShop();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy keeps the activity reachable while its fields are cleared after this.target is
    // reset.
    MerchantNoteActivity target = this.target;
    // Guards against a second unbind(), when the activity reference is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the bound views.
    target.btnBack = null;
    target.imgMerchantAvatarTop = null;
    target.tvMerchantNameTop = null;
    target.merchantInfoTop = null;
    target.actionLayout = null;
    target.imgMerchantAvatar = null;
    target.tvMerchantName = null;
    target.imgLevel = null;
    target.imgBond = null;
    target.tvRatting = null;
    target.tvCommentCount = null;
    target.tvFollowCount = null;
    target.merchantInfoLayout = null;
    target.indicator = null;
    target.tvSort = null;
    target.viewPager = null;
    target.scrollableLayout = null;
    target.relatedWorkView = null;
    target.messageMerchantView = null;
    target.bottomLayout = null;
    target.tvGoShop = null;

    // Each anonymous listener captures the final target. Removing it stops the views from calling
    // into the activity and releases that reference.
    btnBackClickView.setOnClickListener(null);
    btnBackClickView = null;
    tvSortClickView.setOnClickListener(null);
    tvSortClickView = null;
    relatedWorkClickView.setOnClickListener(null);
    relatedWorkClickView = null;
    messageMerchantClickView.setOnClickListener(null);
    messageMerchantClickView = null;
    tvGoShopClickView.setOnClickListener(null);
    tvGoShopClickView = null;
  }
}
