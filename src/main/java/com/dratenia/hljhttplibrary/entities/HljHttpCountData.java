package com.dratenia.hljhttplibrary.entities;

/**
 * A page of a list answered with its counts (those of HljHttpData).
 */
public class HljHttpCountData<T> extends HljHttpData<T> {
}
