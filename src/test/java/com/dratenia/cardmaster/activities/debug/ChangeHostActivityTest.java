/*
 * Drives the debug host switcher. It reaches ChangeHostActivity through its ARouter route, picks
 * the second preset set and edits the Java host row. On OK it confirms that the main and Java
 * hosts are saved through SPUtils, the Java host is applied to HljHttp, and the screen finishes.
 * Robolectric only records activity starts, so the routed intent is taken from a bare launcher
 * activity and replayed with buildActivity.
 */
package com.dratenia.cardmaster.activities.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.cardmaster.R;
import com.dratenia.hljcommonlibrary.utils.SPUtils;
import com.dratenia.hljhttplibrary.HljHttp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChangeHostActivityTest {

    @Test
    public void pickedAndEditedHostSetIsSavedAndApplied() {
        // A bare Activity serves only as the context that the route starts from.
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build("/app/change_host_activity").navigation(launcher);
        // The router's start is only recorded, not run. The screen is built from the recorded
        // intent so that its extras are the ones the route sets.
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        ChangeHostActivity activity = Robolectric.buildActivity(ChangeHostActivity.class, intent)
                .setup()
                .get();
        RecyclerView sets = activity.findViewById(R.id.config_recycler_view);
        RecyclerView hosts = activity.findViewById(R.id.host_recycler_view);
        // 预设组依次为 正式、测试、PHP7、灰度测试；选“测试”
        sets.getChildAt(1).performClick();
        // Idling the main looper lets work posted by the click refill the host list before the
        // list is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Measuring and laying out the host list in a 1000 by 5000 box makes it create its row
        // views. Without this layout pass, getChildAt would have no rows to return.
        hosts.measure(0, 0);
        hosts.layout(0, 0, 1000, 5000);
        // 第三行为JAVA地址，改成自填地址
        EditText javaHost = (EditText) ((android.view.ViewGroup) hosts.getChildAt(2)).getChildAt(1);
        assertEquals("http://dev-api.app.example/", javaHost.getText().toString());
        javaHost.setText("http://java.edited.example/");

        // onOkButtonClick is called directly rather than through a view click.
        activity.onOkButtonClick();

        // The main host keeps the selected preset's value, which shows that only the edited row
        // changed.
        assertEquals("http://dev.app.example:80/", SPUtils.getString(activity, "HOST", null));
        assertEquals("http://java.edited.example/", SPUtils.getString(activity, "JAVA_HOST", null));
        assertEquals("http://java.edited.example/", HljHttp.getJavaHost());
        assertTrue(activity.isFinishing());
    }
}
