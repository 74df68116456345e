/*
 * Wires DiaryDetailActivity to its layout. The constructor assigns twenty-two view fields by id,
 * then sets debounced tap handlers on nine views. Four of those (the go-main row, the avatar, the
 * user name and the wedding date) all call onGoMain. unbind nulls the fields first, then detaches
 * the listeners through views saved in this class, and it may run only once.
 */
package com.dratenia.hljdiarylibrary.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljcommonviewlibrary.widgets.CommonAvatarView;
import com.dratenia.hljdiaryguidebaselibrary.view.widget.DiaryDetailBottomBar;
import com.dratenia.hljdiarylibrary.R;
import com.handmark.pulltorefresh.library.PullToRefreshVerticalRecyclerView;

/**
 * Binds the views and taps that the screen's ButterKnife annotations name.
 */
public class DiaryDetailActivity_ViewBinding implements Unbinder {
  private DiaryDetailActivity target;

  /**
   * Views that carry listeners, held apart from the activity's fields so unbind can still reach
   * them after those fields are nulled.
   */
  private View view_llGoMain;
  private View view_avatarView;
  private View view_tvUserName;
  private View view_tvWeddingDate;
  private View view_tvAddFollow;
  private View view_btnBack;
  private View view_btnShare;
  private View view_btn_publish;
  private View view_btn_pack_up;

  @UiThread
  public DiaryDetailActivity_ViewBinding(final DiaryDetailActivity target, View source) {
    this.target = target;
    View view;
    // Ids here mix camelCase and snake_case names, and each must match the layout exactly, or the
    // lookup throws with the quoted field name.
    target.actionLayout = Utils.findRequiredViewAsType(source, R.id.actionLayout, "field 'actionLayout'", LinearLayout.class);
    target.btnShare = Utils.findRequiredViewAsType(source, R.id.btnShare, "field 'btnShare'", ImageButton.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    // btnScrollTop and tvLevel are bound but get no listener here.
    target.btnScrollTop = Utils.findRequiredViewAsType(source, R.id.btnScrollTop, "field 'btnScrollTop'", ImageButton.class);
    target.avatarView = Utils.findRequiredViewAsType(source, R.id.avatarView, "field 'avatarView'", CommonAvatarView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    target.tvWeddingDate = Utils.findRequiredViewAsType(source, R.id.tvWeddingDate, "field 'tvWeddingDate'", TextView.class);
    target.tvAddFollow = Utils.findRequiredViewAsType(source, R.id.tvAddFollow, "field 'tvAddFollow'", TextView.class);
    target.llGoMain = Utils.findRequiredViewAsType(source, R.id.llGoMain, "field 'llGoMain'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // The list must be the pull-to-refresh widget type, not a plain RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", PullToRefreshVerticalRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", HljEmptyView.class);
    // The field diaryGuideReplyView is bound as a DiaryDetailBottomBar, so the view with this id
    // must be of that type.
    target.diaryGuideReplyView = Utils.findRequiredViewAsType(source, R.id.diary_guide_reply_view, "field 'diaryGuideReplyView'", DiaryDetailBottomBar.class);
    target.infoContent = Utils.findRequiredViewAsType(source, R.id.info_content, "field 'infoContent'", FrameLayout.class);
    target.flFragment = Utils.findRequiredViewAsType(source, R.id.fl_fragment, "field 'flFragment'", FrameLayout.class);
    target.flTopMerchant = Utils.findRequiredViewAsType(source, R.id.fl_top_merchant, "field 'flTopMerchant'", RelativeLayout.class);
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
    target.btnPublish = Utils.findRequiredViewAsType(source, R.id.btn_publish, "field 'btnPublish'", Button.class);
    target.btnPackUp = Utils.findRequiredViewAsType(source, R.id.btn_pack_up, "field 'btnPackUp'", ImageView.class);
    target.bottomPosterLayout = Utils.findRequiredViewAsType(source, R.id.bottom_poster_layout, "field 'bottomPosterLayout'", RelativeLayout.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    // A tap on the row, the avatar, the name or the wedding date all leads to the same onGoMain
    // call.
    view = Utils.findRequiredView(source, R.id.llGoMain, "method 'onGoMain'");
    view_llGoMain = view;
    // The debouncing listener lets a rapid double tap call the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoMain();
      }
    });
    view = Utils.findRequiredView(source, R.id.avatarView, "method 'onGoMain'");
    view_avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoMain();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUserName, "method 'onGoMain'");
    view_tvUserName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoMain();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWeddingDate, "method 'onGoMain'");
    view_tvWeddingDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoMain();
      }
    });
    // tvAddFollow's tap calls onAddFollow.
    view = Utils.findRequiredView(source, R.id.tvAddFollow, "method 'onAddFollow'");
    view_tvAddFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddFollow();
      }
    });
    // btnBack's tap calls the activity's onBack method.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onBack'");
    view_btnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // btnShare is both a bound field and the onShare trigger.
    view = Utils.findRequiredView(source, R.id.btnShare, "method 'onShare'");
    view_btnShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShare();
      }
    });
    // btn_publish is looked up again by id for its tap, which calls onPublish.
    view = Utils.findRequiredView(source, R.id.btn_publish, "method 'onPublish'");
    view_btn_publish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPublish();
      }
    });
    // btn_pack_up's tap calls onBtnPackUp, the last of the nine listeners.
    view = Utils.findRequiredView(source, R.id.btn_pack_up, "method 'onBtnPackUp'");
    view_btn_pack_up = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnPackUp();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DiaryDetailActivity target = this.target;
    // Throws on a second unbind; target is cleared before any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all twenty-two view fields, so the activity keeps no views after unbind.
    target.actionLayout = null;
    target.btnShare = null;
    target.btnBack = null;
    target.btnScrollTop = null;
    target.avatarView = null;
    target.tvUserName = null;
    target.tvLevel = null;
    target.tvWeddingDate = null;
    target.tvAddFollow = null;
    target.llGoMain = null;
    target.progressBar = null;
    target.recyclerView = null;
    target.emptyView = null;
    target.diaryGuideReplyView = null;
    target.infoContent = null;
    target.flFragment = null;
    target.flTopMerchant = null;
    target.rlContainer = null;
    target.btnPublish = null;
    target.btnPackUp = null;
    target.bottomPosterLayout = null;
    target.llRight = null;
    // Detaches each listener through its saved view and then drops that view, since the activity's
    // fields were already nulled above.
    view_llGoMain.setOnClickListener(null);
    view_llGoMain = null;
    view_avatarView.setOnClickListener(null);
    view_avatarView = null;
    view_tvUserName.setOnClickListener(null);
    view_tvUserName = null;
    view_tvWeddingDate.setOnClickListener(null);
    view_tvWeddingDate = null;
    view_tvAddFollow.setOnClickListener(null);
    view_tvAddFollow = null;
    view_btnBack.setOnClickListener(null);
    view_btnBack = null;
    view_btnShare.setOnClickListener(null);
    view_btnShare = null;
    view_btn_publish.setOnClickListener(null);
    view_btn_publish = null;
    view_btn_pack_up.setOnClickListener(null);
    view_btn_pack_up = null;
  }
}
