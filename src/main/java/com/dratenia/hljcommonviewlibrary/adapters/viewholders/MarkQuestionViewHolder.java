package com.dratenia.hljcommonviewlibrary.adapters.viewholders;

import android.view.View;

/**
 * A question of a mark's (topic's) question list; shown as the common question row (mark_question_item___cv
 * includes it).
 */
public class MarkQuestionViewHolder extends CommonQuestionViewHolder {

    public MarkQuestionViewHolder(View itemView) {
        super(itemView);
    }
}
