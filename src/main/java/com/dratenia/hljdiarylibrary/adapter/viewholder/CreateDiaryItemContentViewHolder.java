/*
 * Binds one text entry of a diary draft to an editable field, keeping the entry's string and focus
 * flag in step with what the user types and where focus goes. The constructor attaches three
 * listeners to the field. A text watcher strips image spans from text about to be replaced, turns
 * newly inserted text into emoji spans and writes the text back to the item. A focus listener
 * records focus on the item and reports it through the shared focus callback, and an attach
 * listener makes the cursor show again. setViewData fills the field from the item and restores
 * focus, and setDefaultView sets the field's minimum height and its hint.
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
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljdiarylibrary.R;
import com.dratenia.hljdiarylibrary.R2;
import com.dratenia.hljemojilibrary.EmojiUtil;

public class CreateDiaryItemContentViewHolder extends BaseAddDiaryItemViewHolder {

    @BindView(R2.id.et_diary_content)
    EditText etDiaryContent;

    /**
     * Minimum heights in pixels, computed once in the constructor from 200dp and 20dp;
     * setDefaultView chooses between them.
     */
    private int defaultHeight;
    private int minHeight;

    public CreateDiaryItemContentViewHolder(
            ViewGroup parent,
            OnFocusEditListener onFocusEditListener) {
        // Inflates the row layout without attaching it to parent, as a RecyclerView holder
        // requires, then hands it to the View constructor.
        this(LayoutInflater.from(parent.getContext())
                        .inflate(
                                R.layout.create_diary_content_list_item,
                                parent,
                                false),
                onFocusEditListener);
    }

    public CreateDiaryItemContentViewHolder(
            View itemView,
            final OnFocusEditListener onFocusEditListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        defaultHeight = CommonUtil.dp2px(itemView.getContext(), 200);
        minHeight = CommonUtil.dp2px(itemView.getContext(), 20);
        // The callback is stored in the base class field, and the focus listener below reads it
        // from there through the outer instance.
        this.onFocusEditListener = onFocusEditListener;
        etDiaryContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Runs only when existing text is deleted or replaced (count > 0). It removes the
                // image spans covering that range so spans for removed emoji do not stay in the
                // Editable.
                if (count > 0) {
                    DynamicDrawableSpan[] spans = etDiaryContent.getText()
                            .getSpans(start, start + count, DynamicDrawableSpan.class);
                    if (spans.length > 0) {
                        for (DynamicDrawableSpan span : spans) {
                            etDiaryContent.getText()
                                    .removeSpan(span);
                        }
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This is the text just inserted: a paste of "abc" at start 5 with count 3 is the
                // range 5..8. A pure deletion gives an empty string, so nothing is parsed.
                String oldS = s.subSequence(start, start + count)
                        .toString();
                if (oldS.length() > 0) {
                    // The watcher is removed while the range is replaced. Otherwise the replace
                    // would call onTextChanged again and parse its own emoji output.
                    etDiaryContent.removeTextChangedListener(this);
                    etDiaryContent.getText()
                            .replace(start,
                                    start + count,
                                    EmojiUtil.parseEmojiByText(
                                            etDiaryContent.getContext(),
                                            oldS,
                                            faceSize));
                    etDiaryContent.addTextChangedListener(this);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                ContentItem contentItem = getItem();
                // The position tag is set in setViewData. A recycled view whose tag no longer
                // matches its adapter position is skipped, so its text is not written into another
                // row's item.
                boolean isValid = itemView.getTag() == null || (int) itemView.getTag() == getAdapterPosition();//判断是否是自己的监听
                // Only a focused field writes back, so when setText in setViewData runs on an
                // unfocused field, it does not overwrite the item.
                if (contentItem != null && isValid && etDiaryContent.hasFocus()) {
                    contentItem.setContentStr(s.toString());
                }

            }
        });
        etDiaryContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus is copied onto the item so that a later bind can restore it. On gaining
                // focus, the callback also receives the position, the item and the field.
                if (!hasFocus) {
                    getItem().setFocus(false);
                } else {
                    getItem().setFocus(true);
                    if (CreateDiaryItemContentViewHolder.this.onFocusEditListener != null) {
                        CreateDiaryItemContentViewHolder.this.onFocusEditListener.onFocusEdit(
                                getAdapterPosition(),
                                getItem(),
                                etDiaryContent);
                    }
                }
            }
        });
        etDiaryContent.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // toggle so the cursor shows again after the view is reattached
                etDiaryContent.setCursorVisible(false);
                etDiaryContent.setCursorVisible(true);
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
        // Stores the adapter position for the ownership check in afterTextChanged.
        itemView.setTag(getAdapterPosition());
        // Text rows hold a String as content, and setText here fires the text watcher above.
        etDiaryContent.setText((String) model.getContent());

        // A focus-last request moves focus here and puts the cursor at the end of the text. The
        // flag is then cleared so the jump happens once and not on every rebind. Clearing focus
        // first turns the request into a fresh focus change, so the focus listener runs again.
        if (model.isFocusLast()) {
            etDiaryContent.clearFocus();
            etDiaryContent.requestFocus();
            etDiaryContent.setSelection(etDiaryContent.getText()
                    .toString()
                    .length());
            model.setFocusLast(false);
        } else if (model.isFocus()) {
            etDiaryContent.requestFocus();
        } else {
            etDiaryContent.clearFocus();
        }
    }

    /**
     * Rows with a photo get the 200dp minimum height and other rows get 20dp. The hint prompting
     * for text or a photo is shown only when canClick is true; otherwise the hint is empty.
     */
    public void setDefaultView(boolean isWithPhoto, boolean canClick) {
        etDiaryContent.setMinHeight(isWithPhoto ? defaultHeight : minHeight);
        etDiaryContent.setHint(canClick ? "写一段文字或上传一张照片开始写日记吧～" : "");
    }
}
