/*
 * Records every activity in the order it was created and tracks the one in front, using the
 * lifecycle callbacks. One shared instance, created lazily under a lock, holds this state for the
 * whole process. Create and resume set the current activity, and destroy removes the activity and
 * may pick a new current one.
 */
package com.dratenia.cardmaster;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app's activity stack: the activities in the order they were created, and the one in
 * front. The Application registers it at start.
 */
public class HljActivityLifeCycleImpl implements Application.ActivityLifecycleCallbacks {

    private static HljActivityLifeCycleImpl instance;

    /**
     * Creation order, oldest first; an activity stays in the list until it is destroyed.
     */
    private final List<Activity> activities = new ArrayList<>();
    private Activity currentActivity;

    public static synchronized HljActivityLifeCycleImpl getInstance() {
        if (instance == null) {
            instance = new HljActivityLifeCycleImpl();
        }
        return instance;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * The live activities' class names, oldest first, one a line.
     */
    public String getActivityHistoryString() {
        StringBuilder builder = new StringBuilder();
        for (Activity activity : activities) {
            builder.append(activity.getClass()
                    .getName())
                    .append("\n");
        }
        return builder.toString();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
        // A new activity counts as current at once, even before it resumes.
        currentActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {}

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
        if (currentActivity == activity) {
            // Falls back to the most recently created activity that is still alive; for example,
            // with A then B created, destroying B while it is current makes A current, and
            // destroying the last one leaves null.
            currentActivity = activities.isEmpty() ? null : activities.get(activities.size() - 1);
        }
    }
}
