/*
 * Snaps a RecyclerView so the settled item is centred, except that the first and last items stay
 * where they are, flush with the start or end. calculateDistanceToFinalSnap asks distanceToCenter
 * for each scrollable axis. distanceToCenter reads the adapter through the RecyclerView saved in
 * attachToRecyclerView, so attaching must come before any snap.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget.hotel;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class FixPageSnapHelper extends PagerSnapHelper {

    @Nullable
    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager,
                                              @NonNull View targetView) {
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToCenter(layoutManager,
                    targetView,
                    getHorizontalHelper(layoutManager));
        } else {
            out[0] = 0;
        }

        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToCenter(layoutManager,
                    targetView,
                    getVerticalHelper(layoutManager));
        } else {
            out[1] = 0;
        }
        return out;
    }

    private RecyclerView mRecyclerView;

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        this.mRecyclerView = recyclerView;
        super.attachToRecyclerView(recyclerView);
    }

    private int distanceToCenter(@NonNull RecyclerView.LayoutManager layoutManager,
                                 @NonNull View targetView,
                                 OrientationHelper helper) {
        int childPosition = mRecyclerView.getChildAdapterPosition(targetView);
        int distance;
        // The first item counts only if it starts exactly at 0 and is adapter position 0. The last
        // item counts only if it ends exactly at the padded end and is the last adapter position,
        // so a partly shown end item is still centred.
        boolean firstItem = helper.getDecoratedStart(targetView) == 0 && childPosition == 0;
        boolean lastItem = helper.getDecoratedEnd(targetView) == helper
                .getEndAfterPadding() && childPosition == mRecyclerView
                .getAdapter()
                .getItemCount() - 1;
        if (firstItem || lastItem) {
            //取第一个或者最后一个时，保持原状
            distance = 0;
        } else {
            // Example, horizontal with clipToPadding on and no padding in 1080px: a 400px item
            // starting at 300 has its centre at 500 and the container centre is 540, so the
            // distance is -40 and the list scrolls 40px toward the start.
            int childCenter = helper.getDecoratedStart(targetView) + (helper.getDecoratedMeasurement(
                    targetView) / 2);
            int containerCenter;
            if (layoutManager.getClipToPadding()) {
                containerCenter = helper.getStartAfterPadding() + helper.getTotalSpace() / 2;
            } else {
                // Without clipping to padding, the centre is half the full end coordinate, so
                // padding is ignored.
                containerCenter = helper.getEnd() / 2;
            }
            distance = childCenter - containerCenter;
        }

        return distance;
    }


    private OrientationHelper mVerticalHelper;
    private OrientationHelper mHorizontalHelper;

    /**
     * Helpers are created on first use from the layout manager passed at that time, and are reused
     * afterwards.
     */
    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        if (mVerticalHelper == null) {
            mVerticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return mVerticalHelper;
    }

    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        if (mHorizontalHelper == null) {
            mHorizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return mHorizontalHelper;
    }
}
