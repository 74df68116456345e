/*
 * Supplies tag views to a tag group: getCount says how many there are, and instantiateItem creates
 * each one through getItem and adds it to the container. Items must therefore be View subclasses,
 * or the cast fails. destroyItem does nothing by default, and observers are kept in a
 * DataSetObservable.
 */
package com.dratenia.hljcommonlibrary.views.widgets.product;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public abstract class ProductTagAdapter {
    private DataSetObservable mObservable = new DataSetObservable();

    public abstract IProductTagView getItem(int position);

    public abstract int getCount();

    public void destroyItem(ViewGroup container, int position, IProductTagView view) {

    }

    public IProductTagView instantiateItem(ViewGroup container, int position) {
        IProductTagView view = getItem(position);
        container.addView((View) view);
        return view;
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        mObservable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        mObservable.unregisterObserver(observer);
    }
}
