package com.dratenia.hljcomponentlibrary.models;

import java.util.List;

/**
 * One group of a form: its title and its nodes.
 */
public class Form {
    private String text;
    private List<FormNode> childNodes;

    public String getText() {
        return text;
    }

    public List<FormNode> getChildNodes() {
        return childNodes;
    }
}
