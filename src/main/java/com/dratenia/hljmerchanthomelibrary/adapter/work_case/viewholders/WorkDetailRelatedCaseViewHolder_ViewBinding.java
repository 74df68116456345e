/*
 * Binds the related-case holder's view fields by id and routes taps on the play icon, share button
 * and collect area to its onPlayVideo, onShare and onCollect methods through debouncing listeners.
 * The constructor fills the fields once per holder, and unbind clears both the fields and the
 * listeners and may run only once.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.FlowLayout;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayer;

public class WorkDetailRelatedCaseViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private WorkDetailRelatedCaseViewHolder target;

  /**
   * Views that received click listeners are kept here so unbind can detach those listeners.
   */
  private View ivPlayClickView;

  private View btnShareView;

  private View collectLayoutView;

  @UiThread
  public WorkDetailRelatedCaseViewHolder_ViewBinding(final WorkDetailRelatedCaseViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, when the layout lacks the id or the view has
    // another type.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", ListVideoPlayer.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    // The play icon is both a field and a click target, so it is found once, cast for the field
    // and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onPlayVideo'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    ivPlayClickView = view;
    // Debouncing listeners filter out rapid repeat taps before calling into the holder.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayVideo();
      }
    });
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.marksLayout = Utils.findRequiredViewAsType(source, R.id.marks_layout, "field 'marksLayout'", FlowLayout.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    // The share button and collect area have no field on the holder; only their listeners are
    // bound, and the tapped view is passed on.
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onShare'");
    btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShare(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collect_layout, "method 'onCollect'");
    collectLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCollect(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkDetailRelatedCaseViewHolder target = this.target;
    // A second unbind fails loudly instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
    target.ivCover = null;
    target.ivPlay = null;
    target.cardView = null;
    target.tvTitle = null;
    target.marksLayout = null;
    target.ivCollect = null;
    target.tvCollect = null;

    // Listeners are removed so the views no longer hold a reference to the holder.
    ivPlayClickView.setOnClickListener(null);
    ivPlayClickView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;
    collectLayoutView.setOnClickListener(null);
    collectLayoutView = null;
  }
}
