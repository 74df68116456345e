/*
 * Binds the cover and program-code ImageViews of InvitedToHelpPosterView from a given source view
 * through ButterKnife, and clears both fields in unbind.
 */
package com.dratenia.hljcardlibrary.views.widgets;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dratenia.hljcardlibrary.R;

public class InvitedToHelpPosterView_ViewBinding implements Unbinder {
  private InvitedToHelpPosterView target;

  @UiThread
  public InvitedToHelpPosterView_ViewBinding(final InvitedToHelpPosterView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or is not an ImageView, naming the field
    // in the message.
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
    target.imgProgramCode = Utils.findRequiredViewAsType(source, R.id.img_program_code, "field 'imgProgramCode'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitedToHelpPosterView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind fails the null check above and
    // throws.
    this.target = null;

    target.imgCover = null;
    target.imgProgramCode = null;
  }
}
