/*
 * Connects a WorkDetailHeaderMerchantViewHolder to its views. The constructor looks up each
 * annotated view by id and type, assigns it to the holder's field, and attaches a debounced click
 * listener on promise_layout that forwards to onPromiseClick. unbind reverses this by clearing
 * every field and that listener, and it can succeed only once per binding.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholders;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.FlowLayout;
import com.dratenia.hljmerchanthomelibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class WorkDetailHeaderMerchantViewHolder_ViewBinding implements Unbinder {
  private WorkDetailHeaderMerchantViewHolder target;

  private View promiseLayoutView;

  /**
   * Each findRequired lookup throws if the id is absent from source or the view is of another
   * type, and names the field in the message. A layout missing any of these views therefore fails
   * at bind time rather than at first use.
   */
  @UiThread
  public WorkDetailHeaderMerchantViewHolder_ViewBinding(
      final WorkDetailHeaderMerchantViewHolder target, View source) {
    this.target = target;

    View view;
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.imgLevel = Utils.findRequiredViewAsType(source, R.id.img_level, "field 'imgLevel'", ImageView.class);
    target.imgBuyAtEase = Utils.findRequiredViewAsType(source, R.id.img_buy_at_ease, "field 'imgBuyAtEase'", ImageView.class);
    target.tvWorksCount = Utils.findRequiredViewAsType(source, R.id.tv_works_count, "field 'tvWorksCount'", TextView.class);
    target.tvFansCount = Utils.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'tvFansCount'", TextView.class);
    target.tvCommentsCount = Utils.findRequiredViewAsType(source, R.id.tv_comments_count, "field 'tvCommentsCount'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.marksLayout = Utils.findRequiredViewAsType(source, R.id.marks_layout, "field 'marksLayout'", FlowLayout.class);
    target.flAddress = Utils.findRequiredViewAsType(source, R.id.fl_address, "field 'flAddress'", FrameLayout.class);
    target.flAddress2 = Utils.findRequiredViewAsType(source, R.id.fl_address2, "field 'flAddress2'", FrameLayout.class);
    target.promiseContentLayout = Utils.findRequiredViewAsType(source, R.id.promise_content_layout, "field 'promiseContentLayout'", FlowLayout.class);
    // promise_layout is looked up once and used both as a field and as the click source. The raw
    // view is kept in promiseLayoutView so unbind can later remove its listener.
    view = Utils.findRequiredView(source, R.id.promise_layout, "field 'promiseLayout' and method 'onPromiseClick'");
    target.promiseLayout = Utils.castView(view, R.id.promise_layout, "field 'promiseLayout'", ConstraintLayout.class);
    promiseLayoutView = view;
    // DebouncingOnClickListener ignores further clicks until its reset runs on a later main-thread
    // pass, so a quick double tap calls onPromiseClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPromiseClick(p0);
      }
    });
  }

  /**
   * target is nulled on the first call, so a second unbind throws IllegalStateException. Nulling
   * the holder's fields drops its references to the views.
   */
  @Override
  @CallSuper
  public void unbind() {
    WorkDetailHeaderMerchantViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.tvName = null;
    target.imgLevel = null;
    target.imgBuyAtEase = null;
    target.tvWorksCount = null;
    target.tvFansCount = null;
    target.tvCommentsCount = null;
    target.tvScore = null;
    target.marksLayout = null;
    target.flAddress = null;
    target.flAddress2 = null;
    target.promiseContentLayout = null;
    target.promiseLayout = null;

    promiseLayoutView.setOnClickListener(null);
    promiseLayoutView = null;
  }
}
