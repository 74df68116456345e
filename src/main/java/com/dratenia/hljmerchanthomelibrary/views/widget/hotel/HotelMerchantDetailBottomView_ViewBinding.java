/*
 * Wires HotelMerchantDetailBottomView's bottom bar from a root view: eighteen target fields are
 * filled, and six of those views get a click handler that calls a method on the target. A
 * clickable view is first found untyped, then cast into its field, kept in a private view field
 * here and given its handler; the other views are found and cast in one step. unbind() nulls all
 * eighteen fields and then detaches the six handlers through the kept references, which is why
 * those references are held apart from the target's fields.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget.hotel;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.CheckableLinearLayout;
import com.dratenia.hljdynamiclibrary.widgets.DynamicDispatchTouchView;
import com.dratenia.hljmerchanthomelibrary.R;
import com.makeramen.rounded.RoundedImageView;

/**
 * Binds the hotel home's bottom bar (follow, chat, messages, comments, reservation, chat bubble)
 * and wires its click handlers through a debouncing listener; unbind() undoes both once.
 */
public class HotelMerchantDetailBottomView_ViewBinding implements Unbinder {
  private HotelMerchantDetailBottomView target;

  /**
   * These six hold the clickable views separately, so unbind() can still reach them after the
   * target's fields are nulled.
   */
  private View viewfollowLayout;
  private View viewbtnChat;
  private View viewmsgLayout;
  private View viewcommentLayout;
  private View viewbtnReservation;
  private View viewchatClickLayout;

  @UiThread
  public HotelMerchantDetailBottomView_ViewBinding(HotelMerchantDetailBottomView target) {
    // The bottom view itself is the root that is searched, so every id must lie inside its own
    // subtree.
    this(target, target);
  }

  @UiThread
  public HotelMerchantDetailBottomView_ViewBinding(final HotelMerchantDetailBottomView target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are split because the untyped view also takes the click listener; the
    // message names both the field and the method, so a missing id reports what depends on it.
    view = Utils.findRequiredView(source, R.id.follow_layout, "field 'followLayout' and method 'onFollowClick'");
    target.followLayout = Utils.castView(view, R.id.follow_layout, "field 'followLayout'", CheckableLinearLayout.class);
    viewfollowLayout = view;
    // DebouncingOnClickListener drops further clicks until its posted re-enable runs, so a quick
    // double tap calls onFollowClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFollowClick();
      }
    });
    // Same sequence for the chat button: a failed lookup names onChat, and the view is cast to
    // Button for the field.
    view = Utils.findRequiredView(source, R.id.btn_chat, "field 'btnChat' and method 'onChat'");
    target.btnChat = Utils.castView(view, R.id.btn_chat, "field 'btnChat'", Button.class);
    viewbtnChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChat();
      }
    });
    // The message-entry layout gets a LinearLayout field and a handler that calls onChatMsg.
    view = Utils.findRequiredView(source, R.id.msg_layout, "field 'msgLayout' and method 'onChatMsg'");
    target.msgLayout = Utils.castView(view, R.id.msg_layout, "field 'msgLayout'", LinearLayout.class);
    viewmsgLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChatMsg();
      }
    });
    // The comment entry follows the same steps, calling onComment on click.
    view = Utils.findRequiredView(source, R.id.comment_layout, "field 'commentLayout' and method 'onComment'");
    target.commentLayout = Utils.castView(view, R.id.comment_layout, "field 'commentLayout'", LinearLayout.class);
    viewcommentLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onComment();
      }
    });
    // The reservation button needs the Button type; its clicks go to onReservation.
    view = Utils.findRequiredView(source, R.id.btn_reservation, "field 'btnReservation' and method 'onReservation'");
    target.btnReservation = Utils.castView(view, R.id.btn_reservation, "field 'btnReservation'", Button.class);
    viewbtnReservation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReservation();
      }
    });
    // These views have no handlers, so one typed lookup is enough and nothing of them is kept
    // here.
    target.buttonLayout = Utils.findRequiredViewAsType(source, R.id.button_layout, "field 'buttonLayout'", LinearLayout.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", DynamicDispatchTouchView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", RoundedImageView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.ivBubbleArrow = Utils.findRequiredViewAsType(source, R.id.iv_bubble_arrow, "field 'ivBubbleArrow'", ImageView.class);
    target.questionView = Utils.findRequiredViewAsType(source, R.id.question_view, "field 'questionView'", LinearLayout.class);
    target.chatBubbleLayout = Utils.findRequiredViewAsType(source, R.id.chat_bubble_layout, "field 'chatBubbleLayout'", LinearLayout.class);
    // The chat bubble's clickable area follows the same steps as the buttons above, calling
    // onChatBubbleClick.
    view = Utils.findRequiredView(source, R.id.chat_click_layout, "field 'chatClickLayout' and method 'onChatBubbleClick'");
    target.chatClickLayout = Utils.castView(view, R.id.chat_click_layout, "field 'chatClickLayout'", RelativeLayout.class);
    viewchatClickLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChatBubbleClick();
      }
    });
    // The remaining views are plain typed lookups; any of these ids missing from the layout throws
    // before the constructor returns.
    target.clBottomLocal = Utils.findRequiredViewAsType(source, R.id.cl_bottom_local, "field 'clBottomLocal'", ConstraintLayout.class);
    target.tvShopGift = Utils.findRequiredViewAsType(source, R.id.tv_shop_gift, "field 'tvShopGift'", TextView.class);
    target.localBottomLayout = Utils.findRequiredViewAsType(source, R.id.local_bottom_layout, "field 'localBottomLayout'", LinearLayout.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
    target.rlBottomDynamic = Utils.findRequiredViewAsType(source, R.id.rl_bottom_dynamic, "field 'rlBottomDynamic'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelMerchantDetailBottomView target = this.target;
    // A second unbind() finds target null and throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field lets the bottom view release the views it no longer uses; code reading
    // them after this sees null.
    target.followLayout = null;
    target.btnChat = null;
    target.msgLayout = null;
    target.commentLayout = null;
    target.btnReservation = null;
    target.buttonLayout = null;
    target.bottomLayout = null;
    target.ivLogo = null;
    target.tvMsg = null;
    target.ivBubbleArrow = null;
    target.questionView = null;
    target.chatBubbleLayout = null;
    target.chatClickLayout = null;
    target.clBottomLocal = null;
    target.tvShopGift = null;
    target.localBottomLayout = null;
    target.tvQuestion = null;
    target.rlBottomDynamic = null;

    // Detaching each listener drops the handler and, with it, the captured target; the kept view
    // reference is nulled right after.
    viewfollowLayout.setOnClickListener(null);
    viewfollowLayout = null;
    viewbtnChat.setOnClickListener(null);
    viewbtnChat = null;
    viewmsgLayout.setOnClickListener(null);
    viewmsgLayout = null;
    viewcommentLayout.setOnClickListener(null);
    viewcommentLayout = null;
    viewbtnReservation.setOnClickListener(null);
    viewbtnReservation = null;
    viewchatClickLayout.setOnClickListener(null);
    viewchatClickLayout = null;
  }
}
