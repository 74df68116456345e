/*
 * Displays a hotel case in a list as a 16:10 cover image, a title and a bottom section. The
 * constructor sizes the cover from the screen width and makes taps open the case detail screen by
 * id. setViewData loads the first media's cover through Glide at that size, then fills the bottom
 * area. The bottom area is inflated once into bottomLayout, and its
 * HotelMerchantCaseBottomViewHolder is cached in the child view's tag. If a Lifecycle was passed
 * in, that bottom holder is registered as its observer; only the ViewGroup constructor sets the
 * lifecycle.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dratenia.hljcommonlibrary.adapters.BaseTrackerViewHolder;
import com.dratenia.hljcommonlibrary.models.merchant.HotelCase;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.makeramen.rounded.RoundedImageView;

public class HotelMerchantSingleImageCaseViewHolder extends BaseTrackerViewHolder<HotelCase> {
  @BindView(R2.id.iv_cover)
  RoundedImageView ivCover;
  @BindView(R2.id.tv_title)
  TextView tvTitle;

  @BindView(R2.id.bottom_layout)
  FrameLayout bottomLayout;

  /**
   * Computed once per holder in pixels, and reused for both the view height and the image request
   * size.
   */
  private int coverWidth;
  private int coverHeight;

  /**
   * Null when the holder is built through the View constructor alone. In that case bottom holders
   * are not registered as observers.
   */
  private Lifecycle lifecycle;

  public HotelMerchantSingleImageCaseViewHolder(ViewGroup parent, Lifecycle lifecycle) {
    this(LayoutInflater.from(parent.getContext())
        .inflate(R.layout.hotel_merchant_single_image_case_item___mh, parent, false));
    // Assigned after the delegated constructor returns, so the View constructor never sees it, but
    // setBottomView, which runs later, does.
    this.lifecycle = lifecycle;
  }

  public HotelMerchantSingleImageCaseViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
    // Width is the screen width minus 32dp. For example, 1080px at density 3 gives 1080 - 96 =
    // 984, and the height is round(984 * 10 / 16) = 615.
    this.coverWidth = CommonUtil.getDeviceSize(itemView.getContext()).x - CommonUtil.dp2px(
        itemView.getContext(),
        32);
    this.coverHeight = Math.round(coverWidth * 10f / 16f);
    // Fixes the cover height before any image loads, so rows do not change height when images
    // arrive.
    ivCover.getLayoutParams().height = coverHeight;

    itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        HljViewTracker.fireViewClickEvent(v);
        HotelCase hotelCase = getItem();
        // A tap with no bound item only fires the tracking event.
        if (hotelCase == null) {
          return;
        }
        ARouter.getInstance()
            .build("/merchant_lib/case_detail_activity")
            .withLong("id", hotelCase.getId())
            .navigation(v.getContext());
      }
    });

  }

  /**
   * Name the tracker reports for this item; trackerView below makes the whole item the tracked
   * view.
   */
  @Override
  public String tagName() {
    return "example_item";
  }

  @Override
  public View trackerView() {
    return itemView;
  }

  @Override
  protected void setViewData(Context mContext, HotelCase hc, int position, int type) {
    if (hc == null) {
      return;
    }
    // Stays null when the case has no media; only the first media's cover is ever used.
    String coverPath = null;
    if (!CommonUtil.isCollectionEmpty(hc.getMedias())) {
      coverPath = hc.getMedias()
          .get(0)
          .getCoverPath();
    }
    // Requests a cropped image exactly at cover size. The placeholder and the error state both use
    // the empty-image icon.
    Glide.with(mContext)
        .load(ImagePath.buildPath(coverPath)
            .width(coverWidth)
            .height(coverHeight)
            .cropPath())
        .apply(new RequestOptions().placeholder(R.mipmap.icon_empty_image)
            .error(R.mipmap.icon_empty_image))
        .into(ivCover);
    tvTitle.setText(hc.getTitle());
    setBottomView(mContext, hc);
  }

  private void setBottomView(Context mContext, HotelCase hc) {
    // The bottom layout is inflated only on the first bind; recycled holders reuse it.
    if (bottomLayout.getChildCount() == 0) {
      View.inflate(mContext, R.layout.hotel_merchant_case_bottom_item___mh, bottomLayout);
    }
    // Takes the last child, which is the inflated bottom item when bottomLayout started empty.
    View childView = bottomLayout.getChildAt(bottomLayout.getChildCount() - 1);
    HotelMerchantCaseBottomViewHolder holder = (HotelMerchantCaseBottomViewHolder) childView.getTag();
    // The tag is null only the first time, so each child view gets one bottom holder and one
    // lifecycle registration.
    if (holder == null) {
      holder = new HotelMerchantCaseBottomViewHolder(childView);
      if (getLifecycle() != null) {
        getLifecycle().addObserver(holder);
      }
      childView.setTag(holder);
    }
    holder.setView(hc);
  }


    public Lifecycle getLifecycle() {
        return lifecycle;
    }
}
