/*
 * Serves the strings in items in list order. An index outside the list gives null text, and
 * because no context is passed, views are built from the parent wheel's context.
 */
package kankan.wheel.widget.adapters;

import java.util.ArrayList;
import java.util.List;

/**
 * A fixed list of values (e.g. hours "10:00"), empty until set.
 */
public class FixedNumberWheelAdapter extends AbstractWheelTextAdapter {

    protected List<String> items = new ArrayList<>();

    public FixedNumberWheelAdapter() {
        super(null);
    }

    @Override
    public CharSequence getItemText(int index) {
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }
}
