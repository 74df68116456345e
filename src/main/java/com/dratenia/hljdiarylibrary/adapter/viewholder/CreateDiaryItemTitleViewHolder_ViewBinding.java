/*
 * Attaches the title holder's text field by id, on top of the base binding, and clears it on
 * unbind.
 */
package com.dratenia.hljdiarylibrary.adapter.viewholder;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.dratenia.hljdiarylibrary.R;

public class CreateDiaryItemTitleViewHolder_ViewBinding extends BaseAddDiaryItemViewHolder_ViewBinding {
    private CreateDiaryItemTitleViewHolder target;

    @UiThread
    public CreateDiaryItemTitleViewHolder_ViewBinding(
            CreateDiaryItemTitleViewHolder target,
            View source) {
        super(target, source);

        this.target = target;

        // Finds et_diary_title and casts it to EditText. If the view is missing or not an
        // EditText, the call fails with the field name in its message.
        target.etDiaryTitle = Utils.findRequiredViewAsType(
                source,
                R.id.et_diary_title,
                "field 'etDiaryTitle'",
                EditText.class);
    }

    @Override
    public void unbind() {
        CreateDiaryItemTitleViewHolder target = this.target;
        // target is set to null on the first unbind, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.etDiaryTitle = null;

        // This class clears its own field first, and then the base binding releases its views.
        super.unbind();
    }
}
