/*
 * Shows images and videos in a grid whose items are reordered by long-press drag, added through
 * chooser activities, previewed in a pager activity and deleted. The view owns the medias list,
 * and each path that changes it (setMedias, setMediasWithChangeAll, chooser and preview results,
 * delete) hands that same list to the adapter and then to onCallbackListener. Each added entry is
 * wrapped in a PreviewMedia with an id from the itemId counter. Configuration setters must run
 * before initViews, which builds the layout, drag manager and adapter once; anything touching the
 * adapter needs initViews first, and onDestroy releases the drag pieces.
 */
package com.dratenia.hljcommonviewlibrary.widgets.recyclerview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.animator.RefactoredDefaultItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import com.dratenia.hljcommonlibrary.base_models.BaseImage;
import com.dratenia.hljcommonlibrary.base_models.BaseMedia;
import com.dratenia.hljcommonlibrary.interfaces.OnCallbackListener;
import com.dratenia.hljcommonlibrary.models.Photo;
import com.dratenia.hljcommonlibrary.models.PreviewMedia;
import com.dratenia.hljcommonlibrary.models.PreviewVideo;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.FileUtil;
import com.dratenia.hljcommonlibrary.utils.ModelConvertUtil;
import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljcommonviewlibrary.adapters.DraggableMediaAdapter;
import com.dratenia.hljcommonviewlibrary.interfaces.DraggableMediaInterface;
import com.dratenia.hljimagelibrary.views.activities.ImageChooserActivity;
import com.dratenia.hljimagelibrary.views.activities.MediaChooserActivity;
import com.dratenia.hljvideolibrary.activities.CommonMediaPageViewActivity;
import com.dratenia.hljvideolibrary.activities.VideoChooserActivity;
import com.dratenia.utils_master.activity.ActivityResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 可拖拽的媒体列表
 */
public class DraggableGridRecyclerView extends RecyclerView implements DraggableMediaInterface {

    /**
     * Always 3 when the constructor computes imageSize, since no setter can run before it;
     * setSpanCount later changes only the column count given to GridLayoutManager in initViews.
     */
    protected int spanCount = 3;
    public int imageSize;
    public int imageCountMax;
    private boolean supportImageAndVideo;
    public int videoCountMax;
    /**
     * Sent to the video chooser as the "max" extra; read each time the chooser opens, so it may
     * change after initViews.
     */
    private long videoLengthMax = 18000;
    public int layoutId;
    public int imageEmptyLayoutId;
    /**
     * The list shown by the grid; this same instance, not a copy, is passed to the adapter and to
     * the listener on every change.
     */
    public List<BaseMedia> medias = new ArrayList<>();
    /**
     * Last id handed out; ids are pre-incremented, so on a fresh view the first one is 1.
     */
    protected long itemId;
    private boolean mixMediaOrder = false;

    protected RecyclerViewDragDropManager dragDropManager;

    /**
     * The drag manager's wrapper around adapter; kept so onDestroy can release it.
     */
    private RecyclerView.Adapter wrappedAdapter;
    protected DraggableMediaAdapter adapter;
    public boolean isEdit = true;
    private boolean canDeleteWhenPreview;
    /**
     * When false, videos loaded through setMedias or setMediasWithChangeAll get id 0 instead of a
     * new counter value.
     */
    private boolean isVideoCanDrag = true;
    private boolean isDragRangeOutVideo = false; //拖动的范围
    private boolean isVideoFirst = false;      //判断是否视频放在第一位

    /**
     * Read by setMedias and setMediasWithChangeAll on each call, so it may be changed at any time.
     */
    public void setVideoFirst(boolean videoFirst) {
        isVideoFirst = videoFirst;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    /**
     * isEdit, imageSize, imageCountMax, videoCountMax, layoutId and imageEmptyLayoutId are copied
     * into the adapter only in initAdapter, so their setters must run before initViews to take
     * effect.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public void setImageSize(int imageSize) {
        this.imageSize = imageSize;
    }

    public void setImageCountMax(int imageCountMax) {
        this.imageCountMax = imageCountMax;
    }

    public void setVideoCountMax(int videoCountMax) {
        this.videoCountMax = videoCountMax;
    }

    public void setVideoLengthMax(long videoLengthMax) {
        this.videoLengthMax = videoLengthMax;
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    public void setImageEmptyLayoutId(int imageEmptyLayoutId) {
        this.imageEmptyLayoutId = imageEmptyLayoutId;
    }

    /**
     * Sent as the "can_delete" extra each time a preview opens.
     */
    public void setCanDeleteWhenPreview(boolean canDeleteWhenPreview) {
        this.canDeleteWhenPreview = canDeleteWhenPreview;
    }

    public void setDragRangeOutVideo(boolean dragRangeOutVideo) {
        isDragRangeOutVideo = dragRangeOutVideo;
    }

    public OnCallbackListener<List<BaseMedia>> onCallbackListener;

    public void setOnCallbackListener(OnCallbackListener<List<BaseMedia>> onCallbackListener) {
        this.onCallbackListener = onCallbackListener;
    }

    public void setSupportImageAndVideo(boolean supportImageAndVideo) {
        this.supportImageAndVideo = supportImageAndVideo;
    }

    public void setVideoCanDrag(boolean videoCanDrag) {
        isVideoCanDrag = videoCanDrag;
    }

    public DraggableGridRecyclerView(Context context) {
        this(context, null);
    }

    public DraggableGridRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DraggableGridRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initValues();
    }

    /**
     * Width per column: (screen width − 52dp) / spanCount. On a 1080px-wide screen at density 3,
     * 52dp is 156px, giving (1080 − 156) / 3 = 308.
     */
    private void initValues() {
        setImageSize((CommonUtil.getDeviceSize(getContext()).x - CommonUtil.dp2px(
                getContext(),
                52)) / spanCount);
    }

    /**
     * Both counts come from the adapter and read 0 before initViews.
     */
    public int getVideoCount() {
        return adapter == null ? 0 : adapter.getVideoCountCurr();
    }

    public int getImageCount() {
        return adapter == null ? 0 : adapter.getImageCountCurr();
    }

    /**
     * The drag manager is attached to this view in initDragDropManager, and the view is given the
     * manager's wrapper around the adapter rather than the adapter itself, since drag handling
     * runs through that wrapper.
     */
    public void initViews() {
        setNestedScrollingEnabled(false);
        setItemAnimator(new RefactoredDefaultItemAnimator());
        setLayoutManager(new GridLayoutManager(getContext(), spanCount));
        dragDropManager = initDragDropManager();
        adapter = initAdapter();
        wrappedAdapter = dragDropManager.createWrappedAdapter(adapter);
        setAdapter(wrappedAdapter);
    }

    /**
     * Builds the adapter from the view's current fields; only positive sizes, limits and layout
     * ids override the adapter's own defaults.
     */
    public DraggableMediaAdapter initAdapter() {
        DraggableMediaAdapter adapter = new DraggableMediaAdapter() {
            // After the adapter's own handling of a finished drag, the listener receives the
            // view's medias list.
            @Override
            public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
                super.onItemDragFinished(fromPosition, toPosition, result);
                if (DraggableGridRecyclerView.this.onCallbackListener != null) {
                    DraggableGridRecyclerView.this.onCallbackListener.onCallback(
                            DraggableGridRecyclerView.this.medias);
                }
            }
        };
        adapter.setSupportImageAndVideo(supportImageAndVideo);
        adapter.setDraggableMediaInterface(this);
        adapter.setDragRangeOutVideo(isDragRangeOutVideo);
        adapter.setEdit(isEdit);
        if (imageSize > 0) {
            adapter.setImageSize(imageSize);
        }
        if (imageCountMax > 0) {
            adapter.setImageCountMax(imageCountMax);
        }
        if (videoCountMax > 0) {
            adapter.setVideoCountMax(videoCountMax);
        }
        if (layoutId > 0) {
            adapter.setLayoutId(layoutId);
        }
        if (imageEmptyLayoutId > 0) {
            adapter.setImageEmptyLayoutId(imageEmptyLayoutId);
        }
        return adapter;
    }

    /**
     * Drag begins only after a 500 ms long press, never on plain movement. The shadow resource is
     * cast to NinePatchDrawable, so it must be a nine-patch or this throws ClassCastException.
     */
    private RecyclerViewDragDropManager initDragDropManager() {
        RecyclerViewDragDropManager dragDropManager = new RecyclerViewDragDropManager();
        dragDropManager.setDraggingItemShadowDrawable(((NinePatchDrawable) ContextCompat.getDrawable(
                getContext(),
                R.drawable.sp_dragged_shadow)));
        dragDropManager.setLongPressTimeout(500);
        dragDropManager.setInitiateOnMove(false);
        dragDropManager.setInitiateOnLongPress(true);
        dragDropManager.attachRecyclerView(DraggableGridRecyclerView.this);
        return dragDropManager;
    }

    /**
     * Converts the path strings to media and appends them, with the same filtering as setMedias.
     */
    public void setImagePaths(List<String> paths) {
        List<BaseMedia> medias = ModelConvertUtil.convertStrListToMedias(paths);
        setMedias(medias);
    }

    public List<BaseMedia> getMedias() {
        return medias;
    }

    /**
     * Appends to the current list rather than replacing it. Entries whose local file is missing are
     * removed from the caller's list in place.
     */
    public void setMedias(List<BaseMedia> medias) {
        // Index in this.medias of the last video appended by this call, or -1 if none was.
        int videoIndex = -1;
        if (!CommonUtil.isCollectionEmpty(medias)) {
            for (Iterator<BaseMedia> iterator = medias.iterator(); iterator.hasNext(); ) {
                BaseMedia baseMedia = iterator.next();
                String path;
                if (baseMedia.isVideo()) {
                    path = baseMedia.getVideoPath();
                    String coverPath = baseMedia.getCoverPath();
                    // A missing or empty cover only clears the video's cover path; the entry
                    // itself stays if its video path passes the check below.
                    if (CommonUtil.isEmpty(coverPath) || !FileUtil.isFileExists(new File(coverPath))) {
                        baseMedia.getVideo()
                                .setCoverPath(null);
                    }
                } else {
                    path = baseMedia.getCoverPath();
                }
                // Videos are checked by video path and images by cover path; an empty path or a
                // missing local file drops the entry (an http path is the server's copy and stays).
                if (CommonUtil.isEmpty(path) || (!CommonUtil.isHttpUrl(path) && !FileUtil.isFileExists(
                        new File(path)))) {
                    iterator.remove();
                }
            }

            // Walks the entries that survived filtering. Example: with itemId at 4 and [image,
            // video, image] while isVideoCanDrag is false, the ids become 5, 0, 6 and itemId ends
            // at 6.
            for (int i = 0; i < medias.size(); i++) {
                BaseMedia media = medias.get(i);
                // non-draggable videos get id 0 and do not advance the counter
                long itemId =
                        media.isVideo() && !isVideoCanDrag ? 0 : ++DraggableGridRecyclerView.this.itemId;
                PreviewMedia previewMedia = new PreviewMedia(itemId, media);
                this.medias.add(previewMedia);
                if (media.isVideo()) {
                    videoIndex = this.medias.size() - 1;
                }
            }
        }
        // Moves only the last video added by this call to the front; videoIndex 0 means it is
        // already first. Example: two images present and one video appended gives videoIndex 2,
        // and the video moves to position 0.
        if (isVideoFirst) {  //保证视频在第一位
            if (videoIndex > 0) {
                BaseMedia baseMedia = this.medias.get(videoIndex);
                this.medias.remove(baseMedia);
                this.medias.add(0, baseMedia);
            }
        }
        adapter.setMedias(this.medias);
        if (onCallbackListener != null) {
            onCallbackListener.onCallback(this.medias);
        }
    }

    /**
     * Replaces the whole list instead of appending and skips setMedias' file-existence filtering;
     * id assignment and video-first ordering work the same way.
     */
    public void setMediasWithChangeAll(List<BaseMedia> medias) {
        this.medias.clear();
        int videoIndex = -1;
        if (!CommonUtil.isCollectionEmpty(medias)) {
            for (int i = 0; i < medias.size(); i++) {
                BaseMedia media = medias.get(i);
                // non-draggable videos get id 0 and do not advance the counter
                long itemId =
                        media.isVideo() && !isVideoCanDrag ? 0 : ++DraggableGridRecyclerView.this.itemId;
                PreviewMedia previewMedia = new PreviewMedia(itemId, media);
                this.medias.add(previewMedia);
                if (media.isVideo()) {
                    videoIndex = this.medias.size() - 1;
                }
            }
        }
        if (isVideoFirst) {  //保证视频在第一位
            if (videoIndex > 0) {
                BaseMedia baseMedia = this.medias.get(videoIndex);
                this.medias.remove(baseMedia);
                this.medias.add(0, baseMedia);
            }
        }
        adapter.setMedias(this.medias);
        if (onCallbackListener != null) {
            onCallbackListener.onCallback(this.medias);
        }
    }

    @Override
    public void onMediaClick(BaseMedia media, int position) {
        Intent intent = new Intent(getContext(), CommonMediaPageViewActivity.class);
        intent.putExtra("can_delete", canDeleteWhenPreview);
        intent.putExtra("position", position);
        ArrayList<BaseMedia> mediaList = new ArrayList<>(medias);
        intent.putParcelableArrayListExtra("medias", mediaList);
        new ActivityResult((FragmentActivity) getContext()).startForResult(intent,
                7,
                this::onActivityResult);
    }

    @Override
    public void onMediaDelete(BaseMedia media) {
        // Removes by equals, refreshes the adapter and notifies; the itemId counter is left as it
        // is.
        medias.remove(media);
        adapter.setMedias(medias);
        if (onCallbackListener != null) {
            onCallbackListener.onCallback(medias);
        }
    }

    @Override
    public void onMediaAdd(int type) {
        // Type 1 opens the photo chooser, 2 the video chooser, and any other value the mixed
        // chooser.
        switch (type) {
            case 1:
                selectPhoto();
                break;
            case 2:
                selectVideo();
                break;
            default:
                selectPhotoOrVideo();
                break;
        }
    }

    protected void selectPhotoOrVideo() {
        Intent intent = new Intent(getContext(), MediaChooserActivity.class);
        // The limit comes from the adapter's getImageCountLimit; mixMediaOrder is read here, so it
        // may change after initViews.
        intent.putExtra("limit", adapter.getImageCountLimit());
        intent.putExtra("mix_media_order", mixMediaOrder);
        intent.putExtra("media_type", 2);
        new ActivityResult((FragmentActivity) getContext()).startForResult(intent,
                6,
                this::onActivityResult);
    }

    private void selectPhoto() {
        Intent intent = new Intent(getContext(), ImageChooserActivity.class);
        intent.putExtra("limit", adapter.getImageCountLimit());
        // Request code 1 routes the result to onSelectPhotoCallback.
        new ActivityResult((FragmentActivity) getContext()).startForResult(intent,
                1,
                this::onActivityResult);
    }

    protected void selectVideo() {
        Intent intent = new Intent(getContext(), VideoChooserActivity.class);
        intent.putExtra("max", videoLengthMax);
        new ActivityResult((FragmentActivity) getContext()).startForResult(intent,
                3,
                this::onActivityResult);
    }

    /**
     * Cancelled results and null data are ignored. Request codes 6, 1, 3 and 7 match those used by
     * selectPhotoOrVideo, selectPhoto, selectVideo and onMediaClick.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        if (resultCode == Activity.RESULT_OK && result != null) {
            switch (requestCode) {
                case 6:
                    onSelectMediaCallback(result.getParcelableArrayListExtra("selectedMedias"));
                    break;
                case 1:
                    onSelectPhotoCallback(result.getParcelableArrayListExtra("selectedPhotos"));
                    break;
                case 3:
                    onSelectVideoCallback(result.getParcelableExtra("photo"));
                    break;
                case 7:
                    List<BaseMedia> selectedMedias = result.getParcelableArrayListExtra("medias");
                    int size = CommonUtil.getCollectionSize(selectedMedias);
                    // The preview result replaces the list only when its size differs from the
                    // current one, so a result with the same count leaves the list and its ids
                    // unchanged. Example: 4 shown, 1 deleted in preview, 3 returned, and the list
                    // is rebuilt with fresh ids for all 3.
                    if (size != CommonUtil.getCollectionSize(medias)) {
                        medias.clear();
                        if (size > 0) {
                            for (BaseMedia media : selectedMedias) {
                                // Each rebuilt entry advances the counter, videos included,
                                // regardless of isVideoCanDrag.
                                if (media.isVideo()) {
                                    itemId++;
                                    medias.add(new PreviewMedia(itemId,
                                            new PreviewVideo(media.getVideo())));
                                } else {
                                    itemId++;
                                    medias.add(new PreviewMedia(itemId, media.getImage()));
                                }
                            }
                        }
                        adapter.setMedias(medias);
                        if (onCallbackListener != null) {
                            onCallbackListener.onCallback(medias);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Appends all picks in their returned order, each with a fresh id, videos and images alike.
     */
    private void onSelectMediaCallback(List<Photo> photos) {
        int size = photos.size();
        for (int i = 0; i < size; i++) {
            Photo photo = photos.get(i);
            if (photo.isVideo()) {
                itemId++;
                medias.add(new PreviewMedia(itemId, new PreviewVideo(photo)));
            } else {
                itemId++;
                medias.add(new PreviewMedia(itemId, new BaseImage(photo)));
            }
        }
        adapter.setMedias(medias);
        if (onCallbackListener != null) {
            onCallbackListener.onCallback(medias);
        }
    }

    /**
     * New photos go in front of the first existing video so videos stay after images; videoIndex
     * advances after each insert to keep selection order. Example: [img, vid] with picks A, B
     * gives [img, A, vid] and then [img, A, B, vid].
     */
    private void onSelectPhotoCallback(List<Photo> photos) {
        int videoIndex = getVideoIndex(medias);
        int size = photos.size();
        for (int i = 0; i < size; i++) {
            Photo photo = photos.get(i);
            // Picks without an image path are skipped and use no id.
            if (TextUtils.isEmpty(photo.getImagePath())) {
                continue;
            }
            itemId++;
            PreviewMedia media = new PreviewMedia(itemId, new BaseImage(photo));
            if (videoIndex >= 0) {
                medias.add(videoIndex, media);
                videoIndex++;
            } else {
                medias.add(media);
            }
        }
        adapter.setMedias(medias);
        if (onCallbackListener != null) {
            onCallbackListener.onCallback(medias);
        }
    }

    private void onSelectVideoCallback(Photo photo) {
        // The picked video is appended at the end with id -1, leaving itemId unchanged.
        medias.add(new PreviewMedia(-1, new PreviewVideo(photo)));
        adapter.setMedias(medias);
        if (onCallbackListener != null) {
            onCallbackListener.onCallback(medias);
        }
    }

    /**
     * Index of the first video, or -1 when the list is empty or holds none.
     */
    private int getVideoIndex(List<BaseMedia> medias) {
        if (!CommonUtil.isCollectionEmpty(medias)) {
            for (int i = 0, size = medias.size(); i < size; i++) {
                if (medias.get(i)
                        .isVideo()) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Both fields are nulled after release, so a second call does nothing.
     */
    public void onDestroy() {
        if (dragDropManager != null) {
            dragDropManager.release();
            dragDropManager = null;
        }
        if (wrappedAdapter != null) {
            WrapperAdapterUtils.releaseAll(wrappedAdapter);
            wrappedAdapter = null;
        }
    }

    /**
     * Read in selectPhotoOrVideo each time the mixed chooser opens.
     */
    public void setMixMediaOrder(boolean mixMediaOrder) {
        this.mixMediaOrder = mixMediaOrder;
    }
}
