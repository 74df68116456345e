/*
 * Binds the 21 view fields of BigEventViewHolder to views found by id under a source view, and
 * clears them on unbind. The views include an event header and an ended-event header, a cover with
 * shade and end images, sign-up limit text, the title and end time, an hour, minute and second
 * group with its hint, a watch count with its hint, and thin and thick bottom lines. The target
 * reference also serves as the bound flag: unbind nulls it first and refuses to run twice.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonviewlibrary.R;

public class BigEventViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private BigEventViewHolder target;

  @UiThread
  public BigEventViewHolder_ViewBinding(BigEventViewHolder target, View source) {
    this.target = target;

    // Typed lookups throw when a view is missing from the layout or is not of the given class, so
    // each class here must match the view in the layout.
    target.eventHeaderView = Utils.findRequiredViewAsType(source, R.id.event_header_view, "field 'eventHeaderView'", RelativeLayout.class);
    target.tvEventHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_event_header_title, "field 'tvEventHeaderTitle'", TextView.class);
    target.eventEndHeaderView = Utils.findRequiredViewAsType(source, R.id.event_end_header_view, "field 'eventEndHeaderView'", LinearLayout.class);
    target.eventView = Utils.findRequiredViewAsType(source, R.id.event_view, "field 'eventView'", LinearLayout.class);
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
    target.signUpLimitLayout = Utils.findRequiredViewAsType(source, R.id.sign_up_limit_layout, "field 'signUpLimitLayout'", LinearLayout.class);
    target.tvSignUpLimit = Utils.findRequiredViewAsType(source, R.id.tv_sign_up_limit, "field 'tvSignUpLimit'", TextView.class);
    target.imgShade = Utils.findRequiredViewAsType(source, R.id.img_shade, "field 'imgShade'", ImageView.class);
    target.imgEventEnd = Utils.findRequiredViewAsType(source, R.id.img_event_end, "field 'imgEventEnd'", ImageView.class);
    target.tvSignUpIngHint = Utils.findRequiredViewAsType(source, R.id.tv_sign_up_ing_hint, "field 'tvSignUpIngHint'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTimeEnd = Utils.findRequiredViewAsType(source, R.id.tv_time_end, "field 'tvTimeEnd'", TextView.class);
    target.limitTimeLayout = Utils.findRequiredViewAsType(source, R.id.limit_time_layout, "field 'limitTimeLayout'", LinearLayout.class);
    // Hour, minute and second are bound as three separate TextViews, each a required view of its
    // own.
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
    target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tvMinute'", TextView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
    target.tvTimeEndHint = Utils.findRequiredViewAsType(source, R.id.tv_time_end_hint, "field 'tvTimeEndHint'", TextView.class);
    target.tvWatchCount = Utils.findRequiredViewAsType(source, R.id.tv_watch_count, "field 'tvWatchCount'", TextView.class);
    target.tvWatchCountHint = Utils.findRequiredViewAsType(source, R.id.tv_watch_count_hint, "field 'tvWatchCountHint'", TextView.class);
    // Bound with findRequiredView, which checks only that the view exists and returns a plain View
    // with no type check.
    target.bottomThinLineLayout = Utils.findRequiredView(source, R.id.bottom_thin_line_layout, "field 'bottomThinLineLayout'");
    target.bottomThickLineLayout = Utils.findRequiredView(source, R.id.bottom_thick_line_layout, "field 'bottomThickLineLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BigEventViewHolder target = this.target;
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the holder keeps no view references
    // after unbind.
    target.eventHeaderView = null;
    target.tvEventHeaderTitle = null;
    target.eventEndHeaderView = null;
    target.eventView = null;
    target.imgCover = null;
    target.signUpLimitLayout = null;
    target.tvSignUpLimit = null;
    target.imgShade = null;
    target.imgEventEnd = null;
    target.tvSignUpIngHint = null;
    target.tvTitle = null;
    target.tvTimeEnd = null;
    target.limitTimeLayout = null;
    target.tvHour = null;
    target.tvMinute = null;
    target.tvSecond = null;
    target.tvTimeEndHint = null;
    target.tvWatchCount = null;
    target.tvWatchCountHint = null;
    target.bottomThinLineLayout = null;
    target.bottomThickLineLayout = null;
  }
}
