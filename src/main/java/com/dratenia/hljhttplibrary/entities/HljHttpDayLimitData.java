/*
 * Subtype of HljHttpData that adds no fields or behaviour of its own.
 */
package com.dratenia.hljhttplibrary.entities;

public class HljHttpDayLimitData<T> extends HljHttpData<T>{
}
