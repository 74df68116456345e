/*
 * Fills the three view fields of FriendBargainViewHolder by looking up the avatar, name and time
 * views by id in the item view, and sets them to null again on unbind.
 */
package com.ixtefen.hljmvlibrary.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtefen.hljmvlibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class FriendBargainAdapter$FriendBargainViewHolder_ViewBinding implements Unbinder {
  private FriendBargainAdapter.FriendBargainViewHolder target;

  @UiThread
  public FriendBargainAdapter$FriendBargainViewHolder_ViewBinding(FriendBargainAdapter.FriendBargainViewHolder target,
      View source) {
    this.target = target;

    // Butter Knife's required lookup throws if the id is missing or the view is not of the given
    // class, naming the field in the message.
    target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatarIv'", RoundedImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendBargainAdapter.FriendBargainViewHolder target = this.target;
    // After the first unbind the target is null, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatarIv = null;
    target.mNameTv = null;
    target.mTimeTv = null;
  }
}
