/*
 * Wraps a fragment with a link to a parent wrapper, so wrappers form a chain upward, and derives
 * an id string from the fragment's root view through HljViewTracker.viewIdString.
 */
package com.dratenia.hljcommonlibrary.view_tracker;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

public class LinkedFragment {
    private Fragment fragment;
    private LinkedFragment linkedParent;
    private String idString;

    public LinkedFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setLinkedParent(LinkedFragment linkedParent) {
        this.linkedParent = linkedParent;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public LinkedFragment getLinkedParent() {
        return linkedParent;
    }

    /**
     * Caches the id once computed. While the fragment or its view is missing, it returns "0"
     * without caching, so a later call can still compute the real id.
     */
    public String getIdString() {
        if (!TextUtils.isEmpty(idString)) {
            return idString;
        }
        if (fragment != null && fragment.getView() != null) {
            idString = HljViewTracker.viewIdString(fragment.getView());
            return idString;
        }
        return "0";
    }
}
