package com.dratenia.hljnotelibrary.api

/**
 * Makes the note video flow's service (topic search and its tabs).
 */
object NoteVideoApi {
    fun createNoteVideoApi(): NoteVideoService = NoteVideoService.createService()
}
