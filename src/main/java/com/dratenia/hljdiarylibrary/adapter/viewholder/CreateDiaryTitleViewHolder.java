/*
 * Edit row for a diary's title in a list: the EditText shows the title with emoji text turned into
 * image spans, and typing writes the new text back into the bound DiaryDetail. A TextWatcher
 * strips image spans from text about to be replaced and converts each inserted run of text to
 * emoji spans. afterTextChanged copies the text to the item only when the field has focus and the
 * row still matches its tagged position. Gaining focus reports the adapter position and the field
 * to an optional listener, set through the public field or setOnFocusTitleEditListener.
 */
package com.dratenia.hljdiarylibrary.adapter.viewholder;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.style.DynamicDrawableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryDetail;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljdiarylibrary.R;
import com.dratenia.hljdiarylibrary.R2;
import com.dratenia.hljemojilibrary.EmojiUtil;

public class CreateDiaryTitleViewHolder extends BaseViewHolder<DiaryDetail> {

    /**
     * Emoji image size in pixels, 20dp converted once at construction and passed to every emoji
     * parse.
     */
    private int faceSize;
    @BindView(R2.id.et_diary_title)
    EditText etDiaryTitle;

    public interface OnFocusTitleEditListener {
        void onFocusTitleEdit(int position, EditText et);
    }

    public OnFocusTitleEditListener onFocusTitleEditListener;

    public CreateDiaryTitleViewHolder(ViewGroup viewGroup) {
        this(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.create_diary_title_list_item, viewGroup, false));
    }

    public CreateDiaryTitleViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        faceSize = CommonUtil.dp2px(view.getContext(), 20);
        etDiaryTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // When characters are about to be removed or replaced, image spans inside [start,
                // start + count) are detached from the text before the change happens.
                if (count > 0) {
                    DynamicDrawableSpan[] taos = etDiaryTitle.getText()
                            .getSpans(start, start + count, DynamicDrawableSpan.class);
                    if (taos.length > 0) {
                        for (DynamicDrawableSpan tao : taos) {
                            etDiaryTitle.getText()
                                    .removeSpan(tao);
                        }
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.subSequence(start, start + count)
                        .toString();
                // Pure deletions give an empty run and skip parsing; typing one character gives
                // the run start..start+1, which is parsed and replaced in place.
                if (text.length() > 0) {
                    // The watcher unregisters itself around replace() because replace() changes
                    // the text again and would otherwise re-enter onTextChanged recursively.
                    etDiaryTitle.removeTextChangedListener(this);
                    etDiaryTitle.getText()
                            .replace(start,
                                    start + count,
                                    EmojiUtil.parseEmojiByText(etDiaryTitle.getContext(),
                                            text,
                                            faceSize));
                    etDiaryTitle.addTextChangedListener(this);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                DiaryDetail detail = getItem();
                // A null tag means setViewData has not tagged the row yet; otherwise the tag must
                // equal the current adapter position, so the title is not written when the tag
                // records a different position.
                boolean isCurrentItem = itemView.getTag() == null || (int) itemView.getTag() ==
                        getAdapterPosition();
                // Requiring focus limits write-backs to edits made while the field is focused, not
                // to setText on an unfocused row.
                if (detail != null && isCurrentItem && etDiaryTitle.hasFocus()) {
                    detail.setTitle(s.toString());
                }
            }
        });

        etDiaryTitle.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus && onFocusTitleEditListener != null) {
                onFocusTitleEditListener.onFocusTitleEdit(getAdapterPosition(), etDiaryTitle);
            }
        });
        etDiaryTitle.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                etDiaryTitle.setCursorVisible(false);// 是可以让光标可以正常显示
                etDiaryTitle.setCursorVisible(true);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {

            }
        });
    }

    @Override
    protected void setViewData(Context mContext, DiaryDetail model, int position, int viewType) {
        etDiaryTitle.setText(EmojiUtil.parseEmojiByText(mContext, model.getTitle(), faceSize));
        // The position is stored as the row's tag so afterTextChanged can compare it with
        // getAdapterPosition() later.
        itemView.setTag(getAdapterPosition());
    }

    public void setOnFocusTitleEditListener(OnFocusTitleEditListener onFocusTitleEditListener) {
        this.onFocusTitleEditListener = onFocusTitleEditListener;
    }
}
