/*
 * An HljHttpData page of NewHotKeyWord items that also carries a priority flag filled from the
 * reply.
 */
package com.dratenia.hljsearchlibrary.model;

import com.dratenia.hljcommonlibrary.models.search.NewHotKeyWord;
import com.dratenia.hljhttplibrary.entities.HljHttpData;

import java.util.List;

public class HljHttpKeyWord extends HljHttpData<List<NewHotKeyWord>> {
    boolean priority;

    public boolean isPriority() {
        return priority;
    }
}
