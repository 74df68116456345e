/*
 * Models one row of a select list. A row is either a title, built from a string, or an item row,
 * built from a list of SelectViewItem subclasses with a single-choice flag and a tag. The
 * constructor used fixes the view type, and getViewType reports it.
 */
package com.widget;

import java.util.List;

/**
 * 实体数据构造
 *
 * @param <T> 子Item的数据类型
 */
public class SelectViewData<T extends SelectViewItem> {

    /**
     * 是否默认设置选中状态
     */
    public boolean isDefault;
    /**
     * 自定义数据
     */
    private Object customerData;

    /**
     * 视图类型：0 标题，1 item列表
     */
    private int viewType;

    /**
     * 是否双重下拉列表父层
     */
    private boolean isDoubleDeckParent;

    /**
     * 标题
     */
    private String title;
    /**
     * 是否是单选状态
     */
    private boolean isSingle;
    /**
     * 列表数据
     */
    private List<T> data;
    /**
     * 标签
     */
    private int tag;

    /**
     * 父标签
     */
    private int parentTag;

    public String getTitle() {
        return title;
    }

    public boolean isSingle() {
        return isSingle;
    }

    public int getTag() {
        return tag;
    }

    public int getParentTag() {
        return parentTag;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public boolean isDoubleDeckParent() {
        return isDoubleDeckParent;
    }

    /**
     * 构建标题数据
     *
     * @param title 标题
     */
    public SelectViewData(String title) {
        // Title rows use view type 0 and leave data null, tag zero and isSingle false.
        this.viewType = 0;
        this.title = title;
    }


    /**
     * 构建List数据
     *
     * @param data     item 集合
     * @param isSingle 是否是单选类型
     * @param tag      标签
     */
    public SelectViewData(List<T> data, boolean isSingle, int tag) {
        // Item rows use view type 1 and keep no title.
        this.viewType = 1;
        this.isSingle = isSingle;
        // The caller's list is stored by reference, so later changes to that list show through
        // getData.
        this.data = data;
        this.tag = tag;
    }

    public Object getCustomerData() {
        return customerData;
    }

    public List<T> getData() {
        return data;
    }

    public int getViewType() {
        return viewType;
    }
}
