/*
 * Abstract type joining ScrollAbleFragment with ScrollableHelper.ScrollableContainer, adding no
 * members.
 */
package com.dratenia.hljcommonlibrary.views.fragments;

import com.dratenia.hljcommonlibrary.views.widgets.ScrollableHelper;

public abstract class HomePageScrollAbleFragment extends ScrollAbleFragment implements ScrollableHelper.ScrollableContainer {
}
