/*
 * Connects NoteDetailMerchantViewHolder's view fields to the views in its item layout, and later
 * releases them. The constructor looks up each id in the source view with Utils.findRequiredView
 * or findRequiredViewAsType, which fail when a view is missing or has the wrong type. unbind()
 * sets the same fourteen fields back to null. Each binding object can be unbound only once.
 */
package com.dratenia.hljnotelibrary.adapters.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.cardview.CardView;
import com.dratenia.hljnotelibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class NoteDetailMerchantViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. unbind() clears it, and a null value marks the binding as already
   * released.
   */
  private NoteDetailMerchantViewHolder target;

  @UiThread
  public NoteDetailMerchantViewHolder_ViewBinding(NoteDetailMerchantViewHolder target, View source) {
    this.target = target;

    target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddressCity = Utils.findRequiredViewAsType(source, R.id.tv_address_city, "field 'tvAddressCity'", TextView.class);
    // line is stored as a plain View, so only its presence is checked, not its type.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tvAddressArea = Utils.findRequiredViewAsType(source, R.id.tv_address_area, "field 'tvAddressArea'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvCoreCount = Utils.findRequiredViewAsType(source, R.id.tv_core_count, "field 'tvCoreCount'", TextView.class);
    target.tvGoodCount = Utils.findRequiredViewAsType(source, R.id.tv_good_count, "field 'tvGoodCount'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.cardBg = Utils.findRequiredViewAsType(source, R.id.card_bg, "field 'cardBg'", ConstraintLayout.class);
    // strokeLine is also a plain View; only its presence is required.
    target.strokeLine = Utils.findRequiredView(source, R.id.stroke_line, "field 'strokeLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NoteDetailMerchantViewHolder target = this.target;
    // A second unbind() throws instead of doing nothing, because target was cleared by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, the null checks in setCardBg, hideStrokeLine and hideShadow make those
    // calls skip their work.
    target.tvRecommend = null;
    target.tvLabel = null;
    target.ivIcon = null;
    target.tvName = null;
    target.tvAddressCity = null;
    target.line = null;
    target.tvAddressArea = null;
    target.tvDistance = null;
    target.tvCoreCount = null;
    target.tvGoodCount = null;
    target.tvMore = null;
    target.cardView = null;
    target.cardBg = null;
    target.strokeLine = null;
  }
}
