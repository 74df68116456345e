package com.dratenia.hljimagelibrary.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared between the card/MV editors and the photo choosers: the numbers (as strings) of the
 * template slots still free, lowest first.
 */
public class MvDataSingleHelp {

    private static MvDataSingleHelp instance;

    private final List<String> indexList = new ArrayList<>();

    public static synchronized MvDataSingleHelp getInstance() {
        if (instance == null) {
            instance = new MvDataSingleHelp();
        }
        return instance;
    }

    public List<String> getIndexList() {
        return indexList;
    }
}
