/*
 * Shows hotel hall photos in the inherited media pager. Photos for the given tag are loaded from
 * HotelHallPhotosObbUtil, and further pages are appended as the user nears the end of the loaded
 * list. initLoad fills hallPhotos, then sets the media count, the counter text and the bottom hall
 * panel, and checks whether to page. Each page change repeats the bottom-panel refresh and the
 * paging check. getMedia, refreshBottomView and the paging subscriber all read the shared
 * hallPhotos list, so it must be set before any of them run. Both subscriptions are cancelled in
 * onFinish.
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
import com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders.HotelHallMediaPageHallViewHolder;
import com.dratenia.hljmerchanthomelibrary.models.hotel.HotelHallPhoto;
import com.dratenia.hljmerchanthomelibrary.util.hotel.HotelHallPhotosObbUtil;
import com.dratenia.hljvideolibrary.activities.MediaPageViewActivity;

import java.util.List;

@Route(path = "/merchant_lib/hotel_hall_media_page_view_activity")
public class HotelHallMediaPageViewActivity extends MediaPageViewActivity {

    @Autowired(name = "tag")
    long tag;

    @Autowired(name = "merchant_id")
    long merchantId;

    private FrameLayout flBottom;
    private HotelHallPhoto currentHallPhoto;

    private List<HotelHallPhoto> hallPhotos;
    private HljHttpSubscriber initSub;
    private HljHttpSubscriber pageSub;

    @Override
    public VTMetaData pageTrackData() {
        // Reads the intent directly rather than the merchantId field, so the result does not
        // depend on initValues having run; it defaults to 0.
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
        // Defaults here are 0, not the current field values, so these lines overwrite any value
        // injected earlier.
        tag = getIntent().getLongExtra("tag", 0);
        merchantId = getIntent().getLongExtra("merchant_id", 0);
    }

    private void initViews() {
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                refreshBottomView(position);
                initPagination(position);
            }
        });
    }

    @Override
    public void onCurrentUIChange(int position) {
        // The denominator is the util's total for the tag, not the loaded list size, so with 20
        // photos loaded out of 40 the first page shows "1/40".
        tvCount.setText(String.format(
                "%s/%s",
                String.valueOf(position + 1),
                String.valueOf(HotelHallPhotosObbUtil.INSTANCE.getTotalCount(tag))));
    }

    @Override
    public void initBottomView(FrameLayout flBottom) {
        // refreshBottomView does nothing until this container has been stored.
        this.flBottom = flBottom;
    }

    private void refreshBottomView(int position) {
        if (flBottom == null) {
            return;
        }
        // Requires hallPhotos to be loaded and position to be within its size.
        HotelHallPhoto hallPhoto = hallPhotos.get(position);
        // Swiping between photos of the same hall keeps the current panel, so it is rebuilt only
        // when the hall id changes.
        if (currentHallPhoto != null && currentHallPhoto.getHallId() == hallPhoto.getHallId()) {
            return;
        }
        currentHallPhoto = hallPhoto;
        // The holder is cached in the container's tag, so it is created once and then reused for
        // each hall change.
        HotelHallMediaPageHallViewHolder holder =
                (HotelHallMediaPageHallViewHolder) flBottom.getTag();
        if (holder == null) {
            holder = new HotelHallMediaPageHallViewHolder(flBottom);
            flBottom.setTag(holder);
        }
        holder.setView(hallPhoto.getHall());
    }

    private void initLoad() {
        // A new initial load starts only when no earlier one is still subscribed.
        if (initSub == null || initSub.isUnsubscribed()) {
            initSub = HljHttpSubscriber.buildSubscriber(this)
                    .setOnNextListener(new SubscriberOnNextListener<List<HotelHallPhoto>>() {
                        @Override
                        public void onNext(List<HotelHallPhoto> hallPhotos) {
                            HotelHallMediaPageViewActivity.this.hallPhotos = hallPhotos;
                            setMediaCount(hallPhotos.size());
                            // Uses the inherited current position, so the counter, panel and
                            // paging check match the page that is showing when the data arrives.
                            onCurrentUIChange(position);
                            refreshBottomView(position);
                            initPagination(position);
                        }
                    })
                    .build();
            HotelHallPhotosObbUtil.INSTANCE.getPhotosAllFromCacheObb(tag)
                    .subscribe(initSub);
        }
    }

    private void initPagination(int position) {
        // Stops once the util reports no further pages for this tag.
        if (!HotelHallPhotosObbUtil.INSTANCE.hasNext(tag)) {
            return;
        }
        if (mViewPager.getAdapter() == null) {
            return;
        }
        // With 20 loaded, position 16 gives 20 - 16 = 4 and returns, while position 17 gives 3 and
        // requests a page. A count of 0 or 1 always goes on to request.
        int count = mViewPager.getAdapter()
                .getCount();
        // only load the next page when close to the end of the loaded photos
        if (count > 1 && count - position > 3) {
            return;
        }
        // Both subscribers are passed to CommonUtil.isUnsubscribed before a page request is built.
        if (CommonUtil.isUnsubscribed(initSub, pageSub)) {
            pageSub = HljHttpSubscriber.buildSubscriber(this)
                    .setOnNextListener(new SubscriberOnNextListener<HljHttpData<List<HotelHallPhoto>>>() {
                        @Override
                        public void onNext(HljHttpData<List<HotelHallPhoto>> hljHttpData) {
                            // A null or empty page leaves the list and the media count unchanged.
                            if (hljHttpData != null && !hljHttpData.isEmpty()) {
                                hallPhotos.addAll(hljHttpData.getData());
                                setMediaCount(hallPhotos.size());
                            }
                        }
                    })
                    .build();
            HotelHallPhotosObbUtil.INSTANCE.getPhotosDataObb(
                    tag,
                    merchantId)
                    .subscribe(pageSub);
        }
    }

    @Override
    public PageMediaModel getMedia(int position) {
        // Maps the photo at the pager position to a media model built from its image path, width
        // and height.
        return convertImageToMedia(hallPhotos.get(position)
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
        // Cancels both the initial and the paging requests when the activity finishes.
        CommonUtil.unSubscribeSubs(initSub, pageSub);
    }
}
