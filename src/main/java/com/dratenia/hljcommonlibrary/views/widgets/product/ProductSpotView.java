/*
 * Overlays product tags on an image. setData clears the frame, then adds one ProductTagViewGroup
 * for each spot that has a mark name, placed at the spot's x/y percentages. Each group gets an
 * adapter with a single item, a ProductTagItemView bound to that spot and tagged for view
 * tracking. Click listeners are stored in fields and handed to groups and items as they are built,
 * so they should be set before setData. setViewRect pushes the displayed image rectangle to every
 * existing group.
 */
package com.dratenia.hljcommonlibrary.views.widgets.product;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dratenia.hljcommonlibrary.models.product.ProductSpot;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;

import java.util.Iterator;
import java.util.List;

public class ProductSpotView extends FrameLayout {


    /**
     * Read inside the adapter's getItem, so the value held when the group builds its item is the
     * one that gets used.
     */
    private ProductTagItemView.OnTagItemClickListener onTagItemClickListener;
    /**
     * Passed to each group when it is added; changing it later does not reach groups already
     * shown.
     */
    private ProductTagViewGroup.OnTagGroupClickListener onTagGroupClickListener;
    private OnPhotoTabClickListener onPhotoTabClickListener;
    /**
     * Copy of the last rect given to setViewRect; null until the first call.
     */
    private RectF rectF;


    public ProductSpotView(@NonNull Context context) {
        this(context, null);
    }

    public ProductSpotView(
            @NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductSpotView(
            @NonNull Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(List<ProductSpot> productSpotList) {
        setData(productSpotList, true);
    }

    /**
     * Rebuilds all tags from scratch. Spots whose mark name is empty are removed from the passed
     * list itself, so the caller's list changes and must support Iterator.remove; an empty list
     * just leaves the view cleared.
     */
    public void setData(List<ProductSpot> productSpotList, boolean hasAnim) {
        removeAllViews();
        if (CommonUtil.isCollectionEmpty(productSpotList)) {
            return;
        }
        Iterator<ProductSpot> productSpotIterator = productSpotList.iterator();
        while (productSpotIterator.hasNext()) {
            ProductSpot productSpot = productSpotIterator.next();
            if (CommonUtil.isEmpty(productSpot.getMarkName())) {
                productSpotIterator.remove();
                continue;
            }
            addNoteSpotView(productSpot, hasAnim);
        }
    }


    /**
     * Builds one tag group for the spot and adds it as a child, starting INVISIBLE with line ratio
     * and tag alpha at 0; with hasAnim the show animation starts 540 ms later. Groups added here
     * do not receive the rect from setViewRect, so it has to be called again after setData.
     */
    public void addNoteSpotView(final ProductSpot productSpot, boolean hasAnim) {
        ProductTagViewGroup productSpotView = new ProductTagViewGroup(getContext());
        productSpotView.setTagGroupAnimation();
        productSpotView.setPercent(productSpot.getX(), productSpot.getY());
        productSpotView.setOnTagGroupClickListener(onTagGroupClickListener);
        productSpotView.setTagGroupAnimation();
        productSpotView.setVisibility(INVISIBLE);
        if (hasAnim) {
            // Any exception from the reset or the animator is printed and swallowed, so a failing
            // group stays as it was instead of crashing the app.
            productSpotView.postDelayed(() -> {
                try {
                    productSpotView.setLinesRatio(0f);
                    productSpotView.setTagAlpha(0f);
                    productSpotView.startShowAnimator();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, 540);
        } else {
            productSpotView.setLinesRatio(0f);
            productSpotView.setTagAlpha(0f);
        }
        // A count of 1 means each group holds exactly one tag item; getItem builds a new item view
        // on every call, so the group decides how often one is created.
        productSpotView.setTagAdapter(new ProductTagAdapter() {
            @Override
            public IProductTagView getItem(int position) {
                ProductTagItemView productTagItemView =
                        new ProductTagItemView(ProductSpotView.this.getContext());
                productTagItemView.setProductSpot(productSpot, onTagItemClickListener);
                productTagItemView.setDirection(productSpot.getLeftRight());
                HljVTTagger.buildTagger(productTagItemView)
                        .tagName("combination_picture_article")
                        .dataType("Article")
                        .dataId(productSpot.getProductId())
                        .tag();
                return productTagItemView;
            }

            @Override
            public int getCount() {
                return 1;
            }
        });


        addView(productSpotView);
    }


    public void setOnPhotoTabClickListener(OnPhotoTabClickListener onPhotoTabClickListener) {
        this.onPhotoTabClickListener = onPhotoTabClickListener;
    }

    public void setOnTagGroupClickListener(ProductTagViewGroup.OnTagGroupClickListener onTagGroupClickListener) {
        this.onTagGroupClickListener = onTagGroupClickListener;
    }

    public void setOnTagItemClickListener(ProductTagItemView.OnTagItemClickListener onTagItemClickListener) {
        this.onTagItemClickListener = onTagItemClickListener;
    }

    /**
     * Forwards the displayed image rectangle to every child group. requestLayout runs only when no
     * rect was stored yet; the field keeps a copy, while the children receive the caller's object
     * itself.
     */
    public void setViewRect(RectF rectF) {
        if (this.rectF == rectF) {
            return;
        }
        if (this.rectF == null) {
            requestLayout();
        }
        this.rectF = new RectF(rectF);
        Log.d("ProductInspirationView",
                "onMatrixChanged top==>" + rectF.top + "  left==>" + rectF.left
                        + " right==>" + rectF.right + "  bottom==>" + rectF.bottom);
        for (int i = 0, size = getChildCount(); i < size; i++) {
            // The cast holds because setData and addNoteSpotView only add ProductTagViewGroup
            // children; any other child type would throw ClassCastException here.
            ProductTagViewGroup childView = (ProductTagViewGroup) getChildAt(i);
            childView.setRecF(rectF);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    public interface OnPhotoTabClickListener {

    }
}
