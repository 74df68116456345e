/*
 * Declares a generic abstract PagerAdapter base that adds no members of its own.
 */
package com.dratenia.hljcommonviewlibrary.adapters;

import android.annotation.SuppressLint;

import androidx.viewpager.widget.PagerAdapter;

@SuppressLint("CommitTransaction")
public abstract class AbstractFragmentPagerAdapter<T> extends PagerAdapter {

}
