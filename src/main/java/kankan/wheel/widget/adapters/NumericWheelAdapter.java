/*
 * Item index i shows minValue + i, so min 1 and max 12 give twelve items, "1" to "12".
 */
package kankan.wheel.widget.adapters;

import android.content.Context;

/**
 * The numbers from minValue to maxValue.
 */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {

    protected int minValue;
    protected int maxValue;

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        super(context);
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public CharSequence getItemText(int index) {
        return index >= 0 && index < getItemsCount() ? String.valueOf(minValue + index) : null;
    }

    @Override
    public int getItemsCount() {
        // A max below the min gives zero items rather than a negative count, so a wheel on this
        // adapter stays empty.
        return Math.max(0, maxValue - minValue + 1);
    }
}
