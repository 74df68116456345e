/*
 * Attaches the content holder's text field to its view by id, on top of the base binding, and
 * clears the field again on unbind.
 */
package com.dratenia.hljdiarylibrary.adapter.viewholder;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.dratenia.hljdiarylibrary.R;

public class CreateDiaryItemContentViewHolder_ViewBinding extends BaseAddDiaryItemViewHolder_ViewBinding {
    private CreateDiaryItemContentViewHolder target;

    @UiThread
    public CreateDiaryItemContentViewHolder_ViewBinding(
            CreateDiaryItemContentViewHolder target,
            View source) {
        super(target, source);

        this.target = target;

        // Finds et_diary_content in the row view and casts it to EditText. If the view is missing
        // or of another type, the call fails with the field name in its message.
        target.etDiaryContent = Utils.findRequiredViewAsType(
                source,
                R.id.et_diary_content,
                "field 'etDiaryContent'",
                EditText.class);
    }

    @Override
    public void unbind() {
        CreateDiaryItemContentViewHolder target = this.target;
        // The first unbind sets target to null, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.etDiaryContent = null;

        // This class clears its own field first, and then the base binding releases its views.
        super.unbind();
    }
}
