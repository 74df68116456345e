/*
 * Connects a BaseCardSettingActivity to the views of its settings layout. The constructor finds
 * each required view under the given root, casts it and writes it into the activity's fields. Four
 * of those views also get debounced click listeners that call the activity's handler methods.
 * unbind undoes this: it nulls every field it set, detaches those four listeners and drops its
 * activity reference. Binding happens once, in the constructor, and unbind may run at most once,
 * since a second call throws IllegalStateException.
 */
package com.dratenia.hljcardlibrary.views.activities;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljcardlibrary.R;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;

public class BaseCardSettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it is non-null from construction until unbind, and null
   * afterwards marks the binding as cleared.
   */
  private BaseCardSettingActivity target;

  /**
   * The four views that get click listeners are held here so unbind can detach them, because the
   * activity's own fields are already nulled by then.
   */
  private View view2131493274;
  private View view2131493270;
  private View view2131493171;
  private View view2131493286;

  @UiThread
  public BaseCardSettingActivity_ViewBinding(final BaseCardSettingActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the handler method, so an error for a missing view
    // points at both of its uses.
    view = Utils.findRequiredView(source, R.id.information_layout, "field 'informationLayout' and method 'onInformationClicked'");
    target.informationLayout = Utils.castView(view, R.id.information_layout, "field 'informationLayout'", LinearLayout.class);
    view2131493274 = view;
    // A debounced listener ignores a rapid repeat tap, so a quick double tap does not call the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInformationClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_music_layout, "field 'cardMusicLayout' and method 'onCardMusicClicked'");
    target.cardMusicLayout = Utils.castView(view, R.id.card_music_layout, "field 'cardMusicLayout'", LinearLayout.class);
    view2131493270 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCardMusicClicked();
      }
    });
    // Views without a handler are found and cast in one call and kept only in the activity's
    // fields, so unbind just nulls them.
    target.cbBarrage = Utils.findRequiredViewAsType(source, R.id.cb_barrage, "field 'cbBarrage'", CheckBox.class);
    target.barrageLayout = Utils.findRequiredViewAsType(source, R.id.barrage_layout, "field 'barrageLayout'", LinearLayout.class);
    target.withdrawInfoLayout = Utils.findRequiredViewAsType(source, R.id.withdraw_info_layout, "field 'withdrawInfoLayout'", LinearLayout.class);
    target.cbGift = Utils.findRequiredViewAsType(source, R.id.cb_gift, "field 'cbGift'", CheckBox.class);
    target.giftLayout = Utils.findRequiredViewAsType(source, R.id.gift_layout, "field 'giftLayout'", LinearLayout.class);
    target.cbCash = Utils.findRequiredViewAsType(source, R.id.cb_cash, "field 'cbCash'", CheckBox.class);
    target.cbFeedBack = Utils.findRequiredViewAsType(source, R.id.cb_feed_back, "field 'cbFeedBack'", CheckBox.class);
    target.cashLayout = Utils.findRequiredViewAsType(source, R.id.cash_layout, "field 'cashLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_copy_card, "field 'btnCopyCard' and method 'onCopyCard'");
    target.btnCopyCard = Utils.castView(view, R.id.btn_copy_card, "field 'btnCopyCard'", Button.class);
    view2131493171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopyCard();
      }
    });
    // Each listener captures target, the final constructor parameter, not this.target, so it would
    // keep calling the activity after unbind clears the field; that is why unbind also removes the
    // listeners.
    view = Utils.findRequiredView(source, R.id.btn_delete_card, "field 'btnDeleteCard' and method 'onDeleteCardClicked'");
    target.btnDeleteCard = Utils.castView(view, R.id.btn_delete_card, "field 'btnDeleteCard'", Button.class);
    view2131493286 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteCardClicked();
      }
    });
    target.tvCardMusic = Utils.findRequiredViewAsType(source, R.id.tv_card_music, "field 'tvCardMusic'", TextView.class);
    // settingLayout is taken as a plain View with no cast, so any view type under that id is
    // accepted.
    target.settingLayout = Utils.findRequiredView(source, R.id.setting_layout, "field 'settingLayout'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.bindPhoneLayout = Utils.findRequiredViewAsType(source, R.id.bind_phone_layout, "field 'bindPhoneLayout'", LinearLayout.class);
    target.llWithdrawInfo = Utils.findRequiredViewAsType(source, R.id.ll_withdraw_info, "field 'llWithdrawInfo'", LinearLayout.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvBindPhone = Utils.findRequiredViewAsType(source, R.id.tv_bind_phone, "field 'tvBindPhone'", TextView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", HljEmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseCardSettingActivity target = this.target;
    // A second unbind fails here instead of dereferencing the stored views, which are null after
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.informationLayout = null;
    target.cardMusicLayout = null;
    target.cbBarrage = null;
    target.barrageLayout = null;
    target.withdrawInfoLayout = null;
    target.cbGift = null;
    target.giftLayout = null;
    target.cbCash = null;
    target.cbFeedBack = null;
    target.cashLayout = null;
    target.btnCopyCard = null;
    target.btnDeleteCard = null;
    target.tvCardMusic = null;
    target.settingLayout = null;
    target.progressBar = null;
    target.bindPhoneLayout = null;
    target.llWithdrawInfo = null;
    target.tvInfo = null;
    target.tvBindPhone = null;
    target.mEmptyView = null;

    // Each stored view loses its listener before its reference is dropped, which breaks the link
    // from the view back to the activity.
    view2131493274.setOnClickListener(null);
    view2131493274 = null;
    view2131493270.setOnClickListener(null);
    view2131493270 = null;
    view2131493171.setOnClickListener(null);
    view2131493171 = null;
    view2131493286.setOnClickListener(null);
    view2131493286 = null;
  }
}
