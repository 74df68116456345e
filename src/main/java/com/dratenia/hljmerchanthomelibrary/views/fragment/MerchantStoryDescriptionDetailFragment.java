/*
 * Shows a merchant's story description: a header with a map of the merchant's position and an
 * other-merchant count, above a list built from the merchant and its live channels. Once the
 * activity is created, initLoad runs two requests, zips their results into a ResultZip, and
 * setResultZip fills the header and sets the adapter on the main thread. HeaderViewHolder is bound
 * to rlHeader in onCreateView and owns the MapView. The fragment passes its own create, resume,
 * pause, save and destroy steps on to that MapView. Overscrolling the list hands off to the host
 * activity, and showing or hiding the screen toggles video tracking and the live list.
 */
package com.dratenia.hljmerchanthomelibrary.views.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.dratenia.hljcommonlibrary.models.Location;
import com.dratenia.hljcommonlibrary.models.live.LiveChannel;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.VTMetaData;
import com.dratenia.hljcommonlibrary.views.fragments.RefreshFragment;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljcommonlibrary.views.widgets.OverScrollRecyclerView;
import com.dratenia.hljcommonlibrary.views.widgets.OverscrollContainer;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljhttplibrary.entities.HljHttpResultZip;
import com.dratenia.hljhttplibrary.entities.HljRZField;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljmaplibrary.HljMap;
import com.dratenia.hljmaplibrary.views.activities.NavigateMapActivity;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.adapter.merchantstory.MerchantStoryDescAdapter;
import com.dratenia.hljmerchanthomelibrary.api.MerchantApi;
import com.dratenia.hljmerchanthomelibrary.model.MerchantStoryMerchant;
import com.dratenia.hljmerchanthomelibrary.views.activity.MerchantStoryActivity;
import com.dratenia.hljmerchanthomelibrary.views.activity.MerchantStoryStoreListActivity;
import com.dratenia.hljvideolibrary.utils.ListVideoVisibleTracker;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class MerchantStoryDescriptionDetailFragment extends RefreshFragment {

    @BindView(R2.id.btn_scroll_top)
    ImageButton btnScrollTop;
    @BindView(R2.id.recycler_view)
    OverScrollRecyclerView recyclerView;
    @BindView(R2.id.empty_view)
    HljEmptyView emptyView;
    @BindView(R2.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R2.id.rl_header)
    RelativeLayout rlHeader;
    Unbinder unbinder;
    private HeaderViewHolder headerViewHolder;
    private MerchantStoryDescAdapter adapter;

    private HljHttpSubscriber loadSub;
    private long merchantId;

    /**
     * Reads merchantId straight from the arguments, so tracking gets the id without relying on
     * onCreate. With no arguments it reports the current field value, which is 0 by default.
     */
    @Override
    public VTMetaData pageTrackData() {
        if (getArguments() != null) {
            merchantId = getArguments().getLong("merchant_id", 0L);
        }
        VTMetaData metaData = new VTMetaData();
        metaData.setDataType("Merchant");
        metaData.setDataId(merchantId);

        return metaData;
    }

    @Override
    public boolean isTrackedPage() {
        return true;
    }

    /**
     * Stores the id under "merchant_id", the key that onCreate and pageTrackData read back. A
     * fragment created without these arguments keeps merchantId at 0, and both requests then use
     * 0.
     */
    public static MerchantStoryDescriptionDetailFragment newInstance(long merchantId) {
        Bundle args = new Bundle();
        args.putLong("merchant_id", merchantId);
        MerchantStoryDescriptionDetailFragment fragment = new MerchantStoryDescriptionDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            merchantId = getArguments().getLong("merchant_id", 0L);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_merchant_story_description___mh, container, false);
        // The returned Unbinder is kept so that onDestroyView can clear these view fields.
        unbinder = ButterKnife.bind(this, view);
        recyclerView.setOverAble(true);
        recyclerView.setNeedFindLast(true);

        recyclerView.setDirection(OverscrollContainer.OverscrollDirection.Vertical);
        recyclerView.getOverscrollView()
                .setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Overscrolling past the end of the list opens the merchant home through the host. The
        // cast requires the host to be a MerchantStoryActivity, and a detached fragment, whose
        // activity is null, does nothing.
        recyclerView.setOnLoadListener(new OverscrollContainer.OnLoadListener() {
            @Override
            public void onLoad() {
                MerchantStoryActivity activity = (MerchantStoryActivity) getActivity();
                if (activity != null) {
                    activity.goMerchantHome();
                }
            }
        });
        emptyView.getEmptyViewHintView()
                .setBackgroundColor(Color.parseColor("#242321"));
        emptyView.getTvEmptyHint()
                .setTextColor(ContextCompat.getColor(getContext(), R.color.colorWhite));
        // The holder starts with no merchant, and its map receives onCreate with the saved state.
        // onDestroyView resets the holder to null, so each new view gets a holder bound to that
        // view.
        if (headerViewHolder == null) {
            headerViewHolder = new HeaderViewHolder(rlHeader, null);
            headerViewHolder.restoreMap(savedInstanceState);
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The load starts after the views are bound, because its subscriber drives progressBar,
        // emptyView and recyclerView.
        initLoad();
    }

    @Override
    public void refresh(Object... params) {

    }

    private void initLoad() {
        // Cancels any earlier load so that only the newest subscriber updates the views.
        CommonUtil.unSubscribeSubs(loadSub);
        loadSub = HljHttpSubscriber.buildSubscriber(getContext())
                .setProgressBar(progressBar)
                .setEmptyView(emptyView)
                .setContentView(recyclerView)
                .setOnNextListener(new SubscriberOnNextListener<ResultZip>() {
                    @Override
                    public void onNext(ResultZip data) {
                        setResultZip(data);
                    }
                })
                .build();

        // zip waits for one item from each request and pairs them into a ResultZip, and an error
        // from either request ends the stream. The requests run on an io thread, and results
        // arrive on the main thread, where views may be touched.
        Observable.zip(MerchantApi.getMerchantStory(merchantId),
                MerchantApi.getMerchantStroyLivesObb(merchantId,
                        1,
                        20),
                new Func2<MerchantStoryMerchant, HljHttpData<List<LiveChannel>>, ResultZip>() {
                    @Override
                    public ResultZip call(MerchantStoryMerchant storyMerchants,
                            HljHttpData<List<LiveChannel>> listHljHttpData) {
                        return new ResultZip(storyMerchants, listHljHttpData);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loadSub);
    }


    /**
     * The header map is set up for each view; the adapter is built once. Later results still
     * reattach the existing adapter but do not update it with the new data.
     */
    private void setResultZip(ResultZip data) {
        // With no result, only the empty view is shown; the header and the list stay as they were.
        if (data == null) {
            emptyView.showEmptyView();
            return;
        }
        emptyView.hideEmptyView();
        // The holder usually exists already from onCreateView, so this mostly swaps in the
        // merchant before initMap reads it.
        if (headerViewHolder == null) {
            headerViewHolder = new HeaderViewHolder(rlHeader, data.storyMerchant);
        } else {
            headerViewHolder.setMerchant(data.storyMerchant);
        }
        headerViewHolder.initMap();
        if (adapter == null) {
            adapter = new MerchantStoryDescAdapter();
            adapter.setMerchant(data.storyMerchant);
            adapter.setLifecycle(getLifecycle());
            // Live channels and their page count are passed on only when the response is present
            // and not empty.
            if (data.liveChannelsData != null && !data.liveChannelsData.isEmpty()) {
                adapter.setLiveChannels(data.liveChannelsData.getData());
                adapter.setLivePageCount(data.liveChannelsData.getPageCount());
            }
        }
        recyclerView.getOverscrollView().setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The MapView is resumed and paused together with the fragment. The checks skip this
        // before the header exists or after onDestroyView has cleared it.
        if (headerViewHolder != null && headerViewHolder.mapView != null) {
            headerViewHolder.mapView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (headerViewHolder != null && headerViewHolder.mapView != null) {
            headerViewHolder.mapView.onPause();
        }
    }

    /**
     * A non-static inner class, so it uses the fragment's getString, getContext, startActivity and
     * merchantId. It holds the header views bound from rlHeader, the current merchant and the map
     * handle.
     */
    public class HeaderViewHolder {
        @BindView(R2.id.map_view)
        MapView mapView;
        @BindView(R2.id.tv_location)
        TextView tvLocation;
        @BindView(R2.id.rl_content)
        RelativeLayout rlContent;
        @BindView(R2.id.rl_location_des)
        RelativeLayout rlLocationDes;

        private MerchantStoryMerchant merchant;
        private AMap aMap;
        private int imgWidth;
        private int imgHeight;

        public HeaderViewHolder(View view, MerchantStoryMerchant merchant) {
            ButterKnife.bind(this, view);
            this.merchant = merchant;
            // The content box spans the screen width less 32dp and keeps a 16:9 ratio. For
            // example, a 1080 px screen at 3x density gives 1080 - 96 = 984 px wide and 984 * 9 /
            // 16 = 553 px high after integer division. The params are changed in place, which is
            // why requestLayout follows.
            imgWidth = CommonUtil.getDeviceSize(view.getContext()).x - CommonUtil.dp2px(view.getContext(),
                    32);
            imgHeight = (imgWidth * 9) / 16;
            rlContent.getLayoutParams().width = imgWidth;
            rlContent.getLayoutParams().height = imgHeight;
            rlContent.requestLayout();
        }

        public void setMerchant(MerchantStoryMerchant merchant) {
            this.merchant = merchant;
        }


        /**
         * Passes onCreate on to the MapView, which must happen before the map is used; a null
         * state gives a fresh map.
         */
        private void restoreMap(Bundle savedInstanceState) {
            if (mapView != null) {
                mapView.onCreate(savedInstanceState);
            }
        }

        /**
         * Shows the content box and fills the label with the other-merchant count, using 0 when
         * merchant is null. The description row appears only when the count is more than one: a
         * count of 1 hides it and 2 shows it. Zoom buttons are turned off. A marker is added only
         * when both coordinates are positive, so a latitude or longitude of 0 or below leaves the
         * map without one.
         */
        private void initMap() {
            rlContent.setVisibility(View.VISIBLE);
            tvLocation.setText(getString(R.string.label_desc_location___mh,
                    merchant == null ? 0 : merchant.getOtherMerchantNum()));
            rlLocationDes.setVisibility(merchant.getOtherMerchantNum() > 1 ? View.VISIBLE : View.GONE);
            aMap = mapView.getMap();
            aMap.getUiSettings()
                    .setZoomControlsEnabled(false);
            if (merchant.getLatitude() > 0 && merchant.getLongitude() > 0) {
                addMarker();
            }
        }

        private void addMarker() {
            LatLng toLatlng = new LatLng(merchant.getLatitude(),
                    merchant.getLongitude());
            MarkerOptions markerOption = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap
                    .icon_map_point))
                    .position(toLatlng)
                    .draggable(false);

            // Clearing the map first removes any earlier marker, so repeated results leave exactly
            // one.
            mapView.getMap()
                    .clear();
            Marker toMarker = mapView.getMap()
                    .addMarker(markerOption);
            toMarker.showInfoWindow();
            moveMapCenter(toLatlng);
        }

        /**
         * Moves the camera, without animation, to the marker at the zoom that
         * HljMap.getZoomByDistance returns for 500.
         */
        private void moveMapCenter(LatLng latLng) {
            CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(CameraPosition.fromLatLngZoom(latLng,
                    HljMap.getZoomByDistance(500)));
            aMap.moveCamera(cameraUpdate);
        }

        /**
         * Opens NavigateMapActivity with the merchant's name, address, coordinates and identity
         * fields as extras. It reads merchant directly, so it relies on a result having been
         * applied.
         */
        @OnClick(R2.id.view_map_click)
        void onLocation() {
            Intent intent = new Intent(getContext(), NavigateMapActivity.class);
            intent.putExtra("title", merchant.getName());
            intent.putExtra("address", merchant.getAddress());
            intent.putExtra("latitude", merchant.getLatitude());
            intent.putExtra("longitude", merchant.getLongitude());
            intent.putExtra("merchant_id", merchant.getId());
            intent.putExtra("merchant_user_id", merchant.getUserId());
            intent.putExtra("merchant_logo_path", merchant.getLogoPath());
            intent.putExtra("merchant_shop_type", merchant.getShopType());
            intent.putExtra("merchant_property_id", merchant.getPropertyId());
            intent.putExtra("merchant_user_chat", merchant.getUserChatPlatform());
            startActivity(intent);
        }

        /**
         * Opens the store list for the fragment's merchantId rather than merchant.getId(), passing
         * the merchant's coordinates in a Location. It does nothing until a merchant is set.
         */
        @OnClick(R2.id.rl_location_des)
        void onLocationDes() {
            if(merchant == null){
                return;
            }
            Location location = new Location();
            location.setLatitude(merchant.getLatitude());
            location.setLongitude(merchant.getLongitude());
            Intent intent = new Intent(getContext(), MerchantStoryStoreListActivity.class);
            intent.putExtra("merchant_id", merchantId);
            intent.putExtra("merchant_location", location);

            startActivity(intent);
        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public class ResultZip extends HljHttpResultZip {
        @HljRZField
        MerchantStoryMerchant storyMerchant;
        HljHttpData<List<LiveChannel>> liveChannelsData;

        public ResultZip(MerchantStoryMerchant storyMerchant,
                HljHttpData<List<LiveChannel>> liveChannelsData) {
            this.storyMerchant = storyMerchant;
            this.liveChannelsData = liveChannelsData;
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the map state into the same Bundle lets restoreMap receive it in the next
        // onCreateView.
        if (headerViewHolder != null && headerViewHolder.mapView != null) {
            headerViewHolder.mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are unbound first, then the map is destroyed and the holder dropped, so the next
        // view builds a new holder. The pending load is cancelled so that no result reaches the
        // released views.
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (headerViewHolder != null && headerViewHolder.mapView != null) {
            headerViewHolder.mapView.onDestroy();
        }
        headerViewHolder = null;
        CommonUtil.unSubscribeSubs(loadSub);
    }

    @Override
    public void onShowScreen() {
        super.onShowScreen();
        // Registers the list as both screen view and scroll view with the video tracker. It then
        // resumes the live list holder once the adapter has created it.
        ListVideoVisibleTracker.setScreenView(recyclerView);
        ListVideoVisibleTracker.addScrollView(recyclerView);
        if (adapter != null && adapter.getLiveListViewHolder() != null) {
            adapter.getLiveListViewHolder()
                    .onResume();
        }
    }

    @Override
    public void onHiddenScreen() {
        super.onHiddenScreen();
        // Mirrors onShowScreen: it unregisters the list from the tracker and pauses the live list
        // holder.
        ListVideoVisibleTracker.removeScreenView(recyclerView);
        ListVideoVisibleTracker.removeScrollView(recyclerView);
        if (adapter != null && adapter.getLiveListViewHolder() != null) {
            adapter.getLiveListViewHolder()
                    .onPause();
        }
    }

}
