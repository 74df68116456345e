/*
 * Binds the cover image and the note-type tag of a UserNoteViewHolder row by resource id. Both
 * lookups are required and typed as ImageView, and both fields are cleared on unbind.
 */
package com.dratenia.hljnotelibrary.adapters.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljnotelibrary.R;

public class UserNoteViewHolder_ViewBinding implements Unbinder {
  private UserNoteViewHolder target;

  @UiThread
  public UserNoteViewHolder_ViewBinding(UserNoteViewHolder target, View source) {
    this.target = target;

    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
    target.imgNoteTypeTag = Utils.findRequiredViewAsType(source, R.id.img_note_type_tag, "field 'imgNoteTypeTag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserNoteViewHolder target = this.target;
    // Only the first unbind succeeds; later calls throw because the target has already been
    // dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCover = null;
    target.imgNoteTypeTag = null;
  }
}
