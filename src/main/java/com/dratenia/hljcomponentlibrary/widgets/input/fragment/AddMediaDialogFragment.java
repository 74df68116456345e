/*
 * Bottom dialog that shows a three-column grid of media through AddMediaAdapter and a header
 * counting them. newInstance packs the initial list and limits into arguments, onCreate reads them
 * back, and initView hands them to the adapter with the change listener. Chooser and preview
 * results arrive through the ActivityCompat delegate installed in onCreate and removed in
 * onDestroyView, and become addMedia or setNewData calls. The header is refreshed after those
 * calls, and after deletions through a data observer.
 */
package com.dratenia.hljcomponentlibrary.widgets.input.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dratenia.hljcommonlibrary.base_models.BaseMedia;
import com.dratenia.hljcommonlibrary.models.Photo;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcomponentlibrary.R;
import com.dratenia.hljcomponentlibrary.R2;
import com.dratenia.hljcomponentlibrary.widgets.input.adapter.AddMediaAdapter;

import java.util.ArrayList;
import java.util.List;

public class AddMediaDialogFragment extends DialogFragment implements ActivityCompat
        .PermissionCompatDelegate {

    /**
     * Gap in px (8dp) added to the right of and below every tile; set in onAttach, before the view
     * exists.
     */
    private int space;
    Unbinder unbinder;
    @BindView(R2.id.tv_img_num)
    TextView     tvImgNum;
    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Initial media from the arguments, or an empty list if the key is absent; the adapter copies
     * it, so later edits live only in the adapter.
     */
    private ArrayList<BaseMedia> mData;
    private int                  mLimitCount;
    private AddMediaAdapter      mAdapter;
    private OnMediaChangeListener mOnMediaChangeListener;
    private int mFilterWidth;
    private int mFilterHeight;
    private int mCropWidth;
    private int mCropHeight;
    private int mMediaType;
    private long mLimitSize;

    /**
     * Receives each edit the adapter makes: one deletion, an appended batch, or a full
     * replacement.
     */
    public interface OnMediaChangeListener {
        void onDelete(BaseMedia media);

        void onAddMedia(List<BaseMedia> medias);

        void setNewData(List<BaseMedia> medias);
    }

    /**
     * Must be called before the view is created, because initView passes the current value to the
     * adapter once and later calls do not reach it.
     */
    public void setOnMediaChangeListener(OnMediaChangeListener onMediaChangeListener) {
        mOnMediaChangeListener = onMediaChangeListener;
    }

    /**
     * Every value goes into the arguments bundle, so it is restored if the fragment is recreated;
     * a null data is read back as an empty list.
     */
    public static AddMediaDialogFragment newInstance(
            ArrayList<BaseMedia> data,
            int limitCount,
            long limitSize,
            int filterWidth,
            int filterHeight,
            int cropWidth,
            int cropHeight,
            int mediaType) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("list", data);
        args.putInt("limit_count", limitCount);
        args.putLong("limit_size", limitSize);
        args.putInt("filter_width", filterWidth);
        args.putInt("filter_height", filterHeight);
        args.putInt("crop_width", cropWidth);
        args.putInt("crop_height", cropHeight);
        args.putInt("media_type", mediaType);
        AddMediaDialogFragment fragment = new AddMediaDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        space = CommonUtil.dp2px(context, 8);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.BubbleDialogFragment);
        if (getArguments() != null) {
            mData = getArguments().getParcelableArrayList("list");
            if (mData == null) {
                mData = new ArrayList<>();
            }
            mLimitCount = getArguments().getInt("limit_count");
            mLimitSize = getArguments().getLong("limit_size");
            mFilterWidth = getArguments().getInt("filter_width");
            mFilterHeight = getArguments().getInt("filter_height");
            mCropWidth = getArguments().getInt("crop_width");
            mCropHeight = getArguments().getInt("crop_height");
            mMediaType = getArguments().getInt("media_type");
        }
        // Registers this fragment as the process-wide ActivityCompat delegate, through which the
        // activity's results reach onActivityResult below.
        ActivityCompat.setPermissionCompatDelegate(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(null);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.dialog_anim_rise_style);
            getDialog().setCanceledOnTouchOutside(true);
            // Full-size window with no background drawable, bottom gravity and the rise animation;
            // the layout decides what is visible.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_add_media___component,
                container,
                false);
        // Keeps the Unbinder so onDestroyView can clear the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(
            @NonNull View view,
            @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView();
    }

    private void initView() {
        // Three columns; the decoration adds space to the right of and below every tile, including
        // those in the last column.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(
                    Rect outRect,
                    View view,
                    RecyclerView parent,
                    RecyclerView.State state) {
                outRect.right = space;
                outRect.bottom = space;
            }
        });
        // Square tiles: screen width less 48dp, split three ways. Example: 1080px at density 3
        // gives (1080 - 144) / 3 = 312px.
        mAdapter = new AddMediaAdapter(mLimitCount, mData, getContext());
        //屏幕宽度 - 左右间距
        int itemWidth = (CommonUtil.getDeviceSize(getContext()).x - CommonUtil.dp2px(getContext(),
                48)) / 3;
        mAdapter.setWidth(itemWidth);
        mAdapter.setHeight(itemWidth);
        mAdapter.setMediaChangeListener(mOnMediaChangeListener);
        mAdapter.setFilterWidth(mFilterWidth);
        mAdapter.setFilterHeight(mFilterHeight);
        mAdapter.setCropWidth(mCropWidth);
        mAdapter.setCropHeight(mCropHeight);
        mAdapter.setLimitSize(mLimitSize);
        mAdapter.setMediaType(mMediaType);
        recyclerView.setAdapter(mAdapter);
        // The observer handles only removals, which come from the adapter's delete path that does
        // not touch the header; adds and replacements call setTitle directly.
        mAdapter.registerAdapterDataObserver(mDataObserver);
        setTitle();
    }

    private void setTitle() {
        // Counts media, not tiles, so the add tile is never included; the suffix is fixed text.
        tvImgNum.setText(String.format("%s%s", String.valueOf(mAdapter.getMediaList().size()), "张图片"));
    }

    private RecyclerView.AdapterDataObserver mDataObserver = new RecyclerView
            .AdapterDataObserver() {
        @Override
        public void onItemRangeRemoved(
                int positionStart,
                int itemCount) {
            setTitle();
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are cleared, the global delegate is reset so results stop arriving here, and the
        // observer is removed so a later removal cannot call setTitle on a null view.
        unbinder.unbind();
        ActivityCompat.setPermissionCompatDelegate(null);
        mAdapter.unregisterAdapterDataObserver(mDataObserver);
    }

    @OnClick(R2.id.iv_close)
    public void onViewClicked() {
        dismiss();
    }

    /**
     * Returns true only when the preview result equals the current list; every other path returns
     * false, so the activity goes on with its own result handling.
     */
    @Override
    public boolean onActivityResult(
            @NonNull Activity activity,
            int requestCode,
            int resultCode,
            @Nullable Intent data) {
        switch (requestCode) {
            // Wraps each returned Photo in a BaseMedia and appends them; a missing or empty list
            // changes nothing.
            case 769:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // 多选回调接口
                    ArrayList<Photo> list = data.getParcelableArrayListExtra("selectedMedias");
                    if (!CommonUtil.isCollectionEmpty(list)) {
                        List<BaseMedia> selectedMedias = new ArrayList<>();
                        for (Photo photo : list) {
                            selectedMedias.add(new BaseMedia(photo));
                        }
                        mAdapter.addMedia(selectedMedias);
                        setTitle();
                    }
                }
                break;
            // 418 is the request code onPreview uses. A list that differs, or a missing extra read
            // as null, replaces the adapter's data, so null clears the grid.
            case 418:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    ArrayList<BaseMedia> medias = data.getParcelableArrayListExtra("medias");
                    if (mAdapter.getMediaList()
                            .equals(medias)) {
                        //删除事件已在adapter 里面处理
                        return true;
                    } else {
                        mAdapter.setNewData(medias);
                        setTitle();
                    }
                }
                break;
            default:
                return false;
        }
        return false;
    }

    /**
     * Returns false, so every permission request goes on to the default handling.
     */
    @Override
    public boolean requestPermissions(
            @NonNull Activity activity,
            @NonNull String[] strings,
            int i) {
        return false;
    }
}
