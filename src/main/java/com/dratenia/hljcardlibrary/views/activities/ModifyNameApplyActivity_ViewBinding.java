/*
 * Binds ModifyNameApplyActivity's fields to views looked up in the given source view and routes
 * clicks on three of them to the activity's handlers through debouncing listeners. Each lookup is
 * required, so the constructor throws if an id is absent or the view has another type. unbind
 * nulls every bound field and removes the three listeners; it may run only once, and a second call
 * throws.
 */
package com.dratenia.hljcardlibrary.views.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcardlibrary.R;

public class ModifyNameApplyActivity_ViewBinding implements Unbinder {
  private ModifyNameApplyActivity target;

  /**
   * Views that received click listeners, kept so unbind can detach them.
   */
  private View view938;

  private View view472;

  private View view474;

  @UiThread
  public ModifyNameApplyActivity_ViewBinding(final ModifyNameApplyActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text is the description used in the exception when the view is missing or of the
    // wrong type.
    target.etGroom = Utils.findRequiredViewAsType(source, R.id.et_groom, "field 'etGroom'", EditText.class);
    target.groomLayout = Utils.findRequiredView(source, R.id.groom_layout, "field 'groomLayout'");
    target.etBride = Utils.findRequiredViewAsType(source, R.id.et_bride, "field 'etBride'", EditText.class);
    target.brideLayout = Utils.findRequiredView(source, R.id.bride_layout, "field 'brideLayout'");
    target.tvTypeLabel = Utils.findRequiredViewAsType(source, R.id.tv_type_label, "field 'tvTypeLabel'", TextView.class);
    target.tvCardType = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'tvCardType'", TextView.class);
    // Found once, then both cast into the field and given the listener, so the field and the click
    // source are the same view.
    view = Utils.findRequiredView(source, R.id.card_type_layout, "field 'cardTypeLayout' and method 'onChooseCardType'");
    target.cardTypeLayout = Utils.castView(view, R.id.card_type_layout, "field 'cardTypeLayout'", RelativeLayout.class);
    view938 = view;
    // Debounced, so a rapid repeat click is dropped before reaching onChooseCardType.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseCardType();
      }
    });
    target.tvLabelGroom = Utils.findRequiredViewAsType(source, R.id.tv_label_groom, "field 'tvLabelGroom'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_groom_card, "field 'imgGroomCard' and method 'onGroomPhoto'");
    target.imgGroomCard = Utils.castView(view, R.id.img_groom_card, "field 'imgGroomCard'", ImageView.class);
    view472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGroomPhoto();
      }
    });
    target.tvLabelBride = Utils.findRequiredViewAsType(source, R.id.tv_label_bride, "field 'tvLabelBride'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_bride_card, "field 'imgBrideCard' and method 'onBridePhoto'");
    target.imgBrideCard = Utils.castView(view, R.id.img_bride_card, "field 'imgBrideCard'", ImageView.class);
    view474 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBridePhoto();
      }
    });
    target.cardImagesLayout = Utils.findRequiredViewAsType(source, R.id.card_images_layout, "field 'cardImagesLayout'", LinearLayout.class);
    target.infoLayout = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'infoLayout'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyNameApplyActivity target = this.target;
    // Guards against a second unbind, which throws rather than silently repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the guard trips on any later call.
    this.target = null;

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

    // Detaching the listeners drops the views' reference to the target held by the anonymous
    // listeners.
    view938.setOnClickListener(null);
    view938 = null;
    view472.setOnClickListener(null);
    view472 = null;
    view474.setOnClickListener(null);
    view474 = null;
  }
}
