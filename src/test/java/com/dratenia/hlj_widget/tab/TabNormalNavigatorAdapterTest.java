/*
 * Checks TabNormalNavigatorAdapter inside a MagicIndicator through a CommonNavigator. It verifies
 * that the selected tab takes the select colour, that taps reach the listener as tab indexes, and
 * that setData replaces the tabs. The tab helper finds titles by searching the view tree, so the
 * test does not depend on the navigator's internal layout. The FragmentContainerHelper is attached
 * after the navigator, and the test relies on it to move the selection colouring when a tab is
 * tapped.
 */
package com.dratenia.hlj_widget.tab;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratenia.hlj_widget.tab.adapter.normal.TabNormalNavigatorAdapter;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The text tabs that the list screens switch pages with: a tapped tab is reported and becomes the selected one (in
 * the select colour) through the container helper, the others going back to the normal colour.
 */
@RunWith(RobolectricTestRunner.class)
public class TabNormalNavigatorAdapterTest {

    /**
     * Depth-first, pre-order search that returns the first TextView whose text equals the given
     * text exactly. contentEquals compares against any CharSequence, including styled text. It
     * returns null when no view matches, and the test relies on that null to prove an old title is
     * gone.
     */
    private static TextView tab(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = tab(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void tappedTabIsReportedAndBecomesTheSelectedOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> selected = new ArrayList<>();
        // The builder takes the colours and the listener before build(). selected::add records
        // each reported index in tap order.
        TabNormalNavigatorAdapter adapter = new TabNormalNavigatorAdapter.Builder(Arrays.asList("全部", "婚纱", "婚戒"))
                .selectColor(Color.RED)
                .normalColor(Color.BLACK)
                .TabSelectListener(selected::add)
                .build();
        MagicIndicator indicator = new MagicIndicator(activity);
        CommonNavigator navigator = new CommonNavigator(activity);
        navigator.setAdapter(adapter);
        indicator.setNavigator(navigator);
        // The container helper is given the indicator that already holds the navigator, so taps
        // can be routed back to it.
        adapter.setContainerHelper(new FragmentContainerHelper(indicator));
        activity.setContentView(indicator);

        // Before any tap, index 0 is already shown in the select colour.
        assertEquals(Color.RED, tab(indicator, "全部").getCurrentTextColor());
        tab(indicator, "婚戒").performClick();

        // The tapped title is third in the list, so the listener receives index 2.
        assertEquals(Arrays.asList(2), selected);
        assertEquals(Color.RED, tab(indicator, "婚戒").getCurrentTextColor());
        assertEquals(Color.BLACK, tab(indicator, "全部").getCurrentTextColor());

        // New titles rebuild the tabs.
        adapter.setData(Arrays.asList("案例", "套餐"));
        // After setData no view shows an old title, so the search returns null.
        assertEquals(null, tab(indicator, "婚纱"));
        tab(indicator, "套餐").performClick();
        // In the new list the second title has index 1, so the log grows from [2] to [2, 1].
        assertEquals(Arrays.asList(2, 1), selected);
    }
}
