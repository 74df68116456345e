/*
 * Fills the four view fields of a DraggableViewHolder by resource id when it is constructed, and
 * sets them back to null on unbind. Each lookup requires a view of the stated class in source; a
 * missing or mismatched view makes construction fail. unbind may run only once per binding,
 * because the target reference is cleared on the first call.
 */
package com.dratenia.hljdiarylibrary.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljdiarylibrary.R;

public class CreateDiaryItemDraggableAdapter$DraggableViewHolder_ViewBinding implements Unbinder {
  private CreateDiaryItemDraggableAdapter.DraggableViewHolder target;

  @UiThread
  public CreateDiaryItemDraggableAdapter$DraggableViewHolder_ViewBinding(CreateDiaryItemDraggableAdapter.DraggableViewHolder target,
      View source) {
    this.target = target;

    // The string names the field, and it is used in the error raised if the lookup fails.
    target.tvDiaryText = Utils.findRequiredViewAsType(source, R.id.tv_diary_text, "field 'tvDiaryText'", TextView.class);
    target.imgDiaryPhoto = Utils.findRequiredViewAsType(source, R.id.img_diary_photo, "field 'imgDiaryPhoto'", ImageView.class);
    target.diaryItemLayout = Utils.findRequiredViewAsType(source, R.id.diary_item_layout, "field 'diaryItemLayout'", RelativeLayout.class);
    target.tvTitleTag = Utils.findRequiredViewAsType(source, R.id.tv_title_tag, "field 'tvTitleTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateDiaryItemDraggableAdapter.DraggableViewHolder target = this.target;
    // A second unbind throws, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDiaryText = null;
    target.imgDiaryPhoto = null;
    target.diaryItemLayout = null;
    target.tvTitleTag = null;
  }
}
