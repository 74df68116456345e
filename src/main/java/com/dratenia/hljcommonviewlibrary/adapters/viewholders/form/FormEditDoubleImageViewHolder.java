/*
 * Binds a form node whose options describe images to a two-image input widget, and keeps the
 * options' values in step with the images the user picks. setViewData sends each option to the
 * widget's horizontal or vertical slot by comparing its crop width and height, along with its
 * crop, filter, size and label settings. The widget's data observer calls refreshImages when its
 * image list changes. refreshImages writes each image path back into the option at the same index
 * and then notifies the media listener.
 */
package com.dratenia.hljcommonviewlibrary.adapters.viewholders.form;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.base_models.BaseImage;
import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljcommonviewlibrary.R2;
import com.dratenia.hljcomponentlibrary.interfaces.OnFormMediaCallbackListener;
import com.dratenia.hljcomponentlibrary.models.FormMediaArgs;
import com.dratenia.hljcomponentlibrary.models.FormNode;
import com.dratenia.hljcomponentlibrary.models.FormOption;
import com.dratenia.hljcomponentlibrary.widgets.input.CommonInputTwoImageView;

import java.util.List;

public class FormEditDoubleImageViewHolder extends BaseViewHolder<FormNode> {
    @BindView(R2.id.two_image_view)
    CommonInputTwoImageView twoImageView;
    private OnFormMediaCallbackListener onCallbackListener;

    public FormEditDoubleImageViewHolder(
            ViewGroup parent, OnFormMediaCallbackListener onCallbackListener) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_form_edit_double_image___cv, parent, false));
        this.onCallbackListener = onCallbackListener;
    }

    private FormEditDoubleImageViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Registered once per holder. refreshImages reads whatever node is bound when the observer
        // fires.
        twoImageView.registerDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                refreshImages(twoImageView.getImageList());
            }
        });
    }

    @Override
    protected void setViewData(Context mContext, FormNode item, int position, int viewType) {
        if (item == null) {
            return;
        }
        twoImageView.showTopLine(position > 0);
        twoImageView.setLabelText(item.getText());
        twoImageView.setTipText(item.getTips());
        twoImageView.setErrExampleUrl(item.getErrExampleUrl());
        twoImageView.setCheckError(item.isWarn());
        setImageItems(item.getOptions());
    }

    /**
     * An option goes to the horizontal slot when cropWidth > cropHeight, and to the vertical slot
     * otherwise. For example, 400x300 is horizontal and 300x300 falls to the vertical branch. Two
     * options that fall into the same branch write the same slot, and the later one wins.
     */
    private void setImageItems(List<FormOption> options) {
        int n = options.size();
        for (int j = 0; j < n; j++) {
            FormOption option = options.get(j);
            BaseImage baseImage = null;
            // A null or empty value leaves baseImage null, and that null is passed to the slot
            // setter.
            if (!TextUtils.isEmpty(option.getValue())) {
                baseImage = new BaseImage(option.getValue());
            }
            FormMediaArgs formMediaArgs = option.getMediaArgs();
            if (formMediaArgs.getCropWidth() > formMediaArgs.getCropHeight()) {
                // Only the horizontal branch sets wRatio and ratio. The vertical branch leaves
                // them at whatever they last received.
                twoImageView.setWRatio(formMediaArgs.getwRatio());
                twoImageView.setRatio(formMediaArgs.getRatio());
                twoImageView.setLimitSize(formMediaArgs.getMaxSize());
                twoImageView.setFilterHWidth(formMediaArgs.getFilterWidth());
                twoImageView.setFilterHHeight(formMediaArgs.getFilterHeight());
                twoImageView.setCropHWidth(formMediaArgs.getCropWidth());
                twoImageView.setCropHHeight(formMediaArgs.getCropHeight());
                twoImageView.setHAddText(formMediaArgs.getText());
                twoImageView.setHorizontalImage(baseImage);
            } else {
                // Both branches call setLimitSize, so when there are two options the one handled
                // last sets the limit.
                twoImageView.setLimitSize(formMediaArgs.getMaxSize());
                twoImageView.setFilterVWidth(formMediaArgs.getFilterWidth());
                twoImageView.setFilterVHeight(formMediaArgs.getFilterHeight());
                twoImageView.setCropVWidth(formMediaArgs.getCropWidth());
                twoImageView.setCropVHeight(formMediaArgs.getCropHeight());
                twoImageView.setVAddText(formMediaArgs.getText());
                twoImageView.setVerticalImage(baseImage);
            }
        }
    }

    /**
     * Pairs images with options by index, so images must have at least as many entries as there
     * are options. A null image clears that option's value.
     */
    private void refreshImages(List<BaseImage> images) {
        FormNode item = getItem();
        List<FormOption> options = item.getOptions();
        int n = options.size();
        for (int j = 0; j < n; j++) {
            FormOption option = options.get(j);
            BaseImage image = images.get(j);
            option.setValue(image != null ? image.getImagePath() : null);
        }
        // The listener is called only after every option value has been updated.
        if (onCallbackListener != null) {
            onCallbackListener.onFormMediaCallback(item);
        }
    }
}
