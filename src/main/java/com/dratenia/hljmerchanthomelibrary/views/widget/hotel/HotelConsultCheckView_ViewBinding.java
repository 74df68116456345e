/*
 * Binds HotelConsultCheckView's four view fields to children of source by id and clears them again
 * on unbind.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget.hotel;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;

public class HotelConsultCheckView_ViewBinding implements Unbinder {
  private HotelConsultCheckView target;

  @UiThread
  public HotelConsultCheckView_ViewBinding(HotelConsultCheckView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view has another
    // type, so the layout must contain all four views.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvLead = Utils.findRequiredViewAsType(source, R.id.tv_lead, "field 'tvLead'", TextView.class);
    target.tvIconText = Utils.findRequiredViewAsType(source, R.id.tv_icon_text, "field 'tvIconText'", TextView.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelConsultCheckView target = this.target;
    // A second unbind throws, because target is set to null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Sets the view fields back to null so that the view no longer holds its children through
    // them.
    target.tvTitle = null;
    target.tvLead = null;
    target.tvIconText = null;
    target.topView = null;
  }
}
