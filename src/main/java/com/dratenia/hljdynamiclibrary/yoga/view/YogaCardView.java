/*
 * Clips through a view outline: the provider builds a rounded rectangle from the current size and
 * radius whenever the outline is asked for.
 */
package com.dratenia.hljdynamiclibrary.yoga.view;

import android.content.Context;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * A YogaLayout with rounded corners that clip its children.
 */
public class YogaCardView extends YogaLayout {

    private int radius;

    public YogaCardView(Context context) {
        super(context);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }

    public void setRadius(int radius) {
        this.radius = radius;
        // The outline is kept until invalidated, so it must be rebuilt for a new radius to show.
        invalidateOutline();
    }

    public int getRadius() {
        return radius;
    }
}
