package com.widget;

import android.util.SparseArray;

/**
 * SelectViewConfig with the usual answers: three columns, groups single or multiple as their
 * data says, no double deck, no recorded selection, no layouts of its own.
 */
public abstract class SelectViewConfigImpl implements SelectViewConfig {

    @Override
    public int titleStyle() {
        return 0;
    }

    @Override
    public int itemStyle() {
        return 0;
    }

    @Override
    public boolean isDoubleDeck() {
        return false;
    }

    @Override
    public int columnCount() {
        return 3;
    }

    @Override
    public boolean isAllSingle() {
        return false;
    }

    @Override
    public boolean isRecordSelect() {
        return false;
    }

    @Override
    public SparseArray<Integer> getCustomerRes() {
        return null;
    }
}
