/*
 * Label subclass adding an icon and a selection flag; setSelect can change the flag, while the
 * icon is read-only.
 */
package com.dratenia.hljmerchanthomelibrary.model.dress;

import com.dratenia.hljcommonlibrary.models.Label;

public class DressProductCategory extends Label {
    private String icon;
    private boolean isSelect;

    public String getIcon() {
        return icon;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
