/*
 * A form field that lets the user add images, videos or other media and shows them in a grid under
 * a title, description, tip and a link to an example picture. Construction inflates the layout,
 * binds its views, applies the XML attributes and then builds the grid: a GridLayoutManager, a
 * spacing decoration, an InputMediaAdapter that is given this view as its parent, and a drag
 * helper. Limits such as counts, filter and crop sizes, durations and maximum size are stored here
 * and read back through getters. Picked or edited media come back through handleActivityResult,
 * which appends to or replaces the adapter's list and then calls the registered observer's
 * onChanged.
 */
package com.dratenia.hljcomponentlibrary.widgets.input;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Px;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dratenia.hlj_widget.recycler.drag.DragHelper;
import com.dratenia.hljcommonlibrary.base_models.BaseMedia;
import com.dratenia.hljcommonlibrary.models.Photo;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcomponentlibrary.R;
import com.dratenia.hljcomponentlibrary.R2;
import com.dratenia.hljcomponentlibrary.widgets.input.adapter.InputMediaAdapter;
import com.dratenia.hljcomponentlibrary.widgets.input.fragment.ErrExampleDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 输入媒体文件自定义view
 * <p>
 * 目前支持输入图片，视频, 通用媒体
 */

public class CommonInputMediaView extends FrameLayout implements ActivityCompat
        .PermissionCompatDelegate {

    @BindView(R2.id.line)
    View line;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_desc)
    TextView tvDesc;
    @BindView(R2.id.tv_show_err_example)
    TextView tvShowErrExample; //查看样例
    @BindView(R2.id.tv_tip)
    TextView tvTip;
    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Screen width in pixels, read once in initView; the base for every derived item width.
     */
    private int width;
    /**
     * 8dp in pixels: the spacing added after each item, and the amount subtracted per column gap
     * when sizing items.
     */
    private int dp8;
    /**
     * 32dp in pixels, subtracted once from the screen width as space outside the items when sizing
     * them.
     */
    private int dp32;
    private GridLayoutManager mGridLayoutManager;
    private InputMediaAdapter mAdapter;
    /**
     * Last observer passed to registerDataObserver; handleActivityResult calls its onChanged
     * directly after changing the list.
     */
    private RecyclerView.AdapterDataObserver mObserver;
    private CharSequence mAddText;
    private int mItemWidth; // 固定宽度
    private int mItemHeight; // 固定高度
    private int mShowMaxCount = 1; //控件上设置展示数量
    private int mLimitCount = 1; //当前Item最大可添加数量
    private int mMediaType;// 输入媒体文件类型
    private int mSpanCount = 1; // 列数
    /**
     * Height-to-width factor used whenever the item height is derived from the item width.
     */
    private float mRatio = 1.0f;  //高度比率
    private boolean mNeedCrop; //图片是否需要裁剪
    private boolean mIsSupportGif;//是否支持gif图片
    private boolean mCanDelete = true;//添加的文件是否可以删除
    private String mErrExampleUrl; //错误示例图片链接
    private CharSequence showExampleDialogText;
    private int mCropWidth;
    private int mCropHeight;
    private int mFilterWidth; //媒体文件选择宽度最大值
    private int mFilterHeight; //媒体文件选择高度最大值
    private long mMaxDuration; //媒体文件拍摄最大时长
    private long mMinDuration; //媒体文件拍摄最小时长
    private long mMaxCropDuration; //媒体文件裁剪最大时长
    private long mMinCropDuration; //媒体文件裁剪最小时长
    private long mMaxSize; //媒体文件最大大小
    private boolean draggable; //是否可以拖动
    private DragHelper mDragHelper;


    public CommonInputMediaView(Context context) {
        this(context, null);
    }

    public CommonInputMediaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters: views must be bound before initAttrs, because several attributes are applied
     * straight to the title, tip, description and line views. initAttrs must also run before
     * initView, so that a span count, ratio or fixed item width from XML is in place when the grid
     * and item size are set up.
     */
    public CommonInputMediaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = View.inflate(context, R.layout.widget_common_input_image___component, this);
        ButterKnife.bind(this, view);
        initAttrs(attrs);
        initView();
    }


    private void initView() {
        width = CommonUtil.getDeviceSize(getContext()).x;
        dp8 = CommonUtil.dp2px(getContext(), 8);
        dp32 = CommonUtil.dp2px(getContext(), 32);
        // No change animations, and the grid does not take part in nested scrolling, so an
        // enclosing scrolling parent handles the scroll.
        recyclerView.setItemAnimator(null);
        recyclerView.setNestedScrollingEnabled(false);
        mGridLayoutManager = new GridLayoutManager(getContext(), mSpanCount);
        recyclerView.setLayoutManager(mGridLayoutManager);
        // Every item gets 8dp on its right and bottom, which gives dp8 gaps between columns and
        // rows.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(
                    Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.right = dp8;
                outRect.bottom = dp8;
            }
        });
        mAdapter = new InputMediaAdapter(getContext());
        // This runs only when no fixed width came from XML. The width splits the screen, minus
        // 32dp and the gaps between columns. Example: a 1080px screen at density 3 with 3 columns
        // gives (1080 - 96 - 48) / 3 = 312px wide, and ratio 1 makes it 312px high. A fixed XML
        // width leaves mItemHeight at whatever the XML height set, otherwise 0.
        if (mItemWidth == 0) { // 默认为1:1
            mItemWidth = (width - dp32 - dp8 * (mSpanCount - 1)) / mSpanCount;
            mItemHeight = Math.round(mItemWidth * mRatio);
        }
        mAdapter.setParent(this);
        recyclerView.setAdapter(mAdapter);
        // Drag is allowed in all four directions; setDraggable switches long-press dragging on or
        // off later.
        mDragHelper = new DragHelper(ItemTouchHelper.UP | ItemTouchHelper.DOWN
                | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, holder -> null);
        new ItemTouchHelper(mDragHelper).attachToRecyclerView(recyclerView);
    }


    /**
     * Walks only the attributes present in the XML, so each field keeps its declared default
     * unless it is set there. Texts and the top line are applied to the bound views at once, while
     * sizes, counts and flags are only stored for initView and for callers.
     */
    private void initAttrs(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(
                attrs,
                R.styleable.CommonInputMediaView);
        try {
            final int N = typedArray.getIndexCount();
            for (int i = 0; i < N; i++) {
                int attr = typedArray.getIndex(i);
                if (!typedArray.hasValue(attr)) {
                    continue;
                }
                if (attr == R.styleable.CommonInputMediaView_imv_showTopLine) {
                    showTopLine(typedArray.getBoolean(attr, true));
                } else if (attr == R.styleable.CommonInputMediaView_imv_errExampleUrl) {
                    setErrExampleUrl(typedArray.getString(attr));
                } else if (attr == R.styleable.CommonInputMediaView_imv_labelText) {
                    setLabelText(typedArray.getText(attr));
                } else if (attr == R.styleable.CommonInputMediaView_imv_tipText) {
                    setTipText(typedArray.getText(attr));
                } else if (attr == R.styleable.CommonInputMediaView_imv_descText) {
                    setDescText(typedArray.getText(attr));
                } else if (attr == R.styleable.CommonInputMediaView_imv_addText) {
                    mAddText = typedArray.getText(attr);
                } else if (attr == R.styleable.CommonInputMediaView_imv_single_width) {
                    // The dimension is truncated to whole pixels.
                    mItemWidth = (int) typedArray.getDimension(attr, 0);
                } else if (attr == R.styleable.CommonInputMediaView_imv_single_height) {
                    mItemHeight = (int) typedArray.getDimension(attr, 0);
                } else if (attr == R.styleable.CommonInputMediaView_imv_show_max_count) {
                    mShowMaxCount = typedArray.getInt(attr, 1);
                } else if (attr == R.styleable.CommonInputMediaView_imv_limit_count) {
                    mLimitCount = typedArray.getInt(attr, 1);
                } else if (attr == R.styleable.CommonInputMediaView_imv_filter_width) {
                    mFilterWidth = typedArray.getInt(attr, 0);
                } else if (attr == R.styleable.CommonInputMediaView_imv_filter_height) {
                    mFilterHeight = typedArray.getInt(attr, 0);
                } else if (attr == R.styleable.CommonInputMediaView_imv_mediaType) {
                    mMediaType = typedArray.getInt(attr, 0);
                } else if (attr == R.styleable.CommonInputMediaView_imv_spanCount) {
                    mSpanCount = typedArray.getInt(attr, 1);
                } else if (attr == R.styleable.CommonInputMediaView_imv_ratio) {
                    mRatio = typedArray.getFloat(attr, 1.0f);
                } else if (attr == R.styleable.CommonInputMediaView_imv_needCrop) {
                    mNeedCrop = typedArray.getBoolean(attr, false);
                } else if (attr == R.styleable.CommonInputMediaView_imv_isSupportGif) {
                    mIsSupportGif = typedArray.getBoolean(attr, false);
                } else if (attr == R.styleable.CommonInputMediaView_imv_canDelete) {
                    mCanDelete = typedArray.getBoolean(attr, true);
                } else if (attr == R.styleable.CommonInputMediaView_imv_show_example_text) {
                    setShowExampleText(typedArray.getText(attr));
                } else if (attr == R.styleable.CommonInputMediaView_imv_show_example_dialog_title) {
                    showExampleDialogText = typedArray.getText(attr);
                }
            }
        } finally {
            // Recycling in finally releases the TypedArray even if applying an attribute throws.
            typedArray.recycle();
        }
    }

    private void setShowExampleText(CharSequence text) {
        tvShowErrExample.setText(text);
    }

    /**
     * The title's enabled state is the inverse of checkError, so passing true disables the title.
     */
    public void setCheckError(boolean checkError) {
        tvTitle.setEnabled(!checkError);
    }

    public boolean isCanDelete() {
        return mCanDelete;
    }

    public void setCanDelete(boolean mCanDelete) {
        this.mCanDelete = mCanDelete;
    }

    /**
     * mAdapter exists from construction onward, so this works any time after the view is created;
     * the adapter holds the listener, not this view.
     */
    public void setOnItemMediaClickListener(OnItemMediaClickListener onItemMedioListener) {
        this.mAdapter.setOnItemMediaClickListener(onItemMedioListener);
    }

    public boolean isNeedCrop() {
        return mNeedCrop;
    }

    public void setNeedCrop(boolean needCrop) {
        this.mNeedCrop = needCrop;
    }

    /**
     * A null or empty URL hides the example link; a non-empty one shows it, and it is later passed
     * to the example dialog.
     */
    public void setErrExampleUrl(String errExampleUrl) {
        this.mErrExampleUrl = errExampleUrl;
        showErrExample(!TextUtils.isEmpty(errExampleUrl));
    }

    private void showErrExample(boolean showErrExample) {
        tvShowErrExample.setVisibility(showErrExample ? VISIBLE : GONE);
    }

    /**
     * Null or empty text hides the description entirely rather than leaving a blank line;
     * otherwise the text is shown.
     */
    public void setDescText(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            tvDesc.setVisibility(GONE);
        } else {
            tvDesc.setVisibility(VISIBLE);
            tvDesc.setText(text);
        }
    }


    public void setSupportGif(boolean isSupportGif) {
        this.mIsSupportGif = isSupportGif;
    }

    public void setMaxSize(long maxSize) {
        mMaxSize = maxSize;
    }

    public long getMaxSize() {
        return mMaxSize;
    }

    public long getMaxCropDuration() {
        return mMaxCropDuration;
    }

    public void setMaxCropDuration(long maxCropDuration) {
        this.mMaxCropDuration = maxCropDuration;
    }

    public long getMinCropDuration() {
        return mMinCropDuration;
    }

    public void setMinCropDuration(long minCropDuration) {
        this.mMinCropDuration = minCropDuration;
    }

    public void showTopLine(boolean show) {
        line.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Follows the same hide-on-empty rule as setDescText, for the tip line.
     */
    public void setTipText(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            tvTip.setVisibility(GONE);
        } else {
            tvTip.setVisibility(VISIBLE);
            tvTip.setText(text);
        }
    }


    /**
     * Replaces the adapter's whole list; null is accepted and passed through unchanged.
     */
    public void setNewData(@Nullable List<BaseMedia> data) {
        mAdapter.setNewData(data);
    }


    public int getItemWidth() {
        return mItemWidth;
    }

    public int getItemHeight() {
        return mItemHeight;
    }


    public void setMediaType(int mediaType) {
        this.mMediaType = mediaType;
    }

    public int getMediaType() {
        return mMediaType;
    }

    public void setLimitCount(int limitCount) {
        this.mLimitCount = limitCount;
    }

    public int getLimitCount() {
        return mLimitCount;
    }

    public void setShowMaxCount(int mShowMaxCount) {
        this.mShowMaxCount = mShowMaxCount;
    }

    public int getShowMaxCount() {
        return mShowMaxCount;
    }

    public void setFilterWidth(int filterWidth) {
        this.mFilterWidth = filterWidth;
    }

    public int getFilterWidth() {
        return mFilterWidth;
    }

    public void setFilterHeight(int filterHeight) {
        this.mFilterHeight = filterHeight;
    }

    public int getFilterHeight() {
        return mFilterHeight;
    }

    public int getCropWidth() {
        return mCropWidth;
    }

    public void setCropWidth(int cropWidth) {
        this.mCropWidth = cropWidth;
    }

    public int getCropHeight() {
        return mCropHeight;
    }

    public void setCropHeight(int cropHeight) {
        this.mCropHeight = cropHeight;
    }

    /**
     * Sets an explicit size without using the ratio or span count; a later setSpanCount overwrites
     * it, and setRatio recomputes the height from this width.
     */
    public void setItemSize(@Px int width, @Px int height) {
        mItemWidth = width;
        mItemHeight = height;
    }

    public void setAddText(CharSequence addText) {
        mAddText = addText;
    }

    public CharSequence getAddText() {
        return mAddText;
    }

    /**
     * spanCount must be positive, because it divides the available width. Width and height are
     * recomputed from the screen width exactly as in initView, discarding any size from
     * setItemSize or XML. Example: 2 columns on a 1080px screen at density 3 give (1080 - 96 - 24)
     * / 2 = 480px.
     */
    public void setSpanCount(int spanCount) {
        mSpanCount = spanCount;
        mItemWidth = (width - dp32 - dp8 * (mSpanCount - 1)) / mSpanCount;
        mItemHeight = Math.round(mItemWidth * mRatio);
        mGridLayoutManager.setSpanCount(spanCount);
    }

    /**
     * Ignores a ratio equal to the current one, and any ratio that is zero, negative or NaN, since
     * NaN fails ratio > 0. Only the height changes, derived from the current width: width 312 with
     * ratio 1.5 gives 468.
     */
    public void setRatio(float ratio) {
        if (mRatio == ratio || !(ratio > 0)) {
            return;
        }
        mRatio = ratio;
        mItemHeight = Math.round(mItemWidth * mRatio);
    }

    public long getMaxDuration() {
        return mMaxDuration;
    }

    public void setMaxDuration(long maxDuration) {
        this.mMaxDuration = maxDuration;
    }

    public long getMinDuration() {
        return mMinDuration;
    }

    public void setMinDuration(long minDuration) {
        this.mMinDuration = minDuration;
    }

    public void setLabelText(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            tvTitle.setVisibility(GONE);
        } else {
            tvTitle.setVisibility(VISIBLE);
            tvTitle.setText(text);
        }
    }

    /**
     * Turns long-press dragging of grid items on or off through the drag helper.
     */
    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
        if (mDragHelper != null) {
            mDragHelper.openOrCloseLongPressDrag(draggable);
        }
    }

    /**
     * Returns the list object the adapter exposes; handleActivityResult compares against it to
     * skip unchanged edits.
     */
    public List<BaseMedia> getMediaList() {
        return mAdapter.getMediaList();
    }

    /**
     * Shows the example dialog only when the view's context is a FragmentActivity; with any other
     * context the click does nothing. The dialog receives the stored example URL and dialog title.
     */
    @OnClick(R2.id.tv_show_err_example)
    public void onTvShowErrExampleClicked() {
        if (getContext() instanceof FragmentActivity) {
            ErrExampleDialogFragment dialogFragment = ErrExampleDialogFragment.newInstance(
                    mErrExampleUrl);
            dialogFragment.setTitleStr(showExampleDialogText);
            dialogFragment.show(
                    ((FragmentActivity) getContext()).getSupportFragmentManager(),
                    "ErrExampleDialogFragment");
        }
    }

    /**
     * Registers the observer with the adapter and also keeps it, because handleActivityResult
     * calls onChanged on it directly after adding or replacing media. A second call replaces the
     * kept reference.
     */
    public void registerDataObserver(@NonNull RecyclerView.AdapterDataObserver observer) {
        mObserver = observer;
        mAdapter.registerDataObserver(observer);
    }

    /**
     * Clears the process-wide ActivityCompat permission delegate before handling, so this view
     * takes one result this way and later results reach activities as usual.
     */
    @Override
    public boolean onActivityResult(
            @NonNull final Activity activity,
            final int requestCode,
            final int resultCode,
            @Nullable final Intent data) {
        ActivityCompat.setPermissionCompatDelegate(null);
        return handleActivityResult(activity, requestCode, resultCode, data);
    }


    /**
     * Returns true for either of this view's request codes, whether or not the result was OK or
     * carried data, so callers can stop routing it; any other code returns false.
     */
    public boolean handleActivityResult(
            @NonNull Activity activity, int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == 769) { // 来自文件选择
            if (resultCode == Activity.RESULT_OK && data != null) {
                // Each picked Photo becomes a BaseMedia, and for videos the photo's original path
                // becomes the cover path. The new items are appended to the existing ones rather
                // than replacing them, and nothing happens when the extra is missing or empty.
                ArrayList<Photo> photos = data.getParcelableArrayListExtra("selectedMedias");
                if (!CommonUtil.isCollectionEmpty(photos)) {
                    List<BaseMedia> medias = new ArrayList<>();
                    for (Photo photo : photos) {
                        BaseMedia media = new BaseMedia(photo);
                        if (media.isVideo()) {
                            media.getVideo()
                                    .setCoverPath(photo.getOriginalPath());
                        }
                        medias.add(media);
                    }
                    mAdapter.addMedia(medias);
                    if (mObserver != null) {
                        mObserver.onChanged();
                    }
                }
            }
            return true;
        } else if (requestCode == 418) { // 来自媒体编辑
            if (resultCode == Activity.RESULT_OK && data != null) {
                // An edited list equal to the current one returns early, without touching the
                // adapter or notifying the observer; otherwise the whole list is replaced. A
                // missing extra yields null, which is not equal to the list and is passed to
                // setNewData as null.
                List<BaseMedia> medias = data.getParcelableArrayListExtra("medias");
                if (mAdapter.getMediaList()
                        .equals(medias)) {
                    return true;
                }
                mAdapter.setNewData(medias);
                if (mObserver != null) {
                    mObserver.onChanged();
                }
            }
            return true;
        } else {
            return false;
        }
    }


    /**
     * Returning false tells ActivityCompat that this delegate did not handle the request, so
     * permissions are requested the normal way.
     */
    @Override
    public boolean requestPermissions(
            @NonNull final Activity activity,
            @NonNull final String[] permissions,
            final int requestCode) {
        return false;
    }

    /**
     * Callbacks for tapping an item, for the add action and for deleting an item; they reach the
     * adapter through setOnItemMediaClickListener.
     */
    public interface OnItemMediaClickListener {
        void onMediaClick(int position);

        void onMediaAddClick();

        void onMediaDelete(int position);
    }
}
