/*
 * Shows a FormNode as a media picker row and keeps the node's options in step with the picked
 * media. Binding copies the label, texts, error state and the node's media arguments into the
 * media view, then loads the node's BaseMedia options into it. Whenever the media view's adapter
 * reports a change, the current media list is converted back into options on the bound node, and
 * the media callback listener is told.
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
import com.dratenia.hljcomponentlibrary.models.FormMediaArgs;
import com.dratenia.hljcomponentlibrary.models.FormNode;
import com.dratenia.hljcomponentlibrary.models.FormOption;
import com.dratenia.hljcomponentlibrary.widgets.input.CommonInputMediaView;

import java.util.ArrayList;
import java.util.List;

public class FormEditVideoViewHolder extends BaseViewHolder<FormNode> {

    @BindView(R2.id.media_view)
    CommonInputMediaView mediaView;

    private OnFormMediaCallbackListener onMediaCallbackListener;

    public FormEditVideoViewHolder(
            ViewGroup parent, OnFormMediaCallbackListener onCallbackListener) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_form_edit_media___cv, parent, false));
        this.onMediaCallbackListener = onCallbackListener;

    }

    private FormEditVideoViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The observer is registered once per holder and writes to whatever node getItem() returns
        // when it fires, so it follows the holder when it is rebound to another item.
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
        mediaView.showTopLine(position > 0);
        mediaView.setLabelText(model.getText());
        mediaView.setDescText(model.getDescribe());
        mediaView.setTipText(model.getTips());
        mediaView.setErrExampleUrl(model.getErrExampleUrl());
        mediaView.setCheckError(model.isWarn());
        // setMediaArgs dereferences the args without a null check, so a node bound here must carry
        // media args.
        setMediaArgs(model.getMediaArgs());
        setMedias(model.getOptions());
    }

    private void setMediaArgs(FormMediaArgs args) {
        mediaView.setMediaType(args.getType());
        mediaView.setAddText(args.getText());
        mediaView.setRatio(args.getRatio());
        mediaView.setSpanCount(args.getSpanCount());
        mediaView.setLimitCount(args.getLimitCount());
        mediaView.setShowMaxCount(args.getShowMaxCount());
        mediaView.setFilterWidth(args.getCropWidth());
        mediaView.setFilterHeight(args.getCropHeight());
        mediaView.setMinDuration(args.getMinDuration());
        mediaView.setMaxDuration(args.getMaxDuration());
        mediaView.setMinCropDuration(args.getMinCropDuration());
        mediaView.setMaxCropDuration(args.getMaxCropDuration());
        mediaView.setNeedCrop(args.isCrop());
        mediaView.setCanDelete(args.isCanDelete());
    }

    private void setMedias(List<FormOption> list) {
        List<BaseMedia> baseMedias = new ArrayList<>();
        // Options whose object value is not a BaseMedia are dropped; for example [media A, text
        // option, media B] loads [A, B]. A null or empty list passes an empty list, which clears
        // media left over from an earlier binding.
        if (!CommonUtil.isCollectionEmpty(list)) {
            for (FormOption option : list) {
                if (option.getObjValue() instanceof BaseMedia) {
                    baseMedias.add((BaseMedia) option.getObjValue());
                }
            }
        }
        mediaView.setNewData(baseMedias);
    }

    private void refreshMedias(List<BaseMedia> medias) {
        // Replaces the node's options as a whole instead of merging them, so the node ends up with
        // one new FormOption for each media the view currently lists.
        getItem().setOptions(convertMediasToOptions(medias));
        if (onMediaCallbackListener != null) {
            onMediaCallbackListener.onFormMediaCallback(getItem());
        }
    }

    private List<FormOption> convertMediasToOptions(List<BaseMedia> medias) {
        List<FormOption> options = new ArrayList<>();
        // A null or empty media list yields an empty option list, never null.
        if (!CommonUtil.isCollectionEmpty(medias)) {
            for (BaseMedia media : medias) {
                FormOption option = new FormOption();
                option.setValue(media);
                options.add(option);
            }
        }
        return options;
    }
}
