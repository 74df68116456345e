/*
 * Connects a MyHolder's fields to the views in its row by resource id, and unbind releases them
 * again. A missing or wrongly typed view makes the lookup fail while the holder is being built.
 */
package com.dratenia.hljcardcustomerlibrary.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcardcustomerlibrary.R;

public class UserCancellationSuccessAdapter$MyHolder_ViewBinding implements Unbinder {
    private UserCancellationSuccessAdapter.MyHolder target;

    @UiThread
    public UserCancellationSuccessAdapter$MyHolder_ViewBinding(UserCancellationSuccessAdapter.MyHolder target, View source) {
        this.target = target;

        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    }

    @Override
    @CallSuper
    public void unbind() {
        UserCancellationSuccessAdapter.MyHolder target = this.target;
        // The target is cleared on the first call, so a second unbind throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvContent = null;
        target.ivCheck = null;
        target.line = null;
    }
}
