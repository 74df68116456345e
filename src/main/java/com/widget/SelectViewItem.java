package com.widget;

import java.io.Serializable;

/**
 * One cell of a SelectView: its title, its type (0 a group title, 1 an option, or a type of
 * the config's own layouts), whether it is shown and checked, and any data of its own.
 */
public class SelectViewItem implements Serializable {

    private String selectViewTitle;
    private int selectViewType = 1;
    private boolean isShow = true;
    private boolean selectViewCheck;
    private Object customerData;

    public SelectViewItem() {
    }

    SelectViewItem(String title, int type) {
        this.selectViewTitle = title;
        this.selectViewType = type;
    }

    public String getSelectViewTitle() {
        return selectViewTitle;
    }

    public int getSelectViewType() {
        return selectViewType;
    }

    public boolean isShow() {
        return isShow;
    }

    public boolean isSelectViewCheck() {
        return selectViewCheck;
    }

    public void setSelectViewCheck(boolean selectViewCheck) {
        this.selectViewCheck = selectViewCheck;
    }

    public Object getCustomerData() {
        return customerData;
    }
}
