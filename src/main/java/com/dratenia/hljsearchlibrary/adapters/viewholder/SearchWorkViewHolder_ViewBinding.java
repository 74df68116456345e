/*
 * Fills the fourteen view fields of SearchWorkViewHolder from its inflated row, and clears them on
 * unbind. Each field is found by id in source and checked against its declared type. topSpace and
 * topSpace2 are plain Views, so they are fetched without a type check. unbind nulls the same
 * fourteen fields and throws if it is called again on the same binding.
 */
package com.dratenia.hljsearchlibrary.adapters.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.MarkFlowLayout;
import com.dratenia.hljsearchlibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class SearchWorkViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is what makes a repeated unbind throw.
   */
  private SearchWorkViewHolder target;

  @UiThread
  public SearchWorkViewHolder_ViewBinding(SearchWorkViewHolder target, View source) {
    this.target = target;

    // A missing id or a wrong widget type throws here. The quoted field name in the message
    // identifies which holder field failed.
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", RoundedImageView.class);
    target.imgHotTag = Utils.findRequiredViewAsType(source, R.id.img_hot_tag, "field 'imgHotTag'", TextView.class);
    target.imgHotIv = Utils.findRequiredViewAsType(source, R.id.img_hot_tag_iv, "field 'imgHotIv'", ImageView.class);
    target.tvLabelExtension = Utils.findRequiredViewAsType(source, R.id.tv_label_extension, "field 'tvLabelExtension'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.marksFlowLayout = Utils.findRequiredViewAsType(source, R.id.marks_flow_layout, "field 'marksFlowLayout'", MarkFlowLayout.class);
    target.tvShowPrice = Utils.findRequiredViewAsType(source, R.id.tv_show_price, "field 'tvShowPrice'", TextView.class);
    target.tvMerchantName = Utils.findRequiredViewAsType(source, R.id.tv_merchant_name, "field 'tvMerchantName'", TextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", RelativeLayout.class);
    target.workView = Utils.findRequiredViewAsType(source, R.id.work_view, "field 'workView'", LinearLayout.class);
    // findRequiredView only checks that the view exists, because the field's type is plain View.
    target.topSpace = Utils.findRequiredView(source, R.id.top_space, "field 'topSpace'");
    target.topSpace2 = Utils.findRequiredView(source, R.id.top_space2, "field 'topSpace2'");
    target.imgBadge = Utils.findRequiredViewAsType(source, R.id.img_badge, "field 'imgBadge'", ImageView.class);
  }

  /**
   * Overrides must call super so these field releases still happen.
   */
  @Override
  @CallSuper
  public void unbind() {
    SearchWorkViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding stops holding the holder even if
    // clearing is interrupted.
    this.target = null;

    target.imgCover = null;
    target.imgHotTag = null;
    target.imgHotIv = null;
    target.tvLabelExtension = null;
    target.cardView = null;
    target.tvTitle = null;
    target.marksFlowLayout = null;
    target.tvShowPrice = null;
    target.tvMerchantName = null;
    target.contentView = null;
    target.workView = null;
    target.topSpace = null;
    target.topSpace2 = null;
    target.imgBadge = null;
  }
}
