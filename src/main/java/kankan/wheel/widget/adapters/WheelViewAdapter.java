package kankan.wheel.widget.adapters;

import android.view.View;
import android.view.ViewGroup;

/**
 * The items of a WheelView, as views.
 */
public interface WheelViewAdapter {
    int getItemsCount();

    View getItem(int index, View convertView, ViewGroup parent);
}
