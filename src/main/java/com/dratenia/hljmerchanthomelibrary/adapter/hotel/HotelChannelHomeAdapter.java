/*
 * Builds a hotel channel page from keyed groups of a GroupRecyclerAdapter. The groups are a
 * channel header, an empty view, a feed of hotels, posters and filter rows, a recommended-hotel
 * section with its own header, and a page footer. Each setter stores its data and registers the
 * matching group. getItemViewType maps a group type, and for feeds the feed's entity type, to a
 * view type. onCreateViewHolder builds the holder for that view type, and onBindChildViewHolder
 * reads the stored lists by child position. A separate map keyed by hotel id holds one extra
 * recommended hotel per row. addRecommendedMerchant fills it, and the row shows it when it
 * rebinds.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.EmptyPlaceViewHolder;
import com.dratenia.hljcommonlibrary.adapters.ExtraBaseViewHolder;
import com.dratenia.hljcommonlibrary.models.Label;
import com.dratenia.hljcommonlibrary.models.Poster;
import com.dratenia.hljcommonlibrary.models.merchant.FinderMerchant;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonviewlibrary.adapters.GroupRecyclerAdapter;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.hotel.OnMerchantClickListener;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.poster.MerchantPosterViewHolder;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelChannelZip;
import com.dratenia.hljmerchanthomelibrary.models.hotel.HotelFeed;
import com.dratenia.hljmerchanthomelibrary.views.activity.hotel.channel.cell.HotelChannelFilterConditionVH;
import com.dratenia.hljmerchanthomelibrary.views.activity.hotel.channel.cell.HotelChannelHeaderVH;
import com.dratenia.hljmerchanthomelibrary.views.activity.hotel.channel.cell.HotelChannelItemVH;

import java.util.ArrayList;
import java.util.List;

/**
 * 酒店频道首页 和 底下推荐
 */

public class HotelChannelHomeAdapter extends GroupRecyclerAdapter<BaseViewHolder> {
    /**
     * Handed to each hotel row holder when it is created. Setting it later does not reach holders
     * that already exist.
     */
    private OnMerchantClickListener mMerchantClickListener;
    private HotelChannelZip hotelChannelZip;
    /**
     * Backs the feed group 4. Child positions index this list directly, so its size and the
     * group's child count must change together.
     */
    private List<HotelFeed> hotelFeeds;

    private List<FinderMerchant> adMerchants;
    /**
     * Backs the recommendation group 5. It is also searched so that a hotel already shown there is
     * not recommended again.
     */
    private List<FinderMerchant> recommendMerchants;
    private View emptyView;
    /**
     * Must be set before a filter row is tapped, because the filter holder's callback invokes it
     * directly.
     */
    private OnFilterClickListener onFilterClickListener;
    /**
     * 记录推荐酒店
     */
    private final LongSparseArray<FinderMerchant> recommendedArray = new LongSparseArray<>();

    private View footerView;

    public void setOnFilterClickListener(OnFilterClickListener onFilterClickListener) {
        this.onFilterClickListener = onFilterClickListener;
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
        // Group 6 has type 6, which maps to view type 40, the footer holder, with one child.
        setGroup(6, 6, 1);
    }

    public void setHotelFeeds(List<HotelFeed> hotelFeeds) {
        this.hotelFeeds = hotelFeeds;
        // An empty or null list sets the feed group size to zero, matching the stored feed list.
        setGroup(4, 4, hotelFeeds == null ? 0 : hotelFeeds.size());
    }

    public List<HotelFeed> getHotelFeeds() {
        return this.hotelFeeds;
    }

    public void setHotelHeader(HotelChannelZip zip) {
        this.hotelChannelZip = zip;
        if (zip != null) {
            // Only a non-null zip registers header group 1 with type -22. A null zip leaves any
            // earlier header group in place.
            setGroup(1, -22, 1);
        }
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        if (emptyView != null) {
            // Group 2 takes type 1, so its single child builds the empty-view holder.
            setGroup(2, 1, 1);
        }
    }

    public void setRecommendMerchants(List<FinderMerchant> recommendMerchants) {
        this.recommendMerchants = recommendMerchants;
        // An empty or null list drops the group, so neither its header nor stale rows show.
        if (!CommonUtil.isCollectionEmpty(recommendMerchants)) {
            // Type 5 rows use the hotel row holder and get a section header through
            // hasGroupHeader.
            setGroup(5,
                    5,
                    recommendMerchants.size());
        } else if (getGroups().get(5) != null) {
            getGroups().remove(5);
            notifyDataSetChanged();
        }
    }

    //追加hotelFeed
    public void addHotelFeeds(List<HotelFeed> feeds) {
        // Empty input returns early, so no zero-length change is reported.
        if (CommonUtil.isCollectionEmpty(feeds)) {
            return;
        }
        if (hotelFeeds == null) {
            // setHotelFeeds may have stored null.
            hotelFeeds = new ArrayList<>();
        }
        hotelFeeds.addAll(feeds);
        // Adds feeds.size() children to group 4 to match the entries just appended to hotelFeeds.
        addGroupChild(4, 4, feeds.size());
    }

    /**
     * 把添加推荐数据追加到recommendedArray
     *
     * @param targetMerchant 被推荐的数据
     * @param position       位置
     */
    public void addRecommendedMerchant(
            FinderMerchant targetMerchant,
            int position,
            List<FinderMerchant> recommendMerchants) {
        // Stores the first candidate whose id is not already recommended under any row, not a
        // hotel in the feed, and not in the recommendation group. Example: for candidates 7, 8 and
        // 9, where 7 is in the feed and 8 is already recommended elsewhere, 9 is stored under
        // targetMerchant's id. If every candidate is a duplicate, nothing is stored or redrawn.
        // The parameter is only the candidate pool.
        FinderMerchant merchant = null;
        for (FinderMerchant model : recommendMerchants) {
            //过滤重复数据
            if (findDuplicatedRecommendMerchant(model.getId()) != null) {
                continue;
            }
            if (findDuplicatedMerchantByFeed(model.getId(), this.hotelFeeds) != null) {
                continue;
            }
            // this.recommendMerchants is the field for the shown group, not the candidate
            // parameter of the same name.
            if (findDuplicatedMerchant(model.getId(), this.recommendMerchants) != null) {
                continue;
            }
            merchant = model;
            break;
        }
        if (merchant != null) {
            // If the key already exists, append falls back to put and replaces the earlier
            // recommendation.
            recommendedArray.append(targetMerchant.getId(), merchant);
            // position is the adapter position of the row showing targetMerchant, so only that row
            // rebinds and picks up the new value.
            notifyItemChanged(position);
        }
    }

    /**
     * 判断是否有重复的推荐商户款式
     *
     * @param merchantId 本次推荐商户的id
     * @return 已经存在的同款商户
     */
    private FinderMerchant findDuplicatedRecommendMerchant(long merchantId) {
        if (!recommendedArray.isEmpty()) {
            // Scans values, not keys, so it finds a hotel already used as a recommendation under
            // any row.
            for (int i = 0; i < recommendedArray.size(); i++) {
                FinderMerchant merchant = recommendedArray.valueAt(i);
                if (merchant.getId() == merchantId) {
                    return merchant;
                }
            }
        }
        return null;
    }

    /**
     * 把需要添加的款式在原有数据中寻找一遍，以便过滤
     *
     * @param merchantId 需要从列表中查找的商户id
     * @return 返回merchantId对应的商户
     */
    @Nullable
    private FinderMerchant findDuplicatedMerchant(
            long merchantId,
            List<FinderMerchant> merchants) {
        if (!CommonUtil.isCollectionEmpty(merchants)) {
            for (FinderMerchant dress : merchants) {
                // Null entries are skipped.
                if (null != dress && dress.getId() == merchantId) {
                    return dress;
                }
            }
        }
        return null;
    }

    @Nullable
    private FinderMerchant findDuplicatedMerchantByFeed(long merchantId, List<HotelFeed> hotelFeeds) {
        if (!CommonUtil.isCollectionEmpty(hotelFeeds)) {
            for (HotelFeed hotelFeed : hotelFeeds) {
                // Only hotel feeds carry a FinderMerchant entity. Posters and filter rows are
                // skipped before the cast.
                if (hotelFeed.isHotel()) {
                    FinderMerchant merchant = (FinderMerchant) hotelFeed.getEntityObj();
                    if (merchant.getId() == merchantId) {
                        return merchant;
                    }
                }
            }
        }
        return null;
    }


    public void removeRecommendMerchant(
            FinderMerchant targetMerchant,
            FinderMerchant recommendMerchant,
            int position) {
        // The two-argument remove deletes only when the stored value equals recommendMerchant, so
        // a newer recommendation for the same row is kept.
        recommendedArray.remove(targetMerchant.getId(), recommendMerchant);
        notifyItemChanged(position);
    }

    /**
     * When non-empty, this tag overrides the tag name on every hotel row, including recommended
     * ones.
     */
    private String elementTag;

    public void setElementTag(String elementTag) {
        this.elementTag = elementTag;
    }

    /**
     * Passed to hotel rows only when non-empty.
     */
    private String cpmSource;

    public void setCpmSource(String cpmSource) {
        this.cpmSource = cpmSource;
    }

    public void setMerchantClickListener(OnMerchantClickListener merchantClickListener) {
        this.mMerchantClickListener = merchantClickListener;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        switch (viewType) {
            // 底部
            case 40:
                viewHolder = new ExtraBaseViewHolder(footerView);
                break;
            // 空视图
            case 1:
                viewHolder = new ExtraBaseViewHolder(emptyView);
                break;
            // 频道头部
            case -22:
                viewHolder = new HotelChannelHeaderVH(parent);
                break;
            // 海报类型的feed
            case 20: {
                // Width is the screen width minus 32dp, and height keeps an 80:343 ratio. For
                // example, a 1080px screen at 3x density gives size 984 and height 229 after
                // integer division.
                int size = CommonUtil.getDeviceSize(parent.getContext()).x - CommonUtil.dp2px(parent.getContext(), 32);
                int height = size * 80 / 343;
                MerchantPosterViewHolder vh = new MerchantPosterViewHolder(parent, size, height);
                vh.setTagName("poster");
                viewHolder = vh;
            }
            break;
            // feed本身为海报
            case 2: {
                // Same width, with height at 35% of it: 984 gives 344 after truncation.
                int size = CommonUtil.getDeviceSize(parent.getContext()).x - CommonUtil.dp2px(parent.getContext(), 32);
                viewHolder = new MerchantPosterViewHolder(parent, size, (int) (size * 0.35));
            }
            break;
            // 酒店
            case 10: {
                HotelChannelItemVH vh = new HotelChannelItemVH(parent);
                vh.setMerchantClickListener(mMerchantClickListener);
                viewHolder = vh;
            }
            break;
            // 推荐列表的分组头部
            case 5:
                viewHolder = new ExtraBaseViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.hotel_channel_adapter_header___mh, parent, false));
                break;
            // 筛选条件：区域、桌数、价格、类别
            case 100:
            case 101:
            case 102:
            case 103: {
                HotelChannelFilterConditionVH vh = new HotelChannelFilterConditionVH(parent);
                // The callback must return a value, so the lambda returns null after forwarding
                // the label and filter tag.
                vh.setOnCheckChangeClick((label, tag) -> {
                    onFilterClickListener.onFilterClickListener(label, tag);
                    return null;
                });
                viewHolder = vh;
            }
            break;
            default:
                // Any view type not listed above, including the 0 that getItemViewType returns for
                // unmatched groups, gets an empty placeholder.
                viewHolder = new EmptyPlaceViewHolder(parent);
                break;
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int groupType, int childPosition, int groupPosition) {

        // Stays 0 for a group type not handled below, which becomes a placeholder row.
        int viewType = 0;
        switch (groupType) {
            case -22:
                viewType = -22;
                break;
            case 1:
                viewType = 1;
                break;
            case 2:
            // Group types 2 and 5 both use the hotel row holder.
            case 5:
                viewType = 10;
                break;
            case 4:
                HotelFeed feed = hotelFeeds.get(childPosition);
                // The view type is decided per feed. isPoster is checked first, so only feeds that
                // fail it can reach the "poster" entity-type case. Unknown entity types fall back
                // to the hotel row.
                if (feed.isPoster()) {
                    viewType = 2;
                } else if (feed.isHotel()) {
                    viewType = 10;
                } else if ("area".equals(feed.getEntityType())) {
                    viewType = 100;
                } else if ("table".equals(feed.getEntityType())) {
                    viewType = 101;
                } else if ("price".equals(feed.getEntityType())) {
                    viewType = 102;
                } else if ("category".equals(feed.getEntityType())) {
                    viewType = 103;
                } else if ("poster".equals(feed.getEntityType())) {
                    viewType = 20;
                } else {
                    viewType = 10;
                }
                break;
            case 6:
                viewType = 40;
                break;
        }
        return viewType;
    }

    @Override
    public void onBindChildViewHolder(
            BaseViewHolder holder,
            int groupType,
            int childPosition,
            int groupPosition) {
        // Filter and header holders return early. Poster holders fall through, and the merchant
        // lookup below then finds nothing for their non-hotel feed, so they stop there.
        if (holder instanceof HotelChannelFilterConditionVH) {
            ((HotelChannelFilterConditionVH) holder).setView(hotelFeeds.get(childPosition));
            return;
        }
        if (holder instanceof HotelChannelHeaderVH) {
            ((HotelChannelHeaderVH) holder).setView(hotelChannelZip);
            return;
        }
        // Feed posters carry a Poster entity at the same child position.
        if (holder instanceof MerchantPosterViewHolder) {
            ((MerchantPosterViewHolder) holder).setView((Poster) hotelFeeds.get(childPosition)
                    .getEntityObj(), childPosition);
        }

        FinderMerchant merchant = null;
        switch (groupType) {
            case 4:
                if (hotelFeeds.get(childPosition).isHotel()) {
                    merchant = (FinderMerchant) hotelFeeds.get(childPosition).getEntityObj();
                }
                break;
            case 2:
                merchant = adMerchants.get(childPosition);
                break;
            case 5:
                merchant = recommendMerchants.get(childPosition);
                break;
        }
        // Non-hotel feeds and group types without a merchant list stop here.
        if (merchant == null) {
            return;
        }
        if (holder instanceof HotelChannelItemVH) {
            HotelChannelItemVH hotelChannelItemVH = (HotelChannelItemVH) holder;
            // A set elementTag applies to every group. Without it, only recommended rows get
            // "hot_hotel".
            if (!CommonUtil.isEmpty(this.elementTag)) {
                hotelChannelItemVH.setTagName(this.elementTag);
            } else if (groupType == 5) {
                hotelChannelItemVH.setTagName("hot_hotel");
            }
            if (!CommonUtil.isEmpty(this.cpmSource)) {
                hotelChannelItemVH.setCpmSource(this.cpmSource);
            }
            hotelChannelItemVH.setView(merchant, childPosition);
            // Null when no recommendation is stored for this hotel's id.
            hotelChannelItemVH.setRecommendMerchant(recommendedArray.get(merchant.getId()));
        }
    }

    @Override
    public int getGroupHeaderType(int groupPosition) {
        // Only group 5 has a header. Its view type 5 inflates the recommendation title layout.
        switch (groupPosition) {
            case 5:
                return 5;
            default:
                return 0;
        }
    }

    @Override
    public boolean hasGroupHeader(int groupPosition, int childCount) {
        switch (groupPosition) {
            case 5:
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean hasGroupFooter(int groupPosition, int childCount) {
        // No group has a footer. The page footer is the single child of group 6 instead.
        return false;
    }


    @Override
    public int getGroupFooterType(int groupPosition) {
        return 0;
    }

    @Override
    public void onBindGroupFooterViewHolder(
            BaseViewHolder holder,
            int groupPosition,
            int childCount) {

    }

    @Override
    public void onBindGroupHeaderViewHolder(
            BaseViewHolder holder,
            int groupPosition,
            int childCount) {

    }

    /**
     * Receives the label chosen in a filter row along with the tag that row passed as filterType.
     */
    public interface OnFilterClickListener {
        void onFilterClickListener(Label label, String filterType);
    }
}
