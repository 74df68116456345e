/*
 * Binds the views of an info-editing layout into fields of the target activity and routes their
 * text, click and touch events to its methods, then undoes all of it in unbind. The constructor
 * looks up each id under the given root view, casts it and stores it on the target. Views that
 * also get a listener are kept in private fields too. unbind must be called once, after the
 * constructor, and releases both the target's view references and the listeners that capture the
 * target.
 */
package com.dratenia.hljcardlibrary.views.activities;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcardlibrary.R;
import com.dratenia.hljcommonlibrary.views.widgets.MultilineActionEditText;

public class BaseCardInfoEditActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; unbind treats a null here as a repeated call.
   */
  private BaseCardInfoEditActivity target;

  /**
   * Kept only so unbind can remove the watcher, because unbind nulls the target's own field for
   * this view before it gets there.
   */
  private View etWeddingAddressView;
  private TextWatcher etWeddingAddressTextWatcher;
  private View btnLocationView;
  private View ivMapView;
  private View tvLocationHintView;
  private View ivCheckView;
  /**
   * The bride and groom layouts have no target field, so these references are the only way to
   * clear their touch listeners later.
   */
  private View brideLayoutView;
  private View groomLayoutView;

  /**
   * Each findRequired call throws IllegalStateException naming the quoted field or method when the
   * id is absent from source, and the cast helpers throw when the view has another class, so the
   * layout must contain every id below.
   */
  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public BaseCardInfoEditActivity_ViewBinding(BaseCardInfoEditActivity target, View source) {
    this.target = target;

    View view;
    target.etGroom = Utils.findRequiredViewAsType(source, R.id.et_groom, "field 'etGroom'", EditText.class);
    target.etBride = Utils.findRequiredViewAsType(source, R.id.et_bride, "field 'etBride'", EditText.class);
    target.etWeddingDate = Utils.findRequiredViewAsType(source, R.id.et_wedding_date, "field 'etWeddingDate'", EditText.class);
    // Looked up untyped and then cast, so the same object can serve as the target field and as the
    // host of the watcher.
    view = Utils.findRequiredView(source, R.id.et_wedding_address, "field 'etWeddingAddress' and method 'onAddressChange'");
    target.etWeddingAddress = Utils.castView(view, R.id.et_wedding_address, "field 'etWeddingAddress'", MultilineActionEditText.class);
    etWeddingAddressView = view;
    // Only onTextChanged forwards; the other two callbacks are empty. castParam casts the
    // CharSequence to Editable and throws IllegalStateException if the text is some other kind.
    etWeddingAddressTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onAddressChange(Utils.castParam(p0, "onTextChanged", 0, "onAddressChange", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    };
    ((TextView) view).addTextChangedListener(etWeddingAddressTextWatcher);
    view = Utils.findRequiredView(source, R.id.btn_location, "field 'btnLocation' and method 'onLocation'");
    target.btnLocation = Utils.castView(view, R.id.btn_location, "field 'btnLocation'", ImageButton.class);
    btnLocationView = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has re-enabled
    // clicks after the previous one. That flag is shared by every such listener, so
    // near-simultaneous taps on two of these views run only one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocation(p0);
      }
    });
    // The button, the map image and the hint text all call the same onLocation, each passing
    // itself, so the target can tell from the argument which view was tapped.
    view = Utils.findRequiredView(source, R.id.iv_map, "field 'ivMap' and method 'onLocation'");
    target.ivMap = Utils.castView(view, R.id.iv_map, "field 'ivMap'", ImageView.class);
    ivMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocation(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_location_hint, "field 'tvLocationHint' and method 'onLocation'");
    target.tvLocationHint = Utils.castView(view, R.id.tv_location_hint, "field 'tvLocationHint'", TextView.class);
    tvLocationHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocation(p0);
      }
    });
    target.mapPreviewLayout = Utils.findRequiredViewAsType(source, R.id.map_preview_layout, "field 'mapPreviewLayout'", RelativeLayout.class);
    target.infoLayout = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'infoLayout'", LinearLayout.class);
    target.llHelp = Utils.findRequiredViewAsType(source, R.id.ll_help, "field 'llHelp'", LinearLayout.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    target.bindPhoneLayout = Utils.findRequiredViewAsType(source, R.id.bind_phone_layout, "field 'bindPhoneLayout'", LinearLayout.class);
    target.bindPhoneDesTv = Utils.findRequiredViewAsType(source, R.id.bind_phone_des_tv, "field 'bindPhoneDesTv'", TextView.class);
    target.tvBindPhone = Utils.findRequiredViewAsType(source, R.id.tv_bind_phone, "field 'tvBindPhone'", TextView.class);
    target.llProtocol = Utils.findRequiredViewAsType(source, R.id.ll_protocol, "field 'llProtocol'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_check, "field 'ivCheck' and method 'onProtocolCheck'");
    target.ivCheck = Utils.castView(view, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    ivCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProtocolCheck(p0);
      }
    });
    target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    target.ivProtocolHint = Utils.findRequiredView(source, R.id.iv_protocol_hint, "field 'ivProtocolHint'");
    target.scrollView = Utils.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    view = Utils.findRequiredView(source, R.id.bride_layout, "method 'onTouch'");
    brideLayoutView = view;
    // The boolean from target.onTouch() goes straight back to the framework: true consumes the
    // event so the layout's own onTouchEvent is skipped, false lets it run.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch();
      }
    });
    view = Utils.findRequiredView(source, R.id.groom_layout, "method 'onTouch'");
    groomLayoutView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch();
      }
    });
  }

  /**
   * Nulls every target view field first, then detaches each listener. The anonymous listeners hold
   * the target, so any left attached would keep the activity reachable from its views.
   */
  @Override
  @CallSuper
  public void unbind() {
    BaseCardInfoEditActivity target = this.target;
    // A second call fails here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etGroom = null;
    target.etBride = null;
    target.etWeddingDate = null;
    target.etWeddingAddress = null;
    target.btnLocation = null;
    target.ivMap = null;
    target.tvLocationHint = null;
    target.mapPreviewLayout = null;
    target.infoLayout = null;
    target.llHelp = null;
    target.ivClear = null;
    target.bindPhoneLayout = null;
    target.bindPhoneDesTv = null;
    target.tvBindPhone = null;
    target.llProtocol = null;
    target.ivCheck = null;
    target.tvProtocol = null;
    target.ivProtocolHint = null;
    target.scrollView = null;

    ((TextView) etWeddingAddressView).removeTextChangedListener(etWeddingAddressTextWatcher);
    etWeddingAddressTextWatcher = null;
    etWeddingAddressView = null;
    btnLocationView.setOnClickListener(null);
    btnLocationView = null;
    ivMapView.setOnClickListener(null);
    ivMapView = null;
    tvLocationHintView.setOnClickListener(null);
    tvLocationHintView = null;
    ivCheckView.setOnClickListener(null);
    ivCheckView = null;
    brideLayoutView.setOnTouchListener(null);
    brideLayoutView = null;
    groomLayoutView.setOnTouchListener(null);
    groomLayoutView = null;
  }
}
