/*
 * Connects each view field of MerchantHomeWorkListViewHolder to its view in the inflated row by
 * resource id, and disconnects them again. The constructor fills every field from the source view.
 * unbind nulls the same fields and can run only once per binding.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.viewholder.category;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.MarkFlowLayout;
import com.dratenia.hljmerchanthomelibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class MerchantHomeWorkListViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; set to null by unbind, which marks the binding as cleared.
   */
  private MerchantHomeWorkListViewHolder target;

  /**
   * Must run on the UI thread, after the row is inflated. Each required lookup throws if the id is
   * missing from source or the view has the wrong type. The quoted field name appears in that
   * error message.
   */
  @UiThread
  public MerchantHomeWorkListViewHolder_ViewBinding(MerchantHomeWorkListViewHolder target,
      View source) {
    this.target = target;

    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", RoundedImageView.class);
    target.imgHotTag = Utils.findRequiredViewAsType(source, R.id.img_hot_tag, "field 'imgHotTag'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.marksFlowLayout = Utils.findRequiredViewAsType(source, R.id.marks_flow_layout, "field 'marksFlowLayout'", MarkFlowLayout.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvShowPrice = Utils.findRequiredViewAsType(source, R.id.tv_show_price, "field 'tvShowPrice'", TextView.class);
    target.tvCollectCount = Utils.findRequiredViewAsType(source, R.id.tv_collect_count, "field 'tvCollectCount'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    // These two fields are typed as plain View, so they only need to exist, with no cast check.
    target.bottomLayout = Utils.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'");
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", ViewGroup.class);
    target.tvMerchantName = Utils.findRequiredViewAsType(source, R.id.tv_merchant_name, "field 'tvMerchantName'", TextView.class);
    target.lineLayout = Utils.findRequiredView(source, R.id.line_layout, "field 'lineLayout'");
    target.tvSaleWay = Utils.findRequiredViewAsType(source, R.id.tv_sale_way, "field 'tvSaleWay'", TextView.class);
  }

  /**
   * Releases the holder's view references so the views can be collected. A second call throws
   * IllegalStateException because target has already been nulled.
   */
  @Override
  @CallSuper
  public void unbind() {
    MerchantHomeWorkListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call fails at the check above instead of touching a
    // released holder.
    this.target = null;

    target.imgCover = null;
    target.imgHotTag = null;
    target.tvTitle = null;
    target.marksFlowLayout = null;
    target.tvTag = null;
    target.tvShowPrice = null;
    target.tvCollectCount = null;
    target.emptyView = null;
    target.bottomLayout = null;
    target.contentView = null;
    target.tvMerchantName = null;
    target.lineLayout = null;
    target.tvSaleWay = null;
  }
}
