/*
 * Binds the views of a sharing layout to fields of the target activity and forwards their clicks
 * to its share, popup, back, site-creation and onMoreMv methods, then undoes the binding in
 * unbind. The constructor finds each id under the root view, casts it to the declared type and
 * stores it. Every view that gets a click listener is also kept in a private field. The WeChat and
 * QQ share methods are each reached from two views, so one handler serves two rows. unbind must
 * run once and clears the target fields before detaching the listeners.
 */
package com.dratenia.hljcardlibrary.views.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcardlibrary.R;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;

public class BaseCardSendActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind rejects a repeated call by finding null here.
   */
  private BaseCardSendActivity target;

  /**
   * These twelve references exist only so unbind can clear the click listeners. Four of them
   * (back, the two yk share rows and get-more) have no matching target field, so these fields are
   * the only handle unbind has on those views.
   */
  private View rlPicView;
  private View llPengyouView;
  private View llWxView;
  private View llQqView;
  private View llZoneView;
  private View llSinaView;
  private View llMessageView;
  private View createWeddingSiteTvView;
  private View ivBackView;
  private View llYkWxView;
  private View llYkQqView;
  private View getMoreTvView;

  /**
   * Any id missing from source makes findRequiredView throw IllegalStateException with the quoted
   * field or method name, and a view of the wrong class makes the cast fail the same way, so the
   * layout must contain every id below.
   */
  @UiThread
  public BaseCardSendActivity_ViewBinding(BaseCardSendActivity target, View source) {
    this.target = target;

    View view;
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    // rlPic is both a stored field and a click source, so it is looked up once untyped and then
    // cast, and that same object carries the listener.
    view = Utils.findRequiredView(source, R.id.rl_pic, "field 'rlPic' and method 'showPopup'");
    target.rlPic = Utils.castView(view, R.id.rl_pic, "field 'rlPic'", RelativeLayout.class);
    rlPicView = view;
    // showPopup is the only handler here that receives the clicked view; every other handler takes
    // no arguments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopup(p0);
      }
    });
    target.etShareContent = Utils.findRequiredViewAsType(source, R.id.et_share_content, "field 'etShareContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_pengyou, "field 'llPengyou' and method 'onSharePengyou'");
    target.llPengyou = Utils.castView(view, R.id.ll_pengyou, "field 'llPengyou'", LinearLayout.class);
    llPengyouView = view;
    // DebouncingOnClickListener drops a click that comes before the main thread has re-enabled
    // clicks after the previous one. The flag is shared by all such listeners, so
    // near-simultaneous taps on two share rows run only the first handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSharePengyou();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wx, "field 'llWx' and method 'onShareWx'");
    target.llWx = Utils.castView(view, R.id.ll_wx, "field 'llWx'", LinearLayout.class);
    llWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareWx();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qq, "field 'llQq' and method 'onShareQQ'");
    target.llQq = Utils.castView(view, R.id.ll_qq, "field 'llQq'", LinearLayout.class);
    llQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareQQ();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zone, "field 'llZone' and method 'onShareZone'");
    target.llZone = Utils.castView(view, R.id.ll_zone, "field 'llZone'", LinearLayout.class);
    llZoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareZone();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sina, "field 'llSina' and method 'onShareSina'");
    target.llSina = Utils.castView(view, R.id.ll_sina, "field 'llSina'", LinearLayout.class);
    llSinaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareSina();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_message, "field 'llMessage' and method 'onShareMessage'");
    target.llMessage = Utils.castView(view, R.id.ll_message, "field 'llMessage'", LinearLayout.class);
    llMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareMessage();
      }
    });
    // From here until createWeddingSiteTv the views are only stored, with no listeners, so unbind
    // just nulls these fields.
    target.llView = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'llView'", LinearLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", HljEmptyView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.sinaShareTv = Utils.findRequiredViewAsType(source, R.id.sina_share_tv, "field 'sinaShareTv'", TextView.class);
    target.sinaShareIv = Utils.findRequiredViewAsType(source, R.id.sina_share_iv, "field 'sinaShareIv'", ImageView.class);
    target.mvContentLayout = Utils.findRequiredViewAsType(source, R.id.mv_content_layout, "field 'mvContentLayout'", RelativeLayout.class);
    target.mvRecyclerView = Utils.findRequiredViewAsType(source, R.id.mv_rv, "field 'mvRecyclerView'", RecyclerView.class);
    target.backTopView = Utils.findRequiredViewAsType(source, R.id.back_top_btn, "field 'backTopView'", ImageButton.class);
    target.qqTv = Utils.findRequiredViewAsType(source, R.id.qq_tv, "field 'qqTv'", TextView.class);
    target.friendIv = Utils.findRequiredViewAsType(source, R.id.friend_iv, "field 'friendIv'", ImageView.class);
    target.wxIv = Utils.findRequiredViewAsType(source, R.id.wx_iv, "field 'wxIv'", ImageView.class);
    target.qqIv = Utils.findRequiredViewAsType(source, R.id.qq_iv, "field 'qqIv'", ImageView.class);
    target.zoneIv = Utils.findRequiredViewAsType(source, R.id.zone_iv, "field 'zoneIv'", ImageView.class);
    target.msgIv = Utils.findRequiredViewAsType(source, R.id.msg_iv, "field 'msgIv'", ImageView.class);
    target.actionbarLayout = Utils.findRequiredViewAsType(source, R.id.action_layout, "field 'actionbarLayout'", RelativeLayout.class);
    target.zoneTv = Utils.findRequiredViewAsType(source, R.id.zone_tv, "field 'zoneTv'", TextView.class);
    target.weddingSiteLayout = Utils.findRequiredViewAsType(source, R.id.wedding_site_layout, "field 'weddingSiteLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.create_wedding_site_tv, "field 'createWeddingSiteTv' and method 'createWeddingSite'");
    target.createWeddingSiteTv = Utils.castView(view, R.id.create_wedding_site_tv, "field 'createWeddingSiteTv'", TextView.class);
    createWeddingSiteTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createWeddingSite();
      }
    });
    // The back view is wired for its click only and never stored on the target, so its listener is
    // the only thing unbind has to clear for it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    // llYkWx and llYkQq call the same onShareWx and onShareQQ as llWx and llQq, so a change to
    // either handler affects both rows. The tapped view is not passed, so the handler cannot tell
    // the two rows apart.
    view = Utils.findRequiredView(source, R.id.ll_yk_wx, "method 'onShareWx'");
    llYkWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareWx();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yk_qq, "method 'onShareQQ'");
    llYkQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareQQ();
      }
    });
    view = Utils.findRequiredView(source, R.id.get_more_tv, "method 'onMoreMv'");
    getMoreTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreMv();
      }
    });
  }

  /**
   * Nulls all 29 target fields, then removes each of the twelve click listeners. The anonymous
   * listeners capture the target, so any listener left attached would keep the activity reachable
   * through its view after unbind.
   */
  @Override
  @CallSuper
  public void unbind() {
    BaseCardSendActivity target = this.target;
    // A repeated unbind fails here with IllegalStateException before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTitle = null;
    target.ivShare = null;
    target.rlPic = null;
    target.etShareContent = null;
    target.llPengyou = null;
    target.llWx = null;
    target.llQq = null;
    target.llZone = null;
    target.llSina = null;
    target.llMessage = null;
    target.llView = null;
    target.emptyView = null;
    target.progressBar = null;
    target.llRoot = null;
    target.sinaShareTv = null;
    target.sinaShareIv = null;
    target.mvContentLayout = null;
    target.mvRecyclerView = null;
    target.backTopView = null;
    target.qqTv = null;
    target.friendIv = null;
    target.wxIv = null;
    target.qqIv = null;
    target.zoneIv = null;
    target.msgIv = null;
    target.actionbarLayout = null;
    target.zoneTv = null;
    target.weddingSiteLayout = null;
    target.createWeddingSiteTv = null;

    // The listeners are reached through these private references, since several of the matching
    // target fields were just nulled and four views never had one.
    rlPicView.setOnClickListener(null);
    rlPicView = null;
    llPengyouView.setOnClickListener(null);
    llPengyouView = null;
    llWxView.setOnClickListener(null);
    llWxView = null;
    llQqView.setOnClickListener(null);
    llQqView = null;
    llZoneView.setOnClickListener(null);
    llZoneView = null;
    llSinaView.setOnClickListener(null);
    llSinaView = null;
    llMessageView.setOnClickListener(null);
    llMessageView = null;
    createWeddingSiteTvView.setOnClickListener(null);
    createWeddingSiteTvView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llYkWxView.setOnClickListener(null);
    llYkWxView = null;
    llYkQqView.setOnClickListener(null);
    llYkQqView = null;
    getMoreTvView.setOnClickListener(null);
    getMoreTvView = null;
  }
}
