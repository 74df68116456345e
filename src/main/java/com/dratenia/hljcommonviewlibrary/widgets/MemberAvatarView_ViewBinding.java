/*
 * Links MemberAvatarView's fields to the child views of its inflated layout, and clears them again
 * on unbind. Each view is looked up by id under the given source view and cast to the field's
 * type.
 */
package com.dratenia.hljcommonviewlibrary.widgets;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonviewlibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class MemberAvatarView_ViewBinding implements Unbinder {
  private MemberAvatarView target;

  @UiThread
  public MemberAvatarView_ViewBinding(MemberAvatarView target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is missing or
    // the view has the wrong type, so a layout change surfaces here at bind time.
    target.rivAuthAvatar = Utils.findRequiredViewAsType(source, R.id.riv_auth_avatar, "field 'rivAuthAvatar'", RoundedImageView.class);
    target.imgTag = Utils.findRequiredViewAsType(source, R.id.img_tag, "field 'imgTag'", ImageView.class);
    target.memberAvatarLayout = Utils.findRequiredViewAsType(source, R.id.member_avatar_layout, "field 'memberAvatarLayout'", FrameLayout.class);
    target.rivMemberAuthAvatar = Utils.findRequiredViewAsType(source, R.id.riv_member_auth_avatar, "field 'rivMemberAuthAvatar'", RoundedImageView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberAvatarView target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rivAuthAvatar = null;
    target.imgTag = null;
    target.memberAvatarLayout = null;
    target.rivMemberAuthAvatar = null;
    target.ivLevel = null;
  }
}
