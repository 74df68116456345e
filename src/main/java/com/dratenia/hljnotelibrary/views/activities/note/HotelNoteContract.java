/*
 * Declares the view callbacks the presenter drives: setData takes the first-page result, which may
 * be null or empty, and addData appends a later page.
 */
package com.dratenia.hljnotelibrary.views.activities.note;

import com.bridefen.mvp.BaseContract;
import com.dratenia.hljcommonlibrary.models.note.Note;
import com.dratenia.hljhttplibrary.entities.HljHttpData;

import java.util.List;

class HotelNoteContract {
    
    interface View extends BaseContract.BaseView {
    
        void setData(HljHttpData<List<Note>> hljHttpData);
    
        void addData(List<Note> noteList);
    }
}
