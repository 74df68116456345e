/*
 * Binds MyCardCollectActivity's container FrameLayout and progress bar from its layout through
 * ButterKnife, and clears both fields again in unbind. The one-argument constructor searches the
 * activity's decor view for them.
 */
package com.dratenia.hljcardlibrary.views.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dratenia.hljcardlibrary.R;

public class MyCardCollectActivity_ViewBinding implements Unbinder {
  private MyCardCollectActivity target;

  @UiThread
  public MyCardCollectActivity_ViewBinding(MyCardCollectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCardCollectActivity_ViewBinding(MyCardCollectActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class,
    // and names the field in the message.
    target.mContainerLayout = Utils.findRequiredViewAsType(source, R.id.container_layout, "field 'mContainerLayout'", FrameLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCardCollectActivity target = this.target;
    // unbind may run only once: target is nulled here, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainerLayout = null;
    target.progressBar = null;
  }
}
