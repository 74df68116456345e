/*
 * Wires the views of one element tile into an MvElementAdapter.MvElementViewHolder and later
 * releases them. The constructor looks up each view in the item layout by its R id and assigns it
 * to the matching holder field. ButterKnife's Utils throws if a required view is missing or has
 * the wrong type, so a layout change surfaces at bind time rather than as a null field. unbind()
 * clears every field so the holder stops referencing the views, and it may run only once per
 * binding.
 */
package com.dratenia.hljvideocardlibrary.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljvideocardlibrary.R;

public class MvElementAdapter$MvElementViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind() sets this to null, which is how a second unbind() is detected.
   */
  private MvElementAdapter.MvElementViewHolder target;

  @UiThread
  public MvElementAdapter$MvElementViewHolder_ViewBinding(MvElementAdapter.MvElementViewHolder target,
      View source) {
    this.target = target;

    target.mRlPic = Utils.findRequiredViewAsType(source, R.id.rl_pic, "field 'mRlPic'", RelativeLayout.class);
    target.mPhotoIv = Utils.findRequiredViewAsType(source, R.id.pic_iv, "field 'mPhotoIv'", ImageView.class);
    target.mTextLayout = Utils.findRequiredViewAsType(source, R.id.text_layout, "field 'mTextLayout'", LinearLayout.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContentTv'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.mStatusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'mStatusTv'", TextView.class);
    // shadowView is declared as a plain View, so the untyped lookup is enough and no cast check is
    // made.
    target.shadowView = Utils.findRequiredView(source, R.id.shadow, "field 'shadowView'");
    target.indexTv = Utils.findRequiredViewAsType(source, R.id.index_tv, "field 'indexTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.videoSecondTv = Utils.findRequiredViewAsType(source, R.id.video_second_tv, "field 'videoSecondTv'", TextView.class);
    target.videoSecondLayout = Utils.findRequiredViewAsType(source, R.id.video_second_layout, "field 'videoSecondLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MvElementAdapter.MvElementViewHolder target = this.target;
    // A repeated unbind() throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // holder even while the clearing runs.
    this.target = null;

    target.mRlPic = null;
    target.mPhotoIv = null;
    target.mTextLayout = null;
    target.mContentTv = null;
    target.cardView = null;
    target.mStatusTv = null;
    target.shadowView = null;
    target.indexTv = null;
    target.titleTv = null;
    target.videoSecondTv = null;
    target.videoSecondLayout = null;
  }
}
