/*
 * Declares one method through which an implementer returns a View for nested scrolling.
 */
package com.dratenia.hlj_widget.coor.appbar;

import android.view.View;

public interface NestScrollable {
    View getNestScrollableView();
}
