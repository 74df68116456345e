/*
 * Wraps a JSON list of child entries.
 */
package com.dratenia.hljcommonlibrary.models;

import java.util.ArrayList;
import java.util.List;

public class XiaoxiExtra {
    private List<XiaoxiExtraChildren> children;

    public List<XiaoxiExtraChildren> getChildren() {
        // A null list yields a new empty list that is not stored, so adding to it changes nothing.
        return children == null ? new ArrayList<>() : children;
    }

    public void setChildren(List<XiaoxiExtraChildren> children) {
        this.children = children;
    }
}
