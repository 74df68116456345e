package com.dratenia.hlj_permission;

/**
 * Continues (execute) or drops (cancel) a permission request held for a rationale.
 */
public interface RequestExecutor {
    void execute();

    void cancel();
}
