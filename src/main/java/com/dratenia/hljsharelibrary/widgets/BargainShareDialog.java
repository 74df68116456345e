/*
 * Bargain share dialog that registers itself as its own show and dismiss listener and forwards
 * both events to listeners set from outside. Its cancel button dismisses it, and its view fields
 * are filled by BargainShareDialog_ViewBinding.
 */
package com.dratenia.hljsharelibrary.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratenia.hljsharelibrary.R2;

/**
 * 砍价分享dialog
 */
public class BargainShareDialog extends Dialog implements DialogInterface.OnDismissListener,
        DialogInterface.OnShowListener {
    @BindView(R2.id.ll_friend)
    LinearLayout mLlFriend;
    @BindView(R2.id.ll_wechat)
    LinearLayout mLlWechat;

    @BindView(R2.id.tv_alert_title)
    TextView tvTitle;

    private OnShowListener onShowListener;
    private OnDismissListener onDismissListener;

    protected BargainShareDialog(Context context) {
        super(context);
        // super is used because the overridden setters below only store an external listener;
        // calling them here would leave the dialog without its own callbacks.
        super.setOnShowListener(this);
        super.setOnDismissListener(this);
    }

    @Override
    public void setOnShowListener(@Nullable OnShowListener listener) {
        this.onShowListener = listener;
    }

    @Override
    public void setOnDismissListener(@Nullable OnDismissListener listener) {
        this.onDismissListener = listener;
    }

    @OnClick(R2.id.action_cancel)
    public void onCancel() {
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Does nothing when no external listener was set.
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (onShowListener != null) {
            onShowListener.onShow(dialog);
        }

    }
}
