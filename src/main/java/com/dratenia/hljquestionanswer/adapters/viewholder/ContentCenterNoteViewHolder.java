/*
 * Shows four shortcut entries with no data of their own. Each click handler opens a screen: one
 * through NoteUtil for publishing, three through ARouter paths. The two Q&A entries open the same
 * route and differ only in the position extra, 1 or 3.
 */
package com.dratenia.hljquestionanswer.adapters.viewholder;

import android.content.Context;
import android.view.View;

import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljnotelibrary.utils.NoteUtil;
import com.dratenia.hljquestionanswer.R2;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import butterknife.ButterKnife;
import com.dratenia.hljquestionanswer.R;

public class ContentCenterNoteViewHolder extends
        BaseViewHolder<Object> {
    /**
     * Receives the clicked view and uses its context for the note jump.
     */
    @OnClick(R2.id.ll_publish_note)
    public void onPublishClicked(View v){
        NoteUtil.noteJump(v.getContext());
    }

    @OnClick(R2.id.ll_qa)
    public void onQaClicked(){
        // Opens the merchant Q&A screen with position 1.
        ARouter.getInstance()
                .build("/question_answer_lib/my_merchant_qa_activity")
                .withInt("position", 1)
                .navigation(getContext());
    }

    @OnClick(R2.id.ll_user_note)
    public void onUserNoteClicked(){
        ARouter.getInstance()
                .build("/note_lib/merchant_note_list_activity")
                .navigation(getContext());
    }

    @OnClick(R2.id.ll_user_qa)
    public void onUserQaClicked(){
        // Same route as onQaClicked, but with position 3.
        ARouter.getInstance()
                .build("/question_answer_lib/my_merchant_qa_activity")
                .withInt("position", 3)
                .navigation(getContext());
    }

    /**
     * Nothing to bind, because the entries are fixed in the layout.
     */
    @Override
    protected void setViewData(Context context, Object data, int position, int total) {

    }

    public ContentCenterNoteViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.content_center_note___qa, parent, false));
        ButterKnife.bind(this, itemView);
    }

    /**
     * Passes a null view to the base class, so no layout is inflated and no click handlers are
     * attached.
     */
    protected ContentCenterNoteViewHolder() {
        super(null);
    }
}
