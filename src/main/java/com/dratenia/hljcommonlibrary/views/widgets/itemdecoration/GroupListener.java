/*
 * Contract that returns a group name string for a list position.
 */
package com.dratenia.hljcommonlibrary.views.widgets.itemdecoration;

public interface GroupListener {
    String getGroupName(int position);
}
