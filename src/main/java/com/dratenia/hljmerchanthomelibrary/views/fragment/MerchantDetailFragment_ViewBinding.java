/*
 * Connects MerchantDetailFragment to its inflated layout. The constructor looks up each view by
 * resource id, stores it in the matching fragment field with a type check, and attaches debounced
 * click listeners that call the fragment's handler methods. unbind reverses this by nulling every
 * bound field and detaching each listener, and it may run only once for each binding. Until unbind
 * runs, the clickable views hold listeners that reference the fragment.
 */
package com.dratenia.hljmerchanthomelibrary.views.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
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
import com.dratenia.hljcommonlibrary.views.widgets.CheckableLinearLayoutButton;
import com.dratenia.hljcommonlibrary.views.widgets.CheckableRelativeLayout;
import com.dratenia.hljcommonlibrary.views.widgets.DisInterceptNestedScrollView;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljcommonlibrary.views.widgets.tint.TintColorListImageView;
import com.dratenia.hljdynamiclibrary.widgets.DynamicDispatchTouchView;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.views.widget.RefreshLayout;
import com.makeramen.rounded.RoundedImageView;

/**
 * Implements Butterknife's Unbinder so the fragment can release all its view references with one
 * unbind call.
 */
public class MerchantDetailFragment_ViewBinding
  implements Unbinder
{
  /**
   * The bound fragment, set to null once unbind has run; a second unbind detects that null.
   */
  private MerchantDetailFragment target;
  /**
   * Each view7f0b field keeps one view that received a click listener, so that unbind can detach
   * it; views bound only for display need no such field.
   */
  private View view7f0b00ff;
  private View view7f0b012d;
  private View view7f0b014c;
  private View view7f0b018a;
  private View view7f0b0196;
  private View view7f0b019a;
  private View view7f0b0180;
  private View view7f0b01a9;
  private View view7f0b05c0;
  private View view7f0b05bf;
  private View view7f0b0217;
  private View view7f0b0106;
  private View view7f0b020d;
  
  /**
   * Must run on the main thread with source as the root of the fragment's layout. Every lookup is
   * required, so a layout that lacks one of these ids, or holds a view of another type, makes the
   * constructor throw with a message naming the field.
   */
  @UiThread
  public MerchantDetailFragment_ViewBinding(final MerchantDetailFragment target, View source)
  {
    this.target = target;
    // Views that only display content are bound with findRequiredViewAsType, which does the lookup
    // and the type-checked cast in one call.
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", HljEmptyView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'headerLayout'", LinearLayout.class);
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", DisInterceptNestedScrollView.class);
    target.shadowView = Utils.findRequiredViewAsType(source, R.id.shadow_view, "field 'shadowView'", FrameLayout.class);
    target.systemBarLayout = Utils.findRequiredViewAsType(source, R.id.system_bar_layout, "field 'systemBarLayout'", ImageView.class);
    // Clickable views are first looked up untyped, because the same View is needed for the typed
    // field and for the listener; the description names the method as well, so an error points at
    // both.
    View view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onBackPressed'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    // Keeps the view so unbind can clear its listener.
    view7f0b00ff = view;
    // Butterknife's DebouncingOnClickListener ignores further debounced clicks until the current
    // one has been handled, so a quick double tap runs the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onBackPressed();
      }
    });
    target.ivTopAvatar = Utils.findRequiredViewAsType(source, R.id.iv_top_avatar, "field 'ivTopAvatar'", RoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_message, "field 'btnMessage' and method 'onMessage'");
    target.btnMessage = Utils.castView(view, R.id.btn_message, "field 'btnMessage'", ImageView.class);
    view7f0b012d = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onMessage();
      }
    });
    target.messageItemLayout = Utils.findRequiredViewAsType(source, R.id.message_item_layout, "field 'messageItemLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onShare'");
    target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", ImageButton.class);
    view7f0b014c = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onShare();
      }
    });
    target.shareBtnLayout = Utils.findRequiredViewAsType(source, R.id.share_btn_layout, "field 'shareBtnLayout'", FrameLayout.class);
    // msgNotice is bound as a plain View, so the lookup is the only check made.
    target.msgNotice = Utils.findRequiredView(source, R.id.msg_notice, "field 'msgNotice'");
    target.msgCount = Utils.findRequiredViewAsType(source, R.id.msg_count, "field 'msgCount'", TextView.class);
    target.actionLayout = Utils.findRequiredViewAsType(source, R.id.action_layout, "field 'actionLayout'", RelativeLayout.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    // The four tab buttons (cbInfo, cbSecond, cbThird, cbComment) share onTabClick and pass the
    // clicked view, which is how the fragment tells them apart.
    view = Utils.findRequiredView(source, R.id.cb_info, "field 'cbInfo' and method 'onTabClick'");
    target.cbInfo = Utils.castView(view, R.id.cb_info, "field 'cbInfo'", CheckableLinearLayoutButton.class);
    view7f0b018a = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        // Unlike the other handlers, onTabClick receives v, the tab that was clicked.
        target.onTabClick(v);
      }
    });
    target.tvSecondCount = Utils.findRequiredViewAsType(source, R.id.tv_second_count, "field 'tvSecondCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cb_second, "field 'cbSecond' and method 'onTabClick'");
    target.cbSecond = Utils.castView(view, R.id.cb_second, "field 'cbSecond'", CheckableLinearLayoutButton.class);
    view7f0b0196 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onTabClick(v);
      }
    });
    target.tvThirdCount = Utils.findRequiredViewAsType(source, R.id.tv_third_count, "field 'tvThirdCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cb_third, "field 'cbThird' and method 'onTabClick'");
    target.cbThird = Utils.castView(view, R.id.cb_third, "field 'cbThird'", CheckableLinearLayoutButton.class);
    view7f0b019a = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onTabClick(v);
      }
    });
    target.tvCommentsCount = Utils.findRequiredViewAsType(source, R.id.tv_comments_count, "field 'tvCommentsCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cb_comment, "field 'cbComment' and method 'onTabClick'");
    target.cbComment = Utils.castView(view, R.id.cb_comment, "field 'cbComment'", CheckableLinearLayoutButton.class);
    view7f0b0180 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onTabClick(v);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", FrameLayout.class);
    target.actionHolderLayout = Utils.findRequiredViewAsType(source, R.id.action_holder_layout, "field 'actionHolderLayout'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    // The field name differs from its id: rcMerchantInfo is bound to merchant_info_list, so
    // renaming either one must keep this pairing.
    target.rcMerchantInfo = Utils.findRequiredViewAsType(source, R.id.merchant_info_list, "field 'rcMerchantInfo'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", RefreshLayout.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", RoundedImageView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.tvMsgFrom = Utils.findRequiredViewAsType(source, R.id.tv_msg_from, "field 'tvMsgFrom'", TextView.class);
    // A tap on the chat bubble calls onChatBubbleClick, which is separate from the layout_chat
    // entry bound below to onChat.
    view = Utils.findRequiredView(source, R.id.chat_click_layout, "field 'chatClickLayout' and method 'onChatBubbleClick'");
    target.chatClickLayout = Utils.castView(view, R.id.chat_click_layout, "field 'chatClickLayout'", RelativeLayout.class);
    view7f0b01a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onChatBubbleClick();
      }
    });
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
    target.chatBubbleLayout = Utils.findRequiredViewAsType(source, R.id.chat_bubble_layout, "field 'chatBubbleLayout'", LinearLayout.class);
    target.imgChat = Utils.findRequiredViewAsType(source, R.id.img_chat, "field 'imgChat'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_chat, "field 'layoutChat' and method 'onChat'");
    target.layoutChat = Utils.castView(view, R.id.layout_chat, "field 'layoutChat'", LinearLayout.class);
    view7f0b05c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onChat();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_call, "field 'layoutCall' and method 'onCall'");
    target.layoutCall = Utils.castView(view, R.id.layout_call, "field 'layoutCall'", LinearLayout.class);
    view7f0b05bf = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onCall();
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_layout, "field 'commentLayout' and method 'onComment'");
    target.commentLayout = Utils.castView(view, R.id.comment_layout, "field 'commentLayout'", LinearLayout.class);
    view7f0b0217 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onComment();
      }
    });
    target.buttonLayout = Utils.findRequiredViewAsType(source, R.id.button_layout, "field 'buttonLayout'", LinearLayout.class);
    // The btn_buy button calls onReservation.
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onReservation'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", Button.class);
    view7f0b0106 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onReservation();
      }
    });
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", DynamicDispatchTouchView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    // btnCollect is bound for display only; clicks on the surrounding collect_item_layout are the
    // ones routed to onFollow below.
    target.btnCollect = Utils.findRequiredViewAsType(source, R.id.btn_collect, "field 'btnCollect'", TintColorListImageView.class);
    view = Utils.findRequiredView(source, R.id.collect_item_layout, "field 'collectItemLayout' and method 'onFollow'");
    target.collectItemLayout = Utils.castView(view, R.id.collect_item_layout, "field 'collectItemLayout'", CheckableRelativeLayout.class);
    view7f0b020d = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onFollow();
      }
    });
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    // merchantStoryLayout, like msgNotice, is held as an untyped View.
    target.merchantStoryLayout = Utils.findRequiredView(source, R.id.merchant_story_layout, "field 'merchantStoryLayout'");
    target.dynamicBottomLayout = Utils.findRequiredViewAsType(source, R.id.dynamic_bottom_layout, "field 'dynamicBottomLayout'", FrameLayout.class);
    target.localBottomLayout = Utils.findRequiredViewAsType(source, R.id.local_bottom_layout, "field 'localBottomLayout'", RelativeLayout.class);
    // ctvFollowBottom and ctvFollow get no listener here, so any click handling for them must be
    // set up by the fragment.
    target.ctvFollowBottom = Utils.findRequiredViewAsType(source, R.id.ctv_follow_bottom, "field 'ctvFollowBottom'", CheckedTextView.class);
    target.ctvFollow = Utils.findRequiredViewAsType(source, R.id.ctv_follow, "field 'ctvFollow'", CheckedTextView.class);
  }
  
  /**
   * A subclass that overrides unbind must call this version. It clears the fragment's fields first
   * and then the listeners, and a second call throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind()
  {
    MerchantDetailFragment target = this.target;
    // A second call finds target null and fails at once, without touching any view.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Because target is cleared before the fields, the guard above still trips on a later call
    // even if a step below throws.
    this.target = null;
    // Nulling every field lets the old view hierarchy be collected while the fragment instance
    // lives on; the fragment must not read these fields after unbind.
    target.emptyView = null;
    target.ivCover = null;
    target.headerLayout = null;
    target.layoutHeader = null;
    target.scrollView = null;
    target.shadowView = null;
    target.systemBarLayout = null;
    target.btnBack = null;
    target.ivTopAvatar = null;
    target.btnMessage = null;
    target.messageItemLayout = null;
    target.btnShare = null;
    target.shareBtnLayout = null;
    target.msgNotice = null;
    target.msgCount = null;
    target.actionLayout = null;
    target.tvInfo = null;
    target.cbInfo = null;
    target.tvSecondCount = null;
    target.cbSecond = null;
    target.tvThirdCount = null;
    target.cbThird = null;
    target.tvCommentsCount = null;
    target.cbComment = null;
    target.tabLayout = null;
    target.actionHolderLayout = null;
    target.toolbar = null;
    target.appbar = null;
    target.rcMerchantInfo = null;
    target.refreshLayout = null;
    target.imgLogo = null;
    target.tvMsg = null;
    target.tvMsgFrom = null;
    target.chatClickLayout = null;
    target.arrow = null;
    target.chatBubbleLayout = null;
    target.imgChat = null;
    target.layoutChat = null;
    target.layoutCall = null;
    target.commentLayout = null;
    target.buttonLayout = null;
    target.btnBuy = null;
    target.bottomLayout = null;
    target.progressBar = null;
    target.btnCollect = null;
    target.collectItemLayout = null;
    target.coordinatorLayout = null;
    target.merchantStoryLayout = null;
    target.dynamicBottomLayout = null;
    target.localBottomLayout = null;
    target.ctvFollowBottom = null;
    target.ctvFollow = null;
    // Detaching each listener drops the anonymous classes that capture target, and then the held
    // view reference is released.
    view7f0b00ff.setOnClickListener(null);
    view7f0b00ff = null;
    view7f0b012d.setOnClickListener(null);
    view7f0b012d = null;
    view7f0b014c.setOnClickListener(null);
    view7f0b014c = null;
    view7f0b018a.setOnClickListener(null);
    view7f0b018a = null;
    view7f0b0196.setOnClickListener(null);
    view7f0b0196 = null;
    view7f0b019a.setOnClickListener(null);
    view7f0b019a = null;
    view7f0b0180.setOnClickListener(null);
    view7f0b0180 = null;
    view7f0b01a9.setOnClickListener(null);
    view7f0b01a9 = null;
    view7f0b05c0.setOnClickListener(null);
    view7f0b05c0 = null;
    view7f0b05bf.setOnClickListener(null);
    view7f0b05bf = null;
    view7f0b0217.setOnClickListener(null);
    view7f0b0217 = null;
    view7f0b0106.setOnClickListener(null);
    view7f0b0106 = null;
    view7f0b020d.setOnClickListener(null);
    view7f0b020d = null;
  }
}
