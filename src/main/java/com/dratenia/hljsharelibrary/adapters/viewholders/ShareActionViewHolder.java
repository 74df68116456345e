/*
 * Inflates one share button and fills its icon and label from a ShareAction. On a tap it first
 * reports the click to the view tracker, then passes the bound action to the listener given at
 * construction.
 */
package com.dratenia.hljsharelibrary.adapters.viewholders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljsharelibrary.R;
import com.dratenia.hljsharelibrary.models.ShareAction;

/**
 * One button of a share panel: its icon over its name.
 */
public class ShareActionViewHolder extends RecyclerView.ViewHolder {

    public interface OnShareClickListener {
        void onShare(View view, ShareAction action);
    }

    private ImageView ivIcon;
    private TextView tvName;
    private ShareAction action;

    public ShareActionViewHolder(ViewGroup parent, final OnShareClickListener listener) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        super(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.share_action_item___share, parent, false));
        ivIcon = itemView.findViewById(R.id.iv_icon);
        tvName = itemView.findViewById(R.id.tv_name);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                // A tap that comes before setAction has bound an action, or that has no listener,
                // is only tracked and goes no further.
                if (listener != null && action != null) {
                    listener.onShare(v, action);
                }
            }
        });
    }

    /**
     * Runs on every bind; the stored action is what the click handler reports, so a recycled
     * holder reports the action it was bound to last.
     */
    public void setAction(ShareAction action) {
        this.action = action;
        ivIcon.setImageResource(action.getIconId());
        tvName.setText(action.getText());
    }
}
