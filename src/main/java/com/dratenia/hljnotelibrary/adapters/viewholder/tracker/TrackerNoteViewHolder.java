/*
 * Extends a generic tracking view holder for Note items, keeping the base setView behavior,
 * tagging each item as "note_item" and adding a cpm_source entry to its extra data; subclasses
 * supply that entry by overriding cpmSource.
 */
package com.dratenia.hljnotelibrary.adapters.viewholder.tracker;

import android.content.Context;
import android.view.View;

import com.dratenia.hljcommonlibrary.adapters.BaseTrackerViewHolder;
import com.dratenia.hljcommonlibrary.models.note.Note;

import java.util.HashMap;
import java.util.Map;

public abstract class TrackerNoteViewHolder extends BaseTrackerViewHolder<Note> {

    public TrackerNoteViewHolder(View itemView) {
        super(itemView);
    }


    @Override
    public void setView(
            Context context, Note data, int position, int subPosition) {
        super.setView(context, data, position, subPosition);
    }

    @Override
    public Map<String, Object> otherDataExtra(
            Context context,
            Note noteData,
            int position,
            int subPosition) {
        // A null note yields null rather than an empty map.
        if (noteData == null) {
            return null;
        }

        Map<String, Object> extra = new HashMap<>();

        // Unless cpmSource is overridden, the key is stored with a null value, which HashMap
        // accepts.
        extra.put("cpm_source", cpmSource());
        return extra;
    }

    @Override
    public String tagName() {
        return "note_item";
    }

    /**
     * Subclasses override this to supply the cpm_source value.
     */
    public String cpmSource() {
        return null;
    }
}
