package com.dratenia.hljcardcustomerlibrary.models;

import java.util.List;

/**
 * The answer to a cancellation request: closed, or the things still to settle first.
 */
public class CancellationResult {
    private boolean closed;
    private List<CancellationError> undoItems;

    public boolean isClosed() {
        return closed;
    }

    public List<CancellationError> getUndoItems() {
        return undoItems;
    }
}
