/*
 * Turns one CaseInfo into a grouped list of rows. setCaseInfo decides which of seven numbered
 * groups exist and how many children each has. getItemViewType maps each group to a view type, and
 * for the content group it maps each media item. onCreateViewHolder builds the matching holder,
 * and the bind methods read rows back out of the same caseInfo by child position. Groups 3, 4 and
 * 5 carry a common text header, and no group has a footer. The three listeners reach holders only
 * when holders are created, so they must be set before the list is first laid out.
 */
package com.dratenia.hljmerchanthomelibrary.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.EmptyPlaceViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonviewlibrary.adapters.GroupRecyclerAdapter;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.CommonGroupHeaderViewHolder;
import com.dratenia.hljcommonviewlibrary.models.GroupAdapterHeader;
import com.dratenia.hljmerchanthomelibrary.adapter.sample.sampleviewholder.SampleDetailRelativePhotoDetailViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholder.CaseBigPhotoHeadTitleViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholder.CaseBigPhotoViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholder.CaseHeaderViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholder.CaseMerchantViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholder.CasePhotoViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholder.CaseWorkViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholder.TopWeddingImageDesViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholders.CaseDetailRecommendViewHolder;
import com.dratenia.hljmerchanthomelibrary.model.CaseInfo;
import com.dratenia.hljmerchanthomelibrary.model.CaseMedia;

import java.util.Iterator;
import java.util.List;

public class MerchantCaseAdapter extends GroupRecyclerAdapter<BaseViewHolder> {

    /**
     * Single source for every group: setCaseInfo sizes the groups from it, and onCreateViewHolder
     * and the bind methods index its lists by child position, so its lists must not change size
     * without another setCaseInfo call.
     */
    private CaseInfo caseInfo;
    private CommonGroupHeaderViewHolder.GroupHeaderClickListener groupHeaderClickListener;
    private SampleDetailRelativePhotoDetailViewHolder.onRelativePhotoDetailListener onRelativePhotoDetailListener;
    private CaseBigPhotoViewHolder.OnBigPhotoDetailListener onBigPhotoDetailListener;

    public MerchantCaseAdapter(){
        super();
    }

    public void setOnRelativePhotoDetailListener(SampleDetailRelativePhotoDetailViewHolder.onRelativePhotoDetailListener onRelativePhotoDetailListener){
        this.onRelativePhotoDetailListener = onRelativePhotoDetailListener;
    }


    public void setOnBigPhotoDetailListener(CaseBigPhotoViewHolder.OnBigPhotoDetailListener onBigPhotoDetailListener) {
        this.onBigPhotoDetailListener = onBigPhotoDetailListener;
    }

    public void setGroupHeaderClickListener(CommonGroupHeaderViewHolder.GroupHeaderClickListener groupHeaderClickListener){
        this.groupHeaderClickListener = groupHeaderClickListener;
    }

    /**
     * 设置案例详情信息
     *
     * @param caseInfo
     */
    public void setCaseInfo(CaseInfo caseInfo){
        this.caseInfo = caseInfo;
        resetGroup();
        //头部，相关案例，内容（大图，视频等），印象店铺，套餐作品列表
        if (caseInfo != null) {
            //头部单独显示
            if (caseInfo.isTopWedding()) {
                // The header group exists only for top-wedding cases and has one child, which
                // getItemViewType maps to view type 1 and so to CaseHeaderViewHolder.
                setGroup(0, 0, 1);
            }
            //相关案例
            if (!CommonUtil.isCollectionEmpty(caseInfo.getSampleCaseList())) {
                // One child only: the whole sample-case list is bound into a single
                // CasePhotoViewHolder row.
                setGroup(1, 1, 1);
            }
            //顶尖婚礼的个性介绍
            if (!TextUtils.isEmpty(caseInfo.getTopWeddingDescPath())) {
                // Single row for the top-wedding description, skipped when the path is null or
                // empty.
                setGroup(6, 6, 1);
            }
            //内容：图片视频等
            if (!CommonUtil.isCollectionEmpty(caseInfo.getCotentMedia())) {
                //去掉不正确的数据
                Iterator<CaseMedia> iterator = caseInfo.getCotentMedia().iterator();
                // Keeps type 1 media only when they have a cover path, keeps types 2 and 3 as they
                // are, and removes every other type; for example, types [1 without cover, 2, 5, 3]
                // leave [2, 3].
                while (iterator.hasNext()) {
                    CaseMedia media = iterator.next();
                    switch (media.getType()) {
                        case 1:
                            if (TextUtils.isEmpty(media.getCoverPath())) {
                                iterator.remove();
                            }
                            break;
                        case 2:
                        case 3:
                            break;
                        default:
                            iterator.remove();
                            break;
                    }
                }
                // The child count is read from getCotentMedia after filtering, so each child
                // position in getItemViewType and onBindChildViewHolder indexes a kept media item.
                setGroup(2, 2, caseInfo.getCotentMedia().size());

            }
            //是否显示底部的印象店铺、案例套餐
            if (!(!CommonUtil.isCollectionEmpty(caseInfo.getWorkList()) && !caseInfo
                    .isTopWedding())) {
                // This branch runs when the work list is empty or the case is a top wedding, and
                // adds the merchant row only for a positive merchant id; otherwise the works group
                // gets one child per work. For example, a top wedding with three works gets the
                // merchant row and no works group.
                if(caseInfo.getMerchantId() > 0) {
                    //印象店铺
                    setGroup(3, 3, 1);
                }
            } else {
                //案例套餐
                setGroup(4, 4, caseInfo.getWorkList()
                        .size());
            }
            //猜你喜欢
            if(!caseInfo.isTopWedding()&& !CommonUtil.isCollectionEmpty(caseInfo.getRecommendCases()))
            setGroup(5, 5, caseInfo.getRecommendCases()
                    .size());
        }
    }

    @Override
    public boolean hasGroupHeader(int groupPosition, int childCount) {
        // Only the merchant, works and recommend groups get a header row; getGroupHeaderType gives
        // all three type 0.
        return groupPosition == 3 || groupPosition == 4 || groupPosition == 5;
    }

    @Override
    public boolean hasGroupFooter(int groupPosition, int childCount) {
        return false;
    }

    @Override
    public int getGroupHeaderType(int groupPosition) {
        // Type 0 builds a CommonGroupHeaderViewHolder in onCreateViewHolder; -1 is returned for
        // groups that hasGroupHeader already excludes.
        return groupPosition == 3 || groupPosition == 4 || groupPosition == 5 ? 0 : -1;
    }

    @Override
    public int getGroupFooterType(int groupPosition) {
        return 0;
    }

    @Override
    public int getItemViewType(int groupPosition, int childPosition, int groupChildPosition) {
        // Group to view type: 0 gives 1 (case header), 1 gives 2 (sample photos), 2 gives 3 or -3
        // (media), 3 gives 7 (merchant), 4 gives 4 (works), 5 gives 5 (recommend), 6 gives 6
        // (description). View type 0 stays reserved for group headers.
        switch (groupPosition) {
            case 0:
                return 1;

            case 1:
                return 2;

            case 2:
                // In the content group the type is chosen per item: type 3 media get the
                // head-title holder (-3), and the type 1 and 2 media left after filtering get the
                // big-photo holder (3).
                if (caseInfo.getCotentMedia()
                        .get(childPosition)
                        .getType() == 3) {
                    return -3;
                } else {
                    return 3;
                }

            case 3:
                return 7;

            case 4:
                return 4;

            case 5:
                return 5;
            case 6:
                return 6;
        }
        // Unknown groups fall through to -1, which onCreateViewHolder answers with an
        // EmptyPlaceViewHolder.
        return -1;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new CommonGroupHeaderViewHolder(parent, groupHeaderClickListener);

            case 1:
                // The property id is read from caseInfo when the holder is created, not when it is
                // bound.
                return new CaseHeaderViewHolder(parent, true,caseInfo.getPropertyId());
            case 2:
                CasePhotoViewHolder photoViewHolder = new CasePhotoViewHolder(parent);
                // The listener is attached only here at creation, so a listener assigned later
                // does not reach this holder.
                photoViewHolder.setOnRelativePhotoDetailListener(onRelativePhotoDetailListener);
                return photoViewHolder;
            case -3:
                return new CaseBigPhotoHeadTitleViewHolder(parent);
            case 3:
                CaseBigPhotoViewHolder caseBigPhotoViewHolder = new CaseBigPhotoViewHolder(parent);
                caseBigPhotoViewHolder.setOnBigPhotoDetailListener(onBigPhotoDetailListener);
                return caseBigPhotoViewHolder;
            case 7:
                return new CaseMerchantViewHolder(parent);

            case 4:
                return new CaseWorkViewHolder(parent);

            case 5:
                return new CaseDetailRecommendViewHolder(parent);
            case 6:
                return new TopWeddingImageDesViewHolder(parent);
        }
        return new EmptyPlaceViewHolder(parent);
    }

    @Override
    public void onBindGroupHeaderViewHolder(
            BaseViewHolder holder, int groupPosition, int groupStartPosition) {
        // Only header holders are filled here; any other holder type is left untouched.
        if(holder instanceof CommonGroupHeaderViewHolder) {
            GroupAdapterHeader header = null;
            switch (groupPosition) {
                case 3:
                    // The sixth argument is 22 when the case has no content media and 21
                    // otherwise; the merchant and works headers differ only in title and the
                    // eighth argument.
                    header = new GroupAdapterHeader(groupPosition,
                            "来自商家",
                            null,
                            false,
                            16,
                            CommonUtil.isCollectionEmpty(caseInfo.getCotentMedia()) ? 22 : 21,
                            16,
                            12,
                            false,
                            18);
                    break;
                case 4:
                    header = new GroupAdapterHeader(groupPosition,
                            "来自套餐",
                            null,
                            false,
                            16,
                            CommonUtil.isCollectionEmpty(caseInfo.getCotentMedia()) ? 22 : 21,
                            16,
                            8,
                            false,
                            18);
                    break;
                case 5:
                    // Same condition setCaseInfo uses to add the works group, so the recommend
                    // header gets 12 when the works group is present and 24 otherwise.
                    boolean hasWorks = !CommonUtil.isCollectionEmpty(caseInfo.getWorkList())&&!caseInfo.isTopWedding();
                    header = new GroupAdapterHeader(groupPosition,
                            "猜你喜欢",
                            null,
                            false,
                            16,
                            hasWorks ? 12 : 24,
                            16,
                            12,
                            false,
                            18);
                    break;
            }
            // Stays null for any group other than 3, 4 or 5, and then the holder is not bound.
            if (header != null) {
                holder.setView(header);
            }
        }
    }

    @Override
    public void onBindGroupFooterViewHolder(
            BaseViewHolder holder, int groupPosition, int groupStartPosition) {

    }

    @Override
    public void onBindChildViewHolder(
            BaseViewHolder holder, int groupPosition, int childPosition, int groupStartPosition) {
        // Recomputes the view type from the group; the third argument here is groupStartPosition,
        // which getItemViewType ignores.
        int type = getItemViewType(groupPosition, childPosition, groupStartPosition);
        switch (type) {
            case 1:
                // The case header row binds the whole caseInfo; childPosition is 0 because the
                // group has one child.
                holder.setView(caseInfo, childPosition);
                break;
            case 2:
                ((CasePhotoViewHolder) holder).setView(caseInfo.getSampleCaseList(), childPosition);
                break;
            case 3:
                CaseBigPhotoViewHolder caseBigPhotoViewHolder = (CaseBigPhotoViewHolder) holder;
                List<CaseMedia> cotentMedia = caseInfo.getCotentMedia();
                // The bottom space shows only on the last media row of a top-wedding case; with 4
                // kept media, only child 3 gets it.
                caseBigPhotoViewHolder.showBottomSpace(childPosition == cotentMedia.size() - 1 &&
                        caseInfo.isTopWedding());
                caseBigPhotoViewHolder.setView(cotentMedia.get(childPosition), childPosition);
                break;
            case -3:
                ((CaseBigPhotoHeadTitleViewHolder) holder).setView(caseInfo.getCotentMedia()
                        .get(childPosition), childPosition);
                break;
            case 7:
                // The merchant row also binds the whole caseInfo rather than one list item.
                holder.setView(caseInfo, childPosition);
                break;

            case 4:
                holder.setView(caseInfo.getWorkList()
                        .get(childPosition), childPosition);
                break;

            case 5:
                holder.setView(caseInfo.getRecommendCases().get(childPosition), childPosition);
                break;
            case 6:
                // The description row receives only the description path string.
                holder.setView(caseInfo.getTopWeddingDescPath());
                break;
        }
    }
}
