/*
 * Shows a grid of pictures and videos for picking, with an optional take-photo tile at position 0
 * that shifts every photo by takeIndex(). View holders call back through OnPhotoItemInterface:
 * selection taps go to onItemSelectClick, which keeps selectedPhotos, each photo's check flag and
 * index, and bucketIds in step, then reports the count. Preview taps and the tile go out through
 * OnPhotoListInterface. selectedPhotos keeps pick order, and each selected photo's index is its
 * place in that order, read back through selectedIndex.
 */
package com.dratenia.hljimagelibrary.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.Photo;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljimagelibrary.R;
import com.dratenia.hljimagelibrary.adapters.viewholders.BasePhotoViewHolder;
import com.dratenia.hljimagelibrary.adapters.viewholders.ExtraViewHolder;
import com.dratenia.hljimagelibrary.adapters.viewholders.MvStaggerChooseVideoViewHolder;
import com.dratenia.hljimagelibrary.adapters.viewholders.StaggerChooseImageViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures and videos of a chooser (after an optional take-photo tile), picked up to limit
 * (0: no limit); in single pick a tap on a picture previews (chooses) it at once.
 */
public class ChoosePhotoAdapter extends RecyclerView.Adapter<BaseViewHolder> implements
        BasePhotoViewHolder.OnPhotoItemInterface {

    /**
     * View types for the take-photo tile, a picture and a video; pictures are also the default
     * case in onCreateViewHolder.
     */
    private static final int TAKE_PHOTO = 1;
    private static final int IMAGE_ITEM = 2;
    private static final int VIDEO_ITEM = 3;

    private Context context;
    private List<Photo> photos = new ArrayList<>();
    private ArrayList<Photo> selectedPhotos = new ArrayList<>();
    /**
     * One album id per selected photo, in pick order, so an id appears as often as pictures from
     * that album are picked.
     */
    private List<Long> bucketIds = new ArrayList<>();
    private boolean takePhoto;
    /**
     * 0 or less means no limit, as checked in onItemSelectClick.
     */
    private int limit;
    private boolean countEnable;
    private boolean singlePick;
    private boolean staggeredPick;
    private OnPhotoListInterface photoListInterface;

    public interface OnPhotoListInterface {
        void onPreview(List<Photo> photos, List<Photo> selectedPhotos, Photo photo);

        void onTakePhotoClick();

        void onSelectedCountChange(int selectedCount);
    }

    public ChoosePhotoAdapter(Context context) {
        this.context = context;
    }

    public void setCountEnable(boolean countEnable) {
        this.countEnable = countEnable;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setPhotoListInterface(OnPhotoListInterface photoListInterface) {
        this.photoListInterface = photoListInterface;
    }

    public void setSinglePick(boolean singlePick) {
        this.singlePick = singlePick;
    }

    public void setStaggeredPick(boolean staggeredPick) {
        this.staggeredPick = staggeredPick;
    }

    public boolean isStaggeredPick() {
        return staggeredPick;
    }

    public void setTakePhoto(boolean takePhoto) {
        this.takePhoto = takePhoto;
        // Toggling the tile moves every position by one, so the whole list is redrawn.
        notifyDataSetChanged();
    }

    public List<Photo> getPhotos() {
        return photos;
    }

    public void setPhotos(List<Photo> photos) {
        // A null list becomes an empty one, so getItemCount and binding never see null.
        this.photos = photos == null ? new ArrayList<Photo>() : photos;
        notifyDataSetChanged();
    }

    public void addPhotos(List<Photo> photos) {
        // Taken before adding, this count already includes the tile, so the new rows are announced
        // at their true adapter positions.
        int start = getItemCount();
        this.photos.addAll(photos);
        notifyItemRangeInserted(start, photos.size());
    }

    public ArrayList<Photo> getSelectedPhotos() {
        return selectedPhotos;
    }

    public void setSelectedPhotos(ArrayList<Photo> selectedPhotos) {
        // Each given photo is marked checked, and its album is recorded again from scratch.
        this.selectedPhotos = selectedPhotos == null ? new ArrayList<Photo>() : selectedPhotos;
        bucketIds.clear();
        for (Photo photo : this.selectedPhotos) {
            photo.setCheck(true);
            bucketIds.add(photo.getBucketId());
        }
        indexSelected();
        notifyDataSetChanged();
        if (photoListInterface != null) {
            // Listeners hear the count even when it has not changed.
            photoListInterface.onSelectedCountChange(this.selectedPhotos.size());
        }
    }

    /**
     * The albums the selected pictures come from (one entry a picture).
     */
    public List<Long> getBucketIds() {
        return bucketIds;
    }

    @Override
    public void onItemSelectClick(Photo photo) {
        // Deselecting renumbers every later selection, so all rows are redrawn; selecting only
        // appends at the end, so just the tapped row changes.
        if (selectedPhotos.contains(photo)) {
            photo.setCheck(false);
            selectedPhotos.remove(photo);
            // Removes a single entry with this album id, so the album stays listed while another
            // of its photos is still picked.
            bucketIds.remove(photo.getBucketId());
            notifyDataSetChanged();
        } else {
            // At the limit, a new pick is refused with a toast and no count is reported; for
            // example, limit 9 with 9 already picked.
            if (limit > 0 && selectedPhotos.size() >= limit) {
                ToastUtil.showToast(context, null, R.string.msg_choose_photo_limit_out___img);
                return;
            }
            photo.setCheck(true);
            selectedPhotos.add(photo);
            bucketIds.add(photo.getBucketId());
            // The row's adapter position is its list index plus the tile offset; for example,
            // index 3 is row 4 when the tile shows.
            notifyItemChanged(takeIndex() + photos.indexOf(photo));
        }
        // Runs after either branch, so every selected photo carries its current position, counting
        // from 0.
        indexSelected();
        if (photoListInterface != null) {
            photoListInterface.onSelectedCountChange(selectedPhotos.size());
        }
    }

    /**
     * Each selected picture learns its place in the selection (its badge number).
     */
    private void indexSelected() {
        for (int i = 0; i < selectedPhotos.size(); i++) {
            selectedPhotos.get(i)
                    .setIndex(i);
        }
    }

    @Override
    public void onItemPreviewClick(Photo photo) {
        if (photoListInterface != null) {
            photoListInterface.onPreview(photos, selectedPhotos, photo);
        }
    }

    @Override
    public int selectedIndex(Photo photo) {
        // Gives -1 when the photo is not selected; otherwise its 0-based place in pick order.
        return selectedPhotos.indexOf(photo);
    }

    @Override
    public boolean selectedCountEnable() {
        return countEnable;
    }

    private int takeIndex() {
        return takePhoto ? 1 : 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TAKE_PHOTO:
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.take_photo_item___img, parent, false);
                // The tile only reports the tap after the view tracker logs it; taking the photo
                // is left to the listener.
                view.setOnClickListener(v -> {
                    HljViewTracker.fireViewClickEvent(v);
                    if (photoListInterface != null) {
                        photoListInterface.onTakePhotoClick();
                    }
                });
                return new ExtraViewHolder<Photo>(view);
            case VIDEO_ITEM:
                MvStaggerChooseVideoViewHolder videoHolder = new MvStaggerChooseVideoViewHolder(
                        parent,
                        this);
                // Single-pick mode is handed to the holder, which decides what a tap on the item
                // does.
                videoHolder.setSinglePick(singlePick);
                return videoHolder;
            default:
                StaggerChooseImageViewHolder imageHolder = new StaggerChooseImageViewHolder(parent,
                        this);
                imageHolder.setSinglePick(singlePick);
                return imageHolder;
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The tile row binds with a null photo; photo rows read photos at position minus the tile
        // offset.
        holder.setView(context,
                position < takeIndex() ? null : photos.get(position - takeIndex()),
                position,
                getItemViewType(position));
    }

    @Override
    public int getItemCount() {
        return takeIndex() + photos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the tile when takePhoto is on; every other row is a video or a picture,
        // according to its photo's isVideo.
        if (position < takeIndex()) {
            return TAKE_PHOTO;
        }
        return photos.get(position - takeIndex())
                .isVideo() ? VIDEO_ITEM : IMAGE_ITEM;
    }
}
