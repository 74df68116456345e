/*
 * Binds ChooseVideoPageActivity's six annotated views. The constructor finds each required id in
 * the source view, casts it to the field's type and assigns it. unbind nulls those fields and may
 * run only once. No listeners are set here; the activity wires its own clicks.
 */
package com.dratenia.hljvideolibrary.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljvideolibrary.R;
import com.dratenia.hljvideolibrary.player.EasyVideoPlayer;

public class ChooseVideoPageActivity_ViewBinding implements Unbinder {
  private ChooseVideoPageActivity target;

  @UiThread
  public ChooseVideoPageActivity_ViewBinding(ChooseVideoPageActivity target, View source) {
    this.target = target;

    target.actionHolderLayout = Utils.findRequiredViewAsType(source, R.id.action_holder_layout, "field 'actionHolderLayout'", LinearLayout.class);
    target.player = Utils.findRequiredViewAsType(source, R.id.player, "field 'player'", EasyVideoPlayer.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", RelativeLayout.class);
    target.btnChooseOk = Utils.findRequiredViewAsType(source, R.id.btn_choose_ok, "field 'btnChooseOk'", Button.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
    target.selectView = Utils.findRequiredViewAsType(source, R.id.select_view, "field 'selectView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseVideoPageActivity target = this.target;
    // target is cleared first, so a second unbind call fails here instead of touching fields that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionHolderLayout = null;
    target.player = null;
    target.contentLayout = null;
    target.btnChooseOk = null;
    target.bottomLayout = null;
    target.selectView = null;
  }
}
