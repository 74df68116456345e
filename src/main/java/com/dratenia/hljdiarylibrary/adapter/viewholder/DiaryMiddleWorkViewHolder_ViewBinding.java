/*
 * Looks up each view that DiaryMiddleWorkViewHolder binds, by id in source, and assigns it to the
 * matching field; unbind clears those fields again. findRequiredViewAsType throws when an id is
 * missing or the view has another type, so the row layout must hold every id listed here. The
 * target is kept until unbind, which may run only once.
 */
package com.dratenia.hljdiarylibrary.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.MarkFlowLayout;
import com.dratenia.hljdiarylibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class DiaryMiddleWorkViewHolder_ViewBinding implements Unbinder {
  private DiaryMiddleWorkViewHolder target;

  /**
   * Must be called on the UI thread; each quoted field label appears in the error message if its
   * view cannot be found or cast.
   */
  @UiThread
  public DiaryMiddleWorkViewHolder_ViewBinding(DiaryMiddleWorkViewHolder target, View source) {
    this.target = target;

    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", RoundedImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.marksFlowLayout = Utils.findRequiredViewAsType(source, R.id.marks_flow_layout, "field 'marksFlowLayout'", MarkFlowLayout.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvShowPrice = Utils.findRequiredViewAsType(source, R.id.tv_show_price, "field 'tvShowPrice'", TextView.class);
    target.tvCollectCount = Utils.findRequiredViewAsType(source, R.id.tv_collect_count, "field 'tvCollectCount'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    target.workView = Utils.findRequiredViewAsType(source, R.id.work_view, "field 'workView'", LinearLayout.class);
    // bottomLayout is held as a plain View, so no type check applies to it.
    target.bottomLayout = Utils.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'");
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", RelativeLayout.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.tvSaleWay = Utils.findRequiredViewAsType(source, R.id.tv_sale_way, "field 'tvSaleWay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiaryMiddleWorkViewHolder target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCover = null;
    target.tvTitle = null;
    target.marksFlowLayout = null;
    target.tvTag = null;
    target.tvShowPrice = null;
    target.tvCollectCount = null;
    target.emptyView = null;
    target.workView = null;
    target.bottomLayout = null;
    target.contentView = null;
    target.cardView = null;
    target.tvSaleWay = null;
  }
}
