package com.dratenia.hljcommonlibrary.utils;

import android.content.Context;
import android.view.ViewConfiguration;

/**
 * How far a fling of a given speed carries a list, and the speed that carries it a given
 * distance, by the platform scroller's deceleration curve.
 */
public class FlingHelper {

    private static final float INFLEXION = 0.35f;
    private static final float DECELERATION_RATE = (float) (Math.log(0.78) / Math.log(0.9));

    private final float physicalCoeff;
    private final float flingFriction = ViewConfiguration.getScrollFriction();

    public FlingHelper(Context context) {
        float ppi = context.getResources()
                .getDisplayMetrics().density * 160.0f;
        physicalCoeff = 9.80665f * 39.37f * ppi * 0.84f;
    }

    private double getSplineDeceleration(int velocity) {
        return Math.log(INFLEXION * Math.abs(velocity) / (flingFriction * physicalCoeff));
    }

    /**
     * Pixels a fling at velocity (px/s) travels.
     */
    public double getSplineFlingDistance(int velocity) {
        double l = getSplineDeceleration(velocity);
        double decelMinusOne = DECELERATION_RATE - 1.0;
        return flingFriction * physicalCoeff * Math.exp(DECELERATION_RATE / decelMinusOne * l);
    }

    /**
     * The velocity (px/s) whose fling travels distance pixels.
     */
    public int getVelocityByDistance(double distance) {
        double decelMinusOne = DECELERATION_RATE - 1.0;
        double l = Math.log(distance / (flingFriction * physicalCoeff)) * decelMinusOne /
                DECELERATION_RATE;
        return Math.abs((int) (Math.exp(l) * flingFriction * physicalCoeff / INFLEXION));
    }
}
