/*
 * Connects the views of CommentServiceActivity's layout to the activity's fields and routes their
 * clicks and text changes to its methods; unbind undoes all of it. The constructor looks up each
 * view in source, and a required lookup fails with a message naming the field or method when its
 * id is absent. Every view that gets a listener is also kept in its own field, so unbind can
 * detach that listener later. unbind may run only once: it clears the target first and throws on a
 * second call.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.comment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.FlowLayout;
import com.dratenia.hljcommonviewlibrary.widgets.recyclerview.DraggableCommentGridRecyclerView;
import com.dratenia.hljmerchanthomelibrary.R;

public class CommentServiceActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private CommentServiceActivity target;

  /**
   * The content box is kept together with the watcher below, because removing a TextWatcher needs
   * the same instance that was added.
   */
  private View view7f0b03ca;

  private TextWatcher view7f0b03caTextWatcher;

  private View view7f0b0860;

  private View view7f0b0cf8;

  private View view7f110173;

  private View view7f110174;

  private View view7f110175;

  private View view7f110176;

  private View view7f110177;

  private View view7f1103e9;

  private View view7f1105ee;

  @UiThread
  public CommentServiceActivity_ViewBinding(final CommentServiceActivity target, View source) {
    this.target = target;

    View view;
    target.actionLayout = Utils.findRequiredViewAsType(source, R.id.action_layout, "field 'actionLayout'", ConstraintLayout.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    target.layoutRating = Utils.findRequiredViewAsType(source, R.id.layout_rating, "field 'layoutRating'", LinearLayout.class);
    // The content box is both a field and a listener source, so it is found as a plain View first,
    // then cast, then kept for later removal.
    view = Utils.findRequiredView(source, R.id.et_content, "field 'etContent' and method 'afterTextChanged'");
    target.etContent = Utils.castView(view, R.id.et_content, "field 'etContent'", EditText.class);
    view7f0b03ca = view;
    // Only onTextChanged forwards anything: each change calls the target's afterTextChanged with
    // the new text cast to Editable. The other two callbacks are empty.
    view7f0b03caTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.afterTextChanged(Utils.castParam(s, "onTextChanged", 0, "afterTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0b03caTextWatcher);
    target.tvCountHint = Utils.findRequiredViewAsType(source, R.id.tv_count_hint, "field 'tvCountHint'", TextView.class);
    target.rvMedias = Utils.findRequiredViewAsType(source, R.id.rv_medias, "field 'rvMedias'", DraggableCommentGridRecyclerView.class);
    target.tvAddMediasHint = Utils.findRequiredViewAsType(source, R.id.tv_add_medias_hint, "field 'tvAddMediasHint'", TextView.class);
    target.tvCommentHint = Utils.findRequiredViewAsType(source, R.id.tv_comment_hint, "field 'tvCommentHint'", TextView.class);
    target.viewStub = Utils.findRequiredViewAsType(source, R.id.view_stub, "field 'viewStub'", ViewStub.class);
    view = Utils.findRequiredView(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle' and method 'onToolbarTitleClick'");
    target.tvToolbarTitle = Utils.castView(view, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    view7f0b0860 = view;
    // Taps on the toolbar title go to onToolbarTitleClick; the debouncing listener drops repeated
    // taps that arrive too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToolbarTitleClick();
      }
    });
    target.layoutVoucher = Utils.findRequiredViewAsType(source, R.id.layout_voucher, "field 'layoutVoucher'", ConstraintLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", DraggableCommentGridRecyclerView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", FlowLayout.class);
    target.tvVoucherDes = Utils.findRequiredViewAsType(source, R.id.tv_voucher_des, "field 'tvVoucherDes'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.rlTip = Utils.findRequiredViewAsType(source, R.id.rl_tip, "field 'rlTip'", LinearLayout.class);
    // Bound as a plain View because no particular type is needed.
    target.lineVoucher = Utils.findRequiredView(source, R.id.line_voucher, "field 'lineVoucher'");
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackPressed'");
    view7f0b0cf8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
    // All five rating views share onRatingBarChanged and pass in the tapped view, so the target
    // can tell which of them was hit.
    view = Utils.findRequiredView(source, R.id.rating, "method 'onRatingBarChanged'");
    view7f110173 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRatingBarChanged(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rating2, "method 'onRatingBarChanged'");
    view7f110174 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRatingBarChanged(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rating3, "method 'onRatingBarChanged'");
    view7f110175 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRatingBarChanged(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rating4, "method 'onRatingBarChanged'");
    view7f110176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRatingBarChanged(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rating5, "method 'onRatingBarChanged'");
    view7f110177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRatingBarChanged(p0);
      }
    });
    // Calls the target's no-argument onCreate, not the lifecycle onCreate(Bundle).
    view = Utils.findRequiredView(source, R.id.btn_create, "method 'onCreate'");
    view7f1103e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreate();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_exp, "method 'onViewClicked'");
    view7f1105ee = view;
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
    CommentServiceActivity target = this.target;
    // Clearing target before anything else makes a second unbind fail here instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding on to these views after unbinding.
    target.actionLayout = null;
    target.tvGrade = null;
    target.layoutRating = null;
    target.etContent = null;
    target.tvCountHint = null;
    target.rvMedias = null;
    target.tvAddMediasHint = null;
    target.tvCommentHint = null;
    target.viewStub = null;
    target.tvToolbarTitle = null;
    target.layoutVoucher = null;
    target.recyclerView = null;
    target.flowLayout = null;
    target.tvVoucherDes = null;
    target.tvTips = null;
    target.rlTip = null;
    target.lineVoucher = null;

    ((TextView) view7f0b03ca).removeTextChangedListener(view7f0b03caTextWatcher);
    // The watcher is removed before its reference is dropped. After that, each cached view only
    // loses its click listener and its reference.
    view7f0b03caTextWatcher = null;
    view7f0b03ca = null;
    view7f0b0860.setOnClickListener(null);
    view7f0b0860 = null;
    view7f0b0cf8.setOnClickListener(null);
    view7f0b0cf8 = null;
    view7f110173.setOnClickListener(null);
    view7f110173 = null;
    view7f110174.setOnClickListener(null);
    view7f110174 = null;
    view7f110175.setOnClickListener(null);
    view7f110175 = null;
    view7f110176.setOnClickListener(null);
    view7f110176 = null;
    view7f110177.setOnClickListener(null);
    view7f110177 = null;
    view7f1103e9.setOnClickListener(null);
    view7f1103e9 = null;
    view7f1105ee.setOnClickListener(null);
    view7f1105ee = null;
  }
}
