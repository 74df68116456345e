/*
 * Both with overloads just capture a Context, and runtime() starts a PermissionRequest on it.
 */
package com.dratenia.hlj_permission;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * Runtime permission requests: AndPermission.with(x).runtime().permission(...)
 * .rationale(...).onGranted(...).onDenied(...).start().
 */
public class AndPermission {

    public static Option with(Context context) {
        return new Option(context);
    }

    /**
     * requireContext throws if the fragment is not attached, so call this only while it is.
     */
    public static Option with(Fragment fragment) {
        return new Option(fragment.requireContext());
    }

    public static class Option {
        private final Context context;

        Option(Context context) {
            this.context = context;
        }

        public PermissionRequest runtime() {
            return new PermissionRequest(context);
        }
    }
}
