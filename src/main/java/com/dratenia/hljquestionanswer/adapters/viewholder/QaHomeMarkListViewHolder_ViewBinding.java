/*
 * Binds the home tag list holder to its poster image and flow layout by id, and clears both
 * references on unbind, which throws if called a second time.
 */
package com.dratenia.hljquestionanswer.adapters.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.QaFlowMarkLayout;
import com.dratenia.hljquestionanswer.R;

public class QaHomeMarkListViewHolder_ViewBinding implements Unbinder {
  private QaHomeMarkListViewHolder target;

  @UiThread
  public QaHomeMarkListViewHolder_ViewBinding(QaHomeMarkListViewHolder target, View source) {
    this.target = target;

    target.ivPoster = Utils.findRequiredViewAsType(source, R.id.iv_poster, "field 'ivPoster'", ImageView.class);
    // Each lookup throws, naming the field, if the view is missing or has another type.
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'",
        QaFlowMarkLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QaHomeMarkListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPoster = null;
    target.flowLayout = null;
  }
}
