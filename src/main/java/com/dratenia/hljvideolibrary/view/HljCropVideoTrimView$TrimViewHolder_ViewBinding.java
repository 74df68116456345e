/*
 * Binds the views of a trim view holder to its fields and later clears them. The constructor looks
 * up each view by id in the given source view and stores it in the holder, checking the class
 * where the field needs a concrete type. unbind then drops every one of those references, so the
 * holder stops pointing at the layout. Each instance binds once, and unbind may run only once.
 */
package com.dratenia.hljvideolibrary.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljvideolibrary.R;
import com.dratenia.hljvideolibrary.scalablevideo.CropScalableVideoView;

public class HljCropVideoTrimView$TrimViewHolder_ViewBinding implements Unbinder {
    private HljCropVideoTrimView.TrimViewHolder target;

    @UiThread
    public HljCropVideoTrimView$TrimViewHolder_ViewBinding(HljCropVideoTrimView.TrimViewHolder target, View source) {
        this.target = target;

        // Each required lookup fails straight away if the source has no view with that id, or if a
        // typed lookup finds a view of another class. The quoted field name is what the resulting
        // error message reports.
        target.videoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'videoLayout'", RelativeLayout.class);
        target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", CropScalableVideoView.class);
        target.maskTop = Utils.findRequiredView(source, R.id.mask_top, "field 'maskTop'");
        target.maskLeft = Utils.findRequiredView(source, R.id.mask_left, "field 'maskLeft'");
        target.maskRight = Utils.findRequiredView(source, R.id.mask_right, "field 'maskRight'");
        target.maskBottom = Utils.findRequiredView(source, R.id.mask_bottom, "field 'maskBottom'");
        target.maskLayout = Utils.findRequiredViewAsType(source, R.id.mask_layout, "field 'maskLayout'", RelativeLayout.class);
        target.timeLineRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'timeLineRecycler'", RecyclerView.class);
        target.seekLayout = Utils.findRequiredViewAsType(source, R.id.seek_layout, "field 'seekLayout'", RelativeLayout.class);
        target.seekView = Utils.findRequiredView(source, R.id.seek_bar, "field 'seekView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        HljCropVideoTrimView.TrimViewHolder target = this.target;
        // A second unbind finds the target already null and throws, so bindings are never cleared
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The holder reference is dropped before its fields are nulled, so after this the binding
        // keeps nothing from the holder.
        this.target = null;

        target.videoLayout = null;
        target.videoView = null;
        target.maskTop = null;
        target.maskLeft = null;
        target.maskRight = null;
        target.maskBottom = null;
        target.maskLayout = null;
        target.timeLineRecycler = null;
        target.seekLayout = null;
        target.seekView = null;
    }
}
