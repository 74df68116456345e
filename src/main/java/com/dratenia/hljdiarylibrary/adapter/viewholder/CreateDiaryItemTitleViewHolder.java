/*
 * Binds the title entry of a diary draft to an editable field, keeping the item's string and focus
 * flag in step with typing and focus changes. The constructor adds a text watcher, a focus
 * listener and an attach listener. The watcher drops image spans from replaced text, converts
 * inserted text to emoji spans and writes the text back to the item. The focus listener flags the
 * item and reports focus to the shared callback, and the attach listener makes the cursor show
 * again. setViewData fills the field and applies the item's focus flag; there is no focus-last
 * handling and no height setup.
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

import com.dratenia.hljcommonlibrary.models.community.diary.ContentItem;
import com.dratenia.hljdiarylibrary.R;
import com.dratenia.hljdiarylibrary.R2;
import com.dratenia.hljemojilibrary.EmojiUtil;

public class CreateDiaryItemTitleViewHolder extends BaseAddDiaryItemViewHolder {
    @BindView(R2.id.et_diary_title)
    EditText etDiaryTitle;

    public CreateDiaryItemTitleViewHolder(
            ViewGroup parent,
            OnFocusEditListener onFocusEditListener) {
        // Inflates the title layout without attaching it to parent and passes it, with the focus
        // callback, to the View constructor.
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.create_diary_item_title_list_item, parent, false),
                onFocusEditListener);
    }

    public CreateDiaryItemTitleViewHolder(
            View itemView,
            final OnFocusEditListener onFocusEditListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.onFocusEditListener = onFocusEditListener;
        etDiaryTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // On deletion or replacement, removes the image spans inside the replaced range so
                // removed emoji leave no span behind.
                if (count > 0) {
                    DynamicDrawableSpan[] spans = etDiaryTitle.getText()
                            .getSpans(start, start + count, DynamicDrawableSpan.class);
                    if (spans.length > 0) {
                        for (DynamicDrawableSpan span : spans) {
                            etDiaryTitle.getText()
                                    .removeSpan(span);
                        }
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This is the text just inserted at start: typing one character at position 4
                // gives the range 4..5. A deletion gives an empty string and skips parsing.
                String oldS = s.subSequence(start, start + count)
                        .toString();
                if (oldS.length() > 0) {
                    // Removing the watcher around replace keeps the emoji substitution from
                    // re-entering onTextChanged.
                    etDiaryTitle.removeTextChangedListener(this);
                    etDiaryTitle.getText()
                            .replace(start,
                                    start + count,
                                    EmojiUtil.parseEmojiByText(
                                            etDiaryTitle.getContext(),
                                            oldS,
                                            faceSize));
                    etDiaryTitle.addTextChangedListener(this);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                ContentItem contentItem = getItem();
                // Compares the position tag from setViewData with the current adapter position, so
                // a recycled view does not write into another row's item.
                boolean isValid = itemView.getTag() == null || (int) itemView.getTag() == getAdapterPosition();//判断是否是自己的监听
                if (contentItem != null && isValid && etDiaryTitle.hasFocus()) {
                    contentItem.setContentStr(s.toString());
                }
            }
        });
        etDiaryTitle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus state is copied to the item so the next bind can restore it. Gaining focus
                // also reports the position, the item and the field to the callback, if one is
                // set.
                if (!hasFocus) {
                    getItem().setFocus(false);
                } else {
                    getItem().setFocus(true);
                    if (CreateDiaryItemTitleViewHolder.this.onFocusEditListener != null) {
                        CreateDiaryItemTitleViewHolder.this.onFocusEditListener.onFocusEdit(
                                getAdapterPosition(),
                                getItem(),
                                etDiaryTitle);
                    }
                }
            }
        });
        etDiaryTitle.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // toggle so the cursor shows again after the view is reattached
                etDiaryTitle.setCursorVisible(false);
                etDiaryTitle.setCursorVisible(true);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {

            }
        });
    }

    @Override
    protected void setViewData(
            Context mContext,
            ContentItem model,
            int position,
            int viewType) {
        // Sets the position tag that afterTextChanged checks.
        itemView.setTag(getAdapterPosition());
        etDiaryTitle.setText((String) model.getContent());
        // Focus is restored from the item's flag, so it stays with the item across rebinds.
        if (model.isFocus()) {
            etDiaryTitle.requestFocus();
        } else {
            etDiaryTitle.clearFocus();
        }
    }

}
