/*
 * Opens three screens with no data served and checks that each shows its empty view and closes
 * after a tap on its back button. The qualifiers fix a 360x640dp xxhdpi screen, so the layout and
 * tap points are the same on every run. LocalServer is started before opening, and tearDown resets
 * it.
 */
package com.dratenia.hljmerchanthomelibrary;

import static com.dratenia.hljcardlibrary.CardTests.open;
import static com.dratenia.hljcardlibrary.CardTests.show;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljdiaryguidebaselibrary.view.activity.LinkMarkDetailActivity;
import com.dratenia.hljdiarylibrary.DiaryTests;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Screens whose data is empty or unserved show the empty view under the bar that stays, and a
 * finger on the bar's back closes them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class, qualifiers = "w360dp-h640dp-xxhdpi")
public class EmptyPageBackTest {

    @After
    public void tearDown() {
        LocalServer.reset();
    }

    /**
     * The empty view must be shown first. The tap is then made at the centre of the button with
     * the given id, via the window's decor view. Any view lying over that point would get the tap,
     * and the activity would not finish.
     */
    private static void backCloses(Activity activity, int back) {
        assertTrue(activity.findViewById(R.id.empty_view)
                .isShown());
        DiaryTests.tapCentre(activity.getWindow()
                .getDecorView(), activity.findViewById(back));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backOverTheEmptyViewCloses() throws Exception {
        LocalServer.start();
        // The link-mark screen, opened by keyword, closes through its own empty-state back id; the
        // two merchant routes, each opened by an id, use btn_back.
        backCloses(show(new Intent(RuntimeEnvironment.getApplication(),
                LinkMarkDetailActivity.class).putExtra("mark_keyword", "Nothing")),
                R.id.btn_back_r_empty);
        backCloses(open(ARouter.getInstance()
                .build("/merchant_lib/case_photo_detail_activity")
                .withLong("id", 3L)), R.id.btn_back);
        backCloses(open(ARouter.getInstance()
                .build("/merchant_lib/merchant_story_activity")
                .withLong("id", 42L)), R.id.btn_back);
    }
}
