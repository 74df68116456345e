/*
 * ButterKnife binding for the full reply holder: it looks up the avatar, name, time, content and
 * media grid views in the item view and clears them on unbind. Each lookup fails if the view is
 * absent or of another type. unbind drops the target first, so a second call throws instead of
 * clearing twice. After unbind, the holder's view fields are null and must not be used.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.comment.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonlibrary.views.widgets.HljGridView;
import com.dratenia.hljmerchanthomelibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class ServiceRepliedCommentViewHolder_ViewBinding implements Unbinder {
  private ServiceRepliedCommentViewHolder target;

  @UiThread
  public ServiceRepliedCommentViewHolder_ViewBinding(ServiceRepliedCommentViewHolder target,
      View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCreatedAt = Utils.findRequiredViewAsType(source, R.id.tv_created_at, "field 'tvCreatedAt'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.gvMedias = Utils.findRequiredViewAsType(source, R.id.gv_medias, "field 'gvMedias'", HljGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceRepliedCommentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.tvCreatedAt = null;
    target.tvContent = null;
    target.gvMedias = null;
  }
}
