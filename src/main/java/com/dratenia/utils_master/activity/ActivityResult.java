/*
 * Finds or adds a headless fragment under a fixed tag in the host's fragment manager, and forwards
 * startForResult to it, so the result reaches the callback instead of the host's onActivityResult.
 * Every ActivityResult made for the same host shares the one fragment found by that tag.
 */
package com.dratenia.utils_master.activity;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Starts an activity for a result and hands the result to a callback instead of
 * onActivityResult, through a headless ActivityResultFragment added to the host.
 */
public class ActivityResult {

    private static final String TAG = "ActivityResultFragment";

    public interface Callback {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    private final ActivityResultFragment fragment;

    public ActivityResult(FragmentActivity activity) {
        this.fragment = getFragment(activity.getSupportFragmentManager());
    }

    public ActivityResult(Fragment fragment) {
        // The child manager attaches the helper fragment under the given fragment rather than
        // under its activity.
        this.fragment = getFragment(fragment.getChildFragmentManager());
    }

    private ActivityResultFragment getFragment(FragmentManager manager) {
        // Reusing the tagged fragment keeps repeated construction from adding a second one.
        ActivityResultFragment fragment = (ActivityResultFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new ActivityResultFragment();
            manager.beginTransaction()
                    .add(fragment, TAG)
                    .commitNowAllowingStateLoss();
        }
        return fragment;
    }

    public void startForResult(Intent intent, int requestCode, Callback callback) {
        fragment.startForResult(intent, requestCode, callback);
    }
}
