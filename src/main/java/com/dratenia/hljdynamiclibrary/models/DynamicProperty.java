package com.dratenia.hljdynamiclibrary.models;

/**
 * Kinds of views that a dynamic style builds; each DynamicAction carries the kind of the view it
 * acts on.
 */
public class DynamicProperty {

    public enum TYPE {
        LAYOUT, TEXT, IMAGE, WIDGET
    }
}
