/*
 * Shows a form node's media options in a CommonInputMediaView and writes the user's edits back
 * into the node. setViewData copies the node's label, texts, warning state and FormMediaArgs into
 * the view. It then turns the node's options into a BaseMedia list for the view. When the view's
 * media list changes, the observer registered in the constructor rebuilds the node's options from
 * that list and hands the node to the callback listener. This holder registers itself for add,
 * click and delete taps only when the node's args request custom clicks and the public custom
 * listener is already set at bind time.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders.form;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.base_models.BaseMedia;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljcommonviewlibrary.R2;
import com.dratenia.hljcomponentlibrary.interfaces.OnFormMediaCallbackListener;
import com.dratenia.hljcomponentlibrary.interfaces.OnFormMediaCustomClickListener;
import com.dratenia.hljcomponentlibrary.models.FormMediaArgs;
import com.dratenia.hljcomponentlibrary.models.FormNode;
import com.dratenia.hljcomponentlibrary.models.FormOption;
import com.dratenia.hljcomponentlibrary.widgets.input.CommonInputMediaView;

import java.util.ArrayList;
import java.util.List;

public class FormEditImageViewHolder extends BaseViewHolder<FormNode> implements
        CommonInputMediaView.OnItemMediaClickListener {

    /**
     * Told after each change to the view's media list, with the node whose options already reflect
     * that change; may be null, in which case the node is still updated.
     */
    private OnFormMediaCallbackListener onMediaCallbackListener;
    /**
     * Must be assigned before setViewData runs, because setMediaArgs reads it at bind time to
     * decide whether custom tap handling is wired up.
     */
    public OnFormMediaCustomClickListener onMediaCustomClickListener;

    @BindView(R2.id.media_view)
    CommonInputMediaView mediaView;

    public FormEditImageViewHolder(
            ViewGroup parent, OnFormMediaCallbackListener onMediaCallbackListener) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_form_edit_media___cv, parent, false));
        this.onMediaCallbackListener = onMediaCallbackListener;
    }

    private FormEditImageViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Registered once for the life of the holder, so after recycling each change is written
        // into whichever node getItem returns at that moment.
        mediaView.registerDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                refreshMedias(mediaView.getMediaList());
            }
        });
    }

    @Override
    protected void setViewData(Context mContext, FormNode model, int position, int viewType) {
        if (model == null) {
            return;
        }
        // The first row (position 0) gets no top separator line; every later row does.
        mediaView.showTopLine(position > 0);
        mediaView.setLabelText(model.getText());
        mediaView.setDescText(model.getDescribe());
        mediaView.setTipText(model.getTips());
        mediaView.setErrExampleUrl(model.getErrExampleUrl());
        mediaView.setCheckError(model.isWarn());
        setMediaArgs(model.getMediaArgs());
        setMedias(model.getOptions());
    }

    /**
     * Every limit, crop, layout and edit setting is pushed from the args on each bind. The click
     * listener is set to null when custom clicks are off, so a recycled holder does not keep
     * custom handling from a previous node.
     */
    private void setMediaArgs(FormMediaArgs mediaArgs) {
        if (mediaArgs.isCustomClick() && onMediaCustomClickListener != null){
            mediaView.setOnItemMediaClickListener(this);
        }else {
            mediaView.setOnItemMediaClickListener(null);
        }
        mediaView.setAddText(mediaArgs.getText());
        mediaView.setSpanCount(mediaArgs.getSpanCount());
        mediaView.setLimitCount(mediaArgs.getLimitCount());
        mediaView.setShowMaxCount(mediaArgs.getShowMaxCount());
        mediaView.setMaxSize(mediaArgs.getMaxSize());
        mediaView.setFilterWidth(mediaArgs.getFilterWidth());
        mediaView.setFilterHeight(mediaArgs.getFilterHeight());
        mediaView.setCropWidth(mediaArgs.getCropWidth());
        mediaView.setCropHeight(mediaArgs.getCropHeight());
        mediaView.setRatio(mediaArgs.getRatio());
        mediaView.setNeedCrop(mediaArgs.isCrop());
        mediaView.setCanDelete(mediaArgs.isCanDelete());
        mediaView.setDraggable(mediaArgs.isDraggable());
    }

    /**
     * Keeps only options whose object value is a BaseMedia, so three options with one holding a
     * string show two media items. A null or empty list gives an empty list, which is still passed
     * to the view.
     */
    private void setMedias(List<FormOption> formOptions) {
        List<BaseMedia> baseMedias = new ArrayList<>();
        if (!CommonUtil.isCollectionEmpty(formOptions)) {
            for (FormOption option : formOptions) {
                if (option.getObjValue() instanceof BaseMedia) {
                    baseMedias.add((BaseMedia) option.getObjValue());
                }
            }
        }
        mediaView.setNewData(baseMedias);
    }

    /**
     * Replaces the node's options wholesale, so the node mirrors the view's current list,
     * including its order.
     */
    private void refreshMedias(List<BaseMedia> baseMedias) {
        getItem().setOptions(convertMediasToOptions(baseMedias));
        if (onMediaCallbackListener != null) {
            onMediaCallbackListener.onFormMediaCallback(getItem());
        }
    }

    /**
     * Wraps each media in a new FormOption as its value; null or empty input yields an empty list
     * rather than null.
     */
    private List<FormOption> convertMediasToOptions(List<BaseMedia> baseMedias) {
        List<FormOption> options = new ArrayList<>();
        if (!CommonUtil.isCollectionEmpty(baseMedias)) {
            for (BaseMedia baseMedia : baseMedias) {
                FormOption option = new FormOption();
                option.setValue(baseMedia);
                options.add(option);
            }
        }
        return options;
    }


    /**
     * Each of the three callbacks forwards the current node to the custom listener, plus the
     * tapped position for click and delete, and does nothing when that listener is null.
     */
    @Override
    public void onMediaAddClick() {
        if (onMediaCustomClickListener != null){
            onMediaCustomClickListener.onFormMediaCustomAdd(getItem());
        }
    }

    @Override
    public void onMediaClick(int position) {
        if (onMediaCustomClickListener != null){
            onMediaCustomClickListener.onFormMediaCustomClick(getItem(),position);
        }
    }

    @Override
    public void onMediaDelete(int position) {
        if (onMediaCustomClickListener != null){
            onMediaCustomClickListener.onFormMediaCustomDelete(getItem(),position);
        }
    }
}
