/*
 * Builds a grouped feed from several sources: a brand head poster, a video list, posters, a
 * planner list and star cases. Each setter stores its data and, when that data has entries,
 * registers a group through setGroup. getItemViewType turns the group type into a view type,
 * onCreateViewHolder turns the view type into a holder class, and onBindChildViewHolder picks the
 * data to bind by checking that holder class. Star case and poster groups also get a title header.
 * setLifecycle and setOnFollowClickListener must be called before the first video holder is
 * created, because both are read at creation time.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.topwedding;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.EmptyPlaceViewHolder;
import com.dratenia.hljcommonlibrary.models.Poster;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonviewlibrary.adapters.GroupRecyclerAdapter;
import com.dratenia.hljmerchanthomelibrary.adapter.topwedding.viewholders.TopWeddingBrandHeadImageViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.topwedding.viewholders.TopWeddingCaseViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.topwedding.viewholders.TopWeddingGroupHeaderViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.topwedding.viewholders.TopWeddingHallViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.topwedding.viewholders.TopWeddingMerchantViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.topwedding.viewholders.TopWeddingPlannerListViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.topwedding.viewholders.TopWeddingPosterViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.topwedding.viewholders.TopWeddingVideoListViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.topwedding.viewholders.TopWeddingVideoViewHolder;
import com.dratenia.hljmerchanthomelibrary.model.topwedding.PlanHome;
import com.dratenia.hljmerchanthomelibrary.model.topwedding.TopPlanner;
import com.dratenia.hljmerchanthomelibrary.model.topwedding.TopStarCase;
import com.dratenia.hljmerchanthomelibrary.model.topwedding.TopVideo;

import java.util.List;

public class TopWeddingAdapter extends GroupRecyclerAdapter<BaseViewHolder> {

    private Context context;
    private List<TopVideo> videos;
    private List<Poster> posters;
    private List<TopPlanner> planners;
    private Poster topPhotoPoster;
    private Lifecycle lifecycle;
    private int propertyId;
    private TopWeddingVideoViewHolder.OnFollowClickListener onFollowClickListener;
    private List<TopStarCase> topStarCases;

    public void setOnFollowClickListener(TopWeddingVideoViewHolder.OnFollowClickListener onFollowClickListener) {
        this.onFollowClickListener = onFollowClickListener;
    }

    public TopWeddingAdapter(Context context) {
        this.context = context;
    }

    public void setPropertyId(int propertyId) {
        this.propertyId = propertyId;
    }

    public void setPlanHome(PlanHome planHome) {
        topPhotoPoster = planHome.getPoster();
        // The head image group is added only when planHome carries a poster with a non-empty path;
        // planHome itself must not be null.
        if (topPhotoPoster != null && !CommonUtil.isEmpty(topPhotoPoster.getPath())) {
            setGroup(1, 1, 1);
        }
    }

    public void setTopStarCases(List<TopStarCase> topStarCases) {
        this.topStarCases = topStarCases;
        if (!CommonUtil.isCollectionEmpty(topStarCases)) {
            // Each star case is its own entry, indexed by groupPosition in getItemViewType and
            // onBindChildViewHolder, so the count is the list size; an empty list registers no
            // group, but the field is still replaced.
            setGroup(5, 5, topStarCases.size());
        }
    }

    public void setVideos(List<TopVideo> videos) {
        this.videos = videos;
        if (!CommonUtil.isCollectionEmpty(videos)) {
            // The whole video list is bound into one TopWeddingVideoListViewHolder, so the group
            // counts as a single entry no matter how many videos there are.
            setGroup(2, 2, 1);
        }
    }

    public void setPosters(List<Poster> posters) {
        this.posters = posters;
        if (!CommonUtil.isCollectionEmpty(posters)) {
            // Posters are bound one per entry through posters.get(groupPosition), hence the list
            // size.
            setGroup(3, 3, posters.size());
        }
    }

    public void setPlanners(List<TopPlanner> planners) {
        this.planners = planners;
        if (!CommonUtil.isCollectionEmpty(planners)) {
            // As with videos, all planners go into one TopWeddingPlannerListViewHolder, so the
            // group has one entry.
            setGroup(4, 4, 1);
        }
    }


    public void setLifecycle(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    @Override
    public boolean hasGroupHeader(int groupType, int groupPosition) {
        // Only the star case and poster groups get a header, and only while their lists hold data;
        // the other groups have none.
        boolean hasHeader = false;
        switch (groupType) {
            case 5:
                hasHeader = !CommonUtil.isCollectionEmpty(topStarCases);
                break;
            case 3:
                hasHeader = !CommonUtil.isCollectionEmpty(posters);
                break;
        }
        return hasHeader;
    }

    @Override
    public boolean hasGroupFooter(int groupType, int groupPosition) {
        return false;
    }

    @Override
    public int getItemViewType(int groupType, int groupPosition, int childPosition) {
        int viewType = 0;
        switch (groupType) {
            //品牌头图
            case 1:
                viewType = -1;
                break;
            //视频
            case 2:
                viewType = 1;
                break;
            //海报
            case 3:
                viewType = 3;
                break;
            //策划师
            case 4:
                viewType = 4;
                break;
            //明星大作
            case 5:
                // Each star case chooses its layout from its own entity type, so one group can mix
                // case, merchant and hall rows.
                viewType = getTopStarCaseType(topStarCases.get(groupPosition));
                break;
        }
        return viewType;
    }

    /**
     * Maps entity type to view type: "case" gives 6, "hall" gives 7, "merchant" and "hotel" both
     * give 9, and anything else, null included, gives 10, which onCreateViewHolder has no case for
     * and turns into an EmptyPlaceViewHolder.
     */
    public int getTopStarCaseType(TopStarCase topStarCase) {
        if ("case".equals(topStarCase.getEntityType())) {
            return 6;
        } else if ("merchant".equals(topStarCase.getEntityType())) {
            return 9;
        } else if ("hall".equals(topStarCase.getEntityType())) {
            return 7;
        } else if ("hotel".equals(topStarCase.getEntityType())) {
            return 9;
        } else {
            return 10;
        }
    }

    @Override
    public int getGroupHeaderType(int groupType) {
        // Header types 5 and 2 both create a TopWeddingGroupHeaderViewHolder; neither value is
        // returned for a child row, so onCreateViewHolder can build headers from the type alone.
        int headerType = 0;
        switch (groupType) {
            case 5:
                headerType = 5;
                break;
            case 3:
                headerType = 2;
                break;
        }
        return headerType;
    }

    @Override
    public int getGroupFooterType(int groupType) {
        return 0;
    }

    @Override
    public void onBindChildViewHolder(
            BaseViewHolder holder, int groupType, int groupPosition, int childPosition) {
        // Binding is chosen by the holder's class, not by groupType, so the data bound follows
        // whichever holder onCreateViewHolder produced; an EmptyPlaceViewHolder matches no branch
        // and stays unbound.
        if (holder instanceof TopWeddingBrandHeadImageViewHolder) {
            ((TopWeddingBrandHeadImageViewHolder) holder).setView(topPhotoPoster);
        } else if (holder instanceof TopWeddingVideoListViewHolder) {
            holder.setView(context, videos, groupPosition, groupType);
        } else if (holder instanceof TopWeddingPosterViewHolder) {
            holder.setView(context, posters.get(groupPosition), groupPosition, groupType);
        } else if (holder instanceof TopWeddingPlannerListViewHolder) {
            ((TopWeddingPlannerListViewHolder) holder).setPropertyId(propertyId);
            // propertyId is pushed into the planner list holder on every bind, whereas merchant
            // holders receive it only once, when they are created.
            holder.setView(context, planners, groupPosition, groupType);
        } else if (holder instanceof TopWeddingCaseViewHolder) {
            TopWeddingCaseViewHolder topWeddingCaseViewHolder = (TopWeddingCaseViewHolder) holder;
            // These tag and source values belong to this star case group;
            // TopWeddingFeedsListAdapter sets different values on the same holder class.
            topWeddingCaseViewHolder.setTagName("star_work_list");
            topWeddingCaseViewHolder.setCpmSource("highend_wedding_star_work_list");
            topWeddingCaseViewHolder.setView(
                    context,
                    topStarCases.get(groupPosition)
                            .getEntityObj(),
                    groupPosition,
                    groupType);
        } else if (holder instanceof TopWeddingMerchantViewHolder) {
            ((TopWeddingMerchantViewHolder) holder).setView(
                    context,
                    topStarCases.get(groupPosition)
                            .getEntityObj(),
                    groupPosition,
                    groupType);
        } else if (holder instanceof TopWeddingHallViewHolder) {
            TopWeddingHallViewHolder topWeddingHallViewHolder = (TopWeddingHallViewHolder) holder;
            topWeddingHallViewHolder.setTagName("star_work_list");
            topWeddingHallViewHolder.setView(
                    context,
                    topStarCases.get(groupPosition)
                            .getEntityObj(),
                    groupPosition,
                    groupType);
        }
    }

    @Override
    public void onBindGroupFooterViewHolder(BaseViewHolder holder, int groupType, int groupPosition) {

    }

    @Override
    public void onBindGroupHeaderViewHolder(BaseViewHolder holder, int groupType, int groupPosition) {
        if (holder instanceof TopWeddingGroupHeaderViewHolder) {
            String headerTitle = null;
            // Only groups 5 and 3 have a title; for any other type headerTitle stays null and the
            // holder is left untouched.
            switch (groupType) {
                case 5:
                    headerTitle = "甄选商家·明星大作";
                    break;
                case 3:
                    headerTitle = "婚礼纪·金犀角";
                    break;
            }
            if (!TextUtils.isEmpty(headerTitle)) {
                ((TopWeddingGroupHeaderViewHolder) holder).setView(headerTitle);
            }
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        switch (viewType) {
            case -1:
                holder = new TopWeddingBrandHeadImageViewHolder(parent);
                break;
            case 1:
                TopWeddingVideoListViewHolder topWeddingVideoListViewHolder = new TopWeddingVideoListViewHolder(
                        parent);
                topWeddingVideoListViewHolder.setOnFollowClickListener(onFollowClickListener);
                holder = topWeddingVideoListViewHolder;
                // Each video list holder is registered as a lifecycle observer when created, so
                // lifecycle must already be set; the follow listener is also captured here, so
                // setting it later does not reach holders that already exist.
                lifecycle.addObserver(topWeddingVideoListViewHolder);
                break;
            case 2:
            case 5:
                holder = new TopWeddingGroupHeaderViewHolder(parent);
                break;
            case 3:
                holder = new TopWeddingPosterViewHolder(parent);
                break;
            case 4:
                holder = new TopWeddingPlannerListViewHolder(parent);
                break;
            case 6:
                holder = new TopWeddingCaseViewHolder(parent);
                break;
            case 9:
                TopWeddingMerchantViewHolder merchantViewHolder = new TopWeddingMerchantViewHolder(
                        parent);
                // propertyId is read at creation, so merchant holders already built keep the value
                // they got then.
                merchantViewHolder.setPropertyId(propertyId);
                holder = merchantViewHolder;
                break;
            case 7:
                holder = new TopWeddingHallViewHolder(parent);
                break;
            default:
                // Reached by view type 10 from unrecognized star case entities and by 0, which
                // getItemViewType returns for any group type it does not handle.
                holder = new EmptyPlaceViewHolder(parent);
                break;
        }
        return holder;
    }

}
