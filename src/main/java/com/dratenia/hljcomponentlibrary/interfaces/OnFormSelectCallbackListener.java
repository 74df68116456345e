/*
 * Select callback given the FormNode and the FormOption passed as its selected option.
 */
package com.dratenia.hljcomponentlibrary.interfaces;

import com.dratenia.hljcomponentlibrary.models.FormNode;
import com.dratenia.hljcomponentlibrary.models.FormOption;

public interface OnFormSelectCallbackListener {
    void onFormSelectCallback(FormNode node, FormOption selectedOption);
}
