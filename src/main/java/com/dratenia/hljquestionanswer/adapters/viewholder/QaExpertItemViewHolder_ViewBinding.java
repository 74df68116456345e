/*
 * Finds the three views QaExpertItemViewHolder declares, checks their types and stores them in its
 * fields; unbind sets them back to null. No click is wired here, because the holder sets its own
 * row listener.
 */
package com.dratenia.hljquestionanswer.adapters.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljquestionanswer.R;
import com.makeramen.rounded.RoundedImageView;

public class QaExpertItemViewHolder_ViewBinding implements Unbinder {
  private QaExpertItemViewHolder target;

  @UiThread
  public QaExpertItemViewHolder_ViewBinding(QaExpertItemViewHolder target, View source) {
    this.target = target;

    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'",
        TextView.class);
    target.ivMerchant = Utils.findRequiredViewAsType(source, R.id.iv_merchant, "field 'ivMerchant'",
        RoundedImageView.class);
    target.tvMerchantName = Utils.findRequiredViewAsType(source, R.id.tv_merchant_name,
        "field 'tvMerchantName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QaExpertItemViewHolder target = this.target;
    // Clearing the target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuestion = null;
    target.ivMerchant = null;
    target.tvMerchantName = null;
  }
}
