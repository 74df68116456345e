/*
 * Shows the photos and videos of a merchant's service comments in a two-column grid that loads
 * more pages as needed. onCreate reads the merchant id and builds the adapter with its footer.
 * onViewCreated sets up the grid and its spacing, and onActivityCreated starts the first load
 * through onRefresh(null). Every page of ServiceComment results goes through getCommentMedia,
 * which flattens it into HotelCommentMedia items for the adapter, while the raw comments pile up
 * in commentList. When the screen is shown, CommentMediasData reads commentList through
 * CommentMediasBuildData. refreshSub and pageSub are unsubscribed in onDestroy.
 */
package com.dratenia.hljmerchanthomelibrary.views.fragment.hotel;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshVerticalRecyclerView;
import com.dratenia.hljcommonlibrary.adapters.OnItemClickListener;
import com.dratenia.hljcommonlibrary.base_models.BaseImage;
import com.dratenia.hljcommonlibrary.base_models.BaseVideo;
import com.dratenia.hljcommonlibrary.models.Comment;
import com.dratenia.hljcommonlibrary.models.CommentVideo;
import com.dratenia.hljcommonlibrary.models.Photo;
import com.dratenia.hljcommonlibrary.models.comment.ServiceComment;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.VTMetaData;
import com.dratenia.hljcommonlibrary.views.fragments.RefreshFragment;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljhttplibrary.utils.pagination.PaginationTool;
import com.dratenia.hljhttplibrary.utils.pagination.PagingListener;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.adapter.hotel.HotelDetailPhotoListAdapter;
import com.dratenia.hljmerchanthomelibrary.api.MerchantApi;
import com.dratenia.hljmerchanthomelibrary.model.HotelCommentMedia;
import com.dratenia.hljmerchanthomelibrary.models.comment.wrappers.CommentMediasData;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implementing OnRefreshListener lets the pull-to-refresh view call onRefresh directly when the
 * user pulls down.
 */
public class HotelDetailPhotoListFragment extends RefreshFragment
        implements PullToRefreshBase.OnRefreshListener<RecyclerView> {
    @BindView(R2.id.empty_view)
    HljEmptyView emptyView;
    @BindView(R2.id.recycler_view)
    PullToRefreshVerticalRecyclerView recyclerView;
    @BindView(R2.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R2.id.rl_container)
    RelativeLayout rlContainer;

    /**
     * Taken from the "id" argument; stays 0 when the fragment has no arguments.
     */
    private long merchantId;

    private HotelDetailPhotoListAdapter photoListAdapter;
    /**
     * Created on the first onShowScreen and reused after that; dropped in onDestroy.
     */
    private CommentMediasBuildData buildData;
    /**
     * loadView and endView are children of the adapter footer; the pagination builder receives
     * them to show loading and end-of-list states.
     */
    private View loadView;
    private View endView;
    private GridLayoutManager manager;

    Unbinder unbinder;
    private HljHttpSubscriber refreshSub;
    private HljHttpSubscriber pageSub;

    /**
     * Raw comments from the refresh and from every later page, in load order; getRawList hands out
     * this same list, and onDestroy sets it to null.
     */
    private List<ServiceComment> commentList;

    @Override
    public VTMetaData pageTrackData() {
        // Reads the argument itself rather than depending on initValue having already run.
        if (getArguments() != null) {
            merchantId = getArguments().getLong("id", 0);
        }
        VTMetaData vtMetaData = new VTMetaData();
        vtMetaData.setDataId(merchantId);
        vtMetaData.setDataType("Merchant");
        return vtMetaData;
    }

    public static HotelDetailPhotoListFragment newInstance(long id) {

        HotelDetailPhotoListFragment fragment = new HotelDetailPhotoListFragment();
        Bundle args = new Bundle();
        // The "id" key is the one initValue and pageTrackData read back.
        args.putLong("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initValue();
    }

    private void initValue() {
        if (getArguments() != null) {
            merchantId = getArguments().getLong("id", 0);
        }

        commentList = new ArrayList<>();
        // The footer is inflated with no parent, because the adapter attaches it; only its two
        // hint children are kept.
        View footView = LayoutInflater.from(getContext())
                .inflate(R.layout.hlj_foot_no_more___cm, null, false);
        endView = footView.findViewById(R.id.no_more_hint);
        loadView = footView.findViewById(R.id.loading);

        photoListAdapter = new HotelDetailPhotoListAdapter(getContext());
        photoListAdapter.setFooterView(footView);
        // The viewer gets the media's own comment and its index inside that comment's media (video
        // at 0, photos after it), not the grid position.
        photoListAdapter.setOnItemClickListener(new OnItemClickListener<HotelCommentMedia>() {
            @Override
            public void onItemClick(
                    int position,
                    HotelCommentMedia photoMedia) {
                //打开大图查看
                ARouter.getInstance()
                        .build("/merchant_lib/comment_medias_page_view_activity")
                        .withParcelable("comment", photoMedia.getComment())
                        .withBoolean("need_load_comment", true)
                        .withInt("position", photoMedia.getPosition())
                        .navigation(getContext());
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.hlj_common_fragment_ptr_recycler_view___cm,
                container,
                false);
        // The Unbinder kept here is released in onDestroyView, which nulls the four bound view
        // fields.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(
            View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initWidget();
    }

    private void initWidget() {
        rlContainer.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        // Two columns; the lookup asks the adapter how many of the two columns the item at each
        // position spans.
        manager = new GridLayoutManager(getContext(), 2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return photoListAdapter.getSpanSizeLookup(position);
            }
        });
        recyclerView.getRefreshableView()
                .setLayoutManager(manager);
        recyclerView.getRefreshableView()
                .addItemDecoration(new PhotoItemDecoration(getContext()));
        recyclerView.getRefreshableView()
                .setAdapter(photoListAdapter);
        recyclerView.setOnRefreshListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A null refreshView marks the first load: onRefresh then shows the centre progress bar
        // instead of relying on the pull header.
        onRefresh(null);
    }

    @Override
    public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // A refresh still in flight blocks a new one, so repeated pulls do not stack requests.
        if (refreshSub == null || refreshSub.isUnsubscribed()) {
            // A refresh always starts again from page 1.
            Observable<HljHttpData<List<ServiceComment>>> ob = MerchantApi.getMerchantCommentList(1,
                    merchantId);

            refreshSub = HljHttpSubscriber.buildSubscriber(getActivity())
                    .setOnNextListener(new SubscriberOnNextListener<HljHttpData<List<ServiceComment>>>() {
                        @Override
                        public void onNext(HljHttpData<List<ServiceComment>> data) {
                            // commentList is cleared before the null checks, so even an empty
                            // response drops the comments loaded earlier.
                            commentList.clear();
                            if (data != null && data.getData() != null) {
                                commentList.addAll(data.getData());
                                List<HotelCommentMedia> photoMediaList = getCommentMedia(data.getData());
                                photoListAdapter.setPhotoList(photoMediaList);
                                // Paging is only set up after a response with data, using the page
                                // count the server reported.
                                initPage(data.getPageCount());
                            }
                        }
                    })
                    .setProgressBar(refreshView == null ? progressBar : null)
                    .setEmptyView(emptyView)
                    .setContentView(refreshView)
                    .setPullToRefreshBase(refreshView)
                    .build();
            ob.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(refreshSub);
        }
    }

    private void initPage(int pageCount){
        // Cancels the pager from an earlier refresh so its pages are not appended after the list
        // has been reloaded.
        CommonUtil.unSubscribeSubs(pageSub);
        // The paging observable is built around the inner RecyclerView and the page count; it asks
        // onNextPage for each further page and toggles loadView and endView.
        Observable<HljHttpData<List<ServiceComment>>> pageOB =
                PaginationTool.buildPagingObservable(recyclerView.getRefreshableView(),
                        pageCount,
                        new PagingListener<HljHttpData<List<ServiceComment>>>() {
                            @Override
                            public Observable<HljHttpData<List<ServiceComment>>> onNextPage(int page) {
                                return MerchantApi.getMerchantCommentList(page, merchantId);
                            }
                        })
                        .setLoadView(loadView)
                        .setEndView(endView)
                        .build()
                        .getPagingObservable()
                        .observeOn(AndroidSchedulers.mainThread());
        pageSub = HljHttpSubscriber.buildSubscriber(getContext()).setOnNextListener(new SubscriberOnNextListener<HljHttpData<List<ServiceComment>>>() {
            @Override
            public void onNext(HljHttpData<List<ServiceComment>> listHljHttpData) {
                if (listHljHttpData != null && listHljHttpData.getData() != null) {
                    // Appending to commentList and to the adapter in the same step keeps the raw
                    // comments and the grid items in the same order.
                    commentList.addAll(listHljHttpData.getData());
                    List<HotelCommentMedia> photoMediaList = getCommentMedia(listHljHttpData.getData());
                    photoListAdapter.addPhotoList(photoMediaList);
                }
            }
        }).build();
        pageOB.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pageSub);
    }

    /**
     * Flattens comments into grid items, each comment's video first. A comment with a video and 3
     * photos yields a type 2 item at position 0, then type 1 items at positions 1, 2 and 3;
     * without a video the photos get 0, 1 and 2. Returns null for a null or empty input.
     */
    private List<HotelCommentMedia> getCommentMedia(List<ServiceComment> commentList) {
        if (CommonUtil.isCollectionEmpty(commentList)) {
            return null;
        }
        List<HotelCommentMedia> photoMediaList = new ArrayList<>();
        for (ServiceComment comment : commentList) {
            // Index offset for this comment's photos: 1 when a video item already took position 0,
            // else 0.
            int commentType = 0;
            List<Photo> photoList = comment.getPhotos();
            CommentVideo commentVideo = comment.getVideo();
            if (commentVideo != null) {
                HotelCommentMedia videoMedia = new HotelCommentMedia();
                BaseVideo baseVideo = new BaseVideo();
                baseVideo.setHeight(commentVideo.getHeight());
                baseVideo.setWidth(commentVideo.getWidth());
                baseVideo.setId(commentVideo.getId());
                baseVideo.setCoverPath(commentVideo.getCoverPath());
                baseVideo.setVideoPath(commentVideo.getVideoPath());
                videoMedia.setComment(comment);
                videoMedia.setPosition(0);
                videoMedia.setVideo(baseVideo);
                // Type 2 marks a video item; photo2BaseImage uses type 1 for images.
                videoMedia.setType(2);
                photoMediaList.add(videoMedia);
                commentType = 1;
            }
            if (!CommonUtil.isCollectionEmpty(photoList)) {
                for (int i = 0, size = photoList.size(); i < size; i++) {
                    Photo photo = photoList.get(i);
                    photoMediaList.add(photo2BaseImage(photo, i + commentType, comment));
                }
            }
        }
        return photoMediaList;
    }

    /**
     * Copies size, id and path from a Photo into a BaseImage item tied to its comment; a null
     * photo yields null.
     */
    private HotelCommentMedia photo2BaseImage(Photo photo, int index, ServiceComment comment) {
        if (photo == null) {
            return null;
        }
        HotelCommentMedia photoMedia = new HotelCommentMedia();
        BaseImage baseImage = new BaseImage();
        baseImage.setHeight(photo.getHeight());
        baseImage.setWidth(photo.getWidth());
        baseImage.setId(photo.getId());
        baseImage.setImagePath(photo.getImagePath());
        photoMedia.setImage(baseImage);
        photoMedia.setComment(comment);
        photoMedia.setType(1);
        // index already includes the video offset added by getCommentMedia.
        photoMedia.setPosition(index);
        return photoMedia;
    }

    @Override
    public boolean isTrackedPage() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void refresh(Object... data) {
    }

    @Override
    public void onShowScreen() {
        super.onShowScreen();
        // Each time the screen is shown, the CommentMediasData singleton is pointed back at this
        // fragment's data and told it changed.
        initPhotoData();
    }

    private void initPhotoData() {
        // The same instance is kept across shows; it reads merchantId and commentList live on each
        // call.
        if (buildData == null) {
            buildData = new CommentMediasBuildData();
        }
        CommentMediasData.getInstance()
                .setBuildData(buildData);
        CommentMediasData.getInstance()
                .notifyDateChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribed first so no late response reaches commentList after it is nulled below.
        CommonUtil.unSubscribeSubs(refreshSub,pageSub);
        if (commentList != null) {
            commentList.clear();
        }
        commentList = null;
        buildData = null;
        // Releases the singleton; onDestroyView does the same.
        CommentMediasData.getInstance()
                .onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; onCreateView binds them again if the view is recreated.
        unbinder.unbind();
        CommentMediasData.getInstance()
                .onDestroy();

    }

    /**
     * Supplies CommentMediasData with this fragment's merchant id and its comment list. It always
     * answers 0 for the mark and work ids and null for the single comment. getRawList returns the
     * live commentList, so pages appended later are visible without registering again.
     */
    private class CommentMediasBuildData implements CommentMediasData.BuildData {
        @Override
        public long getMarkId() {
            return 0;
        }

        @Override
        public Comment getComment() {
            return null;
        }

        @Override
        public long getWorkId() {
            return 0;
        }

        @Override
        public long getMerchantId() {
            return merchantId;
        }

        @Override
        public List<? extends Comment> getRawList() {
            return commentList;
        }
    }

    /**
     * Adds spacing around grid cells based on which of the two columns a cell sits in; footer
     * cells get no top, left or right offset.
     */
    class PhotoItemDecoration extends RecyclerView.ItemDecoration {
        private int topSpace;

        public PhotoItemDecoration(Context context) {
            // A 16dp gap converted to pixels; at, say, 48 px the left column gets 48 left and 12
            // right, the right column 12 left and 48 right, and every cell 24 on top.
            this.topSpace = CommonUtil.dp2px(context, 16);
        }

        @Override
        public void getItemOffsets(
                Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            if (photoListAdapter.isFooter(position)) {
                outRect.top = 0;
                outRect.left = 0;
                outRect.right = 0;
            } else {
                GridLayoutManager.LayoutParams lp =
                        (GridLayoutManager.LayoutParams) view.getLayoutParams();
                // Span index comes from the grid layout params; without them the offsets are left
                // unchanged.
                if (lp != null) {
                    int spanIndex = lp.getSpanIndex();
                    if (spanIndex == 0) {
                        outRect.left = topSpace;
                        // Equals topSpace / 4, matching the inner gap of the right column, so the
                        // two inner sides add up to topSpace / 2.
                        outRect.right = outRect.left / 4;
                    } else if (spanIndex == 1) {
                        outRect.left = topSpace / 4;
                        outRect.right = topSpace;
                    }
                    outRect.top = topSpace / 2;
                }
            }
        }
    }
}
