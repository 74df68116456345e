/*
 * Links a SetMealHomeHonorViewHolder to its layout. It finds the title text and the achievement
 * layout, and it attaches a click listener to the layout that calls onAchievement. unbind clears
 * both fields and removes the listener, and it may be called only once.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class SetMealHomeHonorViewHolder_ViewBinding implements Unbinder {
  private SetMealHomeHonorViewHolder target;

  /**
   * The layout view is kept here so unbind can remove its click listener after the holder's field
   * is cleared.
   */
  private View merchantAchievementLayoutView;

  @UiThread
  public SetMealHomeHonorViewHolder_ViewBinding(final SetMealHomeHonorViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.tvAchievement = Utils.findRequiredViewAsType(source, R.id.tv_achievement, "field 'tvAchievement'", TextView.class);
    // One lookup serves both the field and the click listener, so the error message names both.
    view = Utils.findRequiredView(source, R.id.merchant_achievement_layout, "field 'merchantAchievementLayout' and method 'onAchievement'");
    target.merchantAchievementLayout = Utils.castView(view, R.id.merchant_achievement_layout, "field 'merchantAchievementLayout'", LinearLayout.class);
    merchantAchievementLayoutView = view;
    // ButterKnife's debouncing listener drops a click that comes right after another, so a quick
    // double tap does not navigate twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAchievement();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetMealHomeHonorViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAchievement = null;
    target.merchantAchievementLayout = null;

    // Removing the listener drops its reference to the holder.
    merchantAchievementLayoutView.setOnClickListener(null);
    merchantAchievementLayoutView = null;
  }
}
