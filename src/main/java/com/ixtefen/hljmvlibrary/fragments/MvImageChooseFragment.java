/*
 * Lets the user pick photos, and videos when supported, from device storage to fill the image
 * slots of a template, then hands the choice to MvImageEditActivity. onCreateView reads the
 * arguments, builds the grid and action bar, and only then asks for storage read permission. Once
 * permission is granted, media stream from the content resolver, are filtered by minimum size and
 * duration, and arrive in 300 ms batches that go both into the adapter and into allItems. allItems
 * is the shared source for gallery filtering, for restoring preselected paths and for mapping
 * preview results back to Photo objects. Single choice jumps straight to editing on tap; multiple
 * choice previews in another activity and enables confirm only when the selected count equals
 * limit.
 */
package com.ixtefen.hljmvlibrary.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ixtefen.hljmvlibrary.activities.MvImageEditActivity;
import com.dratenia.hlj_permission.AndPermission;
import com.dratenia.hljcommonlibrary.models.ElementsBean;
import com.dratenia.hljcommonlibrary.models.Photo;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.DialogUtil;
import com.dratenia.hljcommonlibrary.utils.OncePrefUtil;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.view_tracker.VTMetaData;
import com.dratenia.hljcommonlibrary.views.fragments.RefreshFragment;
import com.dratenia.hljcommonlibrary.views.widgets.CheckableLinearLayout;
import com.dratenia.hljcommonlibrary.views.widgets.systemui.SystemUiCompat;
import com.dratenia.hljimagelibrary.R;
import com.dratenia.hljimagelibrary.adapters.MvChoosePhotoAdapter;
import com.dratenia.hljimagelibrary.models.Gallery;
import com.dratenia.hljimagelibrary.utils.LoadMediaObbUtil;
import com.dratenia.hljimagelibrary.utils.MvDataSingleHelp;
import com.dratenia.hljimagelibrary.utils.StaticImageList;
import com.dratenia.hljimagelibrary.views.activities.MvPreviewPhotoPageActivity;
import com.dratenia.hljimagelibrary.views.fragments.MvGalleryChooseFragment;
import com.dratenia.hljvideolibrary.activities.VideoPreviewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as the adapter's photo callback and the gallery list's listener, so taps, selection counts
 * and gallery picks from both widgets all land here.
 */
public class MvImageChooseFragment extends RefreshFragment implements MvChoosePhotoAdapter.OnPhotoListInterface,
        MvGalleryChooseFragment.OnGalleryListListener {

    protected View actionView;
    private RelativeLayout rootLayout;
    private TextView confirmTv;
    private Subscription photoSubscription;
    /**
     * Ends up equal to the number of template elements, because initBaseData assigns the element
     * count after reading the "limit" argument; onSelectedCountChange requires exactly this many
     * selections.
     */
    protected int limit;
    public boolean takeAble;
    protected boolean isSingleChoose;
    //添加显示的文字
    private TextView tvTitle;
    protected RecyclerView recyclerView;
    protected MvChoosePhotoAdapter adapter;
    /**
     * Every item that passed the load filter, in arrival order; gallery switching and selection
     * restoring filter this list instead of querying the device again.
     */
    private ArrayList<Photo> allItems;

    private CheckableLinearLayout clTitle;
    private View rootView;
    /**
     * Stays null until loadGalleries delivers, and showGalleryList does nothing while it is null
     * or empty.
     */
    private ArrayList<Gallery> galleries;
    /**
     * Starts at 0, the id of the "all photos" gallery, so picking that gallery first returns early
     * in onGalleryChoose.
     */
    private long currentGalleryId;
    private Subscription gallerySubscription;
    private MvGalleryChooseFragment galleryChooseFragment;
    private View emptyHintLayout;
    private TextView tvEmptyHint;
    private View noticeLayout;
    /**
     * Minimum pixel width, 300 unless the arguments say otherwise; the load filter needs a
     * strictly larger value, while single-choice onPreview accepts an equal one.
     */
    protected int width;
    protected int height;
    private boolean isSupportVideo;
    private int position;
    private boolean isChange;
    private List<String> picList = new ArrayList<>();
    private long mouldId;
    private View fragmentView;
    /**
     * Used as a lower bound on video duration in the load filter: shorter videos are dropped.
     */
    private int maxSecond;
    private boolean isLimitSize;
    private int scenPos;
    private int layoutType;
    private OnFragmentDismissListener onFragmentDismissListener;
    /**
     * Paths to preselect after loading; their order in this list becomes the order of the restored
     * selection.
     */
    private ArrayList<String> selectedPaths;
    /**
     * Template slots; their count sets limit, and each one gets a horizontal flag from its limit
     * width and height.
     */
    private List<ElementsBean> elements;

    /**
     * Reads the mould id straight from the arguments, so it does not depend on initBaseData having
     * run. If JSONObject.put throws, the map is returned without its "ext" entry.
     */
    @Override
    public VTMetaData pageTrackData() {
        mouldId = getArguments().getLong("arg_mould_id", 0L);
        Map<String, Object> eventParamsMap = null;
        try {
            eventParamsMap = new HashMap<>();
            JSONObject eventParamsJson = new JSONObject();
            eventParamsJson.put("is_mvcard", 0);
            eventParamsMap.put("ext", eventParamsJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new VTMetaData(mouldId, "Card", eventParamsMap);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // initBaseData must run first because the adapter and action bar read limit,
        // isSingleChoose and elements; the permission request comes last because loadMedias needs
        // the adapter and the empty-hint views.
        rootView = inflater.inflate(R.layout.activity_media_chooser_base___img, container, false);
        initBaseData();
        initBaseView();
        requestPermission();
        return rootView;
    }

    //进行权限的获取
    private void requestPermission() {
        // On refusal the rationale dialog gets the executor, so the user can retry or cancel. A
        // grant starts loading and a denial shows the permission hint.
        AndPermission.with(this)
                .runtime()
                .permission("android.permission.READ_EXTERNAL_STORAGE")
                .rationale((context, data, executor) -> DialogUtil.showAndRationalePermissionsDialog(requireContext(), executor,
                        getString(R.string.msg_permission_r_for_read_external_storage___cm)))
                .onGranted(data -> loadMedias())
                .onDenied(data -> onDeniedLoadMedias())
                .start();
    }

    /**
     * Replaces the grid with the permission message; no media are loaded in this case.
     */
    private void onDeniedLoadMedias() {
        emptyHintLayout.setVisibility(View.VISIBLE);
        tvEmptyHint.setVisibility(View.VISIBLE);
        tvEmptyHint.setText(R.string.label_photo_empty_permission___img);
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * Builds the media stream for the current type. In mixed mode, videos are concatenated before
     * images, so videos reach allItems and the grid first.
     */
    private void loadMedias() {
        Observable<Photo> photoOb = null;
        // getMediaType here only returns 0 or 2, so case 1 applies only when a subclass overrides
        // it.
        switch (getMediaType()) {
            case 0:
                photoOb = LoadMediaObbUtil.queryImageObb(getContext()
                        .getContentResolver(), isGifSupport());
                break;
            case 1:
                photoOb = LoadMediaObbUtil.queryVideoObb(getContext()
                        .getContentResolver());
                break;
            case 2:
                photoOb = LoadMediaObbUtil.queryVideoObb(getContext()
                        .getContentResolver())
                        .concatWith(LoadMediaObbUtil.queryImageObb(getContext()
                                .getContentResolver(), isGifSupport()));
                break;
        }
        // Only an unrecognised media type leaves the stream null; nothing is loaded and no empty
        // view is shown.
        if (photoOb == null) {
            return;
        }
        // In mixed mode, the first ever visit shows a one-time hint that is recorded in
        // preferences. Otherwise the filter toast shows whenever both minimums are positive, which
        // holds for the 300 default.
        if (getMediaType() == 2 && !OncePrefUtil.hasDoneThis(getContext(),
                "show_can_make_video")) {
            OncePrefUtil.doneThis(getContext(), "show_can_make_video");
            ToastUtil.showToast(getContext(), "这里可上传视频", 0);
        } else if (width > 0 && height > 0) {
            ToastUtil.showToast(getContext(), "已过滤掉不合适的图片和视频", 0);
        }

        // Drops null items, empty paths, files still ending in ".downloading" and anything not
        // strictly larger than width and height. With the 300 defaults, a 300x400 image is dropped
        // because 300 is not greater than 300.
        photoSubscription = photoOb.filter(photo -> {
            boolean isPhoto = photo != null && !CommonUtil.isEmpty(photo.getImagePath()) && !photo.getImagePath()
                    .endsWith(".downloading") && photo.getWidth() > width && photo.getHeight() > height;
            // Only when video is supported do videos face the extra duration check; for example,
            // with maxSecond 3, a 2-second clip is rejected.
            if (isSupportVideo && photo != null && photo.isVideo()) {
                return isPhoto && photo.getDuration() >= maxSecond;
            }
            return isPhoto;
        })
                .buffer(300, TimeUnit.MILLISECONDS)
                .filter((items) -> !items.isEmpty())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Photo>>() {
                    @Override
                    public void onStart() {
                        // Runs when subscribe is called, before any batch, so the take-photo cell
                        // is off from the start.
                        adapter.setTakePhoto(false);
                    }

                    @Override
                    public void onCompleted() {
                        // Galleries are built here because their counts and covers come from the
                        // complete allItems.
                        loadGalleries();
                        if (!CommonUtil.isCollectionEmpty(selectedPaths)) {
                            // Restores the preselection in the order given by selectedPaths. For
                            // example, paths [b, a] with both loaded give selection [b, a]; paths
                            // whose items were filtered out are dropped, so the count can fall
                            // below the list size.
                            Observable.from(allItems)
                                    .filter(photo -> selectedPaths.contains(photo.getImagePath()))
                                    .toSortedList((photo, photo2) -> selectedPaths.indexOf(photo.getImagePath()) - selectedPaths
                                            .indexOf(photo2.getImagePath()))
                                    .subscribe(selectedItems -> {
                                        adapter.setSelectedPhotos(new ArrayList<>(selectedItems));
                                        onSelectedCountChange(selectedItems.size());
                                    });
                        }
                        // Nothing passed the filter: hide the grid and show the empty hint.
                        if (CommonUtil.isCollectionEmpty(allItems)) {
                            recyclerView.setVisibility(View.GONE);
                            showEmptyView();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        showEmptyView();
                    }

                    @Override
                    public void onNext(List<Photo> items) {
                        // allItems and the adapter are kept in step batch by batch, so later
                        // filtering by gallery sees the same items that the grid shows.
                        allItems.addAll(items);
                        adapter.addPhotos(items);
                    }
                });
    }

    public void setOnFragmentDismissListener(OnFragmentDismissListener onFragmentDismissListener) {
        this.onFragmentDismissListener = onFragmentDismissListener;
    }

    /**
     * Inflates the bar into actionLayout. In multi-choice mode, confirm starts as a gray, disabled
     * "0/limit"; in single-choice mode it is hidden because a tap already opens the editor.
     */
    public void initActionBarView(ViewGroup actionLayout) {
        actionView = View.inflate(getContext(), com.ixtefen.hljmvlibrary.R.layout.mv_image_chooser_fragment_action_bar___img, actionLayout);
        rootLayout = actionView.findViewById(com.ixtefen.hljmvlibrary.R.id.root_layout);
        confirmTv = actionView.findViewById(com.ixtefen.hljmvlibrary.R.id.confirm_tv);
        tvTitle = actionView.findViewById(R.id.tv_title);
        clTitle = actionView.findViewById(R.id.cl_title);

        if (!isSingleChoose) {
            confirmTv.setText(getString(R.string.mv_btn_confirm_string, "0" + "/" + limit));
            confirmTv.setTextColor(getResources().getColor(com.ixtefen.hljmvlibrary.R.color.colorGray));
            confirmTv.setEnabled(false);
        } else {
            confirmTv.setVisibility(View.GONE);
        }
        //添加显示的文字为“所有图片”
        tvTitle.setText(R.string.label_all_photos___img);
        // Checking the title opens the gallery list and unchecking pops it. The back-stack
        // listener in initBaseView also drives this checked state, and both handlers guard with a
        // tag lookup or a back-stack count.
        clTitle.setOnCheckedChangeListener(new CheckableLinearLayout.OnCheckedChangeListener() {
            @Override
            public void onCheckedChange(View layout, boolean isChecked) {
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
                // Sends the adapter's current selection; the button is only enabled once the count
                // equals limit.
                onChooseOk(adapter.getSelectedPhotos());
            }
        });

        // Back only notifies the host; closing the fragment is left to the listener.
        View mTvBack = actionView.findViewById(com.ixtefen.hljmvlibrary.R.id.tv_back);
        mTvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                if (onFragmentDismissListener != null) {
                    onFragmentDismissListener.onFragmentDismiss();
                }
            }
        });
        SystemUiCompat.setLightStatusBar(getContext(), false);
    }

    /**
     * Copies the arguments into fields. The read order matters: selectedPaths comes from
     * getSelectedPaths while the field is still null, so it falls back to the argument.
     */
    private void initBaseData() {
        allItems = new ArrayList<>();
        limit = getArguments().getInt("limit", limit);
        layoutType = getArguments().getInt("arg_layout_type");
        selectedPaths = getSelectedPaths();
        takeAble = getArguments().getBoolean("take_photo_able", true);
        // Replaces the initial empty list and can be null when the argument is absent; the
        // single-choice path checks it before use.
        picList = getArguments().getStringArrayList("arg_pic_list");
        mouldId = getArguments().getLong("arg_mould_id", 0L);
        isSupportVideo = getArguments().getBoolean("supportVideo");
        maxSecond = getArguments().getInt("maxSecond");
        // Both minimums default to 300 pixels.
        width = getArguments().getInt("width", 300);
        height = getArguments().getInt("height", 300);
        isChange = getArguments().getBoolean("change", false);
        position = getArguments().getInt("position", 0);
        scenPos = getArguments().getInt("scenPos", 0);
        isLimitSize = getArguments().getBoolean("limitSize", false);
        isSingleChoose = getArguments().getBoolean("singleChoose", false);
        elements = getArguments().getParcelableArrayList("elements");
        // Overrides the "limit" argument read above, so the required selection count always
        // follows the element count.
        limit = CommonUtil.getCollectionSize(elements);

        if (!CommonUtil.isCollectionEmpty(elements)) {
            for (int i = 0; i < elements.size(); i++) {
                // Width greater than or equal to height counts as horizontal, so a 300x300 slot is
                // flagged horizontal.
                if (elements.get(i).getLimWidth() >= elements.get(i).getLimHeight()) {
                    elements.get(i).setHorizontal(true);
                } else {
                    elements.get(i).setHorizontal(false);
                }
            }
        }
    }

    /**
     * Opens the multi-choice preview. The image paths and the selected paths go through the
     * StaticImageList singleton, not through intent extras, and only non-video paths are listed.
     * The start position is the tapped path's index in that image list, which is -1 for a video or
     * an unknown path. The result comes back in onActivityResult under request 102.
     */
    public void onPreviewSuper(List<Photo> photos, List<Photo> selectedPhotos, Photo photo) {
        ArrayList<String> mPaths = new ArrayList<>();
        ArrayList<String> mSelected = new ArrayList<>();
        for (Photo bean : photos) {
            if (!bean.isVideo()) {
                mPaths.add(bean.getImagePath());
            }
        }
        // A null selection list is allowed and simply leaves the preview with nothing selected.
        if (selectedPhotos != null) {
            for (Photo bean : selectedPhotos) {
                mSelected.add(bean.getImagePath());
            }
        }
        Intent intent = new Intent(getContext(), MvPreviewPhotoPageActivity.class);
        StaticImageList.INSTANCE.setImagePaths(mPaths);
        StaticImageList.INSTANCE.setSelectedPaths(mSelected);
        intent.putExtra("position", mPaths.indexOf(photo.getImagePath()));
        startActivityForResult(intent, 102);
        getActivity().overridePendingTransition(R.anim.activity_anim_in, R.anim.activity_anim_default);
    }

    /**
     * In single-choice mode, and for a video without a path, this routes through onPreview with
     * empty lists. In single mode onPreview ignores the lists and uses the photo alone. Otherwise
     * the video plays in VideoPreviewActivity from a Uri parsed from its path.
     */
    @Override
    public void onVideoPreview(Photo photo) {
        if (isSingleChoose) {
            //单选的图片
            List<Photo> photos = new ArrayList<>();
            List<Photo> selectedPhotos = new ArrayList<>();
            onPreview(photos, selectedPhotos, photo);
        } else {
            //多选的图片
            if (TextUtils.isEmpty(photo.getImagePath())) {
                List<Photo> photos = new ArrayList<>();
                List<Photo> selectedPhotos = new ArrayList<>();
                onPreview(photos, selectedPhotos, photo);
            } else {
                Intent intent = new Intent(getContext(), VideoPreviewActivity.class);
                intent.putExtra("uri", Uri.parse(photo.getImagePath()));
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.activity_anim_default);
            }
        }
    }

    /**
     * Called after every gallery switch so the title names the gallery being shown.
     */
    public void onGalleryChange(Gallery gallery) {
        tvTitle.setText(gallery.getName());
    }

    /**
     * Confirm is enabled only when count is positive and equals limit. With limit 3, "2/3" stays
     * gray and disabled while "3/3" turns primary and enabled; with limit 0 it never enables.
     */
    @Override
    public void onSelectedCountChange(int count) {
        if (!isSingleChoose) {
            confirmTv.setText(getString(R.string.mv_btn_confirm_string, count + "/" + limit));
            confirmTv.setTextColor(count > 0 && count == limit ? getResources().getColor(com.ixtefen.hljmvlibrary.R.color.colorPrimary) : getResources().getColor(com.ixtefen.hljmvlibrary.R.color.colorGray));
            confirmTv.setEnabled(count > 0 && count == limit);
        }
    }

    /**
     * Works out which element the adapter refers to. The first entry of MvDataSingleHelp's index
     * list wins when present, parsed with Integer.valueOf. Otherwise breakUpIndex replaces the
     * given position only for a max, non-vertical pick. The host then gets that element's
     * breakUpimageIndex together with scenPos.
     */
    @Override
    public void onSelectPicElementPosition(int position, boolean isMax, boolean isVertical, int breakUpIndex) {
        if (CommonUtil.isCollectionEmpty(MvDataSingleHelp.getInstance()
                .getIndexList()) || CommonUtil.isEmpty(MvDataSingleHelp.getInstance()
                .getIndexList()
                .get(0))) {
            if (isMax && !isVertical) {
                position = breakUpIndex;
            }
        } else {
            position = Integer.valueOf(MvDataSingleHelp.getInstance()
                    .getIndexList()
                    .get(0));
        }
        // The range and null checks keep an out-of-range index from reaching elements.get.
        if (position < elements.size() && elements.get(position) != null && onFragmentDismissListener != null) {
            onFragmentDismissListener.onBreakUpimageIndex(elements.get(position)
                    .getBreakUpimageIndex(), scenPos);
        }
    }

    /**
     * Launches the editor with the full multi-choice selection and then notifies the host to
     * dismiss. It stops at once if the first selected item is null.
     */
    public void onChooseOk(ArrayList<Photo> selectedPhotos) {
        if (selectedPhotos.get(0) == null) {
            return;
        }
        // The local list shadows the field and keeps only type-1 elements; the "elements" extra is
        // put only when at least one exists.
        List<ElementsBean> elements = new ArrayList<>();
        for (int i = 0; i < this.elements.size(); i++) {
            if (this.elements.get(i)
                    .getElementType() == 1) {
                elements.add(this.elements.get(i));
            }
        }
        Intent intent = new Intent(getContext(), MvImageEditActivity.class);
        intent.putStringArrayListExtra("pics", (ArrayList<String>) picList);
        intent.putExtra("width", width);
        intent.putExtra("layout_type", layoutType);
        intent.putExtra("arg_mould_id", mouldId);
        intent.putExtra("height", height);
        intent.putExtra("photo", selectedPhotos);
        intent.putExtra("position", position);
        intent.putExtra("scenPos", scenPos);
        intent.putExtra("maxSecond", maxSecond);
        intent.putExtra("limitSize", isLimitSize);
        if (!CommonUtil.isCollectionEmpty(elements)) {
            intent.putParcelableArrayListExtra("elements", (ArrayList<? extends Parcelable>) elements);
        }
        // Counts the same type-1 elements as the local list above; "count" is put only when
        // positive, so the editor sees no extra rather than 0.
        int count = getElementsPicCount();
        if (count > 0) {
            intent.putExtra("count", count);
        }
        startActivity(intent);
        if (onFragmentDismissListener != null) {
            onFragmentDismissListener.onFragmentDismiss();
        }

    }


    /**
     * In single-choice mode a tap goes straight to editing after a size check using >=. Because
     * the load filter already demanded strictly larger sizes, photos from this grid normally pass.
     * In multi-choice mode a tap opens the preview instead.
     */
    @Override
    public void onPreview(List<Photo> photos, List<Photo> selectedPhotos, Photo photo) {
        if (isSingleChoose) {
            if (photo.getHeight() >= height && photo.getWidth() >= width) {
                // Replaces the passed-in selection with just the tapped photo.
                selectedPhotos = new ArrayList<>();
                selectedPhotos.add(photo);
                Intent intent = new Intent(getContext(), MvImageEditActivity.class);
                intent.putExtra("width", width);
                List<String> pics = new ArrayList<>();
                int breakUpimageIndex = 0;
                // Picks the template picture for the first element's slot. For example,
                // breakUpimageIndex 2 with five pics sends [picList[2]]; with only two pics no
                // "pics" extra is put, though index 2 is still sent.
                if (!CommonUtil.isCollectionEmpty(elements) && elements.get(0) != null && !CommonUtil.isCollectionEmpty(picList)) {
                    breakUpimageIndex = elements.get(0)
                            .getBreakUpimageIndex();
                    if (breakUpimageIndex < picList.size()) {
                        String pic = picList.get(breakUpimageIndex);
                        if (!CommonUtil.isEmpty(pic)) {
                            pics.add(pic);
                        }
                        intent.putStringArrayListExtra("pics", (ArrayList<String>) pics);
                    }
                }
                intent.putExtra("singleChoose", isSingleChoose);
                intent.putExtra("height", height);
                intent.putExtra("photo", (ArrayList<Photo>) selectedPhotos);
                intent.putExtra("position", position);
                intent.putExtra("scenPos", scenPos);
                intent.putExtra("layout_type", layoutType);
                intent.putExtra("limitSize", isLimitSize);
                intent.putExtra("breakUpimageIndex", breakUpimageIndex);
                if (!CommonUtil.isCollectionEmpty(elements)) {
                    intent.putParcelableArrayListExtra("elements", (ArrayList<? extends Parcelable>) elements);
                }
                int count = getElementsPicCount();
                if (count > 0) {
                    intent.putExtra("count", count);
                }
                // When isChange is set, the editor is not started here, but the host is still told
                // to dismiss.
                if (!isChange) {
                    startActivity(intent);
                }
                if (onFragmentDismissListener != null) {
                    onFragmentDismissListener.onFragmentDismiss();
                }
            } else {
                ToastUtil.showToast(getContext(), "该图片尺寸不合适", 0);
            }
        } else {
            onPreviewSuper(photos, selectedPhotos, photo);
        }
    }

    /**
     * Counts type-1 elements and refreshes their horizontal flags with the same
     * width-versus-height rule as initBaseData. For example, element types [1, 2, 1] give 2.
     */
    private int getElementsPicCount() {
        if (CommonUtil.isCollectionEmpty(elements)) {
            return 0;
        } else {
            int i = 0;
            for (int m = 0; m < elements.size(); m++) {
                if (elements.get(m)
                        .getElementType() == 1) {
                    i++;
                    if (elements.get(m)
                            .getLimWidth() >= elements.get(m)
                            .getLimHeight()) {
                        elements.get(m)
                                .setHorizontal(true);
                    } else {
                        elements.get(m)
                                .setHorizontal(false);
                    }

                }
            }
            return i;
        }
    }

    @Override
    public void onTakePhotoClick() {
        //什么都不做
    }

    /**
     * 2 means videos plus images and 0 means images only; loadMedias and showEmptyView branch on
     * this value.
     */
    public int getMediaType() {
        if (isSupportVideo) {
            return 2;
        } else {
            return 0;
        }
    }

    /**
     * Prefers the field when it is non-empty; otherwise it reads the "selectedPaths" argument,
     * which may be null.
     */
    public ArrayList<String> getSelectedPaths() {
        if (!CommonUtil.isCollectionEmpty(selectedPaths)) {
            return selectedPaths;
        }
        return getArguments().getStringArrayList("selectedPaths");
    }

    /**
     * Three-column staggered grid with no item animator, no prefetch and no gap handling, so the
     * grid only changes layout when asked.
     */
    private void initBaseView() {
        recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setItemAnimator(null);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setItemPrefetchEnabled(false);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(layoutManager);
        initAdapter();
        recyclerView.setBackgroundColor(getResources().getColor(com.ixtefen.hljmvlibrary.R.color.colorBarTitle));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
                // The array size matches the three spans. When scrolling stops with item 1 first
                // fully visible in column 0 or 1, near the top, span assignments are rebuilt to
                // close the gaps left by GAP_HANDLING_NONE.
                int firstPositions[] = new int[3];
                layoutManager.findFirstCompletelyVisibleItemPositions(firstPositions);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (firstPositions[0] == 1 || firstPositions[1] == 1)) {
                    layoutManager.invalidateSpanAssignments();
                }
            }
        });
        // Runs after initAdapter; the confirm handler reads adapter only at click time.
        initActionBarView((ViewGroup) rootView.findViewById(R.id.action_layout));
        emptyHintLayout = rootView.findViewById(R.id.empty_hint_layout);
        tvEmptyHint = rootView.findViewById(R.id.tv_empty_hint);
        noticeLayout = rootView.findViewById(R.id.notice_layout);
        rootView.findViewById(R.id.btn_notice_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                noticeLayout.setVisibility(View.GONE);
            }
        });
        fragmentView = rootView.findViewById(R.id.fragment_content);
        // While the gallery list is on the back stack, a touch on the dimmed area pops it and
        // consumes the event; otherwise touches pass through.
        fragmentView.setOnTouchListener((v, event) -> {
            if (getChildFragmentManager().getBackStackEntryCount() > 0) {
                getChildFragmentManager().popBackStack();
                return true;
            }
            return false;
        });
        // Keeps the dim background and the title's checked state in step with whether the gallery
        // list is on the back stack.
        getChildFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                if (getChildFragmentManager().getBackStackEntryCount() == 0) {
                    fragmentView.setBackgroundColor(Color.TRANSPARENT);
                    clTitle.setChecked(false);
                } else {
                    fragmentView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.trans_black));
                    clTitle.setChecked(true);
                }
            }
        });
    }

    /**
     * Depends on limit, isSingleChoose and elements, so it must follow initBaseData; it is
     * protected so subclasses can change the adapter setup.
     */
    protected void initAdapter() {
        adapter = new MvChoosePhotoAdapter(getContext());
        adapter.setCountEnable(true);
        adapter.setLimit(limit);
        adapter.setPhotoListInterface(this);
        adapter.setSinglePick(isSingleChoose);
        adapter.setElementList(elements);
        adapter.setStaggeredPick(true);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Builds the gallery list in a fixed order: "all photos", then "all videos" only when allItems
     * holds a video, then the device image buckets queried with the same GIF flag and size
     * minimums. The "all photos" count is allItems.size(), which includes videos in mixed mode,
     * and its cover is the first item's path, or null when empty.
     */
    private void loadGalleries() {
        // id 0 is the "all photos" gallery, id -1 the "all videos" gallery
        Gallery allGallery = new Gallery(0L,
                getString(R.string.label_all_photos___img),
                allItems.size(),
                allItems.isEmpty() ? null : allItems.get(0)
                        .getImagePath());
        // toList emits once, so galleries is replaced in a single step on the main thread after
        // every part has finished.
        gallerySubscription = Observable.just(allGallery)
                .concatWith(Observable.from(allItems)
                        .filter(Photo::isVideo)
                        .toList()
                        .filter(list -> list != null && !list.isEmpty())
                        .map(images -> new Gallery(-1L,
                                "所有视频",
                                images.size(),
                                images.get(0)
                                        .getImagePath())))
                .concatWith(LoadMediaObbUtil.queryImageGalleryObb(getContext()
                        .getContentResolver(), isGifSupport(), width, height))
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(galleries -> MvImageChooseFragment.this.galleries = new ArrayList<>(galleries));
    }

    /**
     * Passed to both image queries; a subclass returning true lets GIFs into the grid and the
     * gallery buckets.
     */
    public boolean isGifSupport() {
        return false;
    }

    protected void showEmptyView() {
        emptyHintLayout.setVisibility(View.VISIBLE);
        tvEmptyHint.setVisibility(View.VISIBLE);
        // The video message appears only for media type 1; mixed mode shows the photo message.
        tvEmptyHint.setText(getMediaType() == 1 ? R.string.label_video_empty___img : R.string.label_photo_empty___img);
    }

    /**
     * Shows the gallery list as a child fragment in fragment_content. It does nothing until
     * galleries are loaded or while one is already added under the tag. The single instance is
     * reused and refreshed with the adapter's bucket ids. Adding it to the back stack lets a pop,
     * back press or outside touch close it. commitAllowingStateLoss avoids an exception when
     * called after state is saved.
     */
    protected void showGalleryList() {
        if (CommonUtil.isCollectionEmpty(galleries)) {
            return;
        }
        FragmentManager manager = getChildFragmentManager();
        Fragment fragment = manager.findFragmentByTag("galleryChooseFragment");
        if (fragment != null) {
            return;
        }
        FragmentTransaction ft = manager.beginTransaction();
        if (galleryChooseFragment == null) {
            galleryChooseFragment = MvGalleryChooseFragment.newInstance(galleries, adapter.getBucketIds());
        } else {
            galleryChooseFragment.refresh(adapter.getBucketIds());
        }
        galleryChooseFragment.setOnGalleryListListener(this);
        ft.setCustomAnimations(R.anim.slide_in_from_top, R.anim.slide_out_to_top, R.anim.slide_in_from_top, R.anim.slide_out_to_top);
        ft.add(R.id.fragment_content, galleryChooseFragment, "galleryChooseFragment");
        ft.addToBackStack(null);
        ft.commitAllowingStateLoss();
    }

    protected void hindGalleryList() {
        FragmentManager manager = getChildFragmentManager();
        // Pops only when an entry exists, so an uncheck with the list already closed does nothing.
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
        }
    }

    /**
     * Re-filters allItems on the io thread instead of querying the device again: id -1 keeps
     * videos, id 0 keeps everything, and any other id matches the photo's bucket id. Choosing the
     * current gallery again returns early. The title changes at once, while the grid changes when
     * the filtered list arrives.
     */
    @Override
    public void onGalleryChoose(Gallery gallery) {
        if (currentGalleryId == gallery.getId()) {
            return;
        }
        currentGalleryId = gallery.getId();
        Observable.from(allItems)
                .filter(photo -> {
                    if (currentGalleryId == -1L) {
                        return photo.isVideo();
                    }
                    return currentGalleryId == 0L || photo.getBucketId() == currentGalleryId;
                })
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(photos -> {
                    adapter.setTakePhoto(false);
                    adapter.setPhotos(photos);

                    if (!CommonUtil.isCollectionEmpty(photos)) {
                        // An empty result leaves the grid empty, so there is no item to scroll to.
                        recyclerView.scrollToPosition(0);
                    }
                });
        onGalleryChange(gallery);
    }

    //预览页返回的选择结果
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only the preview's request 102; the result code is not examined, and the extras
        // alone decide.
        if (requestCode == 102 && data != null) {
            ArrayList<String> paths = data.getStringArrayListExtra("selectedPaths");
            boolean isDone = data.getBooleanExtra("done", false);
            if (paths != null) {
                // Maps the returned paths back to Photo objects in a snapshot of allItems, sorted
                // in the preview's order. For example, paths [c, a] give [c, a]. When "done" is
                // set, the rebuilt selection goes straight to onChooseOk.
                Observable.from(new ArrayList<>(allItems))
                        .filter(photo -> paths.contains(photo.getImagePath()))
                        .toSortedList((photo, photo2) -> paths.indexOf(photo.getImagePath()) - paths.indexOf(photo2.getImagePath()))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(selectedItems -> {
                            adapter.setSelectedPhotos(new ArrayList<>(selectedItems));
                            if (isDone) {
                                onChooseOk(new ArrayList<>(selectedItems));
                            }
                        });
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void refresh(Object... objects) {

    }

    @Override
    public void onDestroy() {
        // Clears the shared StaticImageList and stops the media and gallery loads, so their
        // callbacks do not reach views after destruction.
        StaticImageList.INSTANCE.onDestroy();
        CommonUtil.unSubscribeSubs(photoSubscription, gallerySubscription);
        super.onDestroy();
    }

    /**
     * The host uses onFragmentDismiss to close the fragment after back, confirm or a single-choice
     * pick. onBreakUpimageIndex receives an element's breakUpimageIndex, with scenPos passed as
     * position.
     */
    public interface OnFragmentDismissListener {
        void onFragmentDismiss();

        void onBreakUpimageIndex(int breakUpimageIndex, int position);
    }
}
