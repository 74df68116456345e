/*
 * Looks up the activity's progress bar by id in the root view and stores it, and releases it once
 * on unbind.
 */
package com.dratenia.merchantmanage.view;

import android.view.View;
import android.widget.ProgressBar;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dratenia.merchantmanage.R;

public class PublishHotelHallActivity_ViewBinding implements Unbinder {
  private PublishHotelHallActivity target;

  @UiThread
  public PublishHotelHallActivity_ViewBinding(PublishHotelHallActivity target, View source) {
    this.target = target;

    // Requires a ProgressBar with this id; otherwise it throws, naming progressBar.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishHotelHallActivity target = this.target;
    // Unbind can succeed only once; after that, target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
  }
}
