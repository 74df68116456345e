/*
 * Fills the template holder's views from the item view: cover and start images, video player,
 * count and name texts, card, content layout and cover view. Tapping either the cover or the start
 * image calls target.onStart through a listener that drops rapid repeat clicks. The binding keeps
 * both clickable views so unbind can detach their listeners as well as clear the fields.
 */
package com.ixtefen.hljmvlibrary.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayer;
import com.ixtefen.hljmvlibrary.R;

/**
 * Binds the views and click handlers of MvTemplateListViewHolder; a missing id or a view of another type throws here.
 */
public class MvTemplateListViewHolder_ViewBinding implements Unbinder {
  private MvTemplateListViewHolder target;

  private View imgCoverView;
  private View imgStartView;

  @UiThread
  public MvTemplateListViewHolder_ViewBinding(final MvTemplateListViewHolder target, View source) {
    this.target = target;

    View view;
    // The view is looked up and cast in two steps so the raw view can be kept for unbind and given
    // a click listener.
    view = Utils.findRequiredView(source, R.id.img_cover, "field 'imgCover' and method 'onStart'");
    target.imgCover = Utils.castView(view, R.id.img_cover, "field 'imgCover'", ImageView.class);
    imgCoverView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not call onStart
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStart();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_start, "field 'imgStart' and method 'onStart'");
    target.imgStart = Utils.castView(view, R.id.img_start, "field 'imgStart'", ImageView.class);
    imgStartView = view;
    // The start image shares the same handler, so tapping either image starts playback the same
    // way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStart();
      }
    });
    // The player must be a ListVideoPlayer; any other view under this id throws.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", ListVideoPlayer.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'countTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    // viewCover is kept as a plain View, so no cast check is done.
    target.viewCover = Utils.findRequiredView(source, R.id.view_cover, "field 'viewCover'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MvTemplateListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCover = null;
    target.imgStart = null;
    target.videoPlayer = null;
    target.countTv = null;
    target.nameTv = null;
    target.cardView = null;
    target.rlContent = null;
    target.viewCover = null;

    // The listeners are detached so the views stop referencing the holder through their click
    // handlers.
    imgCoverView.setOnClickListener(null);
    imgCoverView = null;
    imgStartView.setOnClickListener(null);
    imgStartView = null;
  }
}
