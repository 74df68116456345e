/*
 * Backs a photo-picker grid: a RecyclerView adapter that shows an optional header row, an optional
 * take-photo button and then one image or video cell per Photo, and it keeps the user's selection.
 * Cells call back into onItemSelectClick and onItemPreviewClick. The selection lives in
 * selectedPhotos, with bucket ids filled alongside, and each selected photo carries an index
 * naming the slot it fills. Slots freed by deselection are parked as strings in the shared
 * MvDataSingleHelp index list, and the next selection reuses them before appending. Whether a
 * video may fill the next slot is read from the element lists the caller sets, and results are
 * reported through OnPhotoListInterface.
 */
package com.dratenia.hljimagelibrary.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.ElementsBean;
import com.dratenia.hljcommonlibrary.models.Photo;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljimagelibrary.R;
import com.dratenia.hljimagelibrary.adapters.viewholders.BasePhotoViewHolder;
import com.dratenia.hljimagelibrary.adapters.viewholders.ExtraViewHolder;
import com.dratenia.hljimagelibrary.adapters.viewholders.MvStaggerChooseImageViewHolder;
import com.dratenia.hljimagelibrary.adapters.viewholders.MvStaggerChooseVideoViewHolder;
import com.dratenia.hljimagelibrary.utils.MvDataSingleHelp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Serves as the OnPhotoItemInterface of its own view holders, which receive this adapter in their
 * constructors.
 */
public class MvChoosePhotoAdapter extends RecyclerView.Adapter<BaseViewHolder> implements
        BasePhotoViewHolder.OnPhotoItemInterface {

    private Context context;

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder; HEADER is
     * negative so it cannot clash with the others.
     */
    private final int HEADER = -1;
    private final int TAKE_PHOTO = 1;
    final int IMAGE_ITEM = 2;
    final int VIDEO_ITEM = 3;

    /**
     * Source photos in grid order; a photo's adapter position is startIndex() plus its index here.
     */
    protected List<Photo> photos;
    /**
     * Selected photos in slot order; stays null until the first selection click or
     * setSelectedPhotos.
     */
    protected ArrayList<Photo> selectedPhotos;
    /**
     * Bucket ids of the selected photos, inserted at the same index as each selection and rebuilt
     * from selectedPhotos in setSelectedPhotos.
     */
    private List<Long> bucketIds;

    private boolean takePhoto;
    /**
     * Maximum number of selections; 0 means no limit, because every limit check first tests limit
     * != 0.
     */
    private int limit;
    /**
     * Per-slot elements whose entry at a slot index tells whether that slot accepts a video; this
     * list is consulted before mCardElementList when both are set.
     */
    private List<ElementsBean> mElementsBeanList;
    private List<ElementsBean> mCardElementList;
    /**
     * Whether the slot being filled accepts a video; seeded from the first element by the setters
     * and recomputed on every selection click.
     */
    private boolean iSupportVideo;
    private OnPhotoListInterface photoListInterface;
    private View headerView;

    /**
     * When true, holders show selection numbers (read through selectedCountEnable), and
     * deselection redraws the rows whose numbers may shift.
     */
    private boolean countEnable;


    /**
     * When true, the take-photo cell's content gets 2dp margins on every side.
     */
    private boolean isStaggeredPick;

    public boolean isSinglePick() {
        return isSinglePick;
    }

    public void setStaggeredPick(boolean staggeredPick) {
        isStaggeredPick = staggeredPick;
    }

    /**
     * Handed to each image and video holder when it is created, so changing it later does not
     * reach holders that already exist.
     */
    private boolean isSinglePick;

    public void setSinglePick(boolean singlePick) {
        isSinglePick = singlePick;
    }

    public MvChoosePhotoAdapter(Context context) {
        this.context = context;
        this.bucketIds = new ArrayList<>();
    }

    public void setCardElementList(List<ElementsBean> cardElementList) {
        mCardElementList = cardElementList;
        if (!CommonUtil.isCollectionEmpty(cardElementList)) {
            iSupportVideo = cardElementList.get(0)
                    .isSupportVideo();
        }
    }

    public void setElementList(List<ElementsBean> elementsBeanList) {
        mElementsBeanList = elementsBeanList;
        if (!CommonUtil.isCollectionEmpty(elementsBeanList)) {
            iSupportVideo = elementsBeanList.get(0)
                    .isSupportVideo();
        }
    }

    /**
     * Toggles a photo. Deselecting frees its slot for reuse, and selecting fills the lowest freed
     * slot or appends. Limit and video-support checks run first, and listeners hear the new count
     * and slot at the end.
     */
    @Override
    public void onItemSelectClick(Photo photo) {
        if (selectedPhotos == null) {
            selectedPhotos = new ArrayList<>();
        }
        // Only unchecked photos are blocked by the limit, so a full selection can still be
        // reduced; e.g. limit 3 with 3 picked rejects a fourth photo.
        if (limit != 0 && selectedPhotos.size() >= limit && !photo.isCheck()) {
            ToastUtil.showToast(context,
                    null,
                    R.string.msg_choose_photo_limit_out___img);
            return;
        }
        // Without any element list there are no slots to check, so the click is ignored.
        if (CommonUtil.isCollectionEmpty(mElementsBeanList) && CommonUtil.isCollectionEmpty(
                mCardElementList)) {
            return;
        }
        // Type 1 reads mElementsBeanList and type 2 reads mCardElementList; type 0 cannot occur
        // here because the check above has already returned.
        iSupportVideo = getNextEleSupportVideo(!CommonUtil.isCollectionEmpty(mElementsBeanList)
                ? 1 : !CommonUtil.isCollectionEmpty(mCardElementList) ? 2 : 0);

        // Refuses to add a video when the next slot does not accept one, with a short toast;
        // unchecking a video is always allowed.
        if (!iSupportVideo && photo.isVideo() && !photo.isCheck()) {
            ToastUtil.showToast(context, "当前坑位不支持视频", Toast.LENGTH_SHORT);
            return;
        }
        // Deselecting parks the photo's slot index in the shared list, which is then sorted in
        // ascending numeric order so the lowest gap is refilled first.
        if (selectedPhotos.contains(photo)) {
            int readdIndex = photo.getIndex();
            MvDataSingleHelp.getInstance()
                    .getIndexList()
                    .add(readdIndex + "");
            Collections.sort(MvDataSingleHelp.getInstance()
                    .getIndexList(), new Comparator<String>() {
                // Compares numerically; equal numbers such as "03" and "3" fall back to string
                // order, and a null on either side yields -1.
                @Override
                public int compare(String s, String t1) {
                    if (s != null && t1 != null) {
                        if (Integer.valueOf(s) > Integer.valueOf(t1)) {
                            return 1;
                        } else if (Integer.valueOf(s) < Integer.valueOf(t1)) {
                            return -1;
                        } else if (s.compareTo(t1) > 0) {
                            return 1;
                        } else if (s.compareTo(t1) < 0) {
                            return -1;
                        } else if (s.compareTo(t1) == 0) {
                            return 0;
                        }
                    } else {
                        return -1;
                    }
                    return 0;
                }
            });
            // 已经选择, 取消选择
            photo.setCheck(false);
            selectedPhotos.remove(photo);
            bucketIds.remove(photo.getBucketId());
            // The row position is the photo's list index shifted past the header and take-photo
            // rows.
            notifyItemChanged(startIndex() + photos.indexOf(photo));

            if (countEnable) {
                // Emits selectedPhotos.size() integers starting at the freed slot. E.g. freeing
                // slot 1 with 3 photos left emits 1, 2 and 3, and only 1 and 2 index a photo, so
                // just those two rows redraw.
                Observable.range(readdIndex, selectedPhotos.size())
                        .filter(new Func1<Integer, Boolean>() {
                            @Override
                            public Boolean call(Integer i) {
                                return selectedPhotos != null && selectedPhotos.size() > i;
                            }
                        })
                        .map(new Func1<Integer, Photo>() {
                            @Override
                            public Photo call(Integer index) {
                                return selectedPhotos.get(index);
                            }
                        })
                        .filter(new Func1<Photo, Boolean>() {
                            @Override
                            public Boolean call(Photo photo) {
                                // Skips selected photos that are not in the current grid, since
                                // they have no row to refresh.
                                return photos != null && photos.indexOf(photo) >= 0;
                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Photo>() {
                            @Override
                            public void call(Photo photo) {
                                notifyItemChanged(startIndex() + photos.indexOf(photo));
                            }
                        });
            }
        } else {
            // 没有选择
            if (limit != 0 && selectedPhotos.size() >= limit) {
                ToastUtil.showToast(context,
                        null,
                        R.string.msg_choose_photo_limit_out___img);
                return;
            } else {

                photo.setCheck(true);
                // A parked slot exists, so the first non-empty entry (the lowest freed index after
                // sorting) goes to the photo, which is inserted at that position. E.g. A, B, C
                // hold slots 0 to 2; deselecting B parks "1"; selecting D gives D slot 1 and the
                // list A, D, C.
                if (!CommonUtil.isCollectionEmpty(MvDataSingleHelp.getInstance()
                        .getIndexList())) {
                    String changeIndex = null;
                    List<String> strIndex = MvDataSingleHelp.getInstance()
                            .getIndexList();
                    for (int i = 0; i < strIndex.size(); i++) {
                        if (!CommonUtil.isEmpty(strIndex.get(i))) {
                            changeIndex = strIndex.get(i);
                            break;
                        }
                    }

                    if (!CommonUtil.isEmpty(changeIndex)) {
                        MvDataSingleHelp.getInstance()
                                .getIndexList()
                                .remove(changeIndex);
                        photo.setIndex(Integer.valueOf(changeIndex));
                    }

                    if (!CommonUtil.isEmpty(changeIndex)) {
                        selectedPhotos.add(Integer.valueOf(changeIndex), photo);
                        bucketIds.add(Integer.valueOf(changeIndex), photo.getBucketId());
                    } else {
                        selectedPhotos.add(photo);
                        bucketIds.add(photo.getBucketId());
                    }

                } else {
                    // No gaps, so the photo is appended and takes the end position as its slot.
                    selectedPhotos.add(photo);
                    bucketIds.add(photo.getBucketId());
                    photo.setIndex(selectedPhotos.indexOf(photo));
                }
                notifyItemChanged(startIndex() + photos.indexOf(photo));
            }
        }

        // isFull is true exactly when the count equals limit, so with limit 0 it is true only when
        // nothing is selected.
        if (photoListInterface != null) {
            photoListInterface.onSelectedCountChange(selectedPhotos.size());
            photoListInterface.onSelectPicElementPosition(photo.getIndex(),
                    photo.isCheck(),
                    selectedPhotos.size() != limit ? false : true,
                    selectedPhotos.size());
        }
    }

    /**
     * Finds the slot the next pick would fill: the first non-empty parked index, or
     * selectedPhotos.size() when none are parked. It returns that element's isSupportVideo, and
     * false past the list end or for a null element. E.g. 2 selected with no gaps checks element
     * 2.
     */
    private boolean getNextEleSupportVideo(int type) {
        int changeIndex = -1;
        if (!CommonUtil.isCollectionEmpty(MvDataSingleHelp.getInstance()
                .getIndexList())) {
            String freedIndex = null;
            List<String> strIndex = MvDataSingleHelp.getInstance()
                    .getIndexList();
            for (int i = 0; i < strIndex.size(); i++) {
                if (!CommonUtil.isEmpty(strIndex.get(i))) {
                    freedIndex = strIndex.get(i);
                    break;
                }
            }

            if (!CommonUtil.isEmpty(freedIndex)) {
                changeIndex = Integer.valueOf(freedIndex);
            }
        } else {
            changeIndex = selectedPhotos.size();
        }

        boolean supportVideo = false;
        if (type == 1) {
            if (changeIndex <= mElementsBeanList.size() - 1) {
                if (mElementsBeanList.get(changeIndex) != null) {
                    supportVideo = mElementsBeanList.get(changeIndex)
                            .isSupportVideo();
                }
            }
        } else if (type == 2) {
            if (changeIndex <= mCardElementList.size() - 1) {
                if (mCardElementList.get(changeIndex) != null) {
                    supportVideo = mCardElementList.get(changeIndex)
                            .isSupportVideo();
                }
            }
        }
        return supportVideo;
    }

    /**
     * Images open the preview with the whole grid and the current selection; videos go to the
     * separate video callback. Ignored without a listener or photo.
     */
    @Override
    public void onItemPreviewClick(Photo photo) {
        if (photoListInterface == null || photo == null) {
            return;
        }
        if (!photo.isVideo()) {
            photoListInterface.onPreview(photos, selectedPhotos, photo);
        } else {
            photoListInterface.onVideoPreview(photo);
        }
    }

    /**
     * Queried by holders for the number to display: -1 before any selection, and otherwise the
     * item's position in selectedPhotos, which is -1 when the item is unselected.
     */
    @Override
    public int selectedIndex(Photo item) {
        if (selectedPhotos == null) {
            return -1;
        } else {
            if (!CommonUtil.isCollectionEmpty(MvDataSingleHelp.getInstance()
                    .getIndexList())) {
                if (selectedPhotos.indexOf(item) >= 0) {
                    String changeIndex = null;
                    List<String> strIndex = MvDataSingleHelp.getInstance()
                            .getIndexList();
                    for (int i = 0; i < strIndex.size(); i++) {
                        if (CommonUtil.isEmpty(strIndex.get(i))) {
                            changeIndex = strIndex.get(i);
                            break;
                        }
                    }

                    if (!CommonUtil.isEmpty(changeIndex)) {
                        MvDataSingleHelp.getInstance()
                                .getIndexList()
                                .remove(changeIndex);
                        return Integer.valueOf(changeIndex);
                    }
                }
            }
        }
        return selectedPhotos.indexOf(item);
    }

    @Override
    public boolean selectedCountEnable() {
        return countEnable;
    }

    /**
     * Returns the live list, so later selections also change what the caller holds.
     */
    public List<Long> getBucketIds() {
        return bucketIds;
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

    public void setTakePhoto(boolean takePhoto) {
        this.takePhoto = takePhoto;
    }

    public ArrayList<Photo> getSelectedPhotos() {
        return selectedPhotos;
    }

    /**
     * Null or empty input resets to a fresh list; otherwise the caller's list itself is kept and
     * changed by later clicks. Bucket ids are rebuilt, the count is reported and the grid is
     * redrawn.
     */
    public void setSelectedPhotos(ArrayList<Photo> selectedPhotos) {
        if (CommonUtil.isCollectionEmpty(selectedPhotos)) {
            this.selectedPhotos = new ArrayList<>();
        } else {
            this.selectedPhotos = selectedPhotos;
        }
        bucketIds.clear();
        for (Photo photo : this.selectedPhotos) {
            bucketIds.add(photo.getBucketId());
        }
        if (photoListInterface != null) {
            photoListInterface.onSelectedCountChange(this.selectedPhotos.size());
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the list reference; null is ignored and leaves the current photos shown.
     */
    public void setPhotos(List<Photo> photos) {
        if (photos == null) {
            return;
        }
        this.photos = photos;
        notifyDataSetChanged();
    }

    /**
     * The first batch is copied into a new list with a full refresh; later batches are appended
     * and announced as an inserted range. E.g. take-photo on with 10 photos, adding 5 inserts 5
     * rows at position 11.
     */
    public void addPhotos(List<Photo> photos) {
        if (photos == null) {
            return;
        }
        if (this.photos == null) {
            this.photos = new ArrayList<>();
            this.photos.addAll(photos);
            notifyDataSetChanged();
        } else {
            this.photos.addAll(photos);
            notifyItemRangeInserted(startIndex() + this.photos.size() - photos.size(),
                    photos.size());
        }
    }

    /**
     * An unknown view type falls through to the default case and yields a null holder.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        switch (viewType) {
            // 头部 不作处理
            case HEADER:
                holder = new ExtraViewHolder(headerView);
                break;
            // 拍照按钮
            case TAKE_PHOTO:
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.take_photo_item___img, parent, false);
                // Makes the take-photo cell's height a third of the screen width minus 20dp, so it
                // matches a three-column row.
                view.getLayoutParams().height = Math.round((CommonUtil.getDeviceSize(parent.getContext()).x- CommonUtil.dp2px(parent.getContext(), 20)) / 3);
                if (isStaggeredPick) {
                    // The content's layout params are cast to the staggered-grid type before the
                    // 2dp margins are set on them.
                    StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) ((LinearLayout) view.findViewById(
                            R.id.content)).getLayoutParams();
                    params.setMargins(CommonUtil.dp2px(parent.getContext(), 2),
                            CommonUtil.dp2px(parent.getContext(), 2),
                            CommonUtil.dp2px(parent.getContext(), 2),
                            CommonUtil.dp2px(parent.getContext(), 2));
                }
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click is reported to the view tracker before the listener is told,
                        // and nothing else happens when no listener is set.
                        HljViewTracker.fireViewClickEvent(v);
                        if (photoListInterface != null) {
                            photoListInterface.onTakePhotoClick();
                        }
                    }
                });
                holder = new ExtraViewHolder(view);
                break;
            // 图片选项卡
            case IMAGE_ITEM:
                holder = new MvStaggerChooseImageViewHolder(parent, this);
                ((MvStaggerChooseImageViewHolder) holder).setSinglePick(isSinglePick());
                break;
            // 视频选项卡
            case VIDEO_ITEM:
                holder = new MvStaggerChooseVideoViewHolder(parent, this);
                ((MvStaggerChooseVideoViewHolder) holder).setSinglePick(isSinglePick());
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // header and take-photo rows have no photo behind them
        holder.setView(context,
                position < startIndex() ? null : getItem(position),
                position,
                getItemViewType(position));
    }

    /**
     * Maps an adapter position back to the photo list; valid only for positions at or past
     * startIndex().
     */
    private Photo getItem(int index) {
        return photos.get(index - startIndex());
    }

    /**
     * Counts the leading non-photo rows, which is 0, 1 or 2. E.g. take-photo on and a header set
     * gives 2, so photo 0 sits at position 2.
     */
    int startIndex() {
        int start = takePhoto ? 1 : 0;
        if (headerView != null) {
            return start + 1;
        } else {
            return start;
        }
    }

    @Override
    public int getItemCount() {
        // The leading rows always count, so an empty or unset photo list still shows the header
        // and take-photo button.
        int count = startIndex();

        if (photos != null) {
            count = count + photos.size();
        }

        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header when one is set, and any other leading row is the take-photo
        // button; e.g. with only take-photo on, position 0 is TAKE_PHOTO.
        if (startIndex() > position) {
            if (position == 0 && headerView != null) {
                return HEADER;
            }
            return TAKE_PHOTO;
        }
        if (getItem(position).isVideo()) {
            return VIDEO_ITEM;
        }
        return IMAGE_ITEM;
    }

    /**
     * Callbacks to the screen hosting the grid; onSelectPicElementPosition passes the photo's slot
     * index, whether it is now selected, whether the limit is reached and the selected count.
     */
    public interface OnPhotoListInterface {
        void onPreview(List<Photo> photos, List<Photo> selectedPhotos, Photo photo);

        void onTakePhotoClick();

        void onSelectedCountChange(int selectedCount);

        void onVideoPreview(Photo photo);

        void onSelectPicElementPosition(int pos, boolean isSelect, boolean isFull, int allPic);
    }

}
