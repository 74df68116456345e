/*
 * Collects permissions and callbacks through chained setters, then start() works out which
 * permissions are still missing. With none missing the result is reported at once. Otherwise the
 * rationale, when set, is shown first, and its executor either asks for the missing ones through
 * PermissionActivity or hands them to onDenied. After the system answers, dispatch() checks every
 * permission again, so onGranted gets the full list only when all are held, and onDenied gets just
 * the ones still missing.
 */
package com.dratenia.hlj_permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One request: the permissions already held go straight to onGranted; missing ones are first
 * explained by the rationale (when set) and then asked for through PermissionActivity.
 */
public class PermissionRequest {

    private final Context context;
    /**
     * Grows across calls to both permission overloads; duplicates are kept, and each entry is
     * checked again on every pass.
     */
    private final List<String> permissions = new ArrayList<>();
    private Rationale<List<String>> rationale;
    private Action<List<String>> onGranted;
    private Action<List<String>> onDenied;

    PermissionRequest(Context context) {
        this.context = context;
    }

    public PermissionRequest permission(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    /**
     * Flattens the groups in order, e.g. {A, B} and {C} add A, B, C.
     */
    public PermissionRequest permission(String[]... groups) {
        for (String[] group : groups) {
            permissions.addAll(Arrays.asList(group));
        }
        return this;
    }

    public PermissionRequest rationale(Rationale<List<String>> rationale) {
        this.rationale = rationale;
        return this;
    }

    public PermissionRequest onGranted(Action<List<String>> onGranted) {
        this.onGranted = onGranted;
        return this;
    }

    public PermissionRequest onDenied(Action<List<String>> onDenied) {
        this.onDenied = onDenied;
        return this;
    }

    public void start() {
        // Worked out once here; this same list is shown to the rationale, requested, or passed to
        // onDenied on cancel.
        final List<String> denied = getDenied();
        if (denied.isEmpty()) {
            dispatch();
            return;
        }
        if (rationale == null) {
            request(denied);
            return;
        }
        rationale.showRationale(context, denied, new RequestExecutor() {
            @Override
            public void execute() {
                request(denied);
            }

            @Override
            public void cancel() {
                // A cancel skips the request entirely, so onDenied gets the list computed at start
                // even though nothing was asked.
                if (onDenied != null) {
                    onDenied.onAction(denied);
                }
            }
        });
    }

    private void request(List<String> denied) {
        // dispatch is passed as the callback, so the outcome comes from checking each permission
        // again rather than from the answer itself.
        PermissionActivity.request(context, denied.toArray(new String[0]), this::dispatch);
    }

    private List<String> getDenied() {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context,
                    permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    private void dispatch() {
        // Checked again here instead of trusting the request, so a permission granted in the
        // meantime also counts.
        List<String> denied = getDenied();
        if (denied.isEmpty()) {
            if (onGranted != null) {
                // A copy of every requested permission, so the callback cannot change this
                // request's list.
                onGranted.onAction(new ArrayList<>(permissions));
            }
        } else if (onDenied != null) {
            onDenied.onAction(denied);
        }
    }
}
