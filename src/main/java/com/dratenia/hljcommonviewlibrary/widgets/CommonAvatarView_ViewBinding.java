/*
 * Binds the avatar view's two required child views by id, and unbind clears them, throwing if it
 * is called a second time.
 */
package com.dratenia.hljcommonviewlibrary.widgets;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonviewlibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class CommonAvatarView_ViewBinding implements Unbinder {
    private CommonAvatarView target;

    @UiThread
    public CommonAvatarView_ViewBinding(CommonAvatarView target, View source) {
        this.target = target;

        target.rivAuthAvatar = Utils.findRequiredViewAsType(source, R.id.riv_auth_avatar, "field 'rivAuthAvatar'", RoundedImageView.class);
        target.imgTag = Utils.findRequiredViewAsType(source, R.id.img_tag, "field 'imgTag'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonAvatarView target = this.target;
        // A second unbind throws, because target is set to null on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rivAuthAvatar = null;
        target.imgTag = null;
    }
}
