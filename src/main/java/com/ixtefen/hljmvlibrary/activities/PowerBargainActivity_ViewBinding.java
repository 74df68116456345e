/*
 * Wires PowerBargainActivity to its layout. The constructor fills twenty view fields and attaches
 * two click handlers: the invite button calls onShare and the back layout calls launchBack. unbind
 * clears every field and listener, once. The invite button is both a field and a click target, so
 * it is looked up once and then cast for the field. Views used only for clicks are kept in private
 * fields so that their listeners can be removed on unbind.
 */
package com.ixtefen.hljmvlibrary.activities;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayer;
import com.ixtefen.hljmvlibrary.R;

/**
 * Binds the views and click handlers of PowerBargainActivity; a missing id or a view of another type throws here.
 */
public class PowerBargainActivity_ViewBinding implements Unbinder {
  private PowerBargainActivity target;

  private View inviteBtnView;
  private View layoutBackView;

  /**
   * Must run on the main thread; every lookup searches source, so all ids must be inside that
   * view.
   */
  @UiThread
  public PowerBargainActivity_ViewBinding(final PowerBargainActivity target, View source) {
    this.target = target;

    target.mActionBarLayout = Utils.findRequiredViewAsType(source, R.id.action_bar_layout, "field 'mActionBarLayout'", RelativeLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", HljEmptyView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.mTvStartPirce = Utils.findRequiredViewAsType(source, R.id.tv_start_price, "field 'mTvStartPirce'", TextView.class);
    target.mTvEndPrice = Utils.findRequiredViewAsType(source, R.id.tv_end_price, "field 'mTvEndPrice'", TextView.class);
    // tvTitle is filled from the view with id tv_description, and titleTv below from title_tv; the
    // two fields hold different views.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvTitle'", TextView.class);
    target.mImgEndProgress = Utils.findRequiredViewAsType(source, R.id.img_end_progress, "field 'mImgEndProgress'", ImageView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'mSeekBar'", SeekBar.class);
    target.mFriendRv = Utils.findRequiredViewAsType(source, R.id.rv_friend, "field 'mFriendRv'", RecyclerView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.mOutLayout = Utils.findRequiredViewAsType(source, R.id.out_layout, "field 'mOutLayout'", FrameLayout.class);
    target.mPlaceLayout = Utils.findRequiredViewAsType(source, R.id.place_layout, "field 'mPlaceLayout'", FrameLayout.class);
    target.mContentBgIv = Utils.findRequiredViewAsType(source, R.id.content_bg_iv, "field 'mContentBgIv'", ImageView.class);
    View view;
    // The description names both the field and the method, so an error message points at both uses
    // of invite_btn.
    view = Utils.findRequiredView(source, R.id.invite_btn, "field 'mInviteBtn' and method 'onShare'");
    // castView checks that the found view is a Button; it does not search again.
    target.mInviteBtn = Utils.castView(view, R.id.invite_btn, "field 'mInviteBtn'", Button.class);
    inviteBtnView = view;
    // The handler captures target, which stays reachable through the button until unbind removes
    // the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShare();
      }
    });
    target.mBackGroundIv = Utils.findRequiredViewAsType(source, R.id.background_iv, "field 'mBackGroundIv'", ImageView.class);
    target.mLiveVideoPlayer = Utils.findRequiredViewAsType(source, R.id.live_video_player, "field 'mLiveVideoPlayer'", ListVideoPlayer.class);
    // emptyTv takes the emptyText view, which is separate from the emptyView widget bound above.
    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.emptyText, "field 'emptyTv'", TextView.class);
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'mCardView'", CardView.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'mContentLayout'", RelativeLayout.class);
    target.imgStart = Utils.findRequiredViewAsType(source, R.id.img_start, "field 'imgStart'", ImageView.class);
    // layout_back has no field of its own, so the binding keeps the view only to detach its
    // listener later.
    view = Utils.findRequiredView(source, R.id.layout_back, "method 'launchBack'");
    layoutBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.launchBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PowerBargainActivity target = this.target;
    // Only one unbind is allowed; a repeat throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActionBarLayout = null;
    target.emptyView = null;
    target.progressBar = null;
    target.mTvStartPirce = null;
    target.mTvEndPrice = null;
    target.tvTitle = null;
    target.mImgEndProgress = null;
    target.mSeekBar = null;
    target.mFriendRv = null;
    target.titleTv = null;
    target.mOutLayout = null;
    target.mPlaceLayout = null;
    target.mContentBgIv = null;
    // mInviteBtn is the same view as inviteBtnView. Nulling the field does not detach its
    // listener; that happens below.
    target.mInviteBtn = null;
    target.mBackGroundIv = null;
    target.mLiveVideoPlayer = null;
    target.emptyTv = null;
    target.mCardView = null;
    target.mContentLayout = null;
    target.imgStart = null;

    // Removing both listeners drops the references the views hold to the activity through the
    // handlers.
    inviteBtnView.setOnClickListener(null);
    inviteBtnView = null;
    layoutBackView.setOnClickListener(null);
    layoutBackView = null;
  }
}
