package com.dratenia.merchantmanage.model;

/**
 * A menu background template offered for a hotel menu; checked is local selection state only.
 */
public class MenuTemplate {
    private long id;
    private String path;
    private transient boolean checked;

    public long getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
