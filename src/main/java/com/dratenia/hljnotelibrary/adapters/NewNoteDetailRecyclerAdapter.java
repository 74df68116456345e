/*
 * Lays out a note detail screen as one RecyclerView list. The order is: an optional note header,
 * one product row, an optional comment header, a capped run of comments, an optional comment
 * footer, a title row with related notes, and an optional footer. getItemViewType and
 * getCurrentPosition walk the same section order, so they turn an adapter position into a row type
 * and an index inside that section. getItemCount and getHeaderCount must add up the same sections,
 * or the two mappings drift apart. Like taps on note rows update the Note in place, send one
 * request at a time, and cancel it when the hosting activity is destroyed.
 */
package com.dratenia.hljnotelibrary.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.ExtraBaseViewHolder;
import com.dratenia.hljcommonlibrary.models.comment.RepliedComment;
import com.dratenia.hljcommonlibrary.models.note.Note;
import com.dratenia.hljcommonlibrary.models.product.ShopProduct;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljhttplibrary.api.CommonApi;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljnotelibrary.R;
import com.dratenia.hljnotelibrary.adapters.viewholder.CommonNoteCommentViewHolder;
import com.dratenia.hljnotelibrary.adapters.viewholder.NoteDetailViewHolder;
import com.dratenia.hljnotelibrary.adapters.viewholder.RelevantProductViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Row types used throughout: 3 note header, 5 products, 7 comment header, 8 comment, 9 comment
 * footer, 6 related-notes title, 10 related note, 2 footer, and 1 as the fallback placeholder.
 */
public class NewNoteDetailRecyclerAdapter extends RecyclerView.Adapter<BaseViewHolder>
        implements LifecycleObserver {

    private Context context;
    private LayoutInflater inflater;
    /**
     * The whole list is bound to a single row, which is present only when the list is non-empty.
     */
    private ArrayList<ShopProduct> products;
    private View noteHeaderView;
    private View commentHeaderView;
    /**
     * Only the first maxCommentCount entries get rows (see getCommentsCount).
     */
    private ArrayList<RepliedComment> comments;
    /**
     * Changing this without a full notify leaves the row count out of step with rows already laid
     * out.
     */
    public int maxCommentCount = 3;
    private View commentFooterView;
    private View footerView;
    private ArrayList<Note> relativeNotes;
    /**
     * Read only when a comment holder is created, so set it before the list first lays out its
     * comments.
     */
    private String entityType;
    private OnCommentReplyListener onCommentReplyListener;
    /**
     * Holds only the latest like request; the next like or ON_DESTROY cancels it.
     */
    private HljHttpSubscriber praiseSub;

    public NewNoteDetailRecyclerAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // Registration happens only for a FragmentActivity context; with any other context,
        // onDestroy is never called automatically.
        if (context instanceof FragmentActivity) {
            ((FragmentActivity) context).getLifecycle()
                    .addObserver(this);
        }
    }

    /**
     * None of these setters notify the adapter, so the caller must refresh the list after changing
     * sections.
     */
    public void setRelativeNotes(ArrayList<Note> relativeNotes) {
        this.relativeNotes = relativeNotes;
    }

    public void setProducts(ArrayList<ShopProduct> products) {
        this.products = products;
    }


    public void setComments(ArrayList<RepliedComment> comments) {
        this.comments = comments;
    }

    public void setNoteHeaderView(View noteHeaderView) {
        this.noteHeaderView = noteHeaderView;
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    public void setCommentHeaderView(View commentHeaderView) {
        this.commentHeaderView = commentHeaderView;
    }

    public void setCommentFooterView(View commentFooterView) {
        this.commentFooterView = commentFooterView;
    }

    public void setMaxCommentCount(int maxCommentCount) {
        this.maxCommentCount = maxCommentCount;
    }

    public int getMaxCommentCount() {
        return maxCommentCount;
    }

    public void setEntityType(String entityType) {
        this.entityType = entityType;
    }

    /**
     * Appends related notes and announces only the new rows, keeping rows above in place.
     * relativeNotes must already be set to a list, since it is used directly here.
     */
    public void addItems(List<Note> list) {
        if (!CommonUtil.isCollectionEmpty(list)) {
            // Inserts just before the footer. Example: 7 header rows plus a title and 4 notes plus
            // a footer gives 13 rows, so index 12 is the footer's old slot.
            int index = getItemCount() - (footerView != null ? 1 : 0);
            // Must be read before addAll, because a list that was empty had no title row yet.
            boolean wasEmpty = relativeNotes.isEmpty();
            relativeNotes.addAll(list);
            // When the list was empty, the title row appears together with the notes. Three notes
            // added to an empty list therefore insert 4 rows.
            notifyItemRangeInserted(index, list.size() + (wasEmpty ? 1 : 0));
        }
    }


    @Override
    @NonNull
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every branch sets StaggeredGridLayoutManager params so onBindViewHolder can later mark
        // the row full span.
        switch (viewType) {
            case 3: {
                // Wraps the caller's own view rather than inflating one, so this row type relies
                // on noteHeaderView being set.
                ExtraBaseViewHolder noteHeaderViewHolder = new ExtraBaseViewHolder(
                        noteHeaderView);
                noteHeaderViewHolder.itemView.setLayoutParams(
                        new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
                return noteHeaderViewHolder;
            }
            case 5: {
                // One holder shows the whole product list; onBindViewHolder passes it all of
                // products.
                RelevantProductViewHolder viewHolder = new RelevantProductViewHolder(inflater.inflate(
                        R.layout.relevant_product_layout___note,
                        parent,
                        false));
                viewHolder.itemView.setLayoutParams(new StaggeredGridLayoutManager.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                return viewHolder;
            }
            // Related-notes title row, inflated from a fixed layout with no data bound.
            case 6: {
                ExtraBaseViewHolder headerViewHolder = new ExtraBaseViewHolder(
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.note_item_header___note, parent, false));
                headerViewHolder.itemView.setLayoutParams(
                        new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
                return headerViewHolder;
            }
            case 7: {
                ExtraBaseViewHolder commentHeaderViewHolder = new ExtraBaseViewHolder(
                        commentHeaderView);
                commentHeaderViewHolder.itemView.setLayoutParams(
                        new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
                return commentHeaderViewHolder;
            }
            case 8: {
                // entityType is captured here, so holders created earlier keep the value they were
                // built with.
                CommonNoteCommentViewHolder viewHolder = new CommonNoteCommentViewHolder(inflater.inflate(
                        R.layout.note_comment_list_item___note,
                        parent,
                        false), entityType);

                viewHolder.itemView.setLayoutParams(new StaggeredGridLayoutManager.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                // Forwards comment taps to whoever is registered at tap time, so the listener may
                // be set after holders exist.
                viewHolder.setOnCommentListener(new CommonNoteCommentViewHolder.OnCommentListener() {
                    @Override
                    public void onComment(RepliedComment comment) {
                        if (onCommentReplyListener != null) {
                            onCommentReplyListener.onCommentItemClick(comment);
                        }
                    }
                });
                return viewHolder;
            }
            case 9: {
                ExtraBaseViewHolder commentFooterViewHolder = new ExtraBaseViewHolder(
                        commentFooterView);
                commentFooterViewHolder.itemView.setLayoutParams(
                        new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
                return commentFooterViewHolder;
            }
            // Related-note rows are the only ones that keep a single grid column; each like tap is
            // handled here.
            case 10: {
                NoteDetailViewHolder viewHolder = new NoteDetailViewHolder(parent);
                viewHolder.setOnLikeClickListener(new NoteDetailViewHolder.OnLikeClickListener() {
                    @Override
                    public void onLike(Note note, int position) {
                        // Cancels any like request still running before starting a new one, so
                        // rapid taps leave only the last request alive.
                        CommonUtil.unSubscribeSubs(praiseSub);
                        praiseSub = HljHttpSubscriber.buildSubscriber(context)
                                .build();
                        // The count changes locally before the server answers. Example: 5 likes
                        // and not praised gives 6; praised with 0 likes stays at 0 instead of
                        // going to -1.
                        int count = note.getLikeCount();
                        if (!note.isPraised()) {
                            count++;
                        } else {
                            count--;
                            if (count <= 0) {
                                count = 0;
                            }
                        }
                        note.setLikeCount(count);
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("entityType", "note");
                        map.put("type", "16");
                        map.put("id", String.valueOf(note.getId()));
                        // Receives the praised state from before the toggle below, so the request
                        // reflects the state the user tapped on.
                        CommonApi.postLikeObb(map, note.isPraised())
                                .subscribe(praiseSub);
                        //修改icon
                        note.setPraised(!note.isPraised());
                        // Redraws just this row so the changed icon and count appear.
                        NewNoteDetailRecyclerAdapter.this.notifyItemChanged(position);
                    }
                });
                return viewHolder;
            }
            // Footer row, built from footerView, which getItemViewType only reports when it is
            // non-null.
            case 2: {
                ExtraBaseViewHolder footerViewHolder = new ExtraBaseViewHolder(footerView);
                footerViewHolder.itemView.setLayoutParams(
                        new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
                return footerViewHolder;
            }
            // Reached for type 1, which getItemViewType returns when a position falls outside
            // every section.
            default: {
                ExtraBaseViewHolder baseViewHolder = new ExtraBaseViewHolder(
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.empty_place_holder___cm,
                                        parent,
                                        false));
                baseViewHolder.itemView.setLayoutParams(new StaggeredGridLayoutManager.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                return baseViewHolder;
            }
        }

    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {

        // The index inside the row's own section, used below to pick a comment or a related note.
        int currentPosition = getCurrentPosition(position);

        int viewType = getItemViewType(position);

        switch (viewType) {
            case 5: {
                // The product row ignores currentPosition and is given the full product list.
                holder.setView(context, products, position, viewType);
                break;
            }
            case 8: {
                CommonNoteCommentViewHolder commonNoteCommentViewHolder = (CommonNoteCommentViewHolder) holder;
                commonNoteCommentViewHolder.setView(context,
                        comments.get(currentPosition),
                        position,
                        viewType);
                // Drops the divider under the last shown comment. With 5 comments and a cap of 3,
                // index 2 is the last.
                if (currentPosition == getCommentsCount() - 1) {
                    commonNoteCommentViewHolder.hideBottomLine();
                }
                break;
            }
            case 10: {
                holder.setView(context, relativeNotes.get(currentPosition), position, viewType);
                break;
            }
        }
        // Every row except related notes spans all columns, so headers, comments and footers take
        // the full width.
        if (viewType != 10) {
            //处理recyclerView StaggeredGridLayoutManager的显示效果不对
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
            }
        }
    }

    /**
     * Mirrors getItemViewType's walk and returns the offset within the matched section. Example
     * with all sections, 5 comments capped at 3, and 4 related notes: position 9 goes 8, 7, 6,
     * then 3 after the comments, then 2 after the comment footer. Subtracting the title gives 1,
     * so it is the second related note.
     */
    private int getCurrentPosition(int position) {
        int currentPosition = position;
        if (noteHeaderView != null) {
            currentPosition--;
        }
        if (!CommonUtil.isCollectionEmpty(products)) {
            if (currentPosition == 0) {
                return currentPosition;
            }
            currentPosition -= 1;
        }
        if (commentHeaderView != null) {
            if (currentPosition == 0) {
                return currentPosition;
            }
            currentPosition -= 1;
        }
        if (!CommonUtil.isCollectionEmpty(comments)) {
            // Compares against the capped count, not comments.size(), so hidden comments take up
            // no positions.
            if (currentPosition < getCommentsCount()) {
                return currentPosition;
            }
            currentPosition -= getCommentsCount();
        }
        if (commentFooterView != null) {
            if (currentPosition == 0) {
                return currentPosition;
            }
            currentPosition -= 1;
        }
        if (!CommonUtil.isCollectionEmpty(relativeNotes)) {
            // Skips the title row before indexing, since the title sits ahead of the first note.
            currentPosition -= 1;
            if (currentPosition < relativeNotes.size()) {
                return currentPosition;
            }
            currentPosition -= relativeNotes.size();
        }
        return currentPosition;
    }

    /**
     * Returns the number of comment rows, which is the smaller of the list size and
     * maxCommentCount. For example, 5 comments with a cap of 3 gives 3, and a null or empty list
     * gives 0.
     */
    private int getCommentsCount() {
        if (!CommonUtil.isCollectionEmpty(comments)) {
            return comments.size() <= maxCommentCount ? comments.size() : maxCommentCount;
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Returned when no section claims the position, which maps to the placeholder layout.
        int itemViewType = 1;
        if (noteHeaderView != null && position == 0) {
            return 3;
        }
        // The footer is matched against the last position before any offsets, so it wins even when
        // its slot would otherwise fall inside a section.
        if (footerView != null && position == getItemCount() - 1) {
            return 2;
        }
        int currentPosition = position;
        if (noteHeaderView != null) {
            currentPosition--;
        }

        if (!CommonUtil.isCollectionEmpty(products)) {
            if (currentPosition == 0) {
                return 5;
            }
            currentPosition -= 1;
        }
        if (commentHeaderView != null) {
            if (currentPosition == 0) {
                return 7;
            }
            currentPosition -= 1;
        }
        if (!CommonUtil.isCollectionEmpty(comments)) {
            if (currentPosition < getCommentsCount()) {
                return 8;
            }
            currentPosition -= getCommentsCount();
        }
        if (commentFooterView != null) {
            if (currentPosition == 0) {
                return 9;
            }
            currentPosition -= 1;
        }
        // The title row precedes the notes and exists only when there is at least one related
        // note.
        if (!CommonUtil.isCollectionEmpty(relativeNotes)) {
            if (currentPosition == 0) {
                return 6;
            }
            currentPosition -= 1;
        }
        if (!CommonUtil.isCollectionEmpty(relativeNotes)) {
            if (currentPosition < relativeNotes.size()) {
                return 10;
            }
        }
        return itemViewType;
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the relative-notes title row. It is counted only when relativeNotes is
        // non-empty, matching getItemViewType, which only emits the title for a non-empty list.
        int count = getHeaderCount() +
                (CommonUtil.isCollectionEmpty(relativeNotes) ? 0 : relativeNotes.size() + 1 /*头部*/) +
                (footerView == null ? 0 : 1);
        return count;
    }

    /**
     * Counts every row above the related-notes block: each present single-row section plus the
     * capped comments. With all of them present and 3 shown comments, the result is 7.
     */
    public int getHeaderCount() {
        int headerCount = (noteHeaderView != null ? 1 : 0) +
                (CommonUtil.isCollectionEmpty(products) ? 0 : 1) +
                (commentHeaderView != null ? 1 : 0) +
                (commentFooterView != null ? 1 : 0);
        headerCount += getCommentsCount();
        return headerCount;
    }

    /**
     * Receives the comment from a tapped comment row, as forwarded from onCreateViewHolder.
     */
    public interface OnCommentReplyListener {
        void onCommentItemClick(RepliedComment comment);
    }


    public void setOnCommentReplyListener(OnCommentReplyListener onCommentReplyListener) {
        this.onCommentReplyListener = onCommentReplyListener;
    }

    /**
     * Runs when the activity is destroyed (when the constructor registered this adapter) and
     * cancels any like request still in flight.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        CommonUtil.unSubscribeSubs(praiseSub);
    }
}
