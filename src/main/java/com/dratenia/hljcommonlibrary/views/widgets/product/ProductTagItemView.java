/*
 * Shows a single product tag: a frame that inflates a layout holding the mark name and the price,
 * and reports a direction to the tag group that lays it out. setProductSpot fills both texts,
 * keeps the spot for getItem, and wires clicks first to the view tracker and then to the listener.
 */
package com.dratenia.hljcommonlibrary.views.widgets.product;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dratenia.hljcommonlibrary.R;
import com.dratenia.hljcommonlibrary.models.product.ProductSpot;
import com.dratenia.hljcommonlibrary.utils.NumberFormatUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;

public class ProductTagItemView extends FrameLayout implements IProductTagView {

    TextView tvMarkName;
    TextView tvShowPrice;

    private int mDirection;

    private ProductSpot productSpot;

    public ProductTagItemView(@NonNull Context context) {
        this(context, null);
    }

    public ProductTagItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductTagItemView(
            @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflating with this as the root attaches the layout, so findViewById below searches the
        // new children.
        View view = inflate(getContext(), R.layout.product_spot_item_view___cm, this);
        tvMarkName = (TextView) view.findViewById(R.id.tv_mark_name);
        tvShowPrice = (TextView) view.findViewById(R.id.tv_show_price);

    }

    /**
     * The price text is '¥' followed by formatDouble2String of the actual price. With a null
     * listener no click handler is set, so one set earlier stays in place.
     */
    public void setProductSpot(
            ProductSpot productSpot, OnTagItemClickListener onTagItemClickListener) {
        tvMarkName.setText(productSpot.getMarkName());
        tvShowPrice.setText(String.format("¥%s", NumberFormatUtil.formatDouble2String(productSpot.getActualPrice())));
        setItem(productSpot);
        if (onTagItemClickListener != null) {
            setOnClickListener(v -> {
                HljViewTracker.fireViewClickEvent(v);
                onTagItemClickListener.onTagClick(productSpot);
            });
        }
    }

    /**
     * Returned by getDirection; ProductSpotView passes the spot's getLeftRight value.
     */
    public void setDirection(int direction) {
        mDirection = direction;
    }

    @Override
    public int getDirection() {
        return mDirection;
    }


    /**
     * Throws ClassCastException for anything that is not a ProductSpot.
     */
    public void setItem(Object item) {
        productSpot = (ProductSpot) item;
    }

    public Object getItem() {
        return productSpot;
    }

    public View getItemView() {
        return this;
    }

    public void setMaxWidth(int maxWidth) {

    }

    public interface OnTagItemClickListener {
        void onTagClick(ProductSpot productSpot);
    }
}
