/*
 * Covers two screens that hand a list back through their result intent. The dish editor is started
 * with one dish and refuses to finish while that only row is blank. Once the dish is restored and
 * a second row is filled, it returns both names in row order. The label picker loads four labels
 * from the server and starts with id 1 chosen; after taps on three more, it returns only 1, 2 and
 * 3, so the pick beyond three is dropped.
 */
package com.dratenia.merchantmanage;

import static com.dratenia.merchantmanage.Screens.OK;
import static com.dratenia.merchantmanage.Screens.text;
import static com.dratenia.merchantmanage.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.dratenia.cardmaster.LocalServer;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.merchantmanage.view.AddMenuSetActivity;
import com.dratenia.merchantmanage.view.HallLabelActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A menu set's dish list (names typed row by row come back to the menu; none at all is refused) and
 * a hall's labels (at most three of the server's labels come back as ids).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class HotelMenuSetAndLabelTest {

    @Test
    public void typedDishesComeBackAndAnEmptyListIsRefused() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddMenuSetActivity.class)
                .putStringArrayListExtra("list", new ArrayList<>(Arrays.asList("清蒸鲈鱼")));
        AddMenuSetActivity activity = Robolectric.buildActivity(AddMenuSetActivity.class, intent).setup().get();
        // The given dish fills the first row, found by the text it shows.
        EditText first = (EditText) text(activity, "清蒸鲈鱼");
        first.setText("");
        // With the only row blank, the button does not finish the activity.
        activity.onOkButtonClick();
        assertFalse(activity.isFinishing());

        first.setText("清蒸鲈鱼");
        // The row after the given dish is the blank one used to type a new dish.
        EditText blank = (EditText) ((androidx.recyclerview.widget.RecyclerView) activity.findViewById(R.id.recycler_view))
                .getChildAt(1);
        blank.setText("油焖大虾");
        // Both rows now hold names, so the button finishes and returns them.
        activity.onOkButtonClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(Arrays.asList("清蒸鲈鱼", "油焖大虾"),
                shadowOf(activity).getResultIntent().getStringArrayListExtra("list"));
    }

    @Test
    public void atMostThreeLabelsArePicked() throws Exception {
        // Starts with only the label route served.
        LocalServer.reset();
        LocalServer.serve("p/wedding/index.php/Admin/APIHotelMerchant/hallMarks", String.format(OK,
                "[{\"id\":1,\"name\":\"草坪\"},{\"id\":2,\"name\":\"无柱\"},{\"id\":3,\"name\":\"挑高\"},"
                        + "{\"id\":4,\"name\":\"水晶\"}]"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HallLabelActivity.class)
                .putStringArrayListExtra("labels", new ArrayList<>(Arrays.asList("1")));
        HallLabelActivity activity = Robolectric.buildActivity(HallLabelActivity.class, intent).setup().get();
        // The fourth label's text appears only once the whole list has loaded and been bound.
        waitFor(() -> text(activity, "水晶") != null);
        for (String name : new String[]{"无柱", "挑高", "水晶"}) {
            ((android.view.View) text(activity, name).getParent()).performClick();
            // Idles after each tap so its selection is applied before the next tap is counted.
            ShadowLooper.idleMainLooper();
        }
        activity.onOkButtonClick();
        // Ids come back as strings in the order the labels were chosen; 4 is missing because three
        // were already picked.
        assertEquals(Arrays.asList("1", "2", "3"),
                shadowOf(activity).getResultIntent().getStringArrayListExtra("labels"));
    }
}
