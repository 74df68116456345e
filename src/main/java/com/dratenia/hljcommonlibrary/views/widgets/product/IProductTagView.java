/*
 * Contract for tag views placed by a tag group: layout bounds, measured size and direction.
 */
package com.dratenia.hljcommonlibrary.views.widgets.product;

public interface IProductTagView {

    void layout(int l, int t, int r, int b);

    int getLeft();

    int getRight();

    int getTop();

    int getBottom();

    int getMeasuredHeight();

    int getMeasuredWidth();

    int getDirection();
}
