/*
 * Binds ModifyNameStatusActivity's fields to views looked up in the given source view; unlike the
 * apply screen binding, it wires no click handlers. Every lookup is required, so a missing id or a
 * view of another type throws during construction. unbind nulls each field and may run only once,
 * because the cleared target makes any second call throw.
 */
package com.dratenia.hljcardlibrary.views.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcardlibrary.R;

public class ModifyNameStatusActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind, which also marks the bindings as
   * cleared.
   */
  private ModifyNameStatusActivity target;

  @UiThread
  public ModifyNameStatusActivity_ViewBinding(ModifyNameStatusActivity target, View source) {
    this.target = target;

    // Typed lookups cast the found view to the given class; the quoted text names the field in the
    // thrown message.
    target.imgStatus = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'imgStatus'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.etGroom = Utils.findRequiredViewAsType(source, R.id.et_groom, "field 'etGroom'", EditText.class);
    // groomLayout and brideLayout use the untyped lookup, so they are assigned as a plain View
    // without a cast.
    target.groomLayout = Utils.findRequiredView(source, R.id.groom_layout, "field 'groomLayout'");
    target.etBride = Utils.findRequiredViewAsType(source, R.id.et_bride, "field 'etBride'", EditText.class);
    target.brideLayout = Utils.findRequiredView(source, R.id.bride_layout, "field 'brideLayout'");
    target.tvTypeLabel = Utils.findRequiredViewAsType(source, R.id.tv_type_label, "field 'tvTypeLabel'", TextView.class);
    target.tvCardType = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'tvCardType'", TextView.class);
    target.cardTypeLayout = Utils.findRequiredViewAsType(source, R.id.card_type_layout, "field 'cardTypeLayout'", RelativeLayout.class);
    target.tvLabelGroom = Utils.findRequiredViewAsType(source, R.id.tv_label_groom, "field 'tvLabelGroom'", TextView.class);
    target.imgGroomCard = Utils.findRequiredViewAsType(source, R.id.img_groom_card, "field 'imgGroomCard'", ImageView.class);
    target.tvLabelBride = Utils.findRequiredViewAsType(source, R.id.tv_label_bride, "field 'tvLabelBride'", TextView.class);
    target.imgBrideCard = Utils.findRequiredViewAsType(source, R.id.img_bride_card, "field 'imgBrideCard'", ImageView.class);
    target.cardImagesLayout = Utils.findRequiredViewAsType(source, R.id.card_images_layout, "field 'cardImagesLayout'", LinearLayout.class);
    target.infoLayout = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'infoLayout'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    // progressBar, tvStatusMessage and imgArrow are bound only here, not in the apply screen
    // binding.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.tvStatusMessage = Utils.findRequiredViewAsType(source, R.id.tv_status_message, "field 'tvStatusMessage'", TextView.class);
    target.imgArrow = Utils.findRequiredViewAsType(source, R.id.img_arrow, "field 'imgArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyNameStatusActivity target = this.target;
    // Reading and clearing the target first makes a repeated unbind fail here instead of nulling
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields are cleared; this binding has no listeners to detach.
    target.imgStatus = null;
    target.tvStatus = null;
    target.etGroom = null;
    target.groomLayout = null;
    target.etBride = null;
    target.brideLayout = null;
    target.tvTypeLabel = null;
    target.tvCardType = null;
    target.cardTypeLayout = null;
    target.tvLabelGroom = null;
    target.imgGroomCard = null;
    target.tvLabelBride = null;
    target.imgBrideCard = null;
    target.cardImagesLayout = null;
    target.infoLayout = null;
    target.scrollView = null;
    target.progressBar = null;
    target.tvStatusMessage = null;
    target.imgArrow = null;
  }
}
