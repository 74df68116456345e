/*
 * Binds and releases the title EditText of CreateDiaryTitleViewHolder: the constructor looks the
 * view up by id in the source view and assigns it to the holder's field, and unbind() clears that
 * field.
 */
package com.dratenia.hljdiarylibrary.adapter.viewholder;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratenia.hljdiarylibrary.R;

public class CreateDiaryTitleViewHolder_ViewBinding implements Unbinder {
    private CreateDiaryTitleViewHolder target;

    @UiThread
    public CreateDiaryTitleViewHolder_ViewBinding(CreateDiaryTitleViewHolder target, View source) {
        this.target = target;

        target.etDiaryTitle = Utils.findRequiredViewAsType(source,
                R.id.et_diary_title,
                "field 'etDiaryTitle'",
                EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CreateDiaryTitleViewHolder target = this.target;
        // Unbinding works once: target is nulled below, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etDiaryTitle = null;
    }
}
