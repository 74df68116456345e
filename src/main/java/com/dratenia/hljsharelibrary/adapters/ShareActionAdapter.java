/*
 * Shows an array of ShareAction values as share buttons. setActions swaps the array and redraws
 * the grid. Each holder reports its tap through one lambda, which forwards to whatever listener is
 * set at tap time, so the listener may be set before or after the holders exist.
 */
package com.dratenia.hljsharelibrary.adapters;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljsharelibrary.adapters.viewholders.ShareActionViewHolder;
import com.dratenia.hljsharelibrary.models.ShareAction;

/**
 * The buttons of a share panel; kind names what is shared (for the tracker tags).
 */
public class ShareActionAdapter extends RecyclerView.Adapter<ShareActionViewHolder> {

    /**
     * Starts empty so getItemCount is 0 before setActions runs; a null passed to setActions also
     * becomes an empty array.
     */
    private ShareAction[] actions = new ShareAction[0];
    private ShareActionViewHolder.OnShareClickListener onShareClickListener;
    private String kind;

    public void setActions(ShareAction[] actions) {
        this.actions = actions == null ? new ShareAction[0] : actions;
        notifyDataSetChanged();
    }

    public void setOnShareClickListener(
            ShareActionViewHolder.OnShareClickListener onShareClickListener) {
        this.onShareClickListener = onShareClickListener;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    @NonNull
    @Override
    public ShareActionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The lambda reads onShareClickListener on every tap instead of capturing it, so a later
        // setOnShareClickListener also reaches holders already created; with no listener set the
        // tap is dropped.
        return new ShareActionViewHolder(parent, (view, action) -> {
            if (onShareClickListener != null) {
                onShareClickListener.onShare(view, action);
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull ShareActionViewHolder holder, int position) {
        holder.setAction(actions[position]);
    }

    @Override
    public int getItemCount() {
        return actions.length;
    }
}
