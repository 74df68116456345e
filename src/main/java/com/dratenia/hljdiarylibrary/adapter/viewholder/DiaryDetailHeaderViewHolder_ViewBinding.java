/*
 * Looks up the header row's views by resource id, assigns them to the holder's fields, and
 * connects two clickable containers to the holder's onStage and onCreate methods. The constructor
 * does all binding at once. unbind reverses it: it clears every field it set, detaches both
 * listeners and drops the target, so any later unbind throws.
 */
package com.dratenia.hljdiarylibrary.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljdiarylibrary.R;

public class DiaryDetailHeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets this to null, and the next unbind uses that null to
   * detect that bindings were already cleared.
   */
  private DiaryDetailHeaderViewHolder target;

  /**
   * Holds the ll_property view so unbind can remove the onStage listener from it.
   */
  private View view2131428995;

  /**
   * Holds the ll_create_diary view so unbind can remove the onCreate listener from it.
   */
  private View view2131428495;

  @UiThread
  public DiaryDetailHeaderViewHolder_ViewBinding(final DiaryDetailHeaderViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMarkTitle = Utils.findRequiredViewAsType(source, R.id.tv_mark_title, "field 'tvMarkTitle'", TextView.class);
    target.ivLabel = Utils.findRequiredViewAsType(source, R.id.iv_label, "field 'ivLabel'", ImageView.class);
    target.tvTitleLabel = Utils.findRequiredViewAsType(source, R.id.tv_title_label, "field 'tvTitleLabel'", TextView.class);
    target.tvProperty = Utils.findRequiredViewAsType(source, R.id.tv_property, "field 'tvProperty'", TextView.class);
    // The raw view is kept in a local because it serves two roles: it becomes the llProperty field
    // and it is the view that gets the click listener. findRequiredView fails if the id is absent.
    view = Utils.findRequiredView(source, R.id.ll_property, "field 'llProperty' and method 'onStage'");
    target.llProperty = Utils.castView(view, R.id.ll_property, "field 'llProperty'", RelativeLayout.class);
    view2131428995 = view;
    // The debouncing listener ignores rapid repeat taps, so a quick double tap calls onStage only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStage();
      }
    });
    target.tvCreateDiary = Utils.findRequiredViewAsType(source, R.id.tv_create_diary, "field 'tvCreateDiary'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_create_diary, "field 'llCreateDiary' and method 'onCreate'");
    target.llCreateDiary = Utils.castView(view, R.id.ll_create_diary, "field 'llCreateDiary'", LinearLayout.class);
    view2131428495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreate();
      }
    });
    target.gradientView = Utils.findRequiredView(source, R.id.gradient_view, "field 'gradientView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DiaryDetailHeaderViewHolder target = this.target;
    // Guards against a second unbind once the target has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMarkTitle = null;
    target.ivLabel = null;
    target.tvTitleLabel = null;
    target.tvProperty = null;
    target.llProperty = null;
    target.tvCreateDiary = null;
    target.llCreateDiary = null;
    target.gradientView = null;

    // Both listeners are detached so the views no longer reference the holder through the
    // anonymous listener classes.
    view2131428995.setOnClickListener(null);
    view2131428995 = null;
    view2131428495.setOnClickListener(null);
    view2131428495 = null;
  }
}
