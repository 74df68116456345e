/*
 * Feeds the lower part of a merchant home page into a staggered grid RecyclerView, organised as
 * numbered groups: 1 an event, 2 a group meal, 3 recommend posters, and 4 notes with a header and
 * a footer. Setters store data and call setGroup only when the data is usable. getItemViewType,
 * onCreateViewHolder and onBindChildViewHolder then switch on group position or view type to pick
 * types, create holders and bind the stored data. Holders other than note cards are made full span
 * on attach, so notes fill the grid's columns while the rest span its width. An item decoration
 * added on attach spaces note cards by column and pulls the content under the note header upward.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.homev2;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.ExtraBaseViewHolder;
import com.dratenia.hljcommonlibrary.base_models.BaseNote;
import com.dratenia.hljcommonlibrary.models.merchant.MerchantRecommendPosterItem;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonviewlibrary.adapters.GroupRecyclerAdapter;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.adapter.homev2.viewholders.MerchantHomeV2EventViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.homev2.viewholders.MerchantHomeV2GroupWorkViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.homev2.viewholders.MerchantHomeV2NoteViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantRecommendPosterViewHolder;
import com.dratenia.hljmerchanthomelibrary.model.MerchantGroupMeal;
import com.dratenia.hljmerchanthomelibrary.model.MerchantHomeEventInfo;
import com.dratenia.hljmerchanthomelibrary.model.MerchantInfo;

import java.util.List;

public class MerchantHomeV2DynamicAdapter extends GroupRecyclerAdapter<BaseViewHolder> {
    private Context context;
    private MerchantInfo merchant;
    private MerchantHomeEventInfo eventInfo;
    private MerchantGroupMeal groupMeal;
    private List<MerchantRecommendPosterItem> recommendPosterItems;
    private View footerView;
    private List<BaseNote> notes;

    /**
     * Offsets are chosen by view type, looked up through the base adapter's position-based
     * getItemViewType. Type 7, the notes group header, gets a bottom offset of minus 100 dp, so
     * the following items overlap its lower part. Type 8, a note card, gets side margins that
     * depend on its column, plus 6 dp below.
     */
    private RecyclerView.ItemDecoration mItemDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(
                @NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            // Views being removed, or not yet bound, have no adapter position and get no offset.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            int type = getItemViewType(position);
            if (type == 7) {
                outRect.bottom = CommonUtil.dp2px(view.getContext(), -100);
            } else if (type == 8) {
                // The cast relies on the adapter being used with a StaggeredGridLayoutManager; the
                // span index tells which column the card sits in.
                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view
                        .getLayoutParams();
                // Example: a card in span 0 gets left 12 dp and right 3 dp, and a card in any
                // other span gets left 3 dp and right 12 dp. In a two-column grid this gives a 6
                // dp gap between cards and 12 dp to each edge.
                outRect.left = CommonUtil.dp2px(view.getContext(),
                        layoutParams.getSpanIndex() == 0 ? 12 : 3);
                outRect.right = CommonUtil.dp2px(view.getContext(),
                        layoutParams.getSpanIndex() == 0 ? 3 : 12);
                outRect.bottom = CommonUtil.dp2px(view.getContext(), 6);
            }
        }
    };

    public MerchantHomeV2DynamicAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setMerchant(MerchantInfo merchant) {
        this.merchant = merchant;
    }

    /**
     * An event that is null or has no positive id is ignored, leaving any earlier event and group
     * 1 as they were.
     */
    public void setEventInfo(MerchantHomeEventInfo eventInfo) {
        if (eventInfo != null && eventInfo.getId() > 0) {
            this.eventInfo = eventInfo;
            setGroup(1, 1, 1);
        }
    }

    /**
     * Uses the same validity test as setEventInfo; the result drives top spacing in the group meal
     * and notes header.
     */
    private boolean showEventInfo() {
        return eventInfo != null && eventInfo.getId() > 0;
    }

    public void setGroupMeal(MerchantGroupMeal groupMeal) {
        if (groupMeal != null && groupMeal.getId() > 0) {
            this.groupMeal = groupMeal;
            setGroup(2, 2, 1);
        }
    }

    /**
     * A null or empty list is ignored. Otherwise group 3 is registered with the list size, one
     * child per poster.
     */
    public void setRecommendPosterItems(List<MerchantRecommendPosterItem> recommendPosterItems) {
        if (!CommonUtil.isCollectionEmpty(recommendPosterItems)) {
            this.recommendPosterItems = recommendPosterItems;
            setGroup(3, 3, recommendPosterItems.size());
        }
    }

    private boolean showRecommendPosterItems() {
        return !CommonUtil.isCollectionEmpty(recommendPosterItems);
    }

    /**
     * The list is stored even when empty, but group 4 is set up only when it has items. addNotes
     * later appends to this same list object, so the caller's list is modified.
     */
    public void setNotes(List<BaseNote> notes) {
        this.notes = notes;
        if (!CommonUtil.isCollectionEmpty(notes)) {
            setGroup(4, 4, notes.size());
        }
    }

    /**
     * Appends a page of notes to the stored list and extends group 4 by the page size. It needs
     * setNotes to have stored a list first.
     */
    public void addNotes(List<BaseNote> notes) {
        if (!CommonUtil.isCollectionEmpty(notes)) {
            this.notes.addAll(notes);
            addGroupChild(4, 4, notes.size());
        }
    }

    public void setFooterView(View view) {
        footerView = view;
    }

    /**
     * Maps group position to view type. In group 3 the poster's showType picks 4 for 1, 5 for 2
     * and 6 for any other value. Header type 7 and footer type 9 come from getGroupHeaderType and
     * getGroupFooterType.
     */
    @Override
    public int getItemViewType(int groupPosition, int childPosition, int viewType) {
        switch (groupPosition) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                int showType = recommendPosterItems.get(childPosition)
                        .getShowType();
                switch (showType) {
                    case 1:
                        return 4;
                    case 2:
                        return 5;
                    default:
                        return 6;
                }
            case 4:
                return 8;
        }
        return 0;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // View types 4 to 6 share one holder class and differ only in the show type passed in,
        // which getRecommendPosterItemShowType recovers from the view type.
        switch (viewType) {
            case 1:
                return new MerchantHomeV2EventViewHolder(viewGroup);
            case 2:
                return new MerchantHomeV2GroupWorkViewHolder(viewGroup);
            case 4:
            case 5:
            case 6:
                // The merchant is passed as it stands when the holder is created, so setMerchant
                // should be called before posters are first shown.
                MerchantRecommendPosterViewHolder viewHolder = new MerchantRecommendPosterViewHolder(
                        viewGroup,
                        getRecommendPosterItemShowType(viewType),
                        merchant);
                viewHolder.setTagName("shop_window_list");
                return viewHolder;
            case 7:
                return new ExtraBaseViewHolder(LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_merchant_home_v2_note_header,
                                viewGroup, false));
            case 8:
                return new MerchantHomeV2NoteViewHolder(viewGroup);
            // The footer wraps the single view given to setFooterView, so that view must be set
            // before the footer is created.
            case 9:
                return new ExtraBaseViewHolder(footerView);
        }
        return null;
    }

    @Override
    public void onBindGroupFooterViewHolder(
            BaseViewHolder baseViewHolder, int groupPosition, int viewType) {

    }

    @Override
    public void onBindChildViewHolder(
            BaseViewHolder baseViewHolder, int groupPosition, int childPosition, int viewType) {
        switch (groupPosition) {
            case 1:
                ((MerchantHomeV2EventViewHolder) baseViewHolder).setView(eventInfo);
                break;
            case 2:
                MerchantHomeV2GroupWorkViewHolder groupWorkViewHolder = (MerchantHomeV2GroupWorkViewHolder) baseViewHolder;
                groupWorkViewHolder.setView(groupMeal);
                // The group meal card sits 6 dp from the top when an event card is above it, and
                // 11 dp otherwise.
                groupWorkViewHolder.setTop(CommonUtil.dp2px(getContext(),
                        showEventInfo() ? 6 : 11));
                break;
            case 3:
                MerchantRecommendPosterViewHolder recommendPosterViewHolder = (MerchantRecommendPosterViewHolder) baseViewHolder;
                // Along with the item, the holder receives the number of slots used by the posters
                // before it.
                recommendPosterViewHolder.setView(recommendPosterItems.get(childPosition),
                        getRecommendPosterStartPosition(childPosition));
                // Only the first poster gets an 11 dp top gap, separating the poster group from
                // what comes before it.
                recommendPosterViewHolder.setTop(CommonUtil.dp2px(getContext(), childPosition == 0 ? 11 : 0));
                break;
            case 4:
                ((MerchantHomeV2NoteViewHolder) baseViewHolder).setView(notes.get(childPosition), childPosition);
                break;
        }
    }

    /**
     * 获取推荐item开始的位置
     */
    private int getRecommendPosterStartPosition(int childPosition) {
        // A double-image poster takes two slots and every other item, including a null entry,
        // takes one. For example, with items double, single, double and childPosition 2, the loop
        // gives 2 + 1 = 3.
        int position = 0;
        for (int i = 0; i < childPosition; i++) {
            MerchantRecommendPosterItem item = recommendPosterItems.get(i);
            if (item != null && item.isDoubleImage()) {
                position += 2;
            } else {
                position += 1;
            }
        }
        return position;
    }

    @Override
    public void onBindGroupHeaderViewHolder(
            BaseViewHolder baseViewHolder, int groupPosition, int viewType) {
        if (groupPosition == 4) {
            // The notes header top padding is 16 dp when neither the event nor posters are shown,
            // and 19 dp otherwise. The group meal plays no part in this test.
            int top = !showEventInfo() && !showRecommendPosterItems() ? 16 : 19;
            baseViewHolder.itemView.setPadding(baseViewHolder.itemView.getPaddingLeft(),
                    CommonUtil.dp2px(getContext(), top),
                    baseViewHolder.itemView.getPaddingRight(),
                    baseViewHolder.itemView.getPaddingBottom());
        }
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        // An event holder has onDestroy called each time it is recycled, before it can be rebound
        // to another position.
        if (holder instanceof MerchantHomeV2EventViewHolder) {
            ((MerchantHomeV2EventViewHolder) holder).onDestroy();
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Note cards keep their single-column layout. Every other holder is stretched across all
        // spans when its layout params are staggered-grid params.
        if (holder instanceof MerchantHomeV2NoteViewHolder) {return;}
        if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) holder.itemView
                    .getLayoutParams();
            params.setFullSpan(true);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The same decoration instance is added on each attach and removed again on detach.
        recyclerView.addItemDecoration(mItemDecoration);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Removal is skipped when the RecyclerView has no decorations at all.
        if (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecoration(mItemDecoration);
        }
    }

    /**
     * 推荐海报显示样式
     */
    private int getRecommendPosterItemShowType(int viewType) {
        // Reverses the poster mapping in getItemViewType, except that any type other than 4 and 5
        // comes back as 3. For example, a showType of 7 becomes view type 6 and then style 3.
        switch (viewType) {
            case 4:
                return 1;
            case 5:
                return 2;
            default:
                return 3;
        }
    }

    @Override
    public int getGroupFooterType(int groupPosition) {
        // Only the notes group has a footer, of type 9. The value -1 marks no footer for the other
        // groups.
        if (groupPosition == 4) {return 9;}
        return -1;
    }

    @Override
    public int getGroupHeaderType(int groupPosition) {
        // Only the notes group has a header, of type 7, which the decoration recognises for its
        // negative bottom offset.
        if (groupPosition == 4) {return 7;}
        return -1;
    }

    @Override
    public boolean hasGroupFooter(int groupPosition, int type) {
        return groupPosition == 4;
    }

    @Override
    public boolean hasGroupHeader(int groupPosition, int type) {
        return groupPosition == 4;
    }
}
