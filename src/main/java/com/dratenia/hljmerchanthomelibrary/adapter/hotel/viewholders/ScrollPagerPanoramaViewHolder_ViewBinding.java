/*
 * Looks up the panorama view and the mask view of a ScrollPagerPanoramaViewHolder in its item
 * view, and sets both to null on unbind. Each lookup throws if its id is missing, and the panorama
 * view must also be an HljPanoramaView. unbind works once per binding; a second call finds target
 * null and throws.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.views.widget.HljPanoramaView;

public class ScrollPagerPanoramaViewHolder_ViewBinding implements Unbinder {
  private ScrollPagerPanoramaViewHolder target;

  @UiThread
  public ScrollPagerPanoramaViewHolder_ViewBinding(ScrollPagerPanoramaViewHolder target, View
          source) {
    this.target = target;

    target.hljPanoramaView = Utils.findRequiredViewAsType(source, R.id.panorama_view,
            "field 'hljPanoramaView'", HljPanoramaView.class);
    target.viewMaskDrawable = Utils.findRequiredView(source, R.id.view_mask_drawable,
            "field 'viewMaskDrawable'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ScrollPagerPanoramaViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before the fields is what makes any repeated unbind fail at the null check.
    this.target = null;

    target.hljPanoramaView = null;
    target.viewMaskDrawable = null;
  }
}
