/*
 * Attaches the photo holder's image view by id, on top of the base binding, and clears it again on
 * unbind.
 */
package com.dratenia.hljdiarylibrary.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.dratenia.hljdiarylibrary.R;

public class CreateDiaryItemPhotoViewHolder_ViewBinding extends BaseAddDiaryItemViewHolder_ViewBinding {
    private CreateDiaryItemPhotoViewHolder target;

    @UiThread
    public CreateDiaryItemPhotoViewHolder_ViewBinding(
            CreateDiaryItemPhotoViewHolder target,
            View source) {
        super(target, source);

        this.target = target;

        // Finds img_diary_photo in the row and casts it to ImageView. If the view is absent or of
        // another type, the call fails with the field name in its message.
        target.imgDiaryPhoto = Utils.findRequiredViewAsType(
                source,
                R.id.img_diary_photo,
                "field 'imgDiaryPhoto'",
                ImageView.class);
    }

    @Override
    public void unbind() {
        CreateDiaryItemPhotoViewHolder target = this.target;
        // The first unbind sets target to null, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.imgDiaryPhoto = null;

        // The base binding is released last, after this class's own field has been cleared.
        super.unbind();
    }
}
