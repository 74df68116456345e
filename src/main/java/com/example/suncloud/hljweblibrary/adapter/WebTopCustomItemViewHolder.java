/*
 * Shows one custom top-bar button as an image. Each bind sizes the image from the item's dp width
 * and height, loads a cropped image of that pixel size with Glide, and wires taps to ARouter
 * navigation when the item has a route. `setTintColor` can recolour the image later, but only for
 * items marked tintable. It reads the item through `getItem`, so an item must already be bound.
 */
package com.example.suncloud.hljweblibrary.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.example.suncloud.hljweblibrary.R;
import com.example.suncloud.hljweblibrary.R2;
import com.example.suncloud.hljweblibrary.models.CustomItem;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljimagelibrary.utils.ImagePath;

public class WebTopCustomItemViewHolder extends BaseViewHolder<CustomItem> {
    @BindView(R2.id.img_custom_item)
    ImageView imgCustomItem;

    /**
     * The layout is inflated without attaching it to `parent`, because the list attaches the item
     * view itself.
     */
    public WebTopCustomItemViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_web_top_custom_view___web, parent, false));
    }

    public WebTopCustomItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void setViewData(Context context, CustomItem item, int position, int viewType) {
        // A new listener is set on every bind so that a tap always uses the item bound at that
        // moment. An empty route makes the tap only fire the tracking event.
        imgCustomItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HljViewTracker.fireViewClickEvent(view);
                if (!TextUtils.isEmpty(item.getRoute())) {
                    // A malformed route or a failed navigation is printed and swallowed, so one
                    // bad item cannot crash the page.
                    try {
                        ARouter.getInstance()
                                .build(Uri.parse(item.getRoute()))
                                .navigation(getContext());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // The same pixel size, converted from dp, is used both for the layout params and for the
        // image request, so the cropped image fits the view exactly.
        int width = CommonUtil.dp2px(context, item.getWidth());
        int height = CommonUtil.dp2px(context, item.getHeight());
        imgCustomItem.getLayoutParams().width = width;
        imgCustomItem.getLayoutParams().height = height;
        String path = ImagePath.buildPath(item.getImgUrl())
                .width(width)
                .height(height)
                .cropPath();
        Glide.with(getContext())
                .load(path)
                .into(imgCustomItem);
    }

    /**
     * Does nothing for items that are not tintable. Errors from `setColorFilter` are printed
     * rather than thrown.
     */
    public void setTintColor(int tintColor) {
        if (getItem().isCanTint()) {
            try {
                imgCustomItem.setColorFilter(tintColor);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
