/*
 * Event holding selected photo elements, a scene position and a list of card pages. The pages list
 * starts as an empty ArrayList, and the elements and pages getters return a new empty list
 * whenever their field is null.
 */
package com.dratenia.hljcardlibrary.models;

import com.dratenia.hljcommonlibrary.models.ElementsBean;

import java.util.ArrayList;
import java.util.List;

public class SelectPhotoEvent {
    private List<ElementsBean> elements;
    private int scenPos;
    private List<CardPage> mCardPages = new ArrayList<>();

    public SelectPhotoEvent(List<ElementsBean> elements, int scenPos) {
        this.elements = elements;
        this.scenPos = scenPos;
    }

    public List<CardPage> getCardPages() {
        return mCardPages == null ? new ArrayList<>() : mCardPages;
    }

    /**
     * Null is accepted here; getCardPages then returns a fresh empty list on each call, so
     * anything added to it is lost.
     */
    public void setCardPages(List<CardPage> cardPages) {
        this.mCardPages = cardPages;
    }

    public int getScenPos() {
        return scenPos;
    }

    public void setScenPos(int scenPos) {
        this.scenPos = scenPos;
    }

    public List<ElementsBean> getElements() {
        return elements == null ? new ArrayList<>() : elements;
    }

    public void setElements(List<ElementsBean> elements) {
        this.elements = elements;
    }
}
