/*
 * Builds a diary book detail page from numbered groups, each with a group type and a child count.
 * Group 0 holds the book header, group 1 holds one refined-diaries row when any exist, groups 2
 * and up hold one stage each, group 98 holds the event view, and group 99 holds the replies. The
 * setters register these groups with setGroup. getItemViewType then turns a group type and child
 * into a holder type, onCreateViewHolder builds that holder, and onBindChildViewHolder feeds it
 * from the stored book, stages or replies. Stage groups also get a header row, and the reply group
 * a footer row that shows the supplied footer view.
 */
package com.dratenia.hljdiarylibrary.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.ExtraBaseViewHolder;
import com.dratenia.hljcommonlibrary.models.community.DiaryGuideReply;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryBook;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryDetail;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryEntity;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryStage;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonviewlibrary.adapters.GroupRecyclerAdapter;
import com.dratenia.hljdiaryguidebaselibrary.adapter.viewholder.DiaryAndGuideDetailCheckViewHolder;
import com.dratenia.hljdiaryguidebaselibrary.adapter.viewholder.DiaryAndGuideListDetailContentViewHolder;
import com.dratenia.hljdiaryguidebaselibrary.adapter.viewholder.DiaryAndGuideListDetailPhotoViewHolder;
import com.dratenia.hljdiaryguidebaselibrary.adapter.viewholder.DiaryAndGuideListDetailTitleViewHolder;
import com.dratenia.hljdiaryguidebaselibrary.interfaces.OnContentItemMediaClickListener;
import com.dratenia.hljdiaryguidebaselibrary.service.ReplyListViewHolderService;
import com.dratenia.hljdiarylibrary.adapter.viewholder.DiaryBookDiaryViewHolder;
import com.dratenia.hljdiarylibrary.adapter.viewholder.DiaryBookHeaderViewHolder;
import com.dratenia.hljdiarylibrary.adapter.viewholder.DiaryBookStageHeaderViewHolder;
import com.dratenia.hljdiarylibrary.adapter.viewholder.DiaryDetailMerchantViewHolder;
import com.dratenia.hljdiarylibrary.adapter.viewholder.DiaryDetailProductViewHolder;
import com.dratenia.hljdiarylibrary.adapter.viewholder.DiaryListReplyViewHolder;
import com.dratenia.hljdiarylibrary.adapter.viewholder.RefinedDiariesViewHolder;

import java.util.List;

public class DiaryBookDetailAdapter extends GroupRecyclerAdapter<BaseViewHolder> {
    private View footerView;
    private List<DiaryDetail> refinedDiaries;
    private List<DiaryStage> stages;
    private DiaryBook diaryBook;
    private List<DiaryGuideReply> replies;
    private ReplyListViewHolderService clickService;
    private DiaryBookHeaderViewHolder.OnUserCollectClickListener onUserCollectClickListener;
    private DiaryAndGuideListDetailPhotoViewHolder.OnQuoteReplyListener onQuoteReplyListener;
    private DiaryAndGuideListDetailPhotoViewHolder.OnPhotoPraiseListener onPhotoPraiseListener;
    private View eventView;
    private OnContentItemMediaClickListener onContentItemMediaClickListener;

    public void setDiaryBook(
            DiaryBook diaryBook,
            List<DiaryDetail> refinedDiaries,
            List<DiaryStage> stages) {
        this.diaryBook = diaryBook;
        // The book header group always has exactly one row, type 1.
        setGroup(0, 1, 1);

        this.refinedDiaries = refinedDiaries;
        // The refined diaries are shown as a single type 2 row, or none when the list is empty or
        // null.
        setGroup(1,
                2,
                !CommonUtil.isCollectionEmpty(refinedDiaries) ? 1 : 0);

        // Groups of stages that are no longer present are emptied.
        for (int i = CommonUtil.getCollectionSize(stages), oldSize =
                CommonUtil.getCollectionSize(this.stages); i < oldSize; i++) {
            setGroup(i + 2, 0, 0);
        }
        this.stages = stages;
        if (!CommonUtil.isCollectionEmpty(stages)) {
            for (int i = 0, size = stages.size(); i < size; i++) {
                DiaryStage stage = stages.get(i);
                // Stage i lives in group i + 2, after the header and refined groups.
                // getDiaryPosition, onBindGroupHeaderViewHolder and the child binding all undo
                // this offset with - 2.
                int groupPosition = i + 2;
                setGroup(groupPosition,
                        3,
                        getStageChildCount(stage));
            }
        }

    }

    public void setClickService(ReplyListViewHolderService clickService) {
        this.clickService = clickService;
    }

    public void setDiaryBookReply(List<DiaryGuideReply> replies) {
        // An empty or null list sets the group to zero rows.
        this.replies = replies;
        // The reply group gets one row per reply; an empty list leaves it with no reply rows.
        if (!CommonUtil.isCollectionEmpty(replies)) {
            setGroup(99,
                    5,
                    CommonUtil.getCollectionSize(replies));
        } else {
            setGroup(99, 5, 0);
        }
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    public void setEventView(View eventView) {
        this.eventView = eventView;
        // The event group always gets one row once a view is set, and it is not removed again
        // here.
        setGroup(98,
                4,
                1);
    }

    public void setOnContentItemMediaClickListener(OnContentItemMediaClickListener onContentItemMediaClickListener) {
        this.onContentItemMediaClickListener = onContentItemMediaClickListener;
    }

    public void setOnUserCollectClickListener(DiaryBookHeaderViewHolder.OnUserCollectClickListener onUserCollectClickListener) {
        this.onUserCollectClickListener = onUserCollectClickListener;
    }

    public void setOnQuoteReplyListener(DiaryAndGuideListDetailPhotoViewHolder.OnQuoteReplyListener onQuoteReplyListener) {
        this.onQuoteReplyListener = onQuoteReplyListener;
    }

    public void setOnPhotoPraiseListener(DiaryAndGuideListDetailPhotoViewHolder.OnPhotoPraiseListener onPhotoPraiseListener) {
        this.onPhotoPraiseListener = onPhotoPraiseListener;
    }

    private int getStageChildCount(DiaryStage stage) {
        // A stage whose child list is null or empty counts as zero rows.
        return CommonUtil.getCollectionSize(stage.getStageChildItems());
    }

    /**
     * Returns -1 when there are no stages or no stage contains the diary. Otherwise it adds the
     * group's start, one row for the stage header, and the diary's index in that stage. For
     * example, stage index 1 (group 3) starting at 10, with the diary at child 2, gives 10 + 1 + 2
     * = 13.
     */
    public int getDiaryPosition(DiaryDetail diaryDetail) {
        if (CommonUtil.isCollectionEmpty(stages)) {
            return -1;
        }
        for (DiaryStage stage : stages) {
            if (stage.getStageChildItems()
                    .contains(diaryDetail)) {
                // indexOf finds the first equal stage, so duplicate stages resolve to the earliest
                // group.
                int groupPosition = stages.indexOf(stage) + 2;
                int position = getGroupOffset(groupPosition);
                if (hasGroupHeader(3,
                        groupPosition)) {
                    position += 1;
                }
                return position + stage.getStageChildItems()
                        .indexOf(diaryDetail);
            }
        }
        return -1;
    }

    public int getReplyPosition() {
        // The adapter position where the reply group 99 starts, as reported by getGroupOffset.
        return getGroupOffset(99);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 10:
                DiaryBookHeaderViewHolder diaryBookHeaderViewHolder = new DiaryBookHeaderViewHolder(
                        parent);
                diaryBookHeaderViewHolder.setOnUserCollectClickListener(onUserCollectClickListener);
                return diaryBookHeaderViewHolder;
            case 11:
                return new RefinedDiariesViewHolder(parent);
            case 12:
                return new DiaryListReplyViewHolder(parent,
                        clickService,
                        3,
                        diaryBook != null && diaryBook.getUser() != null ? diaryBook.getUser()
                                .getId() : -1L);
            case 13:
                return new DiaryBookStageHeaderViewHolder(parent);
            case 14:
                return new DiaryBookDiaryViewHolder(parent);
            case 15:
                DiaryAndGuideListDetailTitleViewHolder diaryAndGuideListDetailTitleViewHolder1 =
                        new DiaryAndGuideListDetailTitleViewHolder(
                                parent);
                diaryAndGuideListDetailTitleViewHolder1.setTitlePreSize(17);
                return diaryAndGuideListDetailTitleViewHolder1;
            case 16:
                return new DiaryAndGuideListDetailContentViewHolder(parent);
            case 17:
                DiaryAndGuideListDetailPhotoViewHolder diaryAndGuideListDetailPhotoViewHolder =
                        new DiaryAndGuideListDetailPhotoViewHolder(
                                parent);
                // The listeners are read when the holder is created, so they must be set before
                // these rows are first created.
                diaryAndGuideListDetailPhotoViewHolder.setOnQuoteReplyListener(onQuoteReplyListener);
                diaryAndGuideListDetailPhotoViewHolder.setOnPhotoPraiseListener(
                        onPhotoPraiseListener);
                diaryAndGuideListDetailPhotoViewHolder.setOnContentItemMediaClickListener(onContentItemMediaClickListener);
                return diaryAndGuideListDetailPhotoViewHolder;
            case 18:
                return new DiaryDetailMerchantViewHolder(parent);
            case 19:
                return new DiaryDetailProductViewHolder(parent);
            case 20:
                return new DiaryAndGuideDetailCheckViewHolder(parent);
            case 21:
                return new ExtraBaseViewHolder(footerView);
            case 22:
                return new ExtraBaseViewHolder(eventView);
        }

        // Any other type, including the -1 and 0 returned from getItemViewType, gets an empty
        // placeholder View, so creation never returns null.
        return new ExtraBaseViewHolder(new View(parent.getContext()));
    }

    @Override
    public boolean hasGroupHeader(int viewType, int group) {
        // Only stage groups (type 3) get a header row, which getDiaryPosition also counts when it
        // adds one.
        return viewType == 3;
    }

    @Override
    public void onBindGroupHeaderViewHolder(BaseViewHolder viewHolder, int viewType, int group) {
        if (viewHolder instanceof DiaryBookStageHeaderViewHolder) {
            ((DiaryBookStageHeaderViewHolder) viewHolder).setView(stages.get(group - 2), group - 2);
        }
    }

    @Override
    public boolean hasGroupFooter(int viewType, int group) {
        // Only the reply group (type 5) gets a footer row, which shows footerView.
        return viewType == 5;
    }

    @Override
    public int getGroupHeaderType(int group) {
        if (group == 3) {
            return 13;
        }
        return 0;
    }

    @Override
    public int getGroupFooterType(int group) {
        if (group == 5) {
            return 21;
        }
        return 0;
    }

    @Override
    public int getItemViewType(int viewType, int childPosition, int groupPosition) {
        switch (viewType) {
            case 1:
                return 10;
            case 2:
                return 11;
            case 3:
                // Inside a stage, DiaryDetail children become diary rows (14). Any other child
                // maps to -1 and so gets the empty placeholder.
                DiaryStage stage = stages.get(groupPosition - 2);
                if (stage.getStageChildItems()
                        .get(childPosition) instanceof DiaryDetail) {
                    return 14;
                }
                return -1;
            case 4:
                return 22;
            case 5:
                return 12;
        }
        return 0;
    }

    @Override
    public void onBindChildViewHolder(
            BaseViewHolder viewHolder,
            int viewType,
            int childPosition,
            int groupPosition) {
        if (viewHolder instanceof DiaryBookHeaderViewHolder) {
            ((DiaryBookHeaderViewHolder) viewHolder).setView(diaryBook, childPosition);
        } else if (viewHolder instanceof RefinedDiariesViewHolder) {
            ((RefinedDiariesViewHolder) viewHolder).setView(refinedDiaries, childPosition);
        } else if (viewType == 3) {
            if (viewHolder instanceof DiaryDetailMerchantViewHolder) {
                DiaryEntity diaryEntity =
                        (DiaryEntity) stages.get(groupPosition - 2).getStageChildItems()
                                .get(childPosition);
                // Instead of childPosition, the holder gets the number of DiaryEntity items before
                // this child in the same stage. For children [DiaryDetail, DiaryEntity,
                // DiaryEntity], binding child 2 counts only index 1, giving 1.
                int merchantChildCount = 0;
                if (childPosition > 0) {
                    for (int i = childPosition - 1; i >= 0; i--) {
                        Object object =
                                stages.get(groupPosition - 2).getStageChildItems().get(i);
                        if (object instanceof DiaryEntity) {
                            merchantChildCount++;
                        }
                    }
                }
                viewHolder.setView(diaryEntity.getEntity(), merchantChildCount);
            } else {
                viewHolder.setView(stages.get(groupPosition - 2).getStageChildItems()
                        .get(childPosition), childPosition);
            }
        } else if (viewType == 5) {
            DiaryListReplyViewHolder replyViewHolder = (DiaryListReplyViewHolder) viewHolder;
            // Only the first reply row shows the count, and it reads diaryBook, so setDiaryBook
            // must come before replies are bound.
            replyViewHolder.setReplyCountVisible(childPosition == 0);
            replyViewHolder.setReplyCount(diaryBook.getPostCount());
            replyViewHolder.setView(replies.get(childPosition), childPosition);
        }
    }

    @Override
    public void onBindGroupFooterViewHolder(
            BaseViewHolder viewHolder,
            int viewType,
            int groupPosition) {

    }
}
