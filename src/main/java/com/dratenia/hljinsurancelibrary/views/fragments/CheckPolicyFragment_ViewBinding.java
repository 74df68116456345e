/*
 * Binds the confirmation fragment's user, spouse, hotel and date text views, two buttons and two
 * plain divider views to the fragment's fields. It routes the confirm and cancel buttons to the
 * fragment's click methods through debounced listeners. The constructor runs on the UI thread
 * against the fragment's inflated view. Every id is required, so a missing one throws and halts
 * binding partway. unbind must be called once and reverses both steps: fields are nulled, then
 * each button's listener is removed through the references kept here.
 */
package com.dratenia.hljinsurancelibrary.views.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljinsurancelibrary.R;

public class CheckPolicyFragment_ViewBinding implements Unbinder {
  private CheckPolicyFragment target;

  /**
   * Both button references are held here because unbind nulls target.btnConfirm and
   * target.btnCancel before it detaches the listeners.
   */
  private View viewConfirm;

  private View viewCancel;

  @UiThread
  public CheckPolicyFragment_ViewBinding(final CheckPolicyFragment target, View source) {
    this.target = target;

    View view;
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserIdCard = Utils.findRequiredViewAsType(source, R.id.tv_user_id_card, "field 'tvUserIdCard'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    target.tvUserBirthday = Utils.findRequiredViewAsType(source, R.id.tv_user_birthday, "field 'tvUserBirthday'", TextView.class);
    target.tvUserSex = Utils.findRequiredViewAsType(source, R.id.tv_user_sex, "field 'tvUserSex'", TextView.class);
    target.tvSpouseName = Utils.findRequiredViewAsType(source, R.id.tv_spouse_name, "field 'tvSpouseName'", TextView.class);
    target.tvHotelAddress = Utils.findRequiredViewAsType(source, R.id.tv_hotel_address, "field 'tvHotelAddress'", TextView.class);
    target.tvSecurityDate = Utils.findRequiredViewAsType(source, R.id.tv_security_date, "field 'tvSecurityDate'", TextView.class);
    // The same view object becomes btnConfirm and gets the listener; the cast fails if the view
    // with this id is not a Button.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onBtnConfirmClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    viewConfirm = view;
    // DebouncingOnClickListener shares one enabled flag among all such listeners. A tap on confirm
    // therefore also blocks a cancel tap in the same main-thread cycle, and the reverse.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnConfirmClicked();
      }
    });
    target.tvHotelName = Utils.findRequiredViewAsType(source, R.id.tv_hotel_name, "field 'tvHotelName'", TextView.class);
    // lineLayout and divider are plain Views with no type check.
    target.lineLayout = Utils.findRequiredView(source, R.id.line_layout, "field 'lineLayout'");
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onBtnCancelClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnCancelClicked();
      }
    });
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckPolicyFragment target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserName = null;
    target.tvUserIdCard = null;
    target.tvUserPhone = null;
    target.tvUserBirthday = null;
    target.tvUserSex = null;
    target.tvSpouseName = null;
    target.tvHotelAddress = null;
    target.tvSecurityDate = null;
    target.btnConfirm = null;
    target.tvHotelName = null;
    target.lineLayout = null;
    target.btnCancel = null;
    target.divider = null;

    // Removing both listeners releases their captured reference to the fragment.
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
