/*
 * Lays out a personal diary screen as numbered groups in a grouped RecyclerView. Group 0 holds the
 * diary book, groups 1 to n hold one group per stage, group 98 holds a personal footer and group
 * 99 holds the quality diaries. Each setter stores its data and registers the matching group with
 * setGroup, giving a group type and a child count. The overridden callbacks then map each group
 * type to headers, footers and view types, and bind holders from the stored lists. A stage with no
 * diaries still gets one child, which is shown as a create-diary placeholder.
 */
package com.dratenia.hljdiarylibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.ExtraBaseViewHolder;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryBook;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryDetail;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryStage;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonviewlibrary.adapters.GroupRecyclerAdapter;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.CommonDiaryViewHolder;
import com.dratenia.hljdiarylibrary.R;
import com.dratenia.hljdiarylibrary.adapter.viewholder.MoreDiaryPhaseViewHolder;
import com.dratenia.hljdiarylibrary.adapter.viewholder.PersonalCreateDiaryItemViewHolder;
import com.dratenia.hljdiarylibrary.adapter.viewholder.PersonalDiaryBookViewHolder;
import com.dratenia.hljdiarylibrary.adapter.viewholder.PersonalDiaryItemViewHolder;
import com.dratenia.hljdiarylibrary.adapter.viewholder.PersonalDiaryPhaseViewHolder;

import java.util.List;

public class PersonalBrideDiaryGroupAdapter extends GroupRecyclerAdapter<BaseViewHolder> {

    private Context mContext;
    private DiaryBook diaryBook;
    private List<DiaryStage> diaryStages;
    private List<DiaryDetail> qualityDiaries;
    private View footerView;
    private View personalFooterView;
    private PersonalDiaryItemViewHolder.OnAddRefundListener onAddDigestListener;
    private PersonalDiaryItemViewHolder.OnDeleteDiaryItemListener onDeleteDiaryItemListener;
    private MoreDiaryPhaseViewHolder.OnMoreDiaryClickListener onMoreDiaryClickListener;

    /**
     * When true, only the first two stages are shown, the personal footer group gets no children
     * and the quality header state changes.
     */
    private boolean isEmptyDiary;

    public PersonalBrideDiaryGroupAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setOnAddDigestListener(PersonalDiaryItemViewHolder.OnAddRefundListener onAddDigestListener) {
        this.onAddDigestListener = onAddDigestListener;
    }

    public void setOnDeleteDiaryItemListener(PersonalDiaryItemViewHolder.OnDeleteDiaryItemListener onDeleteDiaryItemListener) {
        this.onDeleteDiaryItemListener = onDeleteDiaryItemListener;
    }

    public void resetDiaryGroup(){
        this.resetGroup();
    }

    public void setDiaryBook(DiaryBook diaryBook) {
        this.diaryBook = diaryBook;
        // Group 0 has type TYPE_DIARY_BOOK (1) and exactly one child.
        setGroup(0, 1, 1);
    }

    /**
     * Registers stage i as group i + 1, with one child per diary or one placeholder child when the
     * stage has none. For example, isEmptyDiary true with five stages registers only groups 1 and
     * 2, and a stage holding three diaries gets three children.
     */
    public void setDiaryStages(
            List<DiaryStage> diaryStages, boolean isEmptyDiary) {
        this.diaryStages = diaryStages;
        this.isEmptyDiary = isEmptyDiary;

        if (!CommonUtil.isCollectionEmpty(diaryStages)) {
            int size = getDiaryStagesLimit(isEmptyDiary);
            List<DiaryDetail> diaryList;
            for (int i = 0; i < size; i++) {
                diaryList = diaryStages.get(i)
                        .getDiaryList();
                setGroup(i + 1,
                        TYPE_DIARY_PHASE,
                        CommonUtil.isCollectionEmpty(diaryList) ? 1 : diaryList.size());
            }
            // This method only adds groups; it does not itself remove higher-numbered stage groups
            // left by an earlier call that had more stages.
            notifyDataSetChanged();
        }
        // The footer group is registered only if setPersonalFooterView ran before this call, and
        // it has zero children for an empty diary.
        if (personalFooterView != null) {
            setGroup(GROUP_PERSONAL_FOOTER_POS, TYPE_PERSONAL_FOOTER_GROUP, isEmptyDiary ? 0 : 1);
        }
    }

    /**
     * Number of stages shown: at most 2 for an empty diary (5 stages give 2, 1 stage gives 1),
     * otherwise all of them. Child binding uses the same limit to find the last shown stage, so
     * the two uses must agree.
     */
    private int getDiaryStagesLimit(boolean isEmptyDiary) {
        return isEmptyDiary ? Math.min(2, diaryStages.size()) : diaryStages.size();
    }

    public void setQualityDiaries(List<DiaryDetail> qualityDiaries) {
        this.qualityDiaries = qualityDiaries;
        // Group 99 gets one child per quality diary.
        setGroup(GROUP_HEADER_DIARY_POS,
                TYPE_QUALITY_DIARY_HEADER,
                CommonUtil.getCollectionSize(qualityDiaries));
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    /**
     * Both footer views are wrapped as they are by the holders for their view types, so they must
     * be set before those holders are created.
     */
    public void setPersonalFooterView(View personalFooterView) {
        this.personalFooterView = personalFooterView;
    }

    public void setOnMoreDiaryClickListener(MoreDiaryPhaseViewHolder.OnMoreDiaryClickListener onMoreDiaryClickListener) {
        this.onMoreDiaryClickListener = onMoreDiaryClickListener;
    }

    @Override

    public int getGroupHeaderType(int groupPosition) {
        // Returns TYPE_DIARY_PHASE_HEADER when the argument is 2 and TYPE_HEADER_MORE_DIARY when
        // it is 4. Any other value gives 0, which onCreateViewHolder turns into the empty
        // placeholder layout.
        switch (groupPosition) {
            case TYPE_DIARY_PHASE:
                return TYPE_DIARY_PHASE_HEADER;
            case TYPE_QUALITY_DIARY_HEADER:
                return TYPE_HEADER_MORE_DIARY;
        }
        return 0;
    }

    @Override
    public boolean hasGroupHeader(int groupType, int groupPosition) {
        // Only stage groups and the quality diary group have headers; the book and personal footer
        // groups have none.
        return groupType == TYPE_DIARY_PHASE || groupType == TYPE_QUALITY_DIARY_HEADER;
    }

    @Override
    public int getGroupFooterType(int groupType) {
        switch (groupType) {
            case TYPE_QUALITY_DIARY_HEADER:
                return TYPE_FOOTER_DIARY;
        }
        return 0;
    }

    @Override
    public boolean hasGroupFooter(int groupType, int groupPosition) {
        switch (groupType) {
            case TYPE_QUALITY_DIARY_HEADER:
                // The quality group gets a footer only when a footer view was supplied and there
                // is at least one quality diary.
                return footerView != null && !CommonUtil.isCollectionEmpty(qualityDiaries);
        }
        return false;
    }

    @Override
    public int getItemViewType(int groupType, int groupPosition, int childPosition) {
        switch (groupType) {
            case TYPE_DIARY_BOOK:
                return TYPE_DIARY_BOOK;
            case TYPE_DIARY_PHASE:
                // Here childPosition is used as the group index: setDiaryStages registered stage i
                // as group i + 1, so subtracting 1 recovers i. A stage with an empty diary list
                // gets the placeholder row.
                List<DiaryDetail> diaryList = diaryStages.get(childPosition - 1)
                        .getDiaryList();
                return CommonUtil.isCollectionEmpty(diaryList) ? TYPE_DIARY_PHASE_PLACE_HOLDER
                        : TYPE_PERSONAL_DIARY;
            case TYPE_QUALITY_DIARY_HEADER:
                return TYPE_QUALITY_DIARY;
            case TYPE_PERSONAL_FOOTER_GROUP:
                return TYPE_PERSONAL_FOOTER;
        }
        return 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        BaseViewHolder viewHolder = null;
        switch (viewType) {
            // View type 0, which several mapping methods return as their default, inflates the
            // empty placeholder layout.
            case 0:
                viewHolder = new ExtraBaseViewHolder(LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.empty_place_holder___cm, viewGroup, false));
                break;
            case TYPE_DIARY_BOOK:
                viewHolder = new PersonalDiaryBookViewHolder(viewGroup);
                break;
            case TYPE_DIARY_PHASE_PLACE_HOLDER:
                viewHolder = new PersonalCreateDiaryItemViewHolder(viewGroup);
                break;
            case TYPE_DIARY_PHASE_HEADER:
                viewHolder = new PersonalDiaryPhaseViewHolder(viewGroup);
                break;
            case TYPE_PERSONAL_DIARY:
                PersonalDiaryItemViewHolder personalDiaryItemViewHolder = new PersonalDiaryItemViewHolder(
                        viewGroup);
                // Listeners are read from the fields when the holder is created, so listeners set
                // later do not reach holders that already exist.
                personalDiaryItemViewHolder.setOnAddRefundListener(onAddDigestListener);
                personalDiaryItemViewHolder.setOnDeleteDiaryItemListener(onDeleteDiaryItemListener);
                viewHolder = personalDiaryItemViewHolder;
                break;
            case TYPE_HEADER_MORE_DIARY:
                MoreDiaryPhaseViewHolder moreDiaryPhaseViewHolder = new MoreDiaryPhaseViewHolder(
                        viewGroup);
                // Same timing as above: the more-diary listener must be set before this header
                // holder is created.
                moreDiaryPhaseViewHolder.setOnMoreDiaryClickListener(onMoreDiaryClickListener);
                viewHolder = moreDiaryPhaseViewHolder;
                break;
            case TYPE_QUALITY_DIARY:
                viewHolder = new CommonDiaryViewHolder(viewGroup);
                break;
            case TYPE_PERSONAL_FOOTER:
                // Both footer types wrap the single View passed in through the setters instead of
                // inflating a new one.
                viewHolder =new ExtraBaseViewHolder(personalFooterView);
                break;
            case TYPE_FOOTER_DIARY:
                viewHolder =   new ExtraBaseViewHolder(footerView);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindGroupHeaderViewHolder(BaseViewHolder holder, int groupType, int groupPosition) {
        switch (groupType) {
            case TYPE_DIARY_PHASE:
                holder.setView(mContext, diaryStages.get(groupPosition - 1), 0, groupType);
                break;
            case TYPE_QUALITY_DIARY_HEADER:
                // Encodes the two flags for the more-diary header: 1 when there are no quality
                // diaries and the diary is empty, 2 when only the quality list is empty, 3 when
                // only the diary is empty, 0 when neither is.
                int moreDiaryState;
                if (CommonUtil.isCollectionEmpty(qualityDiaries) && isEmptyDiary) {
                    moreDiaryState = 1;
                } else if (CommonUtil.isCollectionEmpty(qualityDiaries)) {
                    moreDiaryState = 2;
                } else if (isEmptyDiary) {
                    moreDiaryState = 3;
                } else {
                    moreDiaryState = 0;
                }
                holder.setView(mContext, moreDiaryState, 0, groupType);
                break;
        }
    }

    @Override
    public void onBindGroupFooterViewHolder(BaseViewHolder holder, int groupType, int groupPosition) {

    }

    @Override
    public void onBindChildViewHolder(
            BaseViewHolder holder, int groupType, int groupPosition, int childPosition) {
        int position;
        // The view type is recomputed from the group arguments rather than read from the holder,
        // and it decides the cast below.
        int type = getItemViewType(groupType, groupPosition, childPosition);
        switch (type) {
            case TYPE_DIARY_BOOK:
                holder.setView(mContext, diaryBook, groupPosition, type);
                break;
            case TYPE_QUALITY_DIARY:
                // groupPosition serves as the index into qualityDiaries, matching the child count
                // set in setQualityDiaries.
                holder.setView(mContext, qualityDiaries.get(groupPosition), groupPosition, type);
                break;
            case TYPE_DIARY_PHASE_PLACE_HOLDER:
                PersonalCreateDiaryItemViewHolder placeHolderHolder = (PersonalCreateDiaryItemViewHolder) holder;
                // childPosition - 1 is the stage index, as in getItemViewType.
                position = childPosition - 1;
                // The bottom line is drawn for every shown stage except the last one within the
                // limit; with a limit of 2, stage index 1 gets false.
                placeHolderHolder.setBottomLine(
                        position != getDiaryStagesLimit(isEmptyDiary) - 1,
                        isEmptyDiary);
                placeHolderHolder.setView(mContext, diaryStages.get(position), groupPosition, groupType);
                break;
            case TYPE_PERSONAL_DIARY:
                PersonalDiaryItemViewHolder diaryItemViewHolder = (PersonalDiaryItemViewHolder) holder;
                position = childPosition - 1;
                List<DiaryDetail> diaryList = this.diaryStages.get(position)
                        .getDiaryList();
                // The first flag is false only for the last shown stage and the second only for
                // the last diary of its stage; a stage with 3 diaries passes false for
                // groupPosition 2.
                diaryItemViewHolder.setBottomLine(position != getDiaryStagesLimit(isEmptyDiary) - 1,
                        groupPosition != diaryList.size() - 1);
                diaryItemViewHolder.setView(mContext, diaryList.get(groupPosition), groupPosition,
                        groupType);
                break;
        }
    }

    /**
     * View types and group types are separate numbering schemes that reuse values. 4 is both the
     * placeholder view type and the quality group type, and 2 is both the phase header view type
     * and the stage group type, so a value's meaning depends on the callback that receives it.
     */
    private static final int TYPE_FOOTER_DIARY = 7;
    private static final int TYPE_PERSONAL_DIARY = 3;
    private static final int TYPE_PERSONAL_FOOTER = 8;
    private static final int TYPE_DIARY_PHASE_PLACE_HOLDER = 4;
    private static final int TYPE_DIARY_PHASE_HEADER = 2;
    private static final int TYPE_HEADER_MORE_DIARY = 5;
    private static final int TYPE_QUALITY_DIARY = 6;
    private static final int TYPE_DIARY_BOOK = 1;
    private static final int TYPE_QUALITY_DIARY_HEADER = 4;
    private static final int TYPE_DIARY_PHASE = 2;
    private static final int TYPE_PERSONAL_FOOTER_GROUP = 3;
    /**
     * Fixed keys for the personal footer and quality diary groups, set well above the stage groups
     * that setDiaryStages numbers from 1.
     */
    private static final int GROUP_PERSONAL_FOOTER_POS = 98;
    private static final int GROUP_HEADER_DIARY_POS = 99;
}
