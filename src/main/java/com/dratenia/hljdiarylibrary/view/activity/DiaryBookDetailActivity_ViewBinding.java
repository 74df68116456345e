/*
 * Wires DiaryBookDetailActivity to its layout. The constructor assigns each view field by id, then
 * attaches debounced click listeners to eight views, each calling one handler method on the
 * activity. The clickable views are also kept in fields of this class. That way, unbind can still
 * remove their listeners after it has nulled the activity's view fields. Unbind may run only once,
 * and it drops the target.
 */
package com.dratenia.hljdiarylibrary.view.activity;

import android.view.View;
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
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljdiaryguidebaselibrary.view.widget.DiaryGuideReplyView;
import com.dratenia.hljdiarylibrary.R;
import com.google.android.material.appbar.AppBarLayout;
import com.makeramen.rounded.RoundedImageView;

/**
 * Binds the views and taps that the screen's ButterKnife annotations name.
 */
public class DiaryBookDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null at the start of unbind; null means the binding has already been released.
   */
  private DiaryBookDetailActivity target;

  /**
   * Views that carry listeners, saved apart from the activity's fields so unbind can detach the
   * listeners after those fields are cleared.
   */
  private View view_ll_go_main;
  private View view_tv_add_follow;
  private View view_btn_share;
  private View view_btn_more_menu;
  private View view_iv_cover_btn;
  private View view_iv_setting_btn;
  private View view_iv_catalog;
  private View view_iv_return_last_watch;

  @UiThread
  public DiaryBookDetailActivity_ViewBinding(final DiaryBookDetailActivity target, View source) {
    this.target = target;
    // Reused for each clickable view in turn below.
    View view;
    // Every lookup is required: a missing id or another view type throws at bind time, and the
    // message names the quoted field.
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.llGoMain = Utils.findRequiredViewAsType(source, R.id.ll_go_main, "field 'llGoMain'", LinearLayout.class);
    target.tvAddFollow = Utils.findRequiredViewAsType(source, R.id.tv_add_follow, "field 'tvAddFollow'", TextView.class);
    target.llAvatar = Utils.findRequiredViewAsType(source, R.id.ll_avatar, "field 'llAvatar'", LinearLayout.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", RoundedImageView.class);
    target.moreMenuBtnLayout = Utils.findRequiredViewAsType(source, R.id.ll_more_menu_layout, "field 'moreMenuBtnLayout'", FrameLayout.class);
    target.settingBtnLayout = Utils.findRequiredViewAsType(source, R.id.ll_setting_layout, "field 'settingBtnLayout'", FrameLayout.class);
    target.coverBtnLayout = Utils.findRequiredViewAsType(source, R.id.ll_cover_layout, "field 'coverBtnLayout'", FrameLayout.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    // Typed as a plain View, so any widget with this id satisfies the lookup.
    target.actionBarLine = Utils.findRequiredViewAsType(source, R.id.view_action_bar_line, "field 'actionBarLine'", View.class);
    target.btnShare = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'btnShare'", ImageView.class);
    target.btnMoreMenu = Utils.findRequiredViewAsType(source, R.id.btn_more_menu, "field 'btnMoreMenu'", ImageButton.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.diaryBookRecycler = Utils.findRequiredViewAsType(source, R.id.diary_book_recycler, "field 'diaryBookRecycler'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.actionLayout = Utils.findRequiredViewAsType(source, R.id.action_bar_layout, "field 'actionLayout'", RelativeLayout.class);
    // The reply bar must be a DiaryGuideReplyView in the layout, or the cast check fails.
    target.diaryGuideReplyView = Utils.findRequiredViewAsType(source, R.id.diary_guide_reply_view, "field 'diaryGuideReplyView'", DiaryGuideReplyView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.flCategory = Utils.findRequiredViewAsType(source, R.id.fl_category, "field 'flCategory'", FrameLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", HljEmptyView.class);
    target.flFragment = Utils.findRequiredViewAsType(source, R.id.fl_fragment, "field 'flFragment'", FrameLayout.class);
    target.ivCatalog = Utils.findRequiredViewAsType(source, R.id.iv_catalog, "field 'ivCatalog'", ImageView.class);
    target.ivReturnLastWatch = Utils.findRequiredViewAsType(source, R.id.iv_return_last_watch, "field 'ivReturnLastWatch'", ImageView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.coverBtn = Utils.findRequiredViewAsType(source, R.id.iv_cover_btn, "field 'coverBtn'", ImageView.class);
    target.btnSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting_btn, "field 'btnSetting'", ImageView.class);
    target.defaultCover = Utils.findRequiredViewAsType(source, R.id.default_cover, "field 'defaultCover'", FrameLayout.class);
    target.shadowView = Utils.findRequiredViewAsType(source, R.id.view_shadow, "field 'shadowView'", FrameLayout.class);
    // Looked up again by the same id as llGoMain. This time the quoted text names the handler
    // method for the error message.
    view = Utils.findRequiredView(source, R.id.ll_go_main, "method 'onGoMain'");
    view_ll_go_main = view;
    // The debouncing listener lets a rapid double tap run the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoMain();
      }
    });
    // tv_add_follow is bound both as the tvAddFollow field and as the trigger for onAddFollow.
    view = Utils.findRequiredView(source, R.id.tv_add_follow, "method 'onAddFollow'");
    view_tv_add_follow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddFollow();
      }
    });
    // btn_share is both the btnShare field and the onShare trigger.
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onShare'");
    view_btn_share = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShare();
      }
    });
    // btn_more_menu's tap calls onMoreMenu.
    view = Utils.findRequiredView(source, R.id.btn_more_menu, "method 'onMoreMenu'");
    view_btn_more_menu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreMenu();
      }
    });
    // Only the cover button gets a listener; the ivCover image bound above does not.
    view = Utils.findRequiredView(source, R.id.iv_cover_btn, "method 'onCover'");
    view_iv_cover_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCover();
      }
    });
    // iv_setting_btn is both the btnSetting field and the onSetting trigger.
    view = Utils.findRequiredView(source, R.id.iv_setting_btn, "method 'onSetting'");
    view_iv_setting_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSetting();
      }
    });
    // iv_catalog's tap calls onShowCatalog.
    view = Utils.findRequiredView(source, R.id.iv_catalog, "method 'onShowCatalog'");
    view_iv_catalog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowCatalog();
      }
    });
    // The last of the eight listeners: iv_return_last_watch calls onReturnLastWatch.
    view = Utils.findRequiredView(source, R.id.iv_return_last_watch, "method 'onReturnLastWatch'");
    view_iv_return_last_watch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReturnLastWatch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DiaryBookDetailActivity target = this.target;
    // Throws on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field, so the activity holds no views after unbind.
    target.appbar = null;
    target.llGoMain = null;
    target.tvAddFollow = null;
    target.llAvatar = null;
    target.imgAvatar = null;
    target.moreMenuBtnLayout = null;
    target.settingBtnLayout = null;
    target.coverBtnLayout = null;
    target.btnBack = null;
    target.actionBarLine = null;
    target.btnShare = null;
    target.btnMoreMenu = null;
    target.progressBar = null;
    target.diaryBookRecycler = null;
    target.toolbar = null;
    target.actionLayout = null;
    target.diaryGuideReplyView = null;
    target.drawerLayout = null;
    target.flCategory = null;
    target.emptyView = null;
    target.flFragment = null;
    target.ivCatalog = null;
    target.ivReturnLastWatch = null;
    target.ivCover = null;
    target.coverBtn = null;
    target.btnSetting = null;
    target.defaultCover = null;
    target.shadowView = null;
    // Listeners are removed through the saved views, because the activity's fields were just
    // cleared; each saved view is then dropped too.
    view_ll_go_main.setOnClickListener(null);
    view_ll_go_main = null;
    view_tv_add_follow.setOnClickListener(null);
    view_tv_add_follow = null;
    view_btn_share.setOnClickListener(null);
    view_btn_share = null;
    view_btn_more_menu.setOnClickListener(null);
    view_btn_more_menu = null;
    view_iv_cover_btn.setOnClickListener(null);
    view_iv_cover_btn = null;
    view_iv_setting_btn.setOnClickListener(null);
    view_iv_setting_btn = null;
    view_iv_catalog.setOnClickListener(null);
    view_iv_catalog = null;
    view_iv_return_last_watch.setOnClickListener(null);
    view_iv_return_last_watch = null;
  }
}
