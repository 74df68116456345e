/*
 * Wires a MerchantHomeVideoViewHolder to its row view and undoes that wiring in unbind. The
 * constructor looks up each required view by id, casting it to the field's type, and hooks three
 * containers to onEditVideo, onEditPrivilege and onClickVideo through DebouncingOnClickListener,
 * which drops repeated taps that arrive too quickly. Those three views are also kept here so
 * unbind can clear their listeners after the holder's fields are nulled.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.cardview.CardView;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayer;

public class MerchantHomeVideoViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private MerchantHomeVideoViewHolder target;

  /**
   * Kept separately from the target's field so its click listener can still be removed after the
   * field is cleared.
   */
  private View llEditVideoView;

  private View llEditPrivilegeView;

  private View clVideoView;

  @UiThread
  public MerchantHomeVideoViewHolder_ViewBinding(final MerchantHomeVideoViewHolder target, View source) {
    this.target = target;

    View view;
    // A missing id makes ButterKnife throw with this description, so the layout must contain every
    // view bound here.
    target.gradientView = Utils.findRequiredView(source, R.id.gradient_view, "field 'gradientView'");
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", ListVideoPlayer.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.ivPlayTag = Utils.findRequiredViewAsType(source, R.id.iv_play_tag, "field 'ivPlayTag'", ImageView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", SeekBar.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.flPrivilege = Utils.findRequiredViewAsType(source, R.id.fl_privilege, "field 'flPrivilege'", FrameLayout.class);
    target.cvVideoContent = Utils.findRequiredViewAsType(source, R.id.cv_video_content, "field 'cvVideoContent'", CardView.class);
    target.btnEditVideo = Utils.findRequiredViewAsType(source, R.id.btn_edit_video, "field 'btnEditVideo'", Button.class);
    // One lookup serves both the field and the click handler; the description names both for the
    // error message.
    view = Utils.findRequiredView(source, R.id.ll_edit_video, "field 'llEditVideo' and method 'onEditVideo'");
    target.llEditVideo = Utils.castView(view, R.id.ll_edit_video, "field 'llEditVideo'", LinearLayout.class);
    llEditVideoView = view;
    // The listener calls the holder through the captured target, so it must be removed in unbind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditVideo();
      }
    });
    target.btnEditPrivilege = Utils.findRequiredViewAsType(source, R.id.btn_edit_privilege, "field 'btnEditPrivilege'", Button.class);
    view = Utils.findRequiredView(source, R.id.ll_edit_privilege, "field 'llEditPrivilege' and method 'onEditPrivilege'");
    target.llEditPrivilege = Utils.castView(view, R.id.ll_edit_privilege, "field 'llEditPrivilege'", LinearLayout.class);
    llEditPrivilegeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditPrivilege();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_video, "field 'clVideo' and method 'onClickVideo'");
    target.clVideo = Utils.castView(view, R.id.cl_video, "field 'clVideo'", ConstraintLayout.class);
    clVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVideo();
      }
    });
    target.flPrivilege2 = Utils.findRequiredViewAsType(source, R.id.fl_privilege_2, "field 'flPrivilege2'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantHomeVideoViewHolder target = this.target;
    // A second unbind fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gradientView = null;
    target.videoPlayer = null;
    target.ivCover = null;
    target.ivPlayTag = null;
    target.seekBar = null;
    target.tvMore = null;
    target.flPrivilege = null;
    target.cvVideoContent = null;
    target.btnEditVideo = null;
    target.llEditVideo = null;
    target.btnEditPrivilege = null;
    target.llEditPrivilege = null;
    target.clVideo = null;
    target.flPrivilege2 = null;

    // Listeners are cleared through the saved views because the target fields are already null.
    llEditVideoView.setOnClickListener(null);
    llEditVideoView = null;
    llEditPrivilegeView.setOnClickListener(null);
    llEditPrivilegeView = null;
    clVideoView.setOnClickListener(null);
    clVideoView = null;
  }
}
