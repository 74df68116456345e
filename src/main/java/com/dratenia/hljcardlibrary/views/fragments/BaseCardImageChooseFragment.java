/*
 * Lets the user pick photos, and optionally videos, from device storage to swap into a card
 * template, with subclasses deciding what happens to the chosen items through onChooseOk.
 * onCreateView reads the arguments, builds the three-column grid and the action bar, then asks for
 * storage read permission; on grant, loadMedias streams matching media into allItems and the
 * adapter, and on completion builds the gallery list and restores any preselected paths. Tapping
 * the title opens a gallery list as a child fragment on the back stack, and picking a gallery
 * refilters allItems. Photo previews return through request code 102, which can update the
 * selection or finish the choice.
 */
package com.dratenia.hljcardlibrary.views.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dratenia.hlj_permission.AndPermission;
import com.dratenia.hljcardlibrary.R;
import com.dratenia.hljcommonlibrary.models.ElementsBean;
import com.dratenia.hljcommonlibrary.models.Photo;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.DialogUtil;
import com.dratenia.hljcommonlibrary.utils.OncePrefUtil;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.fragments.RefreshFragment;
import com.dratenia.hljcommonlibrary.views.widgets.CheckableLinearLayout;
import com.dratenia.hljcommonlibrary.views.widgets.systemui.SystemUiCompat;
import com.dratenia.hljimagelibrary.adapters.MvChoosePhotoAdapter;
import com.dratenia.hljimagelibrary.models.Gallery;
import com.dratenia.hljimagelibrary.utils.LoadMediaObbUtil;
import com.dratenia.hljimagelibrary.utils.MvDataSingleHelp;
import com.dratenia.hljimagelibrary.utils.StaticImageList;
import com.dratenia.hljimagelibrary.views.activities.MvPreviewPhotoPageActivity;
import com.dratenia.hljimagelibrary.views.fragments.MvGalleryChooseFragment;
import com.dratenia.hljvideolibrary.activities.VideoPreviewActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描述：模板换图片用的图片选择基类
 */
public abstract class BaseCardImageChooseFragment extends RefreshFragment implements MvChoosePhotoAdapter
        .OnPhotoListInterface,
        MvGalleryChooseFragment.OnGalleryListListener {
    /**
     * Minimum size bounds, both exclusive: only media strictly wider than width and strictly
     * taller than height are kept; both default to 300 from the arguments.
     */
    protected int width;
    protected int height;
    /**
     * Videos with a duration below this value are filtered out; it defaults to 0, so without the
     * argument every video passes.
     */
    protected int maxSecond;
    protected boolean isSingleChoose;
    protected boolean isSupportVideo;
    protected RecyclerView recyclerView;
    protected View emptyHintLayout;
    protected View noticeLayout;

    protected View actionView;
    protected RelativeLayout rootLayout;

    protected CheckableLinearLayout clTitle;
    protected TextView tvTitle;
    protected TextView confirmTv;
    protected MvChoosePhotoAdapter adapter;
    /**
     * Every media item that passed the load filter, in arrival order; gallery switching and
     * selection restoring both filter this list rather than querying again.
     */
    protected ArrayList<Photo> allItems;
    /**
     * Filled asynchronously once the media load completes, so it stays null until then and
     * showGalleryList returns early.
     */
    protected ArrayList<Gallery> galleries;
    protected MvGalleryChooseFragment galleryChooseFragment;
    protected Subscription photoSubscription;
    protected Subscription gallerySubscription;
    /**
     * Required selection count in multi-choose mode; it keeps its prior value (0 unless set
     * earlier) when the "limit" argument is absent.
     */
    protected int limit;
    /**
     * 0 means the all-photos gallery and -1 the all-videos gallery; any other value is a storage
     * bucket id. Starting at 0 makes choosing all photos first a no-op.
     */
    protected long currentGalleryId;
    protected ArrayList<String> selectedPaths;
    protected OnFragmentDismissListener onFragmentDismissListener;
    protected TextView tvEmptyHint;
    protected View rootView;
    protected View fragmentView;
    protected int layoutType;
    public boolean takeAble;
    /**
     * Format string with one argument, filled with text such as "2/3" for selected count over
     * limit.
     */
    protected int confirmResId = R.string.mv_btn_confirm_string;
    protected List<String> picList = new ArrayList<>();
    protected long themeId;
    protected boolean isChange;//是否为编辑更换模式
    protected int position; //当前元素位置
    protected List<ElementsBean> elements;
    protected boolean isLimitSize;
    protected int scenPos;//场景组位置

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        // initBaseData must run before initBaseView, because the adapter and action bar read limit
        // and isSingleChoose; the permission request comes last because its callbacks touch the
        // views built here.
        rootView = inflater.inflate(R.layout.activity_media_chooser_base___img, container, false);
        initBaseData();
        initBaseView();
        requestPermission();
        return rootView;
    }

    //向用户申请Storage权限
    private void requestPermission() {
        // Granting READ_EXTERNAL_STORAGE starts loadMedias; denial leaves the grid empty with a
        // permission message.
        AndPermission.with(this)
                .runtime()
                .permission("android.permission.READ_EXTERNAL_STORAGE")
                .rationale((context, permissions, executor) -> {
                    // The rationale dialog gets the executor so the user can continue or cancel
                    // the request from it.
                    DialogUtil.showAndRationalePermissionsDialog(
                            requireContext(),
                            executor,
                            getString(R.string.msg_permission_r_for_read_external_storage___cm));
                })
                .onGranted(permissions -> loadMedias())
                .onDenied(permissions -> {
                    // Shows the permission-specific empty hint and hides the grid; no media is
                    // queried on this path.
                    emptyHintLayout.setVisibility(View.VISIBLE);
                    tvEmptyHint.setVisibility(View.VISIBLE);
                    tvEmptyHint.setText(R.string.label_photo_empty_permission___img);
                    recyclerView.setVisibility(View.GONE);
                })
                .start();
    }

    private void loadMedias() {
        Observable<Photo> allMediaObb = null;
        // Type 1 queries videos only; type 2 queries videos first and then images, so videos
        // appear ahead of photos in allItems.
        switch (getMediaType()) {
            case 0:
                allMediaObb =
                        LoadMediaObbUtil.queryImageObb(getContext().getContentResolver(),
                                isGifSupport());
                break;
            case 1:
                allMediaObb = LoadMediaObbUtil.queryVideoObb(getContext().getContentResolver());
                break;
            case 2:
                allMediaObb = LoadMediaObbUtil
                        .queryVideoObb(getContext().getContentResolver())
                        .concatWith(LoadMediaObbUtil.queryImageObb(
                                getContext().getContentResolver(),
                                isGifSupport()));
                break;
        }
        // Any other media type leaves the stream null, so nothing is loaded and no empty view is
        // shown.
        if (allMediaObb == null) {
            return;
        }
        // On the first mixed-media visit, a one-time hint is shown and recorded; only on later
        // visits or in image-only mode is the filtering notice shown, and only when both size
        // bounds are positive.
        if (getMediaType() == 2 && !OncePrefUtil.hasDoneThis(
                getContext(),
                "show_can_make_video_card")) {
            OncePrefUtil.doneThis(getContext(), "show_can_make_video_card");
            ToastUtil.showToast(getContext(), "这里可上传视频", 0);
        } else if (width > 0 && height > 0) {
            ToastUtil.showToast(getContext(), "已过滤掉不合适的图片和视频", 0);
        }//过滤小图片

        // Keeps non-null items with a path that does not end in ".downloading" and that are larger
        // than both bounds. Example with the 300 defaults: a 300x400 photo is dropped because 300
        // is not greater than 300. Videos must also reach maxSecond: with maxSecond 5, a duration
        // of 3 fails.
        photoSubscription = allMediaObb.filter(photo -> {
            boolean flag = (photo != null && !CommonUtil.isEmpty(photo.getImagePath()) && !photo.getImagePath()
                    .endsWith(".downloading") &&
                    photo.getWidth() > width && photo.getHeight() > height);
            if (isSupportVideo && photo != null && photo.isVideo()) {
                return flag && !(photo.getDuration() < maxSecond);
            }
            return flag;
        })
                .buffer(300, TimeUnit.MILLISECONDS)
                .filter(list -> !list.isEmpty())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Photo>>() {
                    @Override
                    public void onStart() {
                        // Hides the take-photo tile before any batch arrives.
                        adapter.setTakePhoto(false);
                    }

                    @Override
                    public void onCompleted() {
                        // Galleries are built from the full allItems here, so this must wait until
                        // every onNext batch has been added.
                        loadGalleries();
                        if (!CommonUtil.isCollectionEmpty(selectedPaths)) {
                            // Restores preselection by matching local items to selectedPaths and
                            // sorting them by their index in that list. Example: paths [b, a]
                            // yield photos b then a. Paths with no loaded item are dropped, so the
                            // restored count can be lower. No scheduler is set, so this runs
                            // synchronously on the main thread.
                            Observable.from(allItems)
                                    .filter(photo -> selectedPaths.contains(photo.getImagePath()))
                                    .toSortedList((photo1, photo2) -> selectedPaths.indexOf(photo1.getImagePath())
                                            - selectedPaths.indexOf(photo2.getImagePath()))
                                    .subscribe(photos -> {
                                        adapter.setSelectedPhotos(new ArrayList<>(photos));
                                        onSelectedCountChange(photos.size());
                                    });
                        }
                        // With no item passing the filter, the grid is hidden in favour of the
                        // empty hint.
                        if (CommonUtil.isCollectionEmpty(allItems)) {
                            recyclerView.setVisibility(View.GONE);
                            showEmptyView();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Items delivered before the error stay in allItems and the adapter;
                        // galleries are not built on this path.
                        e.printStackTrace();
                        showEmptyView();
                    }

                    @Override
                    public void onNext(List<Photo> photos) {
                        // allItems and the adapter grow together, so adapter order matches
                        // allItems order.
                        allItems.addAll(photos);
                        adapter.addPhotos(photos);
                    }
                });
    }

    /**
     * Returns 2 (videos and images) when video is supported, otherwise 0 (images only).
     */
    public int getMediaType() {
        if (isSupportVideo) {
            return 2;
        } else {
            return 0;
        }
    }

    public void setOnFragmentDismissListener(OnFragmentDismissListener onFragmentDismissListener) {
        this.onFragmentDismissListener = onFragmentDismissListener;
    }

    public void initActionBarView(ViewGroup rootView) {
        // Inflating with a parent attaches the layout and returns that parent, so the lookups
        // below search the whole action area.
        actionView = View.inflate(getContext(), R.layout.mv_image_chooser_fragment_action_bar___img, rootView);
        rootLayout = (RelativeLayout) actionView.findViewById(R.id.root_layout);
        confirmTv = (TextView) actionView.findViewById(R.id.confirm_tv);
        tvTitle = (TextView) actionView.findViewById(R.id.tv_title);
        clTitle = (CheckableLinearLayout) actionView.findViewById(R.id.cl_title);

        // In multi-choose mode the confirm button starts as "0/limit", grey and disabled;
        // single-choose mode hides it.
        if (!isSingleChoose) {
            confirmTv.setText(getString(confirmResId, String.format("%s/%s", 0, limit)));
            confirmTv.setTextColor(getResources().getColor(R.color.colorGray));
            confirmTv.setEnabled(false);
        } else {
            confirmTv.setVisibility(View.GONE);
        }
        tvTitle.setText(R.string.label_all_photos___img);
        // The checkable title opens or closes the gallery list; the back-stack listener in
        // initBaseView also sets its checked state, so it stays in step when the list is closed
        // another way.
        clTitle.setOnCheckedChangeListener(new CheckableLinearLayout.OnCheckedChangeListener() {
            @Override
            public void onCheckedChange(View view, boolean isChecked) {
                if (isChecked) {
                    showGalleryList();
                } else {
                    hindGalleryList();
                }
            }
        });
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                // Hands the adapter's current selection to the subclass.
                onChooseOk(adapter.getSelectedPhotos());
            }
        });
        actionView.findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                // The back button only notifies the listener; with no listener set it does
                // nothing.
                if (onFragmentDismissListener != null) {
                    onFragmentDismissListener.onFragmentDismiss();
                }
            }
        });
        SystemUiCompat.setLightStatusBar(getContext(), false);
    }


    /**
     * Requires non-null arguments. Since the selectedPaths field is still null here,
     * getSelectedPaths falls through to the "selectedPaths" argument. picList becomes null when
     * "arg_pic_list" is absent, replacing the initial empty list. A width or height argument of 0
     * turns off both the size filter and the filtering notice.
     */
    protected void initBaseData() {
        allItems = new ArrayList<>();
        Bundle extras = getArguments();
        limit = extras.getInt("limit", limit);
        layoutType = getArguments().getInt("arg_layout_type");
        selectedPaths = getSelectedPaths();
        takeAble = extras.getBoolean("take_photo_able", true);
        picList = extras.getStringArrayList("arg_pic_list");
        themeId = getArguments().getLong("arg_theme_id", 0L);

        isSupportVideo = getArguments().getBoolean("supportVideo");
        maxSecond = getArguments().getInt("maxSecond");

        width = getArguments().getInt("width", 300);
        height = getArguments().getInt("height", 300);

        isChange = getArguments().getBoolean("change", false);
        position = getArguments().getInt("position", 0);
        scenPos = getArguments().getInt("scenPos", 0);
        isLimitSize = getArguments().getBoolean("limitSize", false);
        isSingleChoose = getArguments().getBoolean("singleChoose", false);
    }


    @Override
    public void refresh(Object... params) {

    }

    /**
     * Does nothing here; taking a photo is left to subclasses.
     */
    @Override
    public void onTakePhotoClick() {

    }

    /**
     * Does nothing here; onPreviewSuper contains a ready preview launch that an override can call.
     */
    @Override
    public void onPreview(List<Photo> photos, List<Photo> selectedPhotos, Photo photo) {

    }

    /**
     * Builds the image-only path list and the selected path list, and passes both through the
     * StaticImageList singleton rather than intent extras. The start position is the tapped
     * photo's index in the image-only list, so it is -1 for a video or an unknown path. allPhotos
     * must be non-null, while a null selectedPhotos gives an empty selection. The result comes
     * back to onActivityResult under request code 102.
     */
    public void onPreviewSuper(List<Photo> allPhotos, List<Photo> selectedPhotos, Photo photo) {
        ArrayList<String> allPhotoPaths = new ArrayList<>();
        ArrayList<String> selectedPhotoPaths = new ArrayList<>();
        for (Photo photo1 : allPhotos) {
            if (!photo1.isVideo()) {
                allPhotoPaths.add(photo1.getImagePath());
            }
        }
        if (selectedPhotos != null) {
            for (Photo photo1 : selectedPhotos) {
                selectedPhotoPaths.add(photo1.getImagePath());
            }
        }
        Intent intent = new Intent(getContext(), MvPreviewPhotoPageActivity.class);
        StaticImageList.INSTANCE.setImagePaths(allPhotoPaths);
        StaticImageList.INSTANCE.setSelectedPaths(selectedPhotoPaths);
        intent.putExtra("position", allPhotoPaths.indexOf(photo.getImagePath()));
        startActivityForResult(intent, 102);
        getActivity().overridePendingTransition(R.anim.activity_anim_in, R.anim.activity_anim_default);
    }

    /**
     * Hook that receives the element position resolved by onSelectPicElementPosition; empty in
     * this class.
     */
    protected void onSelectPicCallBackPosition(int position) {

    }

    /**
     * 选择视频后进入预览页
     */
    @Override
    public void onVideoPreview(Photo photo) {
        // Single-choose mode, or a video without a path, goes to onPreview with empty lists, which
        // does nothing unless overridden. Otherwise the video opens in VideoPreviewActivity, which
        // is not started for a result.
        if (isSingleChoose || TextUtils.isEmpty(photo.getImagePath())) {
            onPreview(new ArrayList<Photo>(), new ArrayList<Photo>(), photo);
        } else {
            Intent intent = new Intent(getContext(), VideoPreviewActivity.class);
            intent.putExtra("uri", Uri.parse(photo.getImagePath()));
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.activity_anim_default);
        }
    }

    /**
     * Called both from the confirm button and from a preview result flagged "done".
     */
    public abstract void onChooseOk(ArrayList<Photo> photos);

    public void onGalleryChange(Gallery gallery) {
        tvTitle.setText(gallery.getName());
    }

    @Override
    public void onSelectedCountChange(int size) {
        // Example with limit 3: two selected shows "2/3" in grey and disabled, and three shows
        // "3/3" in the primary colour and enabled. With limit 0 the button can never be enabled,
        // because size would need to be both above 0 and equal to 0.
        if (!isSingleChoose) {
            confirmTv.setText(getString(confirmResId, String.format("%s/%s", size, limit)));
            confirmTv.setTextColor(size > 0 && size == limit ? getResources().getColor(R.color.colorPrimary) :
                    getResources().getColor(R.color.colorGray));
            confirmTv.setEnabled(size > 0 && size == limit);
        }

    }

    @Override
    public void onSelectPicElementPosition(
            int elementPos,
            boolean showInSideImg,
            boolean isAdd,
            int positionOri) {
        // The resolved position follows a priority order. First comes the first entry of the
        // shared MvDataSingleHelp index list, which must be a decimal integer string or
        // Integer.valueOf throws. Next, when the picture is shown inside and not being added,
        // positionOri is used. Otherwise elementPos passes through unchanged.
        if (!CommonUtil.isCollectionEmpty(MvDataSingleHelp.getInstance()
                .getIndexList()) && !CommonUtil.isEmpty(MvDataSingleHelp.getInstance()
                        .getIndexList()
                        .get(0))) {
            elementPos = Integer.valueOf(MvDataSingleHelp.getInstance().getIndexList().get(0));
        } else if (showInSideImg && !isAdd) {
            elementPos = positionOri;
        }
        onSelectPicCallBackPosition(elementPos);
    }

    /**
     * Returns false here; the value is passed to both the image query and the gallery query, so an
     * override that returns true affects both.
     */
    public boolean isGifSupport() {
        return false;
    }

    /**
     * Returns the field when it is non-empty, otherwise the "selectedPaths" argument, which may be
     * null.
     */
    public ArrayList<String> getSelectedPaths() {
        if (!CommonUtil.isCollectionEmpty(selectedPaths)) {
            return selectedPaths;
        } else {
            return getArguments().getStringArrayList("selectedPaths");
        }
    }

    private void initBaseView() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        recyclerView.setItemAnimator(null);
        // Three staggered columns with no item animator, no prefetch and gap handling turned off.
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager
                .VERTICAL);
        layoutManager.setItemPrefetchEnabled(false);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(layoutManager);
        initAdapter();
        recyclerView.setBackgroundColor(getResources().getColor(R.color.colorBarTitle));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The array size matches the three spans, so the two must change together. Because
                // gap handling is off, spans are reassigned manually when scrolling stops with
                // item 1 as the first fully visible item in column 0 or 1.
                int[] firstVisibleItem = new int[3];
                layoutManager.findFirstCompletelyVisibleItemPositions(firstVisibleItem);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (firstVisibleItem[0] == 1 || firstVisibleItem[1] == 1) {
                        layoutManager.invalidateSpanAssignments();
                    }
                }
            }
        });
        // This runs before the empty-hint views are looked up, but they are still found here,
        // ahead of requestPermission, whose denial callback uses them.
        initActionBarView((ViewGroup) rootView.findViewById(R.id.action_layout));
        emptyHintLayout = rootView.findViewById(R.id.empty_hint_layout);
        tvEmptyHint = (TextView) rootView.findViewById(R.id.tv_empty_hint);
        noticeLayout = rootView.findViewById(R.id.notice_layout);
        rootView.findViewById(R.id.btn_notice_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                noticeLayout.setVisibility(View.GONE);
            }
        });

        fragmentView = rootView.findViewById(R.id.fragment_content);
        // While the gallery list is open, a touch on the overlay closes it and consumes the event;
        // otherwise the touch passes through.
        fragmentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (getChildFragmentManager().getBackStackEntryCount() > 0) {
                    getChildFragmentManager().popBackStack();
                    return true;
                }
                return false;
            }
        });
        // Dims the content area with translucent black while the gallery list is on the back stack
        // and clears it when the stack empties, syncing the title's checked state either way.
        getChildFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                if (getChildFragmentManager().getBackStackEntryCount() == 0) {
                    fragmentView.setBackgroundColor(0);
                    clTitle.setChecked(false);
                } else {
                    fragmentView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.trans_black));
                    clTitle.setChecked(true);
                }
            }
        });

    }

    protected void initAdapter() {
        // limit and isSingleChoose are passed by value, so later changes to these fields do not
        // reach the adapter unless set on it again.
        adapter = new MvChoosePhotoAdapter(getContext());
        adapter.setCountEnable(true);
        adapter.setLimit(limit);
        adapter.setPhotoListInterface(this);
        adapter.setSinglePick(isSingleChoose);
        adapter.setCardElementList(elements);
        adapter.setStaggeredPick(true);
        recyclerView.setAdapter(adapter);
    }

    private void loadGalleries() {
        // Gallery order is all photos (id 0), then all videos (id -1) only when at least one video
        // exists, then the storage buckets queried with the same GIF flag and size bounds. Ids 0
        // and -1 are the values onGalleryChoose treats specially. The first gallery's count is
        // allItems.size(), which includes videos, and its cover is the first item's path, or null
        // when the list is empty.
        Gallery firstItem = new Gallery(0L,
                getString(R.string.label_all_photos___img),
                allItems.size(),
                allItems.isEmpty() ? null : allItems.get(0).getImagePath());
        gallerySubscription = Observable.just(firstItem)
                .concatWith(Observable.from(allItems)
                        .filter(Photo::isVideo)
                        .toList()
                        .filter(photos -> {
                            return photos != null && !photos.isEmpty();
                        })
                        .map(photos1 -> new Gallery(-1L, "所有视频", photos1.size(), photos1.get(0)
                                .getImagePath())))
                .concatWith(LoadMediaObbUtil.queryImageGalleryObb(getContext().getContentResolver(),
                        isGifSupport(),
                        width,
                        height))
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(gallerys -> {
                    // Stored on the main thread; until this runs, opening the gallery list does
                    // nothing.
                    galleries = new ArrayList<>(gallerys);
                });
    }

    protected void showEmptyView() {
        emptyHintLayout.setVisibility(View.VISIBLE);
        tvEmptyHint.setVisibility(View.VISIBLE);
        // Media type 1 gets the video-empty message, and every other type gets the photo-empty
        // message.
        tvEmptyHint.setText(getMediaType() == 1 ? R.string.label_video_empty___img : R.string.label_photo_empty___img);
    }

    protected void showGalleryList() {
        // Returns early if galleries are not yet loaded, or if the list is already showing, which
        // is detected by its tag so a second tap does not stack a duplicate.
        if (CommonUtil.isCollectionEmpty(galleries)) {
            return;
        }
        FragmentManager fragmentManager = getChildFragmentManager();
        if (fragmentManager.findFragmentByTag("galleryChooseFragment") != null) {
            return;
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // One instance is reused across openings; on later openings it is refreshed with the
        // adapter's current bucket ids.
        if (galleryChooseFragment == null) {
            galleryChooseFragment = MvGalleryChooseFragment.newInstance(galleries, adapter.getBucketIds());
        } else {
            galleryChooseFragment.refresh(adapter.getBucketIds());
        }
        galleryChooseFragment.setOnGalleryListListener(this);
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_from_top,
                R.anim.slide_out_to_top,
                R.anim.slide_in_from_top,
                R.anim.slide_out_to_top);
        fragmentTransaction.add(R.id.fragment_content, galleryChooseFragment, "galleryChooseFragment");
        // The back-stack entry is what lets hindGalleryList, the overlay touch and the back key
        // close the list, and what drives the dimming listener.
        fragmentTransaction.addToBackStack(null);
        // Allows committing even after instance state is saved, at the cost of the transaction
        // possibly being lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }


    protected void hindGalleryList() {
        FragmentManager fragmentManager = getChildFragmentManager();
        // Pops the gallery entry only when one exists, so closing an unopened list is a no-op.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        }
    }

    @Override
    public void onGalleryChoose(Gallery gallery) {
        // Choosing the gallery already shown does nothing.
        if (currentGalleryId == gallery.getId()) {
            return;
        }
        this.currentGalleryId = gallery.getId();
        // Gallery -1 keeps only videos, gallery 0 keeps everything, and any other id keeps items
        // whose bucket id matches; for example, id 42 shows only items with getBucketId() equal to
        // 42. The filtering runs on the io scheduler, and the adapter is replaced on the main
        // thread.
        Observable.from(allItems)
                .filter(photo -> {
                    if (currentGalleryId == -1L) {
                        return photo.isVideo();
                    } else {
                        return (currentGalleryId == 0L) || (photo.getBucketId() == currentGalleryId);
                    }
                })
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(photos -> {
                    adapter.setTakePhoto(false);
                    adapter.setPhotos(photos);
                    if (!CommonUtil.isCollectionEmpty(photos)) {
                        recyclerView.scrollToPosition(0);
                    }
                });
        // The title updates immediately, while the grid updates when the filtered list arrives.
        onGalleryChange(gallery);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results from the photo preview (request 102) with data are handled; resultCode is
        // not checked. The local selectedPaths shadows the field.
        if (requestCode == 102 && data != null) {
            ArrayList<String> selectedPaths = data.getStringArrayListExtra("selectedPaths");
            boolean isDone = data.getBooleanExtra("done", false);
            if (selectedPaths != null) {
                // A copy of allItems is streamed on the io scheduler. The matches are ordered by
                // their index in the returned paths, so the preview's selection order is kept.
                Observable.from(new ArrayList<>(allItems))
                        .filter(photo -> selectedPaths.contains(photo.getImagePath()))
                        .toSortedList((photo1, photo2) -> selectedPaths.indexOf(photo1.getImagePath()) - selectedPaths
                                .indexOf(photo2.getImagePath()))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(photos -> {
                            adapter.setSelectedPhotos(new ArrayList<>(photos));
                            // A "done" result ends the choice with these photos, just as the
                            // confirm button would.
                            if (isDone) {
                                onChooseOk(new ArrayList<>(photos));
                            }
                        });
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Clears the shared preview path lists and stops both loads, so their callbacks cannot
        // touch this fragment's views after destruction.
        StaticImageList.INSTANCE.onDestroy();
        CommonUtil.unSubscribeSubs(photoSubscription, gallerySubscription);
        super.onDestroy();
    }


    /**
     * onFragmentDismiss is invoked by the action bar's back button.
     */
    public interface OnFragmentDismissListener {
        void onFragmentDismiss();

        public void onBreakUpimageIndex(int indexTop, int indexBottom);
    }

    protected abstract int getElementsPicCount();
}
