/*
 * Subclasses supply only the item count and the text for each index. getItem turns that into a
 * view: it inflates itemResourceId when one is set, or else makes a TextView, then writes the text
 * and styles it. The setters only store values, so they affect views made after the call.
 */
package kankan.wheel.widget.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Items shown as text: in the layout itemResourceId (its TextView itemTextResourceId), or in a
 * plain centred TextView.
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

    protected Context context;
    protected int itemResourceId;
    protected int itemTextResourceId;
    protected int textSize = 18;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    public void setItemResource(int itemResourceId) {
        this.itemResourceId = itemResourceId;
    }

    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public abstract CharSequence getItemText(int index);

    protected void configureTextView(TextView view) {
        view.setTextColor(Color.parseColor("#333333"));
        view.setGravity(Gravity.CENTER);
        view.setTextSize(textSize);
        view.setLines(1);
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // Out-of-range indexes give null, which WheelView replaces with an empty placeholder.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        // A null context, which FixedNumberWheelAdapter passes, falls back to the parent's
        // context.
        Context ctx = context != null ? context : parent.getContext();
        View view = convertView;
        if (view == null) {
            view = itemResourceId != 0 ? LayoutInflater.from(ctx)
                    .inflate(itemResourceId, parent, false) : new TextView(ctx);
        }
        // Views without layout params fill the width and wrap their height.
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // With a text id, the TextView is looked up inside the item; otherwise the item itself is
        // used if it is a TextView, and any other view is returned without text.
        TextView textView = itemTextResourceId != 0 ? (TextView) view.findViewById(
                itemTextResourceId) : view instanceof TextView ? (TextView) view : null;
        if (textView != null) {
            textView.setText(getItemText(index));
            configureTextView(textView);
        }
        return view;
    }
}
