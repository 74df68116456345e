/*
 * Bottom-anchored dialog that shows a four-column grid of share buttons from ShareActionAdapter.
 * The adapter's listener closes the dialog, then passes the tapped action to the listener set
 * here. The poster image stays hidden. The constructor binds the views, so setActions, setTitle
 * and setOnShareClickListener work right after construction, before show.
 */
package com.dratenia.hljsharelibrary.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljsharelibrary.R;
import com.dratenia.hljsharelibrary.adapters.ShareActionAdapter;
import com.dratenia.hljsharelibrary.adapters.viewholders.ShareActionViewHolder;
import com.dratenia.hljsharelibrary.models.ShareAction;
import com.makeramen.rounded.RoundedImageView;

import butterknife.ButterKnife;

/**
 * The bottom share panel: a title, a grid of share buttons and a cancel button. A tap on a
 * button closes the panel and goes to the OnShareClickListener.
 */
public class ShareDialog extends Dialog {

    /**
     * Set by ButterKnife.bind in the constructor, which must run before any of these fields is
     * used.
     */
    RoundedImageView ivSharePoster;
    TextView tvAlertTitle;
    RecyclerView shareRecyclerView;
    Button actionCancel;

    private ShareActionAdapter adapter = new ShareActionAdapter();
    private ShareActionViewHolder.OnShareClickListener onShareClickListener;
    private CharSequence title;

    public ShareDialog(Context context) {
        super(context, R.style.BubbleDialogTheme);
        setContentView(R.layout.dialog_share___share);
        // Must come before the lines below, which all use the bound views.
        ButterKnife.bind(this);
        shareRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        shareRecyclerView.setAdapter(adapter);
        // dismiss comes first, so the panel is already closed when the listener runs, for example
        // a share that opens another app.
        adapter.setOnShareClickListener((view, action) -> {
            dismiss();
            if (onShareClickListener != null) {
                onShareClickListener.onShare(view, action);
            }
        });
        ivSharePoster.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Anchors the window to the bottom and stretches it to full width, with height fitting the
        // content; getWindow may return null, hence the check.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setActions(ShareAction... actions) {
        adapter.setActions(actions);
    }

    public void setOnShareClickListener(
            ShareActionViewHolder.OnShareClickListener onShareClickListener) {
        this.onShareClickListener = onShareClickListener;
    }

    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
        tvAlertTitle.setText(title);
        // Hidden for a null or empty title, shown otherwise.
        tvAlertTitle.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Both the poster and cancel handlers only close the dialog.
     */
    void onPosterClicked() {
        dismiss();
    }

    void onCancel() {
        dismiss();
    }
}
