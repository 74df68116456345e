/*
 * Single-method callback given the FormNode tied to a form action click.
 */
package com.dratenia.hljcomponentlibrary.interfaces;

import com.dratenia.hljcomponentlibrary.models.FormNode;

public interface OnFormActionClickListener {
    void onFormActionClick(FormNode node);
}
