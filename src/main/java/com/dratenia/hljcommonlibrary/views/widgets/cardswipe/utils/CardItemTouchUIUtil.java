package com.dratenia.hljcommonlibrary.views.widgets.cardswipe.utils;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Per-view drawing hooks for a swipeable card, shaped like the ItemTouchHelper callbacks but
 * taking the item's View instead of a ViewHolder. Implementations must undo in clearView whatever
 * onSelected or onDraw changed, because the view gets recycled.
 */
public interface CardItemTouchUIUtil {
    /**
     * Called when the view becomes active, e.g. in a swipe callback or during a drag.
     *
     * @param view The View which is active
     */
    void onSelected(View view);

    /**
     * Draws an item on RecyclerView.
     *
     * @param c                 The canvas which RecyclerView is drawing its children
     * @param recyclerView      The RecyclerView to which ItemTouchHelper is attached to.
     * @param view              The View which is active
     * @param dX                The amount of horizontal displacement caused by user's action
     * @param dY                The amount of vertical displacement caused by user's action
     * @param actionState       The type of interaction
     * @param isCurrentlyActive True if user is currently interacting with the ViewHolder
     */
    void onDraw(Canvas c, RecyclerView recyclerView, View view,
                float dX, float dY, int actionState, boolean isCurrentlyActive);

    /**
     * Called when you can draw on top of the Views.
     *
     * @param c                 The canvas which RecyclerView is drawing its children
     * @param recyclerView      The RecyclerView to which ItemTouchHelper is attached to.
     * @param view              The View which is active
     * @param dX                The amount of horizontal displacement caused by user's action
     * @param dY                The amount of vertical displacement caused by user's action
     * @param actionState       The type of interaction
     * @param isCurrentlyActive True if user is currently interacting with the ViewHolder
     */
    void onDrawOver(Canvas c, RecyclerView recyclerView, View view,
                    float dX, float dY, int actionState, boolean isCurrentlyActive);

    /**
     * Called when an item is unselected and should reset the view in its initial
     * UI state.
     *
     * @param view The View which has been selected by the user
     */
    void clearView(View view);
}
