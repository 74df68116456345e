package com.dratenia.hljcardcustomerlibrary.models;

/**
 * A reason for leaving that the user can tick after the account is closed.
 */
public class CancellationReason {
    private int type;
    private String typeName;
    private transient boolean select;

    public int getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
