/*
 * Adds nothing to the simple list fragment; subclasses define everything.
 */
package com.dratenia.hljcommonviewlibrary.views.fragments;

public abstract class BaseStickyListFragment<T> extends BaseSimpleListFragment<T> {}
