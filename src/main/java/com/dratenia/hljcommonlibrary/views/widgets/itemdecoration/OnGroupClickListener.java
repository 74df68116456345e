/*
 * Callback that receives an adapter position when a group is clicked.
 */
package com.dratenia.hljcommonlibrary.views.widgets.itemdecoration;

public interface OnGroupClickListener {
    void onClick(int adapterPosition);
}
