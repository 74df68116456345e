/*
 * Finds the four clickable views of the note-shortcut holder and wires each one to its handler
 * through a listener that drops rapid repeat clicks. It keeps the views so that unbind can remove
 * the listeners; unbind may be called only once.
 */
package com.dratenia.hljquestionanswer.adapters.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljquestionanswer.R;

public class ContentCenterNoteViewHolder_ViewBinding implements Unbinder {
    private ContentCenterNoteViewHolder target;

    /**
     * Kept only so unbind can detach the listener. The holder has no field for these views.
     */
    private View publishNoteView;
    private View qaView;
    private View userNoteView;
    private View userQaView;

    @UiThread
    public ContentCenterNoteViewHolder_ViewBinding(
            ContentCenterNoteViewHolder target, View source) {
        this.target = target;

        View view;
        // Fails if the layout has no view with this id, and the error names the handler that
        // needed it.
        view = Utils.findRequiredView(source, R.id.ll_publish_note, "method 'onPublishClicked'");
        publishNoteView = view;
        // The debouncing listener ignores a click that comes right after another one, so a quick
        // double tap does not open the screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onPublishClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_qa, "method 'onQaClicked'");
        qaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The handler takes no view, so the clicked view is dropped here.
                target.onQaClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_user_note, "method 'onUserNoteClicked'");
        userNoteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onUserNoteClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_user_qa, "method 'onUserQaClicked'");
        userQaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onUserQaClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Detaches all four listeners and drops the view references. A second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        publishNoteView.setOnClickListener(null);
        publishNoteView = null;
        qaView.setOnClickListener(null);
        qaView = null;
        userNoteView.setOnClickListener(null);
        userNoteView = null;
        userQaView.setOnClickListener(null);
        userQaView = null;
    }
}
