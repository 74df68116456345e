package com.widget;

import android.util.SparseArray;

import androidx.annotation.LayoutRes;

/**
 * 配置接口
 */
public interface SelectViewConfig {

    @LayoutRes
    int titleStyle();

    @LayoutRes
    int itemStyle();

    /**
     * 是否双层下拉列表
     * @return true 是
     */
    boolean isDoubleDeck();

    /**
     * 列数
     */
    int columnCount();

    /**
     * 是否设置所有层级为单选状态
     *
     * @return true 所有单选 false 原有数据中的isSingle
     */
    boolean isAllSingle();

    /**
     * 是否记录选择
     * @return true 记录
     */
    boolean isRecordSelect();

    /**
     * 用户自定义的配置
     * @return （key:布局id,val:数据类型常量）,提供selectViewHelper 使用
     */
    SparseArray<Integer> getCustomerRes();

}
