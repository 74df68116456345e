/*
 * Builds the header of a work detail page as a grouped list whose sections depend on the work's
 * property. setWork lays out the sections, while setCaseGallery and setOfficialEventInfo each add
 * one more section when they have data. Each section has a group type (1 top, 2 discounts, 3
 * comment, 4 question, 5 merchant, 6 shop recommends, 7 honor, 8 official event, 9 case gallery),
 * which getItemViewType turns into a view type and onCreateViewHolder turns into a holder.
 * Listeners and the lifecycle are read only when a holder is created, so they must be set
 * beforehand. Binding reads the shared work, its recommends, the gallery and the event info.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.work_case;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.EmptyPlaceViewHolder;
import com.dratenia.hljcommonlibrary.adapters.ExtraBaseViewHolder;
import com.dratenia.hljcommonlibrary.base_models.BaseProperty;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonviewlibrary.adapters.GroupRecyclerAdapter;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.adapter.mc.viewholder.work.WorkDetailHeaderMakeUpViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.mc.viewholder.work.WorkDetailHeaderQuestionViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.SetMealHomeHonorViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholders.PropertyWorkDetailHeaderTopViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholders.WeddingDressPhotoWorkDetailHeaderTopViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholders.WorkDetailHeaderCaseGalleryViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholders.WorkDetailHeaderCommentViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholders.WorkDetailHeaderDiscountsViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholders.WorkDetailHeaderMerchantViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholders.WorkDetailHeaderTopParameterItemViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholders.WorkDetailHeaderTopViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholders.WorkDetailRecommendDoubleViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholders.WorkDetailWeddingDressPhotoMerchantViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholders.base.BaseWorkDetailHeaderTopViewHolder;
import com.dratenia.hljmerchanthomelibrary.model.DetailWork;
import com.dratenia.hljmerchanthomelibrary.model.MerchantWork;
import com.dratenia.integral.model.OfficialEventInfo;
import com.dratenia.integral.viewholder.MerchantHomeOfficialEventViewHolder;

import java.util.ArrayList;
import java.util.List;

public class WorkDetailHeaderAdapter extends GroupRecyclerAdapter<BaseViewHolder> {

    /**
     * This context is used only to build the official event holder and to convert the 6dp bottom
     * gap.
     */
    private Context context;
    private DetailWork work;
    private List<MerchantWork> caseGallery;

    private OfficialEventInfo mOfficialEventInfo; // 官方活动礼

    private BaseWorkDetailHeaderTopViewHolder.OnBottomClickListener mOnBottomClickListener;

    /**
     * When this is set, top and discounts holders are added to it as observers at creation.
     */
    private Lifecycle lifecycle;

    private WorkDetailHeaderTopParameterItemViewHolder.OnParameterItemClickListener onParameterItemClickListener;

    public void setOnBottomClickListener(BaseWorkDetailHeaderTopViewHolder.OnBottomClickListener onBottomClickListener) {
        mOnBottomClickListener = onBottomClickListener;
    }

    public WorkDetailHeaderAdapter(Context context) {
        this.context = context;
    }

    /**
     * Every call starts with resetGroup, even for a null work, which returns without setting any
     * group and keeps the previous work field.
     */
    public void setWork(DetailWork work) {
        resetGroup();
        if (work == null) {
            return;
        }
        this.work = work;
        // The first argument of setGroup is the key that getGroupOffset reads back, the second is
        // the group type, and the third is the child count; the top section goes in key 1.
        setGroup(1, 1, 1);

        // For wedding dress photo, the layout is question at 4, merchant at 5, comment at 7 and
        // recommends at 8; there are no discounts or honor groups.
        if (BaseProperty.isWeddingDressPhoto(work.getPropertyId())) {
            setGroup(4, 4, 1);
            setGroup(5, 5, 1);
            setGroup(7, 3, 1);
            if (!CommonUtil.isCollectionEmpty(work.getShopRecommends())) {
                // Here the recommends group has a single child, so only the first one or two
                // recommends are shown.
                setGroup(8, 6, 1);
            }
        } else {
            // The honor group at key 2 exists only when the work has honor data.
            if (work.getHonor() != null) {
                setGroup(2, 7, 1);
            }
            setGroup(4, 2, 1);
            setGroup(5, 3, 1);
            setGroup(6, 4, 1);
            setGroup(7, 5, 1);
            if (!CommonUtil.isCollectionEmpty(work.getShopRecommends())) {
                // Recommends are shown two per row, so the child count is the rounded-up half; for
                // example, 5 recommends give ceil(2.5) = 3 rows.
                setGroup(8,
                        6,
                        (int) Math.ceil(work.getShopRecommends()
                                .size() / 2d));
            }
        }
    }

    public void setCaseGallery(List<MerchantWork> caseGallery) {
        this.caseGallery = caseGallery;
        // An empty or null gallery adds no group, but the field is still updated.
        if (CommonUtil.isCollectionEmpty(caseGallery)) {
            return;
        }
        setGroup(6, 9, 1);
    }

    // 官方活动礼信息
    public void setOfficialEventInfo(OfficialEventInfo officialEventInfo) {
        mOfficialEventInfo = officialEventInfo;
        // The event group is added only when the info exists and reports that the gift should be
        // shown.
        if (mOfficialEventInfo != null && mOfficialEventInfo.isShowGift()) { // 官方活动礼
            setGroup(3, 8, 1);
        }
    }

    /**
     * This needs setWork to have set a non-null work, because the comment group sits at key 7 for
     * wedding dress photo and at key 5 otherwise, matching setWork.
     */
    public int getCommentIndex() {
        if (BaseProperty.isWeddingDressPhoto(work.getPropertyId())) {
            return getGroupOffset(7);
        }
        return getGroupOffset(5);
    }

    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    public void setLifecycle(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    public void setOnParameterItemClickListener(WorkDetailHeaderTopParameterItemViewHolder.OnParameterItemClickListener onParameterItemClickListener) {
        this.onParameterItemClickListener = onParameterItemClickListener;
    }

    // group types: 1 top, 2 discounts, 3 comment, 4 question, 5 merchant,
    // 6 shop recommends, 7 honor, 8 official event, 9 case gallery
    @Override
    public int getItemViewType(int groupType, int childPosition, int position) {
        // Maps each group type to a view type, and only the top and merchant groups depend on the
        // work's property.
        switch (groupType) {
            case 1:
                long propertyId = work.getPropertyId();
                // Jewelry and four-role works share the property top holder (type 2), with the
                // jewelry or four-role check coming before the wedding dress photo check.
                if (BaseProperty.isJewelry(propertyId) || BaseProperty.isFourRole(propertyId)) {
                    return 2;
                } else if (BaseProperty.isWeddingDressPhoto(propertyId)) {
                    return 3;
                } else {
                    return 1;
                }
            case 2:
                return 4;
            case 3:
                return 5;
            case 4:
                return 6;
            case 5:
                // Four-role works use the make-up merchant holder (8) and wedding dress photo
                // works the wedding merchant holder (14); all other works use type 7.
                if (BaseProperty.isFourRole(work.getPropertyId())) {
                    return 8;
                } else if (BaseProperty.isWeddingDressPhoto(work.getPropertyId())) {
                    return 14;
                }
                return 7;
            case 6:
                return 10;
            case 7:
                return 11;
            case 8:
                return 12;
            case 9:
                return 13;
        }
        // Any unknown group type gives 0, which onCreateViewHolder turns into an
        // EmptyPlaceViewHolder.
        return 0;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder;
        switch (viewType) {
            case 1:
                WorkDetailHeaderTopViewHolder workDetailHeaderTopViewHolder = new WorkDetailHeaderTopViewHolder(parent);
                // The listeners are copied at creation, so setting them later does not reach
                // holders that already exist.
                workDetailHeaderTopViewHolder.setOnBottomClickListener(mOnBottomClickListener);
                workDetailHeaderTopViewHolder.setOnParameterItemClickListener(onParameterItemClickListener);
                if (getLifecycle() != null) {
                    getLifecycle().addObserver(workDetailHeaderTopViewHolder);
                }
                viewHolder = workDetailHeaderTopViewHolder;
                break;
            case 2:
                PropertyWorkDetailHeaderTopViewHolder propertyWorkDetailHeaderTopViewHolder = new PropertyWorkDetailHeaderTopViewHolder(parent);
                propertyWorkDetailHeaderTopViewHolder.setOnBottomClickListener(mOnBottomClickListener);
                propertyWorkDetailHeaderTopViewHolder.setOnParameterItemClickListener(onParameterItemClickListener);
                if (getLifecycle() != null) {
                    getLifecycle().addObserver(propertyWorkDetailHeaderTopViewHolder);
                }
                viewHolder = propertyWorkDetailHeaderTopViewHolder;
                break;
            case 3:
                WeddingDressPhotoWorkDetailHeaderTopViewHolder weddingDressPhotoWorkDetailHeaderTopViewHolder = new WeddingDressPhotoWorkDetailHeaderTopViewHolder(parent);
                // The wedding dress photo top holder gets only the bottom listener, not the
                // parameter item listener.
                weddingDressPhotoWorkDetailHeaderTopViewHolder.setOnBottomClickListener(mOnBottomClickListener);
                if (getLifecycle() != null) {
                    getLifecycle().addObserver(weddingDressPhotoWorkDetailHeaderTopViewHolder);
                }
                viewHolder = weddingDressPhotoWorkDetailHeaderTopViewHolder;
                break;
            case 4:
                WorkDetailHeaderDiscountsViewHolder discountsViewHolder = new WorkDetailHeaderDiscountsViewHolder(parent);
                if (getLifecycle() != null) {
                    getLifecycle().addObserver(discountsViewHolder);
                }
                viewHolder = discountsViewHolder;
                break;
            case 5:
                viewHolder = new WorkDetailHeaderCommentViewHolder(parent);
                break;
            case 6:
                viewHolder = new WorkDetailHeaderQuestionViewHolder(parent);
                break;
            case 7:
                viewHolder = new WorkDetailHeaderMerchantViewHolder(parent);
                break;
            case 8:
                viewHolder = new WorkDetailHeaderMakeUpViewHolder(parent);
                break;
            case 9:
                // This is the header row of the shop recommends group, returned by
                // getGroupHeaderType for group type 6.
                viewHolder = new ExtraBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_work_detail_shop_recommend_header___mh, parent, false));
                break;
            case 10:
                viewHolder = new WorkDetailRecommendDoubleViewHolder(parent);
                break;
            case 11:
                viewHolder = new SetMealHomeHonorViewHolder(parent);
                break;
            case 12:
                // It is built from the adapter's context, not from the parent view.
                viewHolder = MerchantHomeOfficialEventViewHolder.newInstance(context);
                break;
            case 13:
                viewHolder = new WorkDetailHeaderCaseGalleryViewHolder(parent);
                break;
            case 14:
                viewHolder = new WorkDetailWeddingDressPhotoMerchantViewHolder(parent);
                break;
            default:
                viewHolder = new EmptyPlaceViewHolder(parent);
        }
        return viewHolder;
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupType, int childPosition, int position) {
        // The first chain returns early for the event, top and discounts holders, so only the
        // remaining holders reach the second chain.
        if (holder instanceof MerchantHomeOfficialEventViewHolder) {
            ((MerchantHomeOfficialEventViewHolder) holder).setView(mOfficialEventInfo);
            return;
        } else if (holder instanceof BaseWorkDetailHeaderTopViewHolder) {
            ((BaseWorkDetailHeaderTopViewHolder) holder).setView(work);
            return;
        } else if (holder instanceof WorkDetailHeaderDiscountsViewHolder) {
            ((WorkDetailHeaderDiscountsViewHolder) holder).setView(work);
            return;
        } else if (holder instanceof SetMealHomeHonorViewHolder) {
            ((SetMealHomeHonorViewHolder) holder).setView(work.getHonor());
        }
        if (holder instanceof WorkDetailHeaderCommentViewHolder) {
            ((WorkDetailHeaderCommentViewHolder) holder).setView(work);
        } else if (holder instanceof WorkDetailHeaderQuestionViewHolder) {
            ((WorkDetailHeaderQuestionViewHolder) holder).setView(work);
        } else if (holder instanceof WorkDetailHeaderMerchantViewHolder) {
            ((WorkDetailHeaderMerchantViewHolder) holder).setView(work.getMerchant());
        } else if (holder instanceof WorkDetailHeaderMakeUpViewHolder) {
            ((WorkDetailHeaderMakeUpViewHolder) holder).setView(work.getMerchant());
        } else if (holder instanceof WorkDetailWeddingDressPhotoMerchantViewHolder) {
            ((WorkDetailWeddingDressPhotoMerchantViewHolder) holder).setHonor(work.getHonor());
            ((WorkDetailWeddingDressPhotoMerchantViewHolder) holder).setView(work.getMerchant());
        } else if (holder instanceof WorkDetailRecommendDoubleViewHolder) {
            // With 5 recommends there are 3 rows, so row 2 is the last and gets a 6dp bottom gap
            // while the other rows get 0.
            List<MerchantWork> data = work.getShopRecommends();
            if (childPosition == (int) Math.ceil(data.size() / 2d) - 1) {
                ((WorkDetailRecommendDoubleViewHolder) holder).setBottom(CommonUtil.dp2px(context, 6));
            } else {
                ((WorkDetailRecommendDoubleViewHolder) holder).setBottom(0);
            }
            ((WorkDetailRecommendDoubleViewHolder) holder).setView(getRecommendDouble(childPosition,
                    data), childPosition * 2);
        } else if (holder instanceof WorkDetailHeaderCaseGalleryViewHolder) {
            ((WorkDetailHeaderCaseGalleryViewHolder) holder).setWork(work);
            ((WorkDetailHeaderCaseGalleryViewHolder) holder).setView(caseGallery);
        }
    }

    @Override
    public void onBindGroupHeaderViewHolder(BaseViewHolder holder, int groupPosition, int headerType) {

    }

    @Override
    public void onBindGroupFooterViewHolder(BaseViewHolder holder, int groupPosition, int headerType) {

    }

    /**
     * Takes the pair of items at 2p and 2p + 1, and the second only if it exists; with 5 items,
     * row 2 returns just index 4.
     */
    private List<MerchantWork> getRecommendDouble(int position, List<MerchantWork> data) {
        List<MerchantWork> result = new ArrayList<>();
        result.add(data.get(position * 2));
        if (position * 2 + 1 < data.size()) {
            result.add(data.get(position * 2 + 1));
        }
        return result;
    }

    @Override
    public boolean hasGroupFooter(int groupPosition, int headerType) {
        return false;
    }

    @Override
    public boolean hasGroupHeader(int groupType, int groupPosition) {
        // Only the shop recommends group has a header, and it uses view type 9.
        return groupType == 6;
    }

    @Override
    public int getGroupFooterType(int groupPosition) {
        return 0;
    }

    @Override
    public int getGroupHeaderType(int groupType) {
        switch (groupType) {
            case 6:
                return 9;
        }
        return 0;
    }
}
