/*
 * Binds the event diary card's views into a view holder's fields by resource id, and clears those
 * fields again on unbind. The constructor looks up all six views in the source view and fails if
 * any is missing or of the wrong type. unbind can run only once.
 */
package com.dratenia.hljcommonviewlibrary.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonviewlibrary.R;
import com.makeramen.rounded.RoundedImageView;

public class CommunityEventDiaryAdapter$EventThreadViewHolder_ViewBinding implements Unbinder {
  private CommunityEventDiaryAdapter.EventThreadViewHolder target;

  @UiThread
  public CommunityEventDiaryAdapter$EventThreadViewHolder_ViewBinding(
      CommunityEventDiaryAdapter.EventThreadViewHolder target, View source) {
    // The holder is kept so unbind can later null the same fields.
    this.target = target;

    // The string names the field in the error raised when the view is missing or has the wrong
    // type.
    target.imgEventThread = Utils.findRequiredViewAsType(source, R.id.img_event_thread, "field 'imgEventThread'", ImageView.class);
    target.tvEventThreadTitle = Utils.findRequiredViewAsType(source, R.id.tv_event_thread_title, "field 'tvEventThreadTitle'", TextView.class);
    target.rivAuthAvatar = Utils.findRequiredViewAsType(source, R.id.riv_auth_avatar, "field 'rivAuthAvatar'", RoundedImageView.class);
    target.tvAuthName = Utils.findRequiredViewAsType(source, R.id.tv_auth_name, "field 'tvAuthName'", TextView.class);
    target.tvPostCount = Utils.findRequiredViewAsType(source, R.id.tv_post_count, "field 'tvPostCount'", TextView.class);
    target.tvPostCountHint = Utils.findRequiredViewAsType(source, R.id.tv_post_count_hint, "field 'tvPostCountHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityEventDiaryAdapter.EventThreadViewHolder target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first makes any later unbind hit the check above.
    this.target = null;

    target.imgEventThread = null;
    target.tvEventThreadTitle = null;
    target.rivAuthAvatar = null;
    target.tvAuthName = null;
    target.tvPostCount = null;
    target.tvPostCountHint = null;
  }
}
