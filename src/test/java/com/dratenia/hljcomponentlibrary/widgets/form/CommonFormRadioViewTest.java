/*
 * Checks that CommonFormRadioView checks one entry at a time, using a list of ICheckable options
 * it renders as rows. The test taps rows through their view holders and reads the options' checked
 * flags and the positions reported to the listener. The view writes the checked state straight
 * into the passed Option objects, so the list itself shows the result.
 */
package com.dratenia.hljcomponentlibrary.widgets.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcomponentlibrary.R;
import com.dratenia.hljcommonlibrary.interfaces.ICheckable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The radio and check box form inputs: a tap on a radio entry checks it alone and tells the listener, a tap on the
 * checked one changes nothing; a disabled entry does not react.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonFormRadioViewTest {

    /** An option of a form node as the form's JSON gives it: a name, checked or not, maybe disabled. */
    private static class Option implements ICheckable {
        /**
         * name and disabled are fixed at construction; only checked changes, and only through
         * setChecked, called by the view.
         */
        private final String name;
        private final boolean disabled;
        private boolean checked;

        Option(String name, boolean checked, boolean disabled) {
            this.name = name;
            this.checked = checked;
            this.disabled = disabled;
        }

        @Override
        public boolean isChecked() {
            return checked;
        }

        @Override
        public boolean isDisabled() {
            return disabled;
        }

        /**
         * Returning false means a checked entry cannot be unchecked by tapping it again, which is
         * what the second tap on row 1 relies on.
         */
        @Override
        public boolean isCheckCancelable() {
            return false;
        }

        @Override
        public void setChecked(boolean value) {
            checked = value;
        }

        @Override
        public String getName() {
            return name;
        }
    }

    /**
     * Taking a CommonFormCheckboxView yet being called with a CommonFormRadioView only compiles
     * because the radio view is a subtype of it.
     */
    private static View row(CommonFormCheckboxView view, int position) {
        RecyclerView list = view.findViewById(R.id.form_recycler_view);
        // Width is exactly 1080 and height at most 1920, so all three rows are laid out and have
        // view holders; an unlaid position would give a null holder here.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void radioChecksTheTappedEntryAloneAndTellsTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommonFormRadioView radio = new CommonFormRadioView(activity);
        activity.setContentView(radio);
        List<Option> list = new ArrayList<>();
        list.add(new Option("到店", true, false));
        list.add(new Option("上门", false, false));
        list.add(new Option("线上", false, true));
        List<Integer> changes = new ArrayList<>();
        radio.setOnCheckedChangeListener((position, checkable) -> changes.add(position));
        radio.setData(list);
        // Runs the posted adapter work so the rows exist before they are looked up.
        ShadowLooper.idleMainLooper();

        // Trace: checked starts as [true, false, false]; tapping row 1 gives [false, true, false]
        // and one listener call with position 1.
        row(radio, 1).performClick();
        assertFalse(list.get(0).isChecked());
        assertTrue(list.get(1).isChecked());
        assertEquals(1, changes.size());

        // The repeated tap on the checked row and the tap on the disabled row both leave the flags
        // and the change count as they were.
        row(radio, 1).performClick();
        row(radio, 2).performClick();
        assertTrue(list.get(1).isChecked());
        assertFalse(list.get(2).isChecked());
        assertEquals(1, changes.size());
    }
}
