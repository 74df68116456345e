package com.dratenia.hljdynamiclibrary.yoga.model;

import android.view.View;
import android.widget.EditText;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Handles the hint and passes every other property to its parent's text handling.
 */
public class EditTextModel extends TextViewModel {

    @Override
    public void appViewProperty(View view, String property, String value) {
        if(view instanceof EditText){
            EditText editText = (EditText) view;
            switch (property) {
                // Only applies when the view is an EditText.
                case EditTextProperty.HINT_TEXT:
                    editText.setHint(value);
                    break;
                default:
                    super.appViewProperty(view, property, value);
                    break;
            }
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface EditTextProperty{
        String HINT_TEXT = "hint";
    }
}
