/*
 * Connects a ReplyActivity to its inflated layout. The constructor looks up eight views by
 * resource id inside `source`, checks each against its expected type and stores it in the
 * activity's matching field. `unbind` clears those fields and the stored target, so it can run
 * once per binding.
 */
package com.dratenia.hljdiaryguidebaselibrary.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljdiaryguidebaselibrary.R;
import com.slider.library.Indicators.CirclePageIndicator;

public class ReplyActivity_ViewBinding implements Unbinder {
    /**
     * Held only between construction and `unbind`; null afterwards, which is how a second `unbind`
     * is detected.
     */
    private ReplyActivity target;

    @UiThread
    public ReplyActivity_ViewBinding(ReplyActivity target, View source) {
        this.target = target;

        // `findRequiredViewAsType` throws if the id is absent from `source` or the view is not of
        // the given class, so a layout missing any of these views fails here rather than later on
        // a null field.
        target.editLayout = Utils.findRequiredViewAsType(source, R.id.edit_layout, "field 'editLayout'", FrameLayout.class);
        target.facePager = Utils.findRequiredViewAsType(source, R.id.face_pager, "field 'facePager'", ViewPager.class);
        target.flowIndicator = Utils.findRequiredViewAsType(source, R.id.flow_indicator, "field 'flowIndicator'", CirclePageIndicator.class);
        target.faceLayout = Utils.findRequiredViewAsType(source, R.id.face_layout, "field 'faceLayout'", LinearLayout.class);
        target.menuLayout = Utils.findRequiredViewAsType(source, R.id.menu_layout, "field 'menuLayout'", FrameLayout.class);
        target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", FrameLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReplyActivity target = this.target;
        // A second call finds the target already null and throws instead of clearing a different
        // object's fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields, so the binding drops its reference even though
        // the per-field clears follow.
        this.target = null;

        target.editLayout = null;
        target.facePager = null;
        target.flowIndicator = null;
        target.faceLayout = null;
        target.menuLayout = null;
        target.bottomLayout = null;
        target.layout = null;
        target.progressBar = null;
    }
}
