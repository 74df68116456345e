/*
 * Fills NoteDetailActivity's view fields from a source view by id and wires four clicks. Share
 * goes to onViewClicked, message to onMsgClicked, and both back buttons go to onBack, which
 * receives the clicked view so that it can tell them apart. Only those four clickable views are
 * kept in this binding's fields. unbind may run once: it nulls the activity's fields and removes
 * those four listeners.
 */
package com.dratenia.hljnotelibrary.views.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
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

import com.dratenia.hljcommonlibrary.views.widgets.ChildViewPager;
import com.dratenia.hljnotelibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class NoteDetailActivity_ViewBinding implements Unbinder {
  /**
   * A null target marks the binding as already unbound.
   */
  private NoteDetailActivity target;

  private View view7f0b00d5;
  private View view7f0b00c5;
  private View view7f0b00ab;
  private View view7f0b00ac;

  @UiThread
  public NoteDetailActivity_ViewBinding(NoteDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds and casts, so the view with id view_pager must be a
    // ChildViewPager or binding fails.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ChildViewPager.class);
    target.shadowView = Utils.findRequiredViewAsType(source, R.id.shadow_view, "field 'shadowView'", ImageView.class);
    target.flClose = Utils.findRequiredViewAsType(source, R.id.fl_close, "field 'flClose'", FrameLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundedImageView.class);
    target.imgVip = Utils.findRequiredViewAsType(source, R.id.img_vip, "field 'imgVip'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onViewClicked'");
    target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", ImageButton.class);
    view7f0b00d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.flShare = Utils.findRequiredViewAsType(source, R.id.fl_share, "field 'flShare'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_message, "field 'btnMessage' and method 'onMsgClicked'");
    target.btnMessage = Utils.castView(view, R.id.btn_message, "field 'btnMessage'", ImageView.class);
    view7f0b00c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMsgClicked();
      }
    });
    target.messageItemLayout = Utils.findRequiredViewAsType(source, R.id.message_item_layout, "field 'messageItemLayout'", FrameLayout.class);
    // msgNotice is stored as a plain View without a cast, so any view type at that id is accepted.
    target.msgNotice = Utils.findRequiredView(source, R.id.msg_notice, "field 'msgNotice'");
    target.msgCount = Utils.findRequiredViewAsType(source, R.id.msg_count, "field 'msgCount'", TextView.class);
    target.actionLayout = Utils.findRequiredViewAsType(source, R.id.action_layout, "field 'actionLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    view7f0b00ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passing v lets the one onBack handler serve both btn_back and btn_back1.
        target.onBack(v);
      }
    });
    target.actionVideoLayout = Utils.findRequiredViewAsType(source, R.id.action_video_layout, "field 'actionVideoLayout'", RelativeLayout.class);
    target.noteMerchantCommentView = Utils.findRequiredViewAsType(source, R.id.note_merchant_comment_view, "field 'noteMerchantCommentView'", LinearLayout.class);
    target.clMerchant = Utils.findRequiredViewAsType(source, R.id.cl_merchant, "field 'clMerchant'", ConstraintLayout.class);
    // A second back button with its own id shares the onBack handler, so it is tracked in its own
    // field and detached separately.
    view = Utils.findRequiredView(source, R.id.btn_back1, "field 'btnBack1' and method 'onBack'");
    target.btnBack1 = Utils.castView(view, R.id.btn_back1, "field 'btnBack1'", ImageButton.class);
    view7f0b00ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NoteDetailActivity target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.shadowView = null;
    target.flClose = null;
    target.ivAvatar = null;
    target.imgVip = null;
    target.tvName = null;
    target.tvFollow = null;
    target.btnShare = null;
    target.flShare = null;
    target.btnMessage = null;
    target.messageItemLayout = null;
    target.msgNotice = null;
    target.msgCount = null;
    target.actionLayout = null;
    target.btnBack = null;
    target.actionVideoLayout = null;
    target.noteMerchantCommentView = null;
    target.clMerchant = null;
    target.btnBack1 = null;

    // Only the four clickable views are detached; the other bound views got no listener from this
    // class.
    view7f0b00d5.setOnClickListener(null);
    view7f0b00d5 = null;
    view7f0b00c5.setOnClickListener(null);
    view7f0b00c5 = null;
    view7f0b00ab.setOnClickListener(null);
    view7f0b00ab = null;
    view7f0b00ac.setOnClickListener(null);
    view7f0b00ac = null;
  }
}
