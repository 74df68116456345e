/*
 * Binds PageVideoPreviewActivity's fields to views found by id in a source view and routes button
 * clicks to the activity's onEdit, onChoose and onBackPressed. The constructor does all lookups
 * and listener setup at once; unbind undoes them in reverse by nulling the activity's fields and
 * detaching every listener. The clickable views are also kept in this object so unbind can reach
 * them after the activity's fields are cleared.
 */
package com.dratenia.hljcardlibrary.views.activities;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcardlibrary.R;
import com.dratenia.hljvideolibrary.player.EasyVideoPlayer;

public class PageVideoPreviewActivity_ViewBinding implements Unbinder {
  private PageVideoPreviewActivity target;

  /**
   * The clickable views are held here, apart from the activity fields, so unbind can still remove
   * their listeners; btn_close has no activity field at all.
   */
  private View viewBtnEdit;

  private View viewBtnEdit2;

  private View viewBtnChooseOk;

  private View viewBtnClose;

  @UiThread
  public PageVideoPreviewActivity_ViewBinding(final PageVideoPreviewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or has the wrong class,
    // so a layout change that drops one of these views fails at bind time rather than later.
    target.player = Utils.findRequiredViewAsType(source, R.id.player, "field 'player'", EasyVideoPlayer.class);
    target.tvMaxSec = Utils.findRequiredViewAsType(source, R.id.tv_max_sec, "field 'tvMaxSec'", TextView.class);
    target.editHintLayout = Utils.findRequiredViewAsType(source, R.id.edit_hint_layout, "field 'editHintLayout'", LinearLayout.class);
    // btn_edit and btn_edit2 both call onEdit, so either button starts the same edit flow.
    view = Utils.findRequiredView(source, R.id.btn_edit, "field 'btnEdit' and method 'onEdit'");
    target.btnEdit = Utils.castView(view, R.id.btn_edit, "field 'btnEdit'", Button.class);
    viewBtnEdit = view;
    // DebouncingOnClickListener drops clicks that arrive right after one it has just handled,
    // which keeps a double tap from calling the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEdit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit2, "field 'btnEdit2' and method 'onEdit'");
    target.btnEdit2 = Utils.castView(view, R.id.btn_edit2, "field 'btnEdit2'", Button.class);
    viewBtnEdit2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEdit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_choose_ok, "field 'btnChooseOk' and method 'onChoose'");
    target.btnChooseOk = Utils.castView(view, R.id.btn_choose_ok, "field 'btnChooseOk'", Button.class);
    viewBtnChooseOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChoose();
      }
    });
    target.actionHolderLayout = Utils.findRequiredViewAsType(source, R.id.action_holder_layout, "field 'actionHolderLayout'", LinearLayout.class);
    // The close button is looked up only for its listener and maps straight to the activity's back
    // handling.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onBackPressed'");
    viewBtnClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PageVideoPreviewActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity fields releases the views so they are not used after unbinding.
    target.player = null;
    target.tvMaxSec = null;
    target.editHintLayout = null;
    target.btnEdit = null;
    target.btnEdit2 = null;
    target.btnChooseOk = null;
    target.actionHolderLayout = null;

    viewBtnEdit.setOnClickListener(null);
    viewBtnEdit = null;
    viewBtnEdit2.setOnClickListener(null);
    viewBtnEdit2 = null;
    viewBtnChooseOk.setOnClickListener(null);
    viewBtnChooseOk = null;
    viewBtnClose.setOnClickListener(null);
    viewBtnClose = null;
  }
}
