package com.dratenia.hljcommonlibrary.views.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The image of one HljGridView cell; how its data is drawn is up to the interface set on it.
 */
public class HljGridImageView extends AppCompatImageView {

    public interface GridImageViewInterface<T> {
        void load(Context context, HljGridImageView imageView, T data, int maxWidth, int maxHeight);
    }

    private GridImageViewInterface imageViewInterface;
    private Object loadedData;
    private int loadedWidth;
    private int loadedHeight;

    public HljGridImageView(Context context) {
        super(context);
    }

    public HljGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageViewInterface(GridImageViewInterface imageViewInterface) {
        this.imageViewInterface = imageViewInterface;
    }

    @SuppressWarnings("unchecked")
    void loadData(Object data, int maxWidth, int maxHeight) {
        // Measuring runs often; the same data at the same size is loaded once.
        if (data == loadedData && maxWidth == loadedWidth && maxHeight == loadedHeight) {
            return;
        }
        loadedData = data;
        loadedWidth = maxWidth;
        loadedHeight = maxHeight;
        if (imageViewInterface != null) {
            imageViewInterface.load(getContext(), this, data, maxWidth, maxHeight);
        }
    }
}
