/*
 * Builds the sectioned description list of a merchant story page. setMerchant first calls
 * resetGroup and then registers one group for each kind of merchant data that is present: intro,
 * service, sub pages, diary, achievements and images. setLiveChannels adds the live-list group
 * separately and does not reset. Each group maps to a single view type, except the image group,
 * which holds panoramas first and then real photos. onCreateViewHolder builds the holder for a
 * type, and onBindChildViewHolder passes it the matching part of merchant. livePageCount and
 * lifecycle are read only when a live-list holder is created, so they must be set before the list
 * lays out.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.merchantstory;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.ExtraBaseViewHolder;
import com.dratenia.hljcommonlibrary.base_models.BaseImage;
import com.dratenia.hljcommonlibrary.base_models.BaseMedia;
import com.dratenia.hljcommonlibrary.models.live.LiveChannel;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonviewlibrary.adapters.GroupRecyclerAdapter;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.adapter.merchantstory.viewholder.MerchantStoryDescAchieveViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.merchantstory.viewholder.MerchantStoryDescDiaryViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.merchantstory.viewholder.MerchantStoryDescImageViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.merchantstory.viewholder.MerchantStoryDescIntroViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.merchantstory.viewholder.MerchantStoryDescLiveListViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.merchantstory.viewholder.MerchantStoryDescServiceViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.merchantstory.viewholder.MerchantStoryDescSubPageViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.merchantstory.viewholder.MerchantStroyDescPanoramaViewHolder;
import com.dratenia.hljmerchanthomelibrary.model.MerchantStoryMerchant;

import java.util.ArrayList;
import java.util.List;

public class MerchantStoryDescAdapter extends GroupRecyclerAdapter<BaseViewHolder> {

    /**
     * Holds the last non-null merchant; setMerchant(null) resets the groups but leaves this field
     * unchanged.
     */
    private MerchantStoryMerchant merchant;
    private List<LiveChannel> liveChannels;
    /**
     * The live-list holder that was most recently bound, kept so the page can reach it through
     * getLiveListViewHolder.
     */
    private MerchantStoryDescLiveListViewHolder liveListViewHolder;
    /**
     * When non-null, each new live-list holder is added to it as an observer.
     */
    private Lifecycle lifecycle;

    /**
     * Group keys; the same number is passed as both of the first two setGroup arguments.
     */
    private final static int GROUP_INTRO = 1;
    private final static int GROUP_SERVICE = 2;
    private final static int GROUP_LIVE_LIST = 3;
    private final static int GROUP_SUB_PAGE = 4;
    private final static int GROUP_DIARY = 5;
    private final static int GROUP_ACHIEVE = 6;
    private final static int GROUP_IMAGES = 7;

    /**
     * View types for children; ITEM_HEADER_REAL_PHOTO is used only as the header type of
     * GROUP_IMAGES.
     */
    private final static int ITEM_INTRO = 1;
    private final static int ITEM_SERVICE = 2;
    private final static int ITEM_LIVE_LIST = 3;
    private final static int ITEM_SUB_PAGE = 4;
    private final static int ITEM_DIARY = 5;
    private final static int ITEM_ACHIEVE = 6;
    private final static int ITEM_HEADER_REAL_PHOTO = 7;
    private final static int ITEM_PANORAMA = 8;
    private final static int ITEM_IMAGE = 9;
    /**
     * Forwarded to the live-list holder's constructor, so a change after that holder exists does
     * not reach it.
     */
    private int livePageCount;

    public void setMerchant(MerchantStoryMerchant merchant) {
        // resetGroup runs before the null check, so passing null also clears the existing
        // sections.
        this.resetGroup();
        if (merchant == null) {
            return;
        }
        this.merchant = merchant;

        // A non-null merchant always gets the intro group with a single child.
        setGroup(GROUP_INTRO, GROUP_INTRO, 1);

        if (merchant.getPrivilege() != null) {
            setGroup(GROUP_SERVICE, GROUP_SERVICE, 1);
        }
        if (!CommonUtil.isCollectionEmpty(merchant.getFinderSubPage())) {
            setGroup(GROUP_SUB_PAGE, GROUP_SUB_PAGE, 1);
        }
        if (!CommonUtil.isCollectionEmpty(merchant.getDiary())) {
            setGroup(GROUP_DIARY, GROUP_DIARY, 1);
        }

        if (!CommonUtil.isCollectionEmpty(merchant.getMerchantAchievement())) {
            setGroup(GROUP_ACHIEVE, GROUP_ACHIEVE, 1);
        }
        // For example, 2 panoramas and 3 real photos give an image group of 5 children.
        int imageCount = CommonUtil.getCollectionSize(merchant.getPanoramas()) + CommonUtil
                .getCollectionSize(merchant.getRealPhotos());
        if (imageCount > 0) {
            setGroup(GROUP_IMAGES, GROUP_IMAGES, imageCount);
        }
    }

    /**
     * An empty or null list adds no group, but it also does not remove a live group that was added
     * earlier.
     */
    public void setLiveChannels(List<LiveChannel> liveChannels) {
        this.liveChannels = liveChannels;
        if (!CommonUtil.isCollectionEmpty(liveChannels)) {
            setGroup(GROUP_LIVE_LIST, GROUP_LIVE_LIST, 1);
        }
    }

    public void setLivePageCount(int livePageCount) {
        this.livePageCount = livePageCount;
    }

    public void setLifecycle(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    public MerchantStoryDescLiveListViewHolder getLiveListViewHolder() {
        return liveListViewHolder;
    }

    @Override
    public int getItemViewType(int groupPosition, int childPosition, int itemPosition) {
        switch (groupPosition) {
            case GROUP_INTRO:
                return ITEM_INTRO;
            case GROUP_SERVICE:
                return ITEM_SERVICE;
            case GROUP_LIVE_LIST:
                return ITEM_LIVE_LIST;
            case GROUP_SUB_PAGE:
                return ITEM_SUB_PAGE;
            case GROUP_DIARY:
                return ITEM_DIARY;
            case GROUP_ACHIEVE:
                return ITEM_ACHIEVE;
            // For example, with 2 panoramas, children 0 and 1 are panoramas and children 2 and up
            // are real photos.
            case GROUP_IMAGES:
                // panoramas come first, real photos follow
                if (childPosition >= CommonUtil.getCollectionSize(
                        merchant.getPanoramas())) {
                    return ITEM_IMAGE;
                } else {
                    return ITEM_PANORAMA;
                }
        }
        // -1 is returned for any group key not listed above.
        return -1;
    }

    @Override
    public int getGroupHeaderType(int groupPosition) {
        switch (groupPosition) {
            case GROUP_IMAGES:
                return ITEM_HEADER_REAL_PHOTO;
        }
        return -1;
    }

    @Override
    public int getGroupFooterType(int groupPosition) {
        return -1;
    }

    @Override
    public boolean hasGroupHeader(int groupPosition, int childPosition) {
        switch (groupPosition) {
            case GROUP_IMAGES:
                return true;
        }
        return false;
    }

    @Override
    public boolean hasGroupFooter(int groupPosition, int childPosition) {
        return false;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case ITEM_INTRO:
                return new MerchantStoryDescIntroViewHolder(parent);
            case ITEM_SERVICE:
                return new MerchantStoryDescServiceViewHolder(parent);
            case ITEM_LIVE_LIST: {
                // The merchant id and livePageCount are taken at creation time, so setMerchant and
                // setLivePageCount must run before this holder is made.
                MerchantStoryDescLiveListViewHolder viewHolder = new MerchantStoryDescLiveListViewHolder(
                        parent, merchant.getId(), livePageCount);
                if (lifecycle != null) {
                    lifecycle.addObserver(viewHolder);
                }
                return viewHolder;
            }
            case ITEM_SUB_PAGE:
                return new MerchantStoryDescSubPageViewHolder(parent);
            case ITEM_DIARY:
                return new MerchantStoryDescDiaryViewHolder(parent, merchant.getId());
            case ITEM_ACHIEVE:
                return new MerchantStoryDescAchieveViewHolder(parent);
            // The photo header is a fixed layout in a plain holder; it is never bound with data.
            case ITEM_HEADER_REAL_PHOTO: {
                return new ExtraBaseViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.story_desc_shop_photo_header_item___mh,
                                parent,
                                false));
            }
            case ITEM_PANORAMA:
                return new MerchantStroyDescPanoramaViewHolder(parent);
            case ITEM_IMAGE: {
                MerchantStoryDescImageViewHolder viewHolder = new MerchantStoryDescImageViewHolder(
                        parent);
                // The click opens the media page with every real photo, wrapped as BaseMedia,
                // starting at position; position is the index within the real photos, as passed in
                // the bind below.
                viewHolder.setOnItemClickListener((position, media) -> {
                    List<BaseMedia> baseMedias = new ArrayList<>();
                    for (BaseImage baseImage : merchant.getRealPhotos()) {
                        baseMedias.add(new BaseMedia(baseImage));
                    }
                    ARouter.getInstance()
                            .build("/video_lib/media_page_view_activity")
                            .withInt("position", position)
                            .withParcelableArrayList("medias", (ArrayList) baseMedias)
                            .navigation(parent.getContext());
                });
                return viewHolder;
            }
        }
        // An unknown view type yields no holder.
        return null;
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder,
            int groupPosition,
            int childPosition,
            int itemPosition) {
        // The type is worked out again from the group and child, so binding follows the same
        // panorama/photo split as creation.
        switch (getItemViewType(groupPosition, childPosition, itemPosition)) {
            case ITEM_INTRO:
                holder.setView(merchant);
                break;
            case ITEM_SERVICE:
                holder.setView(merchant);
                break;
            case ITEM_LIVE_LIST:
                // The instanceof check guards the cast before the holder is stored for
                // getLiveListViewHolder and given liveChannels.
                if (holder instanceof MerchantStoryDescLiveListViewHolder) {
                    liveListViewHolder = (MerchantStoryDescLiveListViewHolder) holder;
                    liveListViewHolder.setView(liveChannels);
                }
                break;
            case ITEM_SUB_PAGE:
                holder.setView(merchant.getFinderSubPage());
                break;
            case ITEM_DIARY:
                holder.setView(merchant.getDiary());
                break;
            case ITEM_ACHIEVE:
                holder.setView(merchant.getMerchantAchievement());
                break;
            case ITEM_HEADER_REAL_PHOTO:
                break;
            case ITEM_PANORAMA: {
                if (holder instanceof MerchantStroyDescPanoramaViewHolder) {
                    MerchantStroyDescPanoramaViewHolder viewHolder =
                            (MerchantStroyDescPanoramaViewHolder) holder;
                    // Panoramas fill the first children of the image group, so childPosition
                    // indexes the panorama list directly.
                    viewHolder.setMerchantId(merchant.getId());
                    viewHolder.setView(merchant.getPanoramas()
                            .get(childPosition));
                }
                break;
            }
            case ITEM_IMAGE:
                // For example, with 2 panoramas, child 4 becomes real photo index 2.
                int position = childPosition - CommonUtil.getCollectionSize(merchant.getPanoramas());
                holder.setView(merchant.getRealPhotos()
                        .get(position), position);
                break;
        }
    }

    @Override
    public void onBindGroupHeaderViewHolder(BaseViewHolder holder, int groupPosition, int headerType) {

    }

    @Override
    public void onBindGroupFooterViewHolder(BaseViewHolder holder, int groupPosition, int footerType) {

    }
}
