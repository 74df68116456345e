/*
 * Holds an editable horizontal strip of media for a service comment. onCreate seeds the list from
 * the "medias" argument, onCreateView binds the views, and onActivityCreated sets up the
 * drag-and-drop RecyclerView. After that, adapter callbacks and chooser results change the shared
 * previewMedias list, and each change pushes the list back to the adapter through
 * addNewButtonAndRefresh. Items are reordered by long press and drag. getMedias gives callers the
 * live list, not a copy.
 */
package com.dratenia.hljmerchanthomelibrary.views.fragment.comment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.h6ah4i.android.widget.advrecyclerview.animator.RefactoredDefaultItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import com.dratenia.hljcommonlibrary.base_models.BaseImage;
import com.dratenia.hljcommonlibrary.base_models.BaseMedia;
import com.dratenia.hljcommonlibrary.models.Photo;
import com.dratenia.hljcommonlibrary.models.PreviewMedia;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.fragments.RefreshFragment;
import com.dratenia.hljcommonviewlibrary.adapters.DraggableMediaAdapter;
import com.dratenia.hljcommonviewlibrary.interfaces.DraggableMediaInterface;
import com.dratenia.hljimagelibrary.views.activities.ImageChooserActivity;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the adapter's DraggableMediaInterface, so clicks, deletes and add requests on items
 * come back here.
 */
public class PostServiceCommentDraggableMediaFragment extends RefreshFragment
        implements DraggableMediaInterface {
    @BindView(R2.id.rv_medias)
    RecyclerView rvMedias;
    @BindView(R2.id.iv_add_medias_hint)
    ImageView ivAddMediasHint;
    Unbinder unbinder;
    private RecyclerViewDragDropManager dragDropManager;
    private RecyclerView.Adapter wrappedAdapter;
    private DraggableMediaAdapter adapter;
    private int imageSize;
    /**
     * Starts true and is only ever set false, once the list has held media; a later delete does
     * not bring the hint back.
     */
    private boolean isShowAddMediasHint = true;
    private List<BaseMedia> previewMedias;
    /**
     * Pre-incremented id counter, so the first item gets 1 and every item made in this fragment
     * gets a distinct id.
     */
    private long itemId;

    public static PostServiceCommentDraggableMediaFragment newInstance(List<BaseMedia>
                                                                               previewMedias) {
        PostServiceCommentDraggableMediaFragment fragment =
                new PostServiceCommentDraggableMediaFragment();
        Bundle bundle = new Bundle();
        // The cast needs an ArrayList of Parcelable items; any other List type throws
        // ClassCastException here.
        bundle.putParcelableArrayList("medias", (ArrayList<? extends Parcelable>) previewMedias);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        previewMedias = new ArrayList<>();
        if (getArguments() != null) {
            List<BaseMedia> list = getArguments().getParcelableArrayList("medias");
            // Null or empty arguments leave the list empty and the add hint visible.
            if (!CommonUtil.isCollectionEmpty(list)) {
                isShowAddMediasHint = false;
                for (BaseMedia baseMedia : list) {
                    PreviewMedia previewMedia = new PreviewMedia(baseMedia);
                    previewMedia.setId(++itemId);
                    previewMedias.add(previewMedia);
                }
            }
        }
        // Thumbnail edge in pixels; the adapter uses it, and so does the hint margin.
        imageSize = CommonUtil.dp2px(getContext(), 50);
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout
                .fragment_post_service_comment_draggable_media___mh, container, false);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView, so the ButterKnife-bound views are already set.
        initViews();
    }

    /**
     * Left empty; this fragment has nothing to reload.
     */
    @Override
    public void refresh(Object... params) {

    }

    private void initViews() {

        rvMedias.setItemAnimator(new RefactoredDefaultItemAnimator());
        rvMedias.addItemDecoration(new SpacesItemDecoration(getContext()));

        rvMedias.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager
                .HORIZONTAL, false));

        dragDropManager = new RecyclerViewDragDropManager();

        NinePatchDrawable drawable = (NinePatchDrawable) ContextCompat.getDrawable(getContext(),
                R.drawable.sp_dragged_shadow);

        dragDropManager.setDraggingItemShadowDrawable(drawable);
        // A drag starts only after a 500 ms long press, never from a plain move, so horizontal
        // scrolling still works.
        dragDropManager.setInitiateOnMove(false);
        dragDropManager.setInitiateOnLongPress(true);
        dragDropManager.setLongPressTimeout(500);

        dragDropManager.attachRecyclerView(rvMedias);
        adapter = new DraggableMediaAdapter();
        adapter.setImageSize(imageSize);
        adapter.setLayoutId(R.layout
                .post_service_comment_draggable_media_item___mh);
        adapter.setImageEmptyLayoutId(R.layout
                .post_service_comment_draggable_media_empty_item___mh);
        adapter.setDraggableMediaInterface(this);
        // The RecyclerView gets the wrapper and not the raw adapter; the drag manager works only
        // through its own wrapper.
        wrappedAdapter = dragDropManager.createWrappedAdapter(adapter);
        rvMedias.setAdapter(wrappedAdapter);

        addNewButtonAndRefresh();
    }

    private void addNewButtonAndRefresh() {
        setShowAddMediasHintView();
        // Sends the same list instance to the adapter, so later changes made here appear on the
        // next setMedias call.
        adapter.setMedias(previewMedias);
    }

    @Override
    public void onMediaClick(BaseMedia media, int position) {
        // Passes a copy of the list with the tapped index, so the viewer page works on a snapshot.
        ARouter.getInstance()
                .build("/video_lib/media_page_view_activity")
                .withParcelableArrayList("medias", new ArrayList(previewMedias))
                .withInt("position", position)
                .navigation(getContext());
    }

    @Override
    public void onMediaDelete(BaseMedia media) {
        // remove matches by equals, and the first equal item is dropped.
        previewMedias.remove(media);
        addNewButtonAndRefresh();
    }

    @Override
    public void onMediaAdd(int type) {
        // Only type 1, images, opens a chooser; every other type does nothing.
        if (type == 1) {
            Intent intent = new Intent(getContext(), ImageChooserActivity.class);
            // The adapter supplies the limit, so the chooser cannot go past its image cap; request
            // code 304 is matched in onActivityResult.
            intent.putExtra("limit", adapter.getImageCountLimit());
            startActivityForResult(intent, 304);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled chooser or a missing result Intent is ignored.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 304) {
                onImageChooseCallback(data);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    private void onImageChooseCallback(Intent data) {
        if (data == null) {
            return;
        }

        // The chooser returns its picks under "selectedPhotos"; null or empty ends the method with
        // nothing changed.
        List<Photo> photos = data.getParcelableArrayListExtra("selectedPhotos");
        if (CommonUtil.isCollectionEmpty(photos)) {
            return;
        }

        isShowAddMediasHint = false;
        for (Photo photo : photos) {
            // Photos without an image path are skipped, but the hint is still hidden once any
            // photos came back.
            if (!CommonUtil.isEmpty(photo.getImagePath())) {
                PreviewMedia previewMedia = new PreviewMedia();
                previewMedia.setId(++itemId);
                // Type 1 marks the item as an image, the same code onMediaAdd uses.
                previewMedia.setType(1);
                previewMedia.setImage(new BaseImage(photo));
                previewMedias.add(previewMedia);
            }
        }
        addNewButtonAndRefresh();
    }

    private void setShowAddMediasHintView() {
        if (!isShowAddMediasHint) {
            ivAddMediasHint.setVisibility(View.GONE);
        } else {
            ivAddMediasHint.setVisibility(View.VISIBLE);
            // The hint sits right of the first thumbnail: 50 dp image plus 28 dp padding gives a
            // 78 dp left margin, converted to pixels.
            int paddingLeft = CommonUtil.dp2px(getContext(), 28);
            int addMargin = imageSize + paddingLeft;
            ((ViewGroup.MarginLayoutParams) ivAddMediasHint.getLayoutParams())
                    .leftMargin = addMargin;
        }
    }

    public List<BaseMedia> getMedias() {
        return previewMedias;
    }

    /**
     * Puts a 3 dp gap to the left of each item except the first.
     */
    private class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int left;

        SpacesItemDecoration(Context context) {
            this.left = CommonUtil.dp2px(context, 3);
        }

        @Override
        public void getItemOffsets(
                Rect outRect,
                View view,
                RecyclerView parent,
                RecyclerView.State state) {
            // Position 0, and views with no adapter position (-1), get no left gap.
            if (parent.getChildAdapterPosition(view) > 0) {
                outRect.left = left;
            }
        }
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        // Frees the drag manager first, then detaches the adapter, then releases the wrapper
        // chain, so nothing is still attached to the RecyclerView while it is released.
        if (dragDropManager != null) {
            dragDropManager.release();
            dragDropManager = null;
        }

        if (rvMedias != null) {
            rvMedias.setItemAnimator(null);
            rvMedias.setAdapter(null);
            rvMedias = null;
        }

        if (wrappedAdapter != null) {
            WrapperAdapterUtils.releaseAll(wrappedAdapter);
            wrappedAdapter = null;
        }
        // Clears the bound fields; rvMedias is already null, and unbinding twice would throw.
        unbinder.unbind();
    }
}
