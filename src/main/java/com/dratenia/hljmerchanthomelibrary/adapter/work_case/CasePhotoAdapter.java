/*
 * Shows case photos as rounded, center-cropped thumbnails, followed by one "no more" footer row.
 * The item count is the media count plus one, and any position at or past the end of the list is
 * the footer. Photo rows load their image with Glide using a corner radius in pixels that each
 * MyHolder sets when it is created.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.work_case;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.CaseMedia;
import com.makeramen.rounded.RoundedImageView;

import java.util.List;

public class CasePhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context mContext;
    private List<CaseMedia> caseMediaList;
    /**
     * The corner radius in pixels is stored on the adapter and written by each new MyHolder, so it
     * is always set before the first bind.
     */
    private int radius;

    public CasePhotoAdapter(Context mContext, List<CaseMedia> caseMediaList) {
        this.mContext = mContext;
        this.caseMediaList = caseMediaList;
    }

    @Override
    public int getItemViewType(int position) {
        // Because the count is size + 1, only the last position, which equals the list size, is
        // the footer.
        if (isFoot(position)) {
            return 2;
        } else {
            return 1;
        }
    }

    private boolean isFoot(int position) {
        return position >= caseMediaList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1: {
                // The view is inflated without a parent, so layout params from the item's root are
                // not applied against the RecyclerView.
                View view = LayoutInflater.from(mContext)
                        .inflate(R.layout.item_case_photo_item___mh, null);
                return new MyHolder(view);
            }
            case 2: {
                return new FootViewHolder(LayoutInflater.from(mContext)
                        .inflate(R.layout.hlj_foot_no_more___cm, parent, false));
            }
        }
        // This is unreachable in practice, because getItemViewType only returns 1 or 2.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyHolder) {
            // Only photo holders reach this point, so the position is always below the list size.
            CaseMedia caseMedia = caseMediaList.get(position);
            MyHolder myHolder = (MyHolder) holder;
            MultiTransformation multi = new MultiTransformation<>(new CenterCrop(),
                    new RoundedCorners(radius));
            Glide.with(myHolder.ivIcon.getContext())
                    .load(caseMedia.getImage()
                            .getImagePath())
                    .apply(new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888)
                            .placeholder(R.mipmap.icon_empty_image)
                            .transform(multi)
                            .placeholder(R.mipmap.icon_empty_image))
                    .into(myHolder.ivIcon);
        }
    }

    @Override
    public int getItemCount() {
        // For example, 4 media give 5 rows, and position 4 is the footer.
        return caseMediaList.size() + 1;
    }

    class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.iv_icon)
        RoundedImageView ivIcon;


        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // 15dp is converted with the item view's context, so the pixel radius follows the
            // screen density.
            radius = CommonUtil.dp2px(itemView.getContext(), 15);

        }
    }

    class FootViewHolder extends RecyclerView.ViewHolder {

        public FootViewHolder(View view) {
            super(view);
        }
    }
}
