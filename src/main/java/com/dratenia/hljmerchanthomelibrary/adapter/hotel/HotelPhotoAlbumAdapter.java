/*
 * Lays out a hotel's photo album as a grouped list. setHotelPhotoAlbum copies each media list out
 * of a HotelPhotoAlbum and registers one group for each non-empty list, and the overridden
 * callbacks then map a section number back to its list. A row's view type comes either from the
 * media's own getType() or from a fixed value per section. onCreateViewHolder turns that type into
 * a panorama, photo or video holder, and onBindChildViewHolder fills the holder and wires its
 * click to an ARouter page. Every group has a titled header and none has a footer. Call
 * setMerchantId before binding, because holders and routes read merchantId when they are bound or
 * clicked.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel;

import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.EmptyPlaceViewHolder;
import com.dratenia.hljcommonlibrary.base_models.BaseMedia;
import com.dratenia.hljcommonlibrary.base_models.BaseServerMerchant;
import com.dratenia.hljcommonlibrary.base_models.BaseVideo;
import com.dratenia.hljcommonlibrary.base_models.BaseImage;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonviewlibrary.adapters.GroupRecyclerAdapter;
import com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders.HallGroupHeaderViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders.HotelDetailScenePanoramaViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders.HotelDetailVideoViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders.HotelPhotoAlbumViewHolder;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelPhotoAlbum;
import com.dratenia.hljmerchanthomelibrary.models.hotel.HotelHallPhoto;
import com.dratenia.hljmerchanthomelibrary.models.hotel.HotelMenuPhoto;
import com.dratenia.hljmerchanthomelibrary.views.fragment.hotel.HotelPhotoAlbumFragment;

import java.util.ArrayList;
import java.util.List;

public class HotelPhotoAlbumAdapter extends GroupRecyclerAdapter<BaseViewHolder> {

    /**
     * Each list is kept as the album returned it, and a null or empty list gets no group
     * registered.
     */
    private List<BaseMedia> listAllView;
    private List<BaseMedia> listVideo;
    private List<HotelHallPhoto> listHall;
    private List<BaseMedia> listAppearance;
    private List<BaseMedia> listBigHall;
    private List<BaseMedia> listEffect;
    private List<HotelMenuPhoto> listMenu;
    /**
     * Passed as a parcelable to the media pager when a photo or video in the appearance, big hall,
     * effect or video sections is clicked.
     */
    private BaseServerMerchant merchant;
    /**
     * Sent with the hall and menu routes and given to every panorama holder; it stays 0 until
     * setMerchantId is called.
     */
    private long merchantId;

    public HotelPhotoAlbumAdapter() {
    }

    public void setMerchantId(long merchantId) {
        this.merchantId = merchantId;
    }

    /**
     * The album must be non-null, since its getters are called directly. The second setGroup
     * argument matches the section numbers that every switch below keys on: 1 all-view, 7 videos,
     * 2 halls, 3 appearance, 4 big hall, 5 effect, 6 menu. The first argument follows a different
     * order, so a new group needs both values chosen to agree with those switches.
     */
    public void setHotelPhotoAlbum(HotelPhotoAlbum hotelPhotoAlbum) {
        merchant = hotelPhotoAlbum.getMerchant();
        listAllView = hotelPhotoAlbum.getListAllView();
        if (!CommonUtil.isCollectionEmpty(listAllView)) {
            setGroup(1, 1, listAllView.size());
        }

        listVideo = hotelPhotoAlbum.getListVideo();
        if (!CommonUtil.isCollectionEmpty(listVideo)) {
            // Videos are section 7 in the callbacks, so their header title, view type and bind
            // path come from the case 7 branches.
            setGroup(2, 7, listVideo.size());
        }

        listHall = hotelPhotoAlbum.getListHall();
        if (!CommonUtil.isCollectionEmpty(listHall)) {
            setGroup(3, 2, listHall.size());
        }


        listAppearance = hotelPhotoAlbum.getListAppearance();
        if (!CommonUtil.isCollectionEmpty(listAppearance)) {
            setGroup(4, 3, listAppearance.size());
        }

        listBigHall = hotelPhotoAlbum.getListBigHall();
        if (!CommonUtil.isCollectionEmpty(listBigHall)) {
            setGroup(5, 4, listBigHall.size());
        }

        listEffect = hotelPhotoAlbum.getListEffect();
        if (!CommonUtil.isCollectionEmpty(listEffect)) {
            setGroup(6, 5, listEffect.size());
        }

        listMenu = hotelPhotoAlbum.getListMenu();
        if (!CommonUtil.isCollectionEmpty(listMenu)) {
            setGroup(7, 6, listMenu.size());
        }

    }

    @Override
    public boolean hasGroupHeader(int i, int i1) {
        // Every registered group shows a header, so each section number needs a title case in
        // onBindGroupHeaderViewHolder.
        return true;
    }

    @Override
    public boolean hasGroupFooter(int i, int i1) {
        return false;
    }

    @Override
    public int getGroupHeaderType(int i) {
        // onCreateViewHolder maps 100 to HallGroupHeaderViewHolder, so no row type may equal 100.
        return 100;
    }

    @Override
    public int getGroupFooterType(int i) {
        return 0;
    }

    @Override
    public int getItemViewType(int section, int relativePosition, int contentPosition) {
        switch (section) {
            case 1:
                return listAllView.get(relativePosition)
                        .getType();
            case 2:
                return 1;
            case 3:
                return listAppearance.get(relativePosition)
                        .getType();
            case 4:
                return listBigHall.get(relativePosition)
                        .getType();
            case 5:
                return listEffect.get(relativePosition)
                        .getType();
            case 6:
                return 1;
            case 7:
                return 2;
            default:
                return 0;
        }
    }


    @Override
    public void onBindChildViewHolder(
            BaseViewHolder baseViewHolder, final int section, final int position,
            int contentPosition) {
        // Every panorama holder gets the merchant id, but only section 1 gives it content; in any
        // other section it stays unfilled.
        if (baseViewHolder instanceof HotelDetailScenePanoramaViewHolder) {
            HotelDetailScenePanoramaViewHolder panoramaViewHolder = (HotelDetailScenePanoramaViewHolder) baseViewHolder;
            panoramaViewHolder.setMerchantId(merchantId);
            // The index passed to setView is getGroupOffset(contentPosition) plus the row's index
            // inside its own list. Each setView call in this method builds it the same way.
            if (section == 1) {
                panoramaViewHolder.setView(listAllView.get(position)
                        .getPanorama(), getGroupOffset(contentPosition) + position);
            }
        } else if (baseViewHolder instanceof HotelPhotoAlbumViewHolder) {
            // Stays null for a section with no case, such as 1 or 7. The bind then ends before
            // setView and before any click listener is set.
            BaseImage image = null;
            HotelPhotoAlbumViewHolder hotelPhotoAlbumViewHolder = (HotelPhotoAlbumViewHolder) baseViewHolder;
            switch (section) {
                case 2:
                    image = listHall.get(position)
                            .getImage();
                    break;
                case 3:
                    image = listAppearance.get(position)
                            .getImage();
                    break;
                case 4:
                    image = listBigHall.get(position)
                            .getImage();
                    break;
                case 5:
                    image = listEffect.get(position)
                            .getImage();
                    break;
                case 6:
                    image = listMenu.get(position)
                            .getImage();
                    break;
            }
            if (image == null) {
                return;
            }

            hotelPhotoAlbumViewHolder.setView(image, getGroupOffset(contentPosition) + position);
            // Captures the final section and position parameters. Each bind replaces the listener,
            // so a click always routes for the row most recently bound to this holder.
            hotelPhotoAlbumViewHolder.itemView.setOnClickListener(v -> {
                HljViewTracker.fireViewClickEvent(v);
                // Hall and menu pages receive only the position, the fragment TAG and merchantId,
                // not the list itself.
                if(section==2){
                    ARouter.getInstance()
                            .build("/merchant_lib/hotel_hall_media_page_view_activity")
                            .withInt("position", position)
                            .withLong("tag", HotelPhotoAlbumFragment.TAG)
                            .withLong("merchant_id", merchantId)
                            .navigation(v.getContext());
                }else if (section==6){
                    ARouter.getInstance()
                            .build("/merchant_lib/hotel_menu_media_page_view_activity")
                            .withInt("position", position)
                            .withLong("tag", HotelPhotoAlbumFragment.TAG)
                            .withLong("merchant_id", merchantId)
                            .navigation(v.getContext());
                } else {
                    // Section 3 picks appearance, 4 picks big hall, and any other section falls
                    // through to listEffect.
                    List<BaseMedia> listMedia = section == 3 ? listAppearance : section == 4 ?
                            listBigHall : listEffect;

                    if (CommonUtil.isCollectionEmpty(listMedia)) {
                        return;
                    }
                    // The cast requires the stored list to be an ArrayList for the pager to
                    // receive it.
                    ARouter.getInstance()
                            .build("/merchant_lib/hotel_media_page_view_activity")
                            .withInt("position", position)
                            .withParcelableArrayList("medias",
                                    (ArrayList<? extends Parcelable>) listMedia)
                            .withParcelable("merchant", merchant)
                            .navigation(v.getContext());
                }
            });
        } else if (baseViewHolder instanceof HotelDetailVideoViewHolder) {
            // Declared final so the click lambda can capture it. It is null only in the default
            // branch, and that branch never reaches the listener because video also stays null
            // there.
            final List<BaseMedia> listMedia;
            BaseVideo video = null;
            switch (section) {
                case 7:
                    listMedia = listVideo;
                    video = listVideo.get(position)
                            .getVideo();
                    break;
                case 5:
                    listMedia = listEffect;
                    video = listEffect.get(position)
                            .getVideo();
                    break;
                case 4:
                    listMedia = listBigHall;
                    video = listBigHall.get(position)
                            .getVideo();
                    break;
                case 3:
                    listMedia = listAppearance;
                    video = listAppearance.get(position)
                            .getVideo();
                    break;
                default:
                    listMedia = null;
                    break;
            }
            // A media item without a video is left unbound and gets no click listener.
            if (video == null) {
                return;
            }
            HotelDetailVideoViewHolder videoViewHolder = (HotelDetailVideoViewHolder) baseViewHolder;
            // Opens the media pager over the whole section list, starting at this row's position.
            videoViewHolder.itemView.setOnClickListener(v -> {
                HljViewTracker.fireViewClickEvent(v);
                ARouter.getInstance()
                        .build("/merchant_lib/hotel_media_page_view_activity")
                        .withInt("position", position)
                        .withParcelableArrayList("medias",
                                (ArrayList<? extends Parcelable>) listMedia)
                        .withParcelable("merchant", merchant)
                        .navigation(v.getContext());
            });
            videoViewHolder.setView(video, getGroupOffset(contentPosition) + position);
        }
    }

    @Override
    public void onBindGroupHeaderViewHolder(BaseViewHolder baseViewHolder, int section, int i1) {
        // Sections 1 to 7 each have a fixed title. Any other section leaves title null, and its
        // header is left unbound.
        if (baseViewHolder instanceof HallGroupHeaderViewHolder) {
            HallGroupHeaderViewHolder headerViewHolder = (HallGroupHeaderViewHolder) baseViewHolder;
            String title = null;
            switch (section) {
                case 1:
                    title = "VR";
                    break;
                case 2:
                    title = "宴会厅";
                    break;
                case 3:
                    title = "外观";
                    break;
                case 4:
                    title = "大厅";
                    break;
                case 5:
                    title = "效果";
                    break;
                case 6:
                    title = "菜单";
                    break;
                case 7:
                    title = "视频";
                    break;
            }
            if (CommonUtil.isEmpty(title)) {
                return;
            }
            headerViewHolder.setView(title);
        }
    }

    /**
     * Left empty because hasGroupFooter always returns false.
     */
    @Override
    public void onBindGroupFooterViewHolder(BaseViewHolder baseViewHolder, int i, int i1) {

    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Types 1, 2 and 4 give row holders and 100 gives the header. Any other value, including 0
        // and 3, becomes an EmptyPlaceViewHolder.
        switch (viewType) {
            case 100:
                return new HallGroupHeaderViewHolder(parent);
            case 1:
                return new HotelPhotoAlbumViewHolder(parent);
            case 2:
                return new HotelDetailVideoViewHolder(parent);
            case 4:
                return new HotelDetailScenePanoramaViewHolder(parent);
            default:
                return new EmptyPlaceViewHolder(parent);
        }
    }
}
