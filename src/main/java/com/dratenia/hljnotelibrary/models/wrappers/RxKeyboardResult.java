package com.dratenia.hljnotelibrary.models.wrappers;

/**
 * Posted on the RxBus (MEASURE_KEYBOARD_HEIGHT) by a comment editor when its keyboard shows: the
 * keyboard height and the flag of the screen that opened the editor.
 */
public class RxKeyboardResult {

    private long uniqueFlag;
    private int height;

    public RxKeyboardResult(long uniqueFlag, int height) {
        this.uniqueFlag = uniqueFlag;
        this.height = height;
    }

    public long getUniqueFlag() {
        return uniqueFlag;
    }

    public int getHeight() {
        return height;
    }
}
