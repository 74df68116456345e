/*
 * Backs the diary editor screen. Position 0 is a stage row bound with the whole diaryStages list,
 * position 1 is a title row bound with diaryDetail, and every later position is a ContentItem from
 * contentItems. setContentItems reshapes incoming content so that consecutive non-media items
 * merge into one text item of type 2, with a text item kept before, between and after photos (3)
 * and videos (20). deleteMedia and addPhotoItems edit that list in place, and addEmptyContentItems
 * restores the text items around media. Listeners are handed to holders only when the holders are
 * created, so they must be set before the list is shown.
 */
package com.dratenia.hljdiarylibrary.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.community.diary.ContentItem;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryDetail;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryStage;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljdiaryguidebaselibrary.interfaces.OnContentItemMediaClickListener;
import com.dratenia.hljdiarylibrary.adapter.viewholder.BaseAddDiaryItemViewHolder;
import com.dratenia.hljdiarylibrary.adapter.viewholder.CreateDiaryItemContentViewHolder;
import com.dratenia.hljdiarylibrary.adapter.viewholder.CreateDiaryItemPhotoViewHolder;
import com.dratenia.hljdiarylibrary.adapter.viewholder.CreateDiaryItemTitleViewHolder;
import com.dratenia.hljdiarylibrary.adapter.viewholder.CreateDiaryItemVideoViewHolder;
import com.dratenia.hljdiarylibrary.adapter.viewholder.CreateDiaryTitleViewHolder;
import com.dratenia.hljdiarylibrary.adapter.viewholder.DiaryStageViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CreateDiaryAdapter extends RecyclerView
        .Adapter<BaseViewHolder> {
    private Context context;
    private DiaryDetail diaryDetail;
    private List<DiaryStage> diaryStages;
    private List<ContentItem> contentItems;
    private BaseAddDiaryItemViewHolder.OnFocusEditListener onFocusEditListener;
    private CreateDiaryTitleViewHolder.OnFocusTitleEditListener onFocusTitleEditListener;
    private OnContentItemMediaClickListener onContentItemMediaClickListener;
    private OnScrollFocusListener onScrollFocusListener;

    public CreateDiaryAdapter(Context context) {
        this.context = context;
        contentItems = new ArrayList<>();
    }

    public void setDiaryDetail(DiaryDetail diaryDetail) {
        this.diaryDetail = diaryDetail;
    }

    public void setDiaryStages(List<DiaryStage> diaryStages) {
        this.diaryStages = diaryStages;
    }

    public void setOnFocusEditListener(BaseAddDiaryItemViewHolder
                                               .OnFocusEditListener onFocusEditListener) {
        this.onFocusEditListener = onFocusEditListener;
    }

    public void setOnFocusTitleEditListener(CreateDiaryTitleViewHolder
                                                    .OnFocusTitleEditListener onFocusTitleEditListener) {
        this.onFocusTitleEditListener = onFocusTitleEditListener;
    }

    public void setOnContentItemMediaClickListener(OnContentItemMediaClickListener onContentItemMediaClickListener) {
        this.onContentItemMediaClickListener = onContentItemMediaClickListener;
    }

    public void setOnScrollFocusListener(OnScrollFocusListener onScrollFocusListener) {
        this.onScrollFocusListener = onScrollFocusListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types 1 and 2 are the two fixed rows; 3 to 6 map from content types 1, 2, 3 and 20
        // in getItemViewType.
        switch (viewType) {
            case 1:
                return new DiaryStageViewHolder(parent);
            case 2:
                CreateDiaryTitleViewHolder holder = new CreateDiaryTitleViewHolder(parent);
                // The listener is read now, so setting it later does not reach holders that
                // already exist.
                holder.setOnFocusTitleEditListener(onFocusTitleEditListener);
                return holder;
            case 3:
                return new CreateDiaryItemTitleViewHolder(parent,onFocusEditListener);
            case 4:
                return new CreateDiaryItemContentViewHolder(parent, onFocusEditListener);
            case 5:
                CreateDiaryItemPhotoViewHolder photoViewHolder=new CreateDiaryItemPhotoViewHolder(parent);
                photoViewHolder.setOnContentItemMediaClickListener(onContentItemMediaClickListener);
                return photoViewHolder;
            case 6:
                CreateDiaryItemVideoViewHolder videoViewHolder=new CreateDiaryItemVideoViewHolder(parent);
                videoViewHolder.setOnContentItemMediaClickListener(onContentItemMediaClickListener);
                return videoViewHolder;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == 1) {
            // The stage row receives the whole stage list, not a single item.
            holder.setView(context, diaryStages, position, viewType);
        } else if (viewType == 4) {
            CreateDiaryItemContentViewHolder vh = (CreateDiaryItemContentViewHolder) holder;
            // The first flag marks the last row; the second is true only when this is the first
            // content row and the sole content item. Example: a single text item at position 2
            // gets (true, true).
            vh.setDefaultView(position == getItemCount() - 1, position == getListHeaderCount()
                    && CommonUtil.getCollectionSize(contentItems) == 1 ? true : false);
            vh.setView(context, (ContentItem) getItem(position), position,viewType);
        } else {
            holder.setView(context, getItem(position), position, viewType);
        }
    }

    private Object getItem(int position) {
        // The stage row has no single item; it is bound with diaryStages in onBindViewHolder.
        if (position == 0) { //第一个
            return null;
        } else if (position == 1) { //第二个
            return diaryDetail;
        }
        // Content items start at getListHeaderCount(), which is always 2.
        return contentItems.get(position - getListHeaderCount());
    }

    public int getListHeaderCount() {
        // Positions 0 and 1 are always fixed rows, so item offsets start after both of them.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) { //第一个
            return 1;
        } else if (position == 1) { //第二个
            return 2;
        }
        // Safe to cast here because positions 0 and 1 were handled above, so every later position
        // indexes contentItems.
        ContentItem contentItem = (ContentItem) getItem(position);
        switch (contentItem.getType()) {
            case 1:
                return 3;
            case 2:
                return 4;
            case 3:
                return 5;
            case 20:
                return 6;
        }
        // Any other content type falls through to 7.
        return 7;
    }

    @Override
    public int getItemCount() {
        // Never less than 2, because the stage and title rows are always present.
        return getListHeaderCount() + CommonUtil.getCollectionSize(contentItems);
    }

    /**
     * Rebuilds contentItems from the input. Note that preItem holds the next element (j + 1), not
     * the previous one. Example: [text A, text B, photo P, photo Q] becomes [text "A\nB", P, empty
     * text, Q, empty text]; an input that starts with a photo also gets an empty text item in
     * front.
     */
    public void setContentItems(List<ContentItem> contentItems) {
        this.contentItems.clear();
        if (!CommonUtil.isCollectionEmpty(contentItems)) {
            ContentItem contentItem;
            StringBuilder sb = new StringBuilder();
            for (int j = 0; j < contentItems.size(); j++) {
                contentItem = contentItems.get(j);
                ContentItem preItem = null;
                if (j != contentItems.size() - 1) {
                    preItem = contentItems.get(j + 1);
                }
                if (contentItem.getType() == 3 || contentItem.getType() == 20) { //图片或者小视频

                    if (j == 0) { //内容开头为图片或者视频，插入一个空布局在前面
                        ContentItem emptyItem = new ContentItem();
                        emptyItem.setType(2);
                        this.contentItems.add(emptyItem);
                    }
                    this.contentItems.add(contentItem);
                    if (preItem == null || preItem.getType() == 3 || preItem.getType() == 20) { //加一个空布局在图片后面
                        ContentItem emptyItem = new ContentItem();
                        emptyItem.setType(2);
                        this.contentItems.add(emptyItem);
                    }

                } else { //标题或文本
                    // Adds a newline only once the buffer already holds text, so merged pieces are
                    // joined with a separator between them and none in front.
                    if (!CommonUtil.isEmpty(sb.toString())) {
                        sb.append("\n");
                    }
                    // Any non-media item, whatever its type, is folded into the buffer; the item
                    // that is emitted always has type 2.
                    sb = sb.append(contentItem.getContentStr());

                    // The buffer is flushed as one text item when the next element is media or
                    // there is no next element.
                    if (preItem == null || preItem.getType() == 3 || preItem.getType() == 20) {   //整合文字内容作为一个文本布局

                        ContentItem newItem = new ContentItem();
                        newItem.setContentStr(sb.toString());
                        newItem.setType(2);
                        this.contentItems.add(newItem);

                        // Starts a fresh buffer so text after the next media is not merged with
                        // text before it.
                        sb = new StringBuilder();
                    }

                }


            }

        } else {
            // An empty or null input still produces one empty text item, so there is always a row
            // to type into.
            ContentItem contentItem = new ContentItem();
            contentItem.setType(2);
            this.contentItems.add(contentItem);
        }

        // The whole list was rebuilt, so a full refresh is used instead of range notifications.
        notifyDataSetChanged();
    }

    public List<ContentItem> getContentItems() {
        return contentItems;
    }

    /**
     * 删除媒体数据
     *
     * @param contentItem
     */
    public void deleteMedia(ContentItem contentItem) {
        // The neighbours are read by index before anything is removed, so both text items around
        // the media are found.
        int deleteIndex = contentItems.indexOf(contentItem);
        ContentItem textItem1 = null, textItem2 = null;
        if (deleteIndex > 0) {
            textItem1 = contentItems.get(deleteIndex - 1);
        }
        // The last element has no following neighbour.
        if (deleteIndex != contentItems.size() - 1) {
            textItem2 = contentItems.get(deleteIndex + 1);
        }
        // When the media sits between two text items, they are merged. Example: ["hi", P, "there"]
        // with P deleted becomes ["hi\nthere"]. If the first text is empty, the result is just
        // "there", with no newline.
        if (textItem1 != null && textItem2 != null && textItem1.getType() == 2 && textItem2
                .getType() == 2) { //两个文本，整合成一个
            StringBuilder sb = new StringBuilder();
            if (!CommonUtil.isEmpty(textItem1.getContentStr())) {
                sb.append(textItem1.getContentStr());
                sb.append("\n");
            }
            if (!CommonUtil.isEmpty(textItem2.getContentStr())) {
                sb.append(textItem2.getContentStr());
            }

            textItem1.setContentStr(sb.toString());
            contentItems.remove(textItem2);
        }

        contentItems.remove(contentItem);

        // Up to two items may have been removed, so the whole list is refreshed.
        notifyDataSetChanged();
    }

    /**
     * 添加图片集、视频集
     *
     * @param addPhotoItems 需要添加的内容
     * @param contentEdt    输入框
     */
    public void addPhotoItems(ContentItem conntentItem, List<ContentItem> addPhotoItems, EditText contentEdt) {
        if (contentEdt == null || conntentItem == null || addPhotoItems == null) {
            return;
        }
        // Splits the text of the edited item at the cursor: the text before the cursor stays in
        // conntentItem, the text after goes to a text item placed after the new media.
        int position = contentItems.indexOf(conntentItem);
        int selectStart = contentEdt.getSelectionStart();
        String inputStr = contentEdt.getText().toString();

        String content1 = inputStr.subSequence(0, selectStart).toString(); //光标前面的字符串
        String content2 = inputStr.subSequence(selectStart, inputStr.length()).toString(); //光标后面的字符串
        // Removes at most one line break at the cursor, and only on one side: if the text before
        // the cursor ends with one, the text after is left as is. "\r\n" also ends with "\n", so
        // the ternary decides whether 2 characters or 1 are cut. Example: "ab\n|cd" gives "ab" and
        // "cd".
        if (content1.endsWith("\n") || content1.endsWith("\r\n")) {
            content1 = content1.subSequence(0, content1.length() - (content1.endsWith("\r\n") ? 2 : 1)).toString();
        } else if (content2.startsWith("\n") || content2.startsWith("\r\n")) {
            content2 = content2.subSequence(content2.startsWith("\r\n") ? 2 : 1, content2.length()).toString();
        }

        conntentItem.setContentStr(content1);

        if (TextUtils.isEmpty(content1) && position - 1 >= 0 && contentItems.get(position - 1)
                .getType() == 2) { //上一个布局是文本，移除当前布局
            contentItems.remove(conntentItem);
        }

        ContentItem contentItem;
        // With nothing after the cursor, a following text item is reused as the target. Otherwise,
        // or when the next item is media, a new text item holding content2 goes directly after the
        // current item.
        if (TextUtils.isEmpty(content2) && position < contentItems.size() - 1) { //判断下一个布局是否是文本，不是添加一个
            contentItem = contentItems.get(position + 1);
            if (contentItem.getType() != 2) {
                contentItem = new ContentItem();
                contentItem.setContentStr(content2);
                contentItem.setType(2);
                contentItems.add(position + 1, contentItem);
            }
        } else {
            contentItem = new ContentItem();
            contentItem.setContentStr(content2);
            contentItem.setType(2);
            contentItems.add(position + 1, contentItem);
        }

        // The media are inserted at position + 1, in front of the chosen text item, which gives:
        // text before cursor, media, text after cursor.
        contentItems.addAll(position + 1, addPhotoItems); //插入所有媒体数据
        // This also clears every focus flag, which is why the focus is set only after this call.
        addEmptyContentItems();
        // contentItems index plus the two fixed rows gives the adapter position. Example: current
        // item at index 0 with 2 photos added gives [cur, P1, empty, P2, after], so "after" is at
        // index 4 and adapter position 6.
        int scrollPosition = contentItems.indexOf(contentItem) + getListHeaderCount();
        if (onScrollFocusListener != null) {
            onScrollFocusListener.onScrollFocus(scrollPosition);
        }
        contentItem.setFocus(true);
        // Rebinds only the row that now holds focus; addEmptyContentItems has already refreshed
        // the whole list.
        notifyItemChanged(scrollPosition);

    }

    /**
     * 遍历内容数据，在相邻的图片、视频之间及末尾插入空的文本内容
     */
    private void addEmptyContentItems() {
        // An empty list gets a single text item.
        if (CommonUtil.isCollectionEmpty(contentItems)) {
            ContentItem contentItem = new ContentItem();
            contentItem.setType(2);
            contentItems.add(contentItem);
        } else {
            ContentItem currentItem;
            for (int i = 0; i < contentItems.size(); i++) {
                currentItem = contentItems.get(i);
                // Focus is reset on every item, so any focus must be set again after this method
                // runs.
                currentItem.setFocus(false);
                // If the last item is media, an empty text item is appended. The loop then reaches
                // that new text item and ends.
                if (i == contentItems.size() - 1) {
                    if (currentItem.getType() != 2) {
                        ContentItem emptyItem = new ContentItem();
                        emptyItem.setType(2);
                        contentItems.add(emptyItem);
                    }
                } else {
                    if (currentItem.getType() == 3 || currentItem.getType() == 20) { //判断后面的布局
                        ContentItem nextItem = contentItems.get(i + 1);
                        if (nextItem.getType() == 3 || nextItem.getType() == 20) {
                            ContentItem emptyItem = new ContentItem();
                            emptyItem.setType(2);
                            contentItems.add(i + 1, emptyItem);
                            // Skips the inserted empty item so the loop goes on to the media that
                            // followed it. Example: [P, Q, R] becomes [P, E, Q, E, R, E].
                            i = i + 1;
                        }
                    }

                }
            }
        }

        notifyDataSetChanged();
    }

    public void refreshLastContentView(){
        if(CommonUtil.isCollectionEmpty(contentItems)) return;
        int index=contentItems.size()-1;
        contentItems.get(index).setFocusLast(true);
        // The last content item is always the last adapter row, because the fixed rows come first.
        notifyItemChanged(getItemCount()-1);
    }

    /**
     * Receives the adapter position of the text row that gained focus; that position counts the
     * two fixed rows.
     */
    public interface OnScrollFocusListener {
        public void onScrollFocus(int position);
    }


}
