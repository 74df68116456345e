/*
 * Shows one image, given as a path string, in a full-width list row whose height keeps a fixed
 * 630:375 ratio to the screen width. The constructor sizes the image view once from the device
 * width, and each bind asks for a crop of the image at that same pixel size and loads it into the
 * view with Glide.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;

public class TopWeddingImageDesViewHolder extends BaseViewHolder<String> {

    private int imageWidth;
    private int imageHeight;
    @BindView(R2.id.iv_des)
    ImageView ivDes;

    public TopWeddingImageDesViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.top_wedding_image_des___mh, parent, false));
    }

    private TopWeddingImageDesViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        imageWidth = CommonUtil.getDeviceSize(view.getContext()).x;
        // The multiply and divide are integer arithmetic, so the quotient is already truncated
        // before Math.round runs. For example, a 1080 px wide screen gives 1080*630/375 = 1814.
        imageHeight = Math.round(imageWidth*630/375);
        ivDes.getLayoutParams()
                .width = imageWidth;
        ivDes.getLayoutParams()
                .height = imageHeight;
    }

    @Override
    protected void setViewData(Context mContext, String item, int position, int viewType) {
        // The crop is requested at exactly the pixel size given to the view in the constructor.
        String imagePath = ImagePath.buildPath(item)
                                          .width(imageWidth)
                                          .height(imageHeight)
                                          .cropPath();
        Glide.with(mContext)
             .load(imagePath)
             .into(ivDes);

    }
}
