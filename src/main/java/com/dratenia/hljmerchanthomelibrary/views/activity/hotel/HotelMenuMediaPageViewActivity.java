/*
 * Shows menu photos in the inherited media pager. It takes them from HotelMenuPhotosObbUtil's
 * cache for the tag and loads more pages as the viewer nears the end. initLoad fills menuPhotos,
 * sets the media count, and then updates the counter, the bottom menu and paging for the inherited
 * position. Each page change repeats the bottom menu and paging steps. menuPhotos is shared by
 * getMedia, refreshBottomView and the paging subscriber, which appends to it.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.hotel;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratenia.hljcommonlibrary.base_models.BaseImage;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.VTMetaData;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljimagelibrary.models.PageMediaModel;
import com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders.HotelMenuMediaPageMenuViewHolder;
import com.dratenia.hljmerchanthomelibrary.models.hotel.HotelMenuPhoto;
import com.dratenia.hljmerchanthomelibrary.util.hotel.HotelMenuPhotosObbUtil;
import com.dratenia.hljvideolibrary.activities.MediaPageViewActivity;

import java.util.List;

/**
 * The hotel album's menu photos, one page each, with the menu of the photo shown below; opened
 * from the album with the album's tag, the merchant and the position.
 */
@Route(path = "/merchant_lib/hotel_menu_media_page_view_activity")
public class HotelMenuMediaPageViewActivity extends MediaPageViewActivity {

    /**
     * Filled by ARouter injection and also read by hand in initValues, both from the "tag" extra.
     */
    @Autowired(name = "tag")
    long tag;

    @Autowired(name = "merchant_id")
    long merchantId;

    private FrameLayout flBottom;
    private HotelMenuPhoto currentMenuPhoto;

    private List<HotelMenuPhoto> menuPhotos;
    private HljHttpSubscriber initSub;
    private HljHttpSubscriber pageSub;

    @Override
    public VTMetaData pageTrackData() {
        // Reads the merchant id straight from the intent for the tracking data.
        long id = getIntent().getLongExtra("merchant_id", 0);
        return new VTMetaData(id, "Merchant");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initValues();
        initViews();
        initLoad();
    }

    private void initValues() {
        tag = getIntent().getLongExtra("tag", 0);
        merchantId = getIntent().getLongExtra("merchant_id", 0);
    }

    private void initViews() {
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // On each page change the bottom menu is updated and paging is checked, in that
                // order.
                refreshBottomView(position);
                initPagination(position);
            }
        });
    }

    @Override
    public void onCurrentUIChange(int position) {
        // The total comes from the util's count for the tag, not from the photos loaded so far.
        // For example, position 0 of 50 shows "1/50".
        tvCount.setText(String.format(
                "%s/%s",
                String.valueOf(position + 1),
                String.valueOf(HotelMenuPhotosObbUtil.INSTANCE.getTotalCount(tag))));
    }

    @Override
    public void initBottomView(FrameLayout flBottom) {
        this.flBottom = flBottom;
    }

    private void refreshBottomView(int position) {
        // Until initBottomView has supplied the container, there is nothing to fill.
        if (flBottom == null) {
            return;
        }
        HotelMenuPhoto menuPhoto = menuPhotos.get(position);
        // Neighbouring photos of the same menu keep the bottom view as it is without binding it
        // again.
        if (currentMenuPhoto != null && currentMenuPhoto.getMenuId() == menuPhoto.getMenuId()) {
            return;
        }
        currentMenuPhoto = menuPhoto;
        // The holder is kept in the container's tag, so it is created once and then reused.
        HotelMenuMediaPageMenuViewHolder holder =
                (HotelMenuMediaPageMenuViewHolder) flBottom.getTag();
        if (holder == null) {
            holder = new HotelMenuMediaPageMenuViewHolder(flBottom);
            flBottom.setTag(holder);
        }
        holder.setMerchantId(merchantId);
        holder.setView(menuPhoto.getMenu());
    }

    private void initLoad() {
        // A new load starts only when none exists or the earlier one has finished.
        if (initSub == null || initSub.isUnsubscribed()) {
            initSub = HljHttpSubscriber.buildSubscriber(this)
                    .setOnNextListener(new SubscriberOnNextListener<List<HotelMenuPhoto>>() {
                        @Override
                        public void onNext(List<HotelMenuPhoto> menuPhotos) {
                            HotelMenuMediaPageViewActivity.this.menuPhotos = menuPhotos;
                            setMediaCount(menuPhotos.size());
                            onCurrentUIChange(position);
                            refreshBottomView(position);
                            initPagination(position);
                        }
                    })
                    .build();
            HotelMenuPhotosObbUtil.INSTANCE.getPhotosAllFromCacheObb(tag)
                    .subscribe(initSub);
        }
    }

    private void initPagination(int position) {
        // Stops when the util reports no further pages for this tag.
        if (!HotelMenuPhotosObbUtil.INSTANCE.hasNext(tag)) {
            return;
        }
        if (mViewPager.getAdapter() == null) {
            return;
        }
        int count = mViewPager.getAdapter()
                .getCount();
        // Loads only near the end. With 10 pages, position 6 leaves 4 and returns, while position
        // 7 leaves 3 and loads. With a count of 0 or 1 this check is skipped.
        if (count > 1 && count - position > 3) {
            return;
        }
        // A page request starts only when CommonUtil.isUnsubscribed reports initSub and pageSub as
        // finished, which keeps the requests from overlapping.
        if (CommonUtil.isUnsubscribed(initSub, pageSub)) {
            pageSub = HljHttpSubscriber.buildSubscriber(this)
                    .setOnNextListener(new SubscriberOnNextListener<HljHttpData<List<HotelMenuPhoto>>>() {
                        @Override
                        public void onNext(HljHttpData<List<HotelMenuPhoto>> hljHttpData) {
                            if (hljHttpData != null && !hljHttpData.isEmpty()) {
                                // Appends the new photos and raises the media count so the pager
                                // can reach them.
                                menuPhotos.addAll(hljHttpData.getData());
                                setMediaCount(menuPhotos.size());
                            }
                        }
                    })
                    .build();
            HotelMenuPhotosObbUtil.INSTANCE.getPhotosDataObb(
                    tag,
                    merchantId)
                    .subscribe(pageSub);
        }
    }

    @Override
    public PageMediaModel getMedia(int position) {
        // Pages map one to one onto menuPhotos, so this index must lie within the photos loaded so
        // far.
        return convertImageToMedia(menuPhotos.get(position)
                .getImage());
    }

    private PageMediaModel convertImageToMedia(BaseImage baseImage) {
        PageMediaModel mediaModel = new PageMediaModel(baseImage.getImagePath());
        mediaModel.setWidth(baseImage.getWidth());
        mediaModel.setHeight(baseImage.getHeight());
        return mediaModel;
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        // Releases both the initial load and the page load.
        CommonUtil.unSubscribeSubs(initSub, pageSub);
    }
}
