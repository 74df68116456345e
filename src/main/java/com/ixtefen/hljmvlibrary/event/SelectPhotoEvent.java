/*
 * Event carrying a list of ElementsBean and an int position, both fixed at construction.
 */
package com.ixtefen.hljmvlibrary.event;

import com.dratenia.hljcommonlibrary.models.ElementsBean;

import java.util.ArrayList;
import java.util.List;

public class SelectPhotoEvent {
    private List<ElementsBean> elements;

    public SelectPhotoEvent(List<ElementsBean> elements, int scenPos) {
        this.elements = elements;
        this.scenPos = scenPos;
    }

    private int scenPos;//场景所在的位置
    public List<ElementsBean> getElements() {
        // A null list yields a new empty list on each call, so additions to that list are not
        // kept.
        return elements == null? new ArrayList<>() : elements;
    }
}
