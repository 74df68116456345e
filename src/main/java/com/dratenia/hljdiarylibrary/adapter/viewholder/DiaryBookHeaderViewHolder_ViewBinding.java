/*
 * Binds the children of a diary book header layout to the fields of a DiaryBookHeaderViewHolder,
 * then lets them go. The constructor finds each view by id in the source view and stores it in the
 * matching field of the holder. unbind clears those same fields so the holder no longer keeps the
 * views.
 */
package com.dratenia.hljdiarylibrary.adapter.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljcommonviewlibrary.widgets.CommonAvatarView;
import com.dratenia.hljdiarylibrary.R;

public class DiaryBookHeaderViewHolder_ViewBinding implements Unbinder {
  private DiaryBookHeaderViewHolder target;

  @UiThread
  public DiaryBookHeaderViewHolder_ViewBinding(DiaryBookHeaderViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the quoted field if the id is missing or
    // the view has the wrong type, so changing the layout breaks binding here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDiaryCount = Utils.findRequiredViewAsType(source, R.id.tv_diary_count, "field 'tvDiaryCount'", TextView.class);
    target.tvReplyCount = Utils.findRequiredViewAsType(source, R.id.tv_reply_count, "field 'tvReplyCount'", TextView.class);
    target.avatarView = Utils.findRequiredViewAsType(source, R.id.avatarView, "field 'avatarView'", CommonAvatarView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvWeddingDate = Utils.findRequiredViewAsType(source, R.id.tv_wedding_date, "field 'tvWeddingDate'", TextView.class);
    // lineCity is stored as a plain View, so no type check is made on it.
    target.lineCity = Utils.findRequiredView(source, R.id.line_city, "field 'lineCity'");
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.btnFollow = Utils.findRequiredViewAsType(source, R.id.btn_follow, "field 'btnFollow'", Button.class);
    target.tvEvent = Utils.findRequiredViewAsType(source, R.id.tv_event, "field 'tvEvent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiaryBookHeaderViewHolder target = this.target;
    // Copying target to a local lets the field be nulled first. A second call then fails at this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDiaryCount = null;
    target.tvReplyCount = null;
    target.avatarView = null;
    target.tvName = null;
    target.tvWeddingDate = null;
    target.lineCity = null;
    target.tvCity = null;
    target.btnFollow = null;
    target.tvEvent = null;
  }
}
