/*
 * Binds the ten views of the recommended-case item layout (the cover, title, tag container,
 * picture count, the bottom layouts and the thumbnail strip) into the fields of its view holder.
 * There are no click bindings here, since the holder sets its own listener in its constructor.
 * unbind nulls every bound field and may run only once.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class MerchantRecommendCaseViewHolder_ViewBinding implements Unbinder {
  private MerchantRecommendCaseViewHolder target;

  /**
   * Each lookup throws at once if its id is missing from the source view or the view has another
   * type. The quoted field name appears in that error, which makes a layout mismatch show up
   * during holder creation rather than later.
   */
  @UiThread
  public MerchantRecommendCaseViewHolder_ViewBinding(MerchantRecommendCaseViewHolder target,
      View source) {
    this.target = target;

    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'",
        RoundedImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'",
        TextView.class);
    target.tagLayout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'tagLayout'",
        LinearLayout.class);
    target.tvPicCount = Utils.findRequiredViewAsType(source, R.id.tv_pic_count, "field 'tvPicCount'",
        TextView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'",
        RelativeLayout.class);
    target.linkCasePhoto = Utils.findRequiredViewAsType(source, R.id.link_case_photo, "field 'linkCasePhoto'",
        LinearLayout.class);
    target.casePhotoLayout = Utils.findRequiredViewAsType(source, R.id.case_photo_layout, "field 'casePhotoLayout'",
        LinearLayout.class);
    target.caseBottomLayout = Utils.findRequiredViewAsType(source, R.id.case_bottom_layout, "field 'caseBottomLayout'",
        RelativeLayout.class);
    target.emptyCaseBottomLayout = Utils.findRequiredViewAsType(source, R.id.empty_case_bottom_layout, "field 'emptyCaseBottomLayout'",
        LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'",
        TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantRecommendCaseViewHolder target = this.target;
    // Throws on a second unbind, because the first call already cleared the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCover = null;
    target.tvTitle = null;
    target.tagLayout = null;
    target.tvPicCount = null;
    target.bottomLayout = null;
    target.linkCasePhoto = null;
    target.casePhotoLayout = null;
    target.caseBottomLayout = null;
    target.emptyCaseBottomLayout = null;
    // After unbind the holder's view fields are null, so calling setViewData or addTag on it
    // afterwards would fail on the first field it touches.
    target.tvName = null;
  }
}
