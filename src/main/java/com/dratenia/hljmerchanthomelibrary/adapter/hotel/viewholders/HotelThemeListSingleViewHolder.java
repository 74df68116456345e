/*
 * Binds one hotel merchant card in a themed list: image, table count, area, hotel kind, feature
 * tags, starting price and name. It also fills a bottom section whose content depends on the value
 * given to setStyle, which must be set before binding. Style 1 shows a vertically auto-scrolling
 * slider of order comments fed by one shared sub-adapter, and styles 2 and 3 show discount rows.
 * Any other value shows order gifts when present and otherwise the slider. The holder is a
 * lifecycle observer, so an owner that registers it gets the slider started on resume and stopped
 * on stop.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.adapters.BaseTrackerViewHolder;
import com.dratenia.hljcommonlibrary.base_models.BaseImage;
import com.dratenia.hljcommonlibrary.models.merchant.HotelHall;
import com.dratenia.hljcommonlibrary.models.merchant.MerchantHotel;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.CommonViewValueUtil;
import com.dratenia.hljcommonlibrary.utils.NumberFormatUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.widgets.FlowLayout2;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.adapter.hotel.HotelThemeSubAdapter;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelThemeMerchant;
import com.makeramen.rounded.RoundedImageView;
import com.slider.library.SliderLayout;
import com.slider.library.Transformers.VerticalTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotelThemeListSingleViewHolder extends BaseTrackerViewHolder<HotelThemeMerchant>
        implements LifecycleObserver {

    @BindView(R2.id.iv_1)
    RoundedImageView iv1;
    @BindView(R2.id.tv_table_num)
    TextView tvTableNum;
    @BindView(R2.id.tv_address)
    TextView tvAddress;
    @BindView(R2.id.tv_kind)
    TextView tvKind;
    @BindView(R2.id.marks_layout)
    FlowLayout2 marksLayout;
    @BindView(R2.id.tv_min_price)
    TextView tvMinPrice;
    @BindView(R2.id.tv_desk)
    TextView tvDesk;
    @BindView(R2.id.iv_pro)
    ImageView ivPro;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.ll_discount1)
    LinearLayout llDiscount1;
    @BindView(R2.id.ll_discount2)
    LinearLayout llDiscount2;
    @BindView(R2.id.tv_discount1)
    TextView tvDiscount1;
    @BindView(R2.id.tv_discount2)
    TextView tvDiscount2;
    @BindView(R2.id.tv_content1)
    TextView tvContent1;
    @BindView(R2.id.tv_content2)
    TextView tvContent2;
    @BindView(R2.id.ll_discount)
    LinearLayout llDiscount;
    @BindView(R2.id.slider_layout)
    SliderLayout sliderLayout;

    private HotelThemeSubAdapter adapter;
    private int imgSize;
    /**
     * Selects the bottom section in setViewData: 1, 2 and 3 have their own branches, and every
     * other value, 0 included, takes the default branch.
     */
    private int style;//0,1,2,3

    /**
     * Discount labels in the order they were added. The HashMap alone would not keep that order,
     * and setViewData reads the first two rows from this list.
     */
    private List<String> list = new ArrayList<>(4);
    /**
     * Maps each discount label to its display text for style 3. It is cleared together with list
     * on every style 3 bind, so entries from a previously bound item never carry over.
     */
    private Map<String, String> map = new HashMap<>(4);

    @Override
    public View trackerView() {return itemView;}

    private HotelThemeListSingleViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        Context context = itemView.getContext();
        // 104dp in pixels, used as both width and height of the cropped image request.
        imgSize = CommonUtil.dp2px(context, 104);
        // Slides change every 4000 ms; the vertical transformer and vertical pager make the
        // comments scroll upward instead of sideways.
        sliderLayout.setDuration(4000L);
        sliderLayout.setPagerTransformer(false, new VerticalTransformer());
        sliderLayout.getmViewPager()
                .setIsVertical(true);
        // One adapter per holder; setOrderCommentView refills it with each bound item's comments.
        adapter = new HotelThemeSubAdapter(itemView.getContext());

        itemView.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            // Opens the merchant detail screen with the bound item's id.
            ARouter.getInstance()
                    .build("/merchant_lib/merchant_detail_activity")
                    .withLong("id", getItem().getId())
                    .navigation(v.getContext());
        });
        iv1.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            // An image tap opens the first hall of the hotel. With no halls it acts like a tap on
            // the whole card, and a null first hall does nothing.
            if (getItem() != null) {
                List<HotelHall> halls = getItem().getHotel()
                        .getHotelHalls();
                if (!CommonUtil.isCollectionEmpty(halls)) {
                    HotelHall item = halls.get(0);
                    if (item != null) {
                        ARouter.getInstance()
                                .build("/merchant_lib/hotel_hall_detail_activity")
                                .withLong("id", item.getId())
                                .navigation(v.getContext());
                    }
                } else {
                    // performClick runs the itemView listener, so the tracking event fires once
                    // for the image and once more for the card.
                    itemView.performClick();
                }
            }
        });
    }

    public HotelThemeListSingleViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_hotel_theme_single_image___mh, parent, false));
    }

    @Override
    protected void setViewData(Context mContext, HotelThemeMerchant data, int position, int type) {
        MerchantHotel hotel = data.getHotel();
        // Prefers the first gallery image; only an empty or null list falls back to the cover
        // path.
        List<BaseImage> images = data.getImages();
        if (!CommonUtil.isCollectionEmpty(images)) {
            Glide.with(mContext)
                    .load(ImagePath.buildPath(images.get(0)
                            .getImagePath())
                            .width(imgSize)
                            .height(imgSize)
                            .cropPath())
                    .into(iv1);
        } else {
            Glide.with(mContext)
                    .load(ImagePath.buildPath(data.getCoverPath())
                            .width(imgSize)
                            .height(imgSize)
                            .cropPath())
                    .into(iv1);
        }

        String tableStr = hotel.getTableStr();
        // Needs both a positive maximum table count and a non-empty table text; otherwise the
        // label is hidden.
        if (hotel.getTableMax() > 0 && !CommonUtil.isEmpty(tableStr)) {
            tvTableNum.setVisibility(View.VISIBLE);
            tvTableNum.setText(String.format("%s桌", tableStr));
        } else {
            tvTableNum.setVisibility(View.GONE);
        }

        String address = data.getBusinessArea();
        // Area comes first: area "A" and business area "B" give "A B". When only one of them is
        // set, that one is shown alone.
        if (!CommonUtil.isEmpty(data.getArea())) {
            address = CommonUtil.isEmpty(address) ? data.getArea() : data.getArea() + " " + address;
        }
        if (!CommonUtil.isEmpty(address)) {
            tvAddress.setVisibility(View.VISIBLE);
            tvAddress.setText(address);
        } else {
            tvAddress.setVisibility(View.GONE);
        }

        String kind = hotel.getKind();
        if (!CommonUtil.isEmpty(kind)) {
            tvKind.setVisibility(View.VISIBLE);
            tvKind.setText(kind);
        } else {
            tvKind.setVisibility(View.GONE);
        }

        List<String> features = hotel.getHotelFeatures();
        CommonViewValueUtil.setStringMarksView(mContext,
                marksLayout,
                features,
                R.layout.common_mark_item___cm);

        double minPrice = hotel.getPriceStart();
        // The price and its per-table label are shown or hidden together, and only for a price
        // above zero.
        if (minPrice > 0) {
            tvMinPrice.setText(String.format("¥%s", CommonUtil.formatDouble2String(minPrice)));
            tvMinPrice.setVisibility(View.VISIBLE);
            tvDesk.setVisibility(View.VISIBLE);
        } else {
            tvMinPrice.setVisibility(View.GONE);
            tvDesk.setVisibility(View.GONE);
        }


        ivPro.setVisibility(data.isUltimate() ? View.VISIBLE : View.GONE);
        tvName.setText(data.getName());
        // Style 1 never shows discounts. The bottom area is only the comment slider, or nothing
        // when there are no comments.
        if (style == 1) {
            llDiscount.setVisibility(View.GONE);
            setOrderCommentView(data);
        } else if (style == 2) {
            sliderLayout.setVisibility(View.GONE);
            if (hotel.getHotelGift() != null && !CommonUtil.isCollectionEmpty(hotel.getHotelGift()
                    .getOrderGift())) {
                llDiscount.setVisibility(View.VISIBLE);
                llDiscount2.setVisibility(View.GONE);
                tvContent1.setMaxLines(2);
                tvDiscount1.setText("优惠多");
                tvContent1.setText(TextUtils.join("·", hotel.getHotelGift()
                        .getOrderGift()));
            } else {
                llDiscount.setVisibility(View.GONE);
            }
        } else if (style == 3) {
            sliderLayout.setVisibility(View.GONE);

            // The four checks below add at most one entry per distinct label. list and map
            // therefore hold the same entries, in the order coupon, arrival gift, order gift,
            // multi-order gift.
            map.clear();
            list.clear();
            if (hotel.getCoupon() != null) {
                String s = "";
                // A threshold of zero means a plain amount off; otherwise the text shows the
                // threshold followed by the amount off.
                if (hotel.getCoupon()
                        .getMoneySill() == 0) {
                    //立减
                    s = "立减" + NumberFormatUtil.formatDouble2String(hotel.getCoupon()
                            .getValue());
                } else {
                    //满减
                    s =
                            "满" + NumberFormatUtil.formatDouble2String(hotel.getCoupon()
                                    .getMoneySill()) + "减" + NumberFormatUtil.formatDouble2String(
                                    hotel.getCoupon()
                                            .getValue());
                }

                list.add("优惠券");
                map.put("优惠券", s);
            }
            if (hotel.getHotelGift() != null) {
                if (!TextUtils.isEmpty(hotel.getHotelGift()
                        .getReachGift())) {
                    list.add("到店礼");
                    map.put("到店礼", hotel.getHotelGift()
                            .getReachGift());
                }
                if (!CommonUtil.isCollectionEmpty(hotel.getHotelGift()
                        .getOrderGift())) {
                    list.add("订单礼");
                    map.put("订单礼", TextUtils.join("·", hotel.getHotelGift()
                            .getOrderGift()));
                }
                if (!TextUtils.isEmpty(hotel.getHotelGift()
                        .getMoreOrderDis())) {
                    list.add("多订礼");
                    map.put("多订礼", hotel.getHotelGift()
                            .getMoreOrderDis());
                }
            }

            // With two or more entries, only the first two in list order are shown, one line each.
            // For a coupon plus an order gift, the coupon goes in row one and the gift in row two.
            if (map.size() > 1) {

                llDiscount.setVisibility(View.VISIBLE);


                llDiscount1.setVisibility(View.VISIBLE);
                llDiscount2.setVisibility(View.VISIBLE);
                tvContent1.setMaxLines(1);
                tvContent2.setMaxLines(1);
                tvDiscount1.setText(list.get(0));
                String s = map.get(list.get(0));
                tvContent1.setText(s);

                tvDiscount2.setText(list.get(1));
                String s2 = map.get(list.get(1));
                tvContent2.setText(s2);

            } else if (map.size() > 0) {
                llDiscount.setVisibility(View.VISIBLE);
                llDiscount2.setVisibility(View.GONE);
                tvContent1.setMaxLines(2);

                for (Map.Entry<String, String> entry : map.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    tvDiscount1.setText(key);
                    tvContent1.setText(value);
                }

            } else {
                llDiscount.setVisibility(View.GONE);
            }

        } else {
            // The default styles give order gifts priority: when present they replace the slider,
            // otherwise the comment slider is tried.
            if (hotel.getHotelGift() != null && !CommonUtil.isCollectionEmpty(hotel.getHotelGift()
                    .getOrderGift())) {
                sliderLayout.setVisibility(View.GONE);
                llDiscount.setVisibility(View.VISIBLE);
                llDiscount2.setVisibility(View.GONE);
                tvContent1.setMaxLines(2);
                tvDiscount1.setText("优惠多");
                tvContent1.setText(TextUtils.join("·", hotel.getHotelGift()
                        .getOrderGift()));
            } else {
                llDiscount.setVisibility(View.GONE);
                setOrderCommentView(data);
            }
        }

    }

    /**
     * Shows and auto-cycles the comment slider when the item has order comments; otherwise hides
     * it and stops cycling.
     */
    private void setOrderCommentView(HotelThemeMerchant data) {
        if (CommonUtil.isCollectionEmpty(data.getOrderComment())) {
            sliderLayout.setVisibility(View.GONE);
            sliderLayout.stopAutoCycle();
        } else {
            sliderLayout.setVisibility(View.VISIBLE);
            // The shared adapter is refilled and then set on the slider again so the pager picks
            // up the new comments.
            adapter.setCommentTitle(data.getCommentTitle());
            adapter.setOrderComment(data.getOrderComment());
            sliderLayout.setPagerAdapter(adapter);
            sliderLayout.startAutoCycle();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        // isShown is true only when the slider and all its ancestors are visible, so a hidden
        // slider is not restarted on resume.
        if (sliderLayout.isShown()) {
            sliderLayout.startAutoCycle();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        // Stops cycling every time; restarting is left to onResume or the next bind.
        sliderLayout.stopAutoCycle();
    }

    public void setStyle(int style) {
        this.style = style;
    }

    @Override
    public String tagName() {
        // Tag reported with this card's tracking data, with trackerView supplying the whole item
        // view as the tracked view.
        return "merchant_item";
    }
}
