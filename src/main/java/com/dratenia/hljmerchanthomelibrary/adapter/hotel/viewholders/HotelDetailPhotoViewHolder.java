/*
 * Shows one hotel photo or video in a two-column grid, loading a cropped cover image and a logo
 * badge for videos. Cell size is fixed once per holder from the screen width, while each bind
 * reloads the image and re-tags the item view for view tracking under markName. Clicks reach the
 * listener given through setOnItemClickListener, with the bound position and item, and only when
 * HljMerchantHome.isCustomer() is true.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.OnItemClickListener;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.HljMerchantHome;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.HotelCommentMedia;
import com.makeramen.rounded.RoundedImageView;

public class HotelDetailPhotoViewHolder extends BaseViewHolder<HotelCommentMedia> {

  @BindView(R2.id.img)
  RoundedImageView img;
  @BindView(R2.id.iv_logo)
  ImageView ivLogo;

  private OnItemClickListener<HotelCommentMedia> onItemClickListener;

  private int imgWidth;
  private int imgHeight;

  private String markName;

  public HotelDetailPhotoViewHolder(ViewGroup parent, String markName) {
    this(LayoutInflater.from(parent.getContext())
        .inflate(R.layout.hotel_detail_photo_item___mh, parent, false));
    // Assigned after the private constructor returns, so markName is still null there; it is first
    // read in setViewData.
    this.markName = markName;
  }

  private HotelDetailPhotoViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
    Context context = itemView.getContext();
    // Screen width less 40dp, split in two, with height at 126:168, i.e. 3:4. For example, 1080px
    // at 3x density gives (1080 - 120) / 2 = 480 wide by 360 high.
    imgWidth = (CommonUtil.getDeviceSize(context).x - CommonUtil.dp2px(context, 40)) / 2;
    imgHeight = imgWidth * 126 / 168;
    img.getLayoutParams().width = imgWidth;
    img.getLayoutParams().height = imgHeight;
    itemView.setOnClickListener(v -> {
      HljViewTracker.fireViewClickEvent(v);
      // Outside customer mode the tap is still reported to the tracker but never reaches the
      // listener.
      if (!HljMerchantHome.isCustomer()) {
        return;
      }
      HotelCommentMedia media = getItem();
      if (onItemClickListener != null) {
        onItemClickListener.onItemClick(getItemPosition(), media);
      }
    });
  }

  @Override
  protected void setViewData(Context mContext, HotelCommentMedia item, int position, int viewType) {
    // Tagging runs before the null check, so a null item is still tagged at its position.
    initTracker();
    // A null item leaves the previous image and badge in place.
    if (item != null) {
      // The placeholder shows until the cropped image, sized to the fixed cell, arrives.
      Glide.with(img)
          .load(ImagePath.buildPath(item.getCoverPath()).width(imgWidth).height(imgHeight).cropPath())
          .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image))
          .into(img);
      // Type 2 shows the badge; other types hide it, so a recycled cell does not keep it.
      ivLogo.setVisibility(item.getType() == 2 ? View.VISIBLE : View.GONE);
    }
  }

  public void setOnItemClickListener(OnItemClickListener<HotelCommentMedia> onItemClickListener) {
    this.onItemClickListener = onItemClickListener;
  }

  private void initTracker() {
    // Any failure while tagging is printed and swallowed, so binding still completes; without a
    // markName the item view is not tagged at all.
    try {
      if (!TextUtils.isEmpty(this.markName)) {
        HljVTTagger.buildTagger(itemView)
            .tagName("merchant_photo_index")
            .tagParentName(this.markName)
            .atPosition(getItemPosition())
            .tag();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
