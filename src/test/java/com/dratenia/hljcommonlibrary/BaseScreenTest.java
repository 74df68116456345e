/*
 * Exercises the shared screen pieces without a server. An HljBaseActivity subclass counts ok
 * clicks and records onFinish, a RefreshFragment subclass logs its on- and off-screen calls, and
 * an HljEmptyView is put through its error, empty and hidden states. findText walks a view tree
 * depth first to find a TextView by its exact text, which is how the ok button is reached.
 */
package com.dratenia.hljcommonlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.hljcommonlibrary.views.fragments.RefreshFragment;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.subjects.PublishSubject;

/**
 * What every screen inherits: the base activity's title bar, ok button and cleanup, the
 * fragments' on/off-screen calls, and the empty and error views.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseScreenTest {

    /**
     * Counts ok-button clicks and flags onFinish, so the test can observe both callbacks from the
     * base activity.
     */
    public static class OkScreen extends HljBaseActivity {
        int okClicks;
        boolean finished;

        @Override
        public void onOkButtonClick() {
            okClicks++;
        }

        @Override
        protected void onFinish() {
            finished = true;
        }
    }

    @Test
    public void baseActivityShowsTitleAndOkAndEndsSubscriptionsWithTheScreen() {
        ActivityController<OkScreen> controller = Robolectric.buildActivity(OkScreen.class)
                .setup();
        OkScreen screen = controller.get();
        TextView content = new TextView(screen);
        // content having a parent afterwards shows that setContentView on the base activity still
        // attaches the view after setup.
        screen.setContentView(content);
        screen.setTitle("菜单管理");
        screen.setOkText("保存");
        // A PublishSubject never completes on its own, so this subscription can only end if the
        // screen unsubscribes it on destroy.
        Subscription sub = PublishSubject.create()
                .subscribe();
        screen.insertSubFromOutSide(sub);

        assertEquals("菜单管理", screen.getTitleView()
                .getText()
                .toString());
        View okText = findText(screen.getWindow()
                .getDecorView(), "保存");
        okText.performClick();
        assertEquals(1, screen.okClicks);
        assertTrue(content.getParent() != null);

        // Taking the screen through pause, stop and destroy must call onFinish and end the
        // handed-in subscription.
        controller.pause()
                .stop()
                .destroy();
        assertTrue(screen.finished);
        assertTrue(sub.isUnsubscribed());
    }

    /**
     * refresh does nothing; only the show and hide callbacks are recorded, in the order they
     * arrive.
     */
    public static class ListFragment extends RefreshFragment {
        final List<String> calls = new ArrayList<>();

        @Override
        public void refresh(Object... params) {
        }

        @Override
        public void onShowScreen() {
            calls.add("show");
        }

        @Override
        public void onHiddenScreen() {
            calls.add("hide");
        }
    }

    @Test
    public void refreshFragmentTellsWhenItComesOnAndGoesOffScreen() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class)
                .setup()
                .get();
        ListFragment fragment = new ListFragment();
        activity.getSupportFragmentManager()
                .beginTransaction()
                .add(android.R.id.content, fragment)
                .commitNow();
        activity.getSupportFragmentManager()
                .beginTransaction()
                .hide(fragment)
                .commitNow();
        activity.getSupportFragmentManager()
                .beginTransaction()
                .show(fragment)
                .commitNow();
        // Adding the fragment counts as coming on screen, and hide and show then give one call
        // each, giving show, hide, show.
        assertEquals(List.of("show", "hide", "show"), fragment.calls);
    }

    @Test
    public void emptyViewErrorStateReloadsOnTapAndEmptyStateShowsHint() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class)
                .setup()
                .get();
        HljEmptyView emptyView = new HljEmptyView(activity);
        int[] reloads = {0};
        emptyView.setNetworkErrorClickListener(() -> reloads[0]++);

        // In the network error state, a tap runs the reload listener once.
        emptyView.showNetworkError();
        emptyView.performClick();
        assertEquals(1, reloads[0]);

        emptyView.setHintText("暂无请帖");
        emptyView.showEmptyView();
        // In the empty state the same tap must not reload, so the count stays at 1.
        emptyView.performClick();
        assertEquals(1, reloads[0]);
        assertEquals("暂无请帖", emptyView.getTvEmptyHint()
                .getText()
                .toString());

        emptyView.hideEmptyView();
        assertFalse(emptyView.getVisibility() == View.VISIBLE);
    }

    /**
     * Searches depth first in child order and returns the first TextView whose text equals the
     * given string, or null when none does; contentEquals compares the whole CharSequence, so
     * styled text also matches.
     */
    static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
