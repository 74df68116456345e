package com.dratenia.hljnotelibrary.models;

import com.dratenia.hljcommonlibrary.models.note.Note;
import com.dratenia.hljcommonlibrary.models.note.NoteTopic;

import java.util.List;

/**
 * A topic with the notes shown under it (the notes come from their own request).
 */
public class TopicDetail extends NoteTopic {
    private List<Note> noteList;

    public List<Note> getNoteList() {
        return noteList;
    }

    public void setNoteList(List<Note> noteList) {
        this.noteList = noteList;
    }
}
