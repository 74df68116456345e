/*
 * Binds the merchant holder's nine view fields by id and sends taps on the honor row to
 * onHonorClick through a debouncing listener. unbind clears the fields and that listener and may
 * be called only once per binding.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class WorkDetailWeddingDressPhotoMerchantViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; it is null after unbind, which makes a repeated unbind throw.
   */
  private WorkDetailWeddingDressPhotoMerchantViewHolder target;

  /**
   * The honor row is kept so that unbind can detach its click listener.
   */
  private View llHonorView;

  @UiThread
  public WorkDetailWeddingDressPhotoMerchantViewHolder_ViewBinding(
      final WorkDetailWeddingDressPhotoMerchantViewHolder target, View source) {
    this.target = target;

    View view;
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvWorksCount = Utils.findRequiredViewAsType(source, R.id.tv_works_count, "field 'tvWorksCount'", TextView.class);
    target.tvCommentsCount = Utils.findRequiredViewAsType(source, R.id.tv_comments_count, "field 'tvCommentsCount'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // The honor row is both a field and the only click target, so it is looked up once and then
    // cast to LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_honor, "field 'llHonor' and method 'onHonorClick'");
    target.llHonor = Utils.castView(view, R.id.ll_honor, "field 'llHonor'", LinearLayout.class);
    llHonorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHonorClick(p0);
      }
    });
    target.tvHolder = Utils.findRequiredViewAsType(source, R.id.tv_holder, "field 'tvHolder'", TextView.class);
    target.ivHolder = Utils.findRequiredViewAsType(source, R.id.iv_holder, "field 'ivHolder'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkDetailWeddingDressPhotoMerchantViewHolder target = this.target;
    // A repeated unbind is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.tvName = null;
    target.tvWorksCount = null;
    target.tvCommentsCount = null;
    target.tvScore = null;
    target.tvAddress = null;
    target.llHonor = null;
    target.tvHolder = null;
    target.ivHolder = null;

    // Removing the listener drops the row's reference to the holder.
    llHonorView.setOnClickListener(null);
    llHonorView = null;
  }
}
