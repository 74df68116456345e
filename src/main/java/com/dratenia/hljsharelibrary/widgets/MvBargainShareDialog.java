/*
 * A dialog that stores one show listener and one dismiss listener itself and registers the dialog
 * with the base Dialog in their place, so each event reaches it first and is then passed on. Two
 * layout rows and a cancel action are attached to views by the matching binding class.
 */
package com.dratenia.hljsharelibrary.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.dratenia.hljsharelibrary.R2;

import butterknife.BindView;
import butterknife.OnClick;

public class MvBargainShareDialog extends Dialog implements DialogInterface.OnDismissListener,
        DialogInterface.OnShowListener{

    private DialogInterface.OnShowListener onShowListener;
    private OnDismissListener onDismissListener;
    @BindView(R2.id.ll_friend)
    LinearLayout mLlFriend;
    @BindView(R2.id.ll_wechat)
    LinearLayout mLlWechat;

    protected MvBargainShareDialog(Context context) {
        super(context);
    }

    @Override
    public void setOnShowListener(@Nullable OnShowListener onShowListener) {
         this.onShowListener = onShowListener;
         // Registering this dialog, not the caller's listener, is what makes onShow run; until
         // this setter is called, no show event is forwarded.
         super.setOnShowListener(this);
    }

    @Override
    public void setOnDismissListener(@Nullable OnDismissListener onDismissListener) {
         this.onDismissListener = onDismissListener;
         super.setOnDismissListener(this);
    }

     @OnClick(R2.id.action_cancel)
    public void onCancel(){
         // Dismissing reaches onDismiss below only after setOnDismissListener has registered this
         // dialog.
         dismiss();
     }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // A listener that was never set, or was set to null, turns the event into a no-op.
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
