/*
 * Connects a NoteWebDetailFragment to four views of its inflated layout and later disconnects it.
 * The constructor finds each view by id under the given root and casts it to the field's type,
 * failing if a view is absent or of another type; unbind then nulls the same four fields so the
 * fragment no longer holds the views.
 */
package com.dratenia.hljnotelibrary.views.fragments;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.suncloud.hljweblibrary.views.widgets.ScrollWebView;
import com.dratenia.hljnotelibrary.R;

public class NoteWebDetailFragment_ViewBinding implements Unbinder {

    private NoteWebDetailFragment target;

    @UiThread
    public NoteWebDetailFragment_ViewBinding(
            NoteWebDetailFragment target,
            View source) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(
                source, R.id.web_view, "field 'webView'", ScrollWebView.class);
        target.progress = Utils.findRequiredViewAsType(
                source, R.id.progress, "field 'progress'", ProgressBar.class);
        target.progressBar = Utils.findRequiredViewAsType(
                source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.layout = Utils.findRequiredViewAsType(
                source, R.id.layout, "field 'layout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read and cleared before the fields are nulled, so a second unbind call
        // finds null and throws instead of running again.
        NoteWebDetailFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.webView = null;
        target.progress = null;
        target.progressBar = null;
        target.layout = null;
    }
}
