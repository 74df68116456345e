/*
 * Builds CustomerRefreshLayout by hand with CustomerHeader, a RecyclerView and CustomerFooter,
 * attaches it to a bare activity, and drives it with synthetic touch drags. A 40-pixel drag must
 * leave it idle with no refresh. A 600-pixel drag must fire onRefresh once and enter Refreshing.
 * After finishRefresh and two seconds of looper time the layout must be back to None. Finally,
 * finishLoadMoreWithNoMoreData must show the footer's no-more hint and hide its loading content.
 */
package com.dratenia.hlj_widget.coor.recycler;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hlj_refresh.CustomerFooter;
import com.dratenia.hlj_refresh.CustomerHeader;
import com.dratenia.hlj_refresh.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Pull to refresh on the lists of the Kotlin screens: pulling the list down past the header refreshes, the
 * header closes after its finish animation, and a list that has no more data shows the footer's hint.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerRefreshLayoutTest {

    /**
     * Sends a down at fromY, moves in 20-pixel steps up to and including toY, and an up at toY,
     * all at x 100 with one timestamp. For 100 to 140, the moves come at 100, 120 and 140.
     */
    private static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (float y = fromY; y <= toY; y += 20) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void pullDownRefreshesAndNoMoreDataShowsTheFooterHint() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Passing a null AttributeSet builds the layout with its default attributes.
        CustomerRefreshLayout layout = new CustomerRefreshLayout(activity, null);
        CustomerFooter footer = new CustomerFooter(activity);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        layout.addView(new CustomerHeader(activity));
        layout.addView(list);
        layout.addView(footer);
        // The inflater normally calls onFinishInflate. Calling it by hand after adding header,
        // list and footer in that order lets the layout take them in as it would from XML.
        layout.onFinishInflate();
        // A one-slot array lets the anonymous listener count refreshes.
        int[] refreshes = {0};
        layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshes[0]++;
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }
        });
        // Attaching at match-parent size and then idling the looper gives the layout a measured
        // size before any touches are sent.
        activity.setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ShadowLooper.idleMainLooper();

        // A 40-pixel pull is too short to trigger a refresh, so the state must stay None.
        drag(layout, 100, 140);
        assertEquals(0, refreshes[0]);
        assertEquals(RefreshState.None, layout.getState());

        drag(layout, 100, 700);
        assertEquals(1, refreshes[0]);
        assertEquals(RefreshState.Refreshing, layout.getState());

        layout.finishRefresh();
        // Two seconds of looper time let the header's finish animation run before the state is
        // checked.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(RefreshState.None, layout.getState());

        layout.finishLoadMoreWithNoMoreData();
        assertEquals(View.VISIBLE, footer.findViewById(R.id.no_more_hint).getVisibility());
        assertEquals(View.GONE, footer.findViewById(R.id.loading_content).getVisibility());
    }
}
