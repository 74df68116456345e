package com.dratenia.hljdebuglibrary.models;

/**
 * One debug switch: its name (also its preference key) and whether it is on.
 */
public class OnOffSet {
    private String name;
    private boolean on;

    public OnOffSet(String name, boolean on) {
        this.name = name;
        this.on = on;
    }

    public String getName() {
        return name;
    }

    public boolean isOn() {
        return on;
    }

    public void setOn(boolean on) {
        this.on = on;
    }
}
