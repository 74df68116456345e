package com.dratenia.hljnotelibrary.models.wrappers

/**
 * The server's answer to creating or changing a note; the callers only check its status.
 */
class CreateNoteResponse
