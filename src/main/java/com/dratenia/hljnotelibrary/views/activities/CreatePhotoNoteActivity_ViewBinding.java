/*
 * Looks up each view of the photo-note screen inside a root view, stores it in the matching field
 * of a CreatePhotoNoteActivity, and wires clicks and text edits to that activity's handler
 * methods. The constructor does all binding in one pass. It keeps every view that received a
 * listener, plus both text watchers, in its own fields. unbind later nulls the activity's fields
 * and detaches those listeners, so it must follow construction and may run only once.
 */
package com.dratenia.hljnotelibrary.views.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljnotelibrary.R;

public class CreatePhotoNoteActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets this to null, which is how a second unbind call is
   * detected.
   */
  private CreatePhotoNoteActivity target;

  /**
   * Views that received a listener are held here, apart from the activity's fields, so unbind can
   * still detach them after it has cleared those fields.
   */
  private View btnBackView;
  /**
   * Kept so that unbind can pass this same watcher instance to removeTextChangedListener.
   */
  private TextWatcher etTitleTextWatcher;
  private View etTitleView;
  private TextWatcher etContentTextWatcher;
  private View etContentView;
  private View llTopicView;
  private View rlAddressView;
  private View llHallView;
  private View tvSaveDraftView;
  private View btnCreateView;

  @UiThread
  public CreatePhotoNoteActivity_ViewBinding(CreatePhotoNoteActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException carrying this description if the id is absent
    // under source. A layout missing any of these ids therefore fails during construction instead
    // of leaving a null field.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onBackPressed'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    // DebouncingOnClickListener ignores further clicks that arrive before the first one has been
    // handled, so a quick double tap calls onBackPressed once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
    target.actionLayout = Utils.findRequiredViewAsType(source, R.id.action_layout, "field 'actionLayout'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.et_title, "field 'etTitle' and method 'afterTitleTextChanged'");
    target.etTitle = Utils.castView(view, R.id.et_title, "field 'etTitle'", EditText.class);
    etTitleView = view;
    // Only onTextChanged forwards to the activity; beforeTextChanged and afterTextChanged do
    // nothing. The title handler therefore runs as each edit is applied, ahead of any
    // afterTextChanged callbacks.
    etTitleTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // castParam casts the changed CharSequence to Editable before handing it to
        // afterTitleTextChanged, and throws if the value is not an Editable.
        target.afterTitleTextChanged(Utils.castParam(p0, "onTextChanged", 0, "afterTitleTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etTitleTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_content, "field 'etContent' and method 'afterContentTextChanged'");
    target.etContent = Utils.castView(view, R.id.et_content, "field 'etContent'", EditText.class);
    etContentView = view;
    // Uses the same forwarding scheme as the title watcher, routed to afterContentTextChanged.
    etContentTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.afterContentTextChanged(Utils.castParam(p0, "onTextChanged", 0, "afterContentTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etContentTextWatcher);
    // topLine and bottomLineAddress are bound as plain View with no type check, so any view type
    // under these ids is accepted.
    target.topLine = Utils.findRequiredView(source, R.id.top_line, "field 'topLine'");
    target.tvJoin = Utils.findRequiredViewAsType(source, R.id.tv_join, "field 'tvJoin'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.tvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvTopic'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_topic, "field 'llTopic' and method 'onChooseTopic'");
    target.llTopic = Utils.castView(view, R.id.ll_topic, "field 'llTopic'", LinearLayout.class);
    llTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseTopic();
      }
    });
    target.tvAddressLabel = Utils.findRequiredViewAsType(source, R.id.tv_address_label, "field 'tvAddressLabel'", TextView.class);
    target.ivAddressLabel = Utils.findRequiredViewAsType(source, R.id.iv_address_label, "field 'ivAddressLabel'", ImageView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // llAddress gets no listener of its own; clicks on the address area are handled through
    // rl_address, bound further down.
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.bottomLineAddress = Utils.findRequiredView(source, R.id.bottom_line_address, "field 'bottomLineAddress'");
    target.tvHall = Utils.findRequiredViewAsType(source, R.id.tv_hall, "field 'tvHall'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_hall, "field 'llHall' and method 'onHallClicked'");
    target.llHall = Utils.castView(view, R.id.ll_hall, "field 'llHall'", LinearLayout.class);
    llHallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHallClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_draft, "field 'tvSaveDraft' and method 'onSaveDraft'");
    target.tvSaveDraft = Utils.castView(view, R.id.tv_save_draft, "field 'tvSaveDraft'", TextView.class);
    tvSaveDraftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveDraft();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_create, "field 'btnCreate' and method 'onCreate'");
    target.btnCreate = Utils.castView(view, R.id.btn_create, "field 'btnCreate'", Button.class);
    btnCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreate();
      }
    });
    // rl_address has no field on the activity. It is looked up only to attach the onViewClicked
    // listener, and kept in rlAddressView so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.rl_address, "method 'onViewClicked'");
    rlAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled before any clearing. A second unbind
    // call then hits the null check and throws instead of running twice.
    CreatePhotoNoteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the activity's references to the bound views.
    target.btnBack = null;
    target.actionLayout = null;
    target.recyclerView = null;
    target.etTitle = null;
    target.etContent = null;
    target.topLine = null;
    target.tvJoin = null;
    target.ivArrow = null;
    target.tvTopic = null;
    target.llTopic = null;
    target.tvAddressLabel = null;
    target.ivAddressLabel = null;
    target.tvAddress = null;
    target.llAddress = null;
    target.bottomLineAddress = null;
    target.tvHall = null;
    target.llHall = null;
    target.tvSaveDraft = null;
    target.btnCreate = null;

    // Listeners are removed through the views saved by this class, not through the activity
    // fields, which were nulled above. Watchers are removed using the same instances that were
    // added.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    ((TextView) etTitleView).removeTextChangedListener(etTitleTextWatcher);
    etTitleTextWatcher = null;
    etTitleView = null;
    ((TextView) etContentView).removeTextChangedListener(etContentTextWatcher);
    etContentTextWatcher = null;
    etContentView = null;
    llTopicView.setOnClickListener(null);
    llTopicView = null;
    llHallView.setOnClickListener(null);
    llHallView = null;
    tvSaveDraftView.setOnClickListener(null);
    tvSaveDraftView = null;
    btnCreateView.setOnClickListener(null);
    btnCreateView = null;
    rlAddressView.setOnClickListener(null);
    rlAddressView = null;
  }
}
