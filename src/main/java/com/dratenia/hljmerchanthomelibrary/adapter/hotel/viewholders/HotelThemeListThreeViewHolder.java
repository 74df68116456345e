/*
 * Renders one hotel merchant entry in a list: three hall cover images, name, address, kind,
 * feature marks, starting price, and one promotion area. The constructor inflates and binds the
 * layout, sizes the images, and sets up a vertically sliding, auto-cycling comment slider that is
 * backed by one HotelThemeSubAdapter. It also wires click handlers that open merchant or hall
 * detail pages through ARouter. setViewData fills the views, and the style field chooses the
 * promotion area. The two lifecycle callbacks start and stop the slider's auto-cycling when the
 * holder is observing a lifecycle.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public class HotelThemeListThreeViewHolder extends BaseTrackerViewHolder<HotelThemeMerchant>
        implements LifecycleObserver {
    @BindView(R2.id.iv_1)
    RoundedImageView iv1;
    @BindView(R2.id.tv_table_num1)
    TextView tvTableNum1;
    @BindView(R2.id.iv_2)
    RoundedImageView iv2;
    @BindView(R2.id.tv_table_num2)
    TextView tvTableNum2;
    @BindView(R2.id.iv_3)
    RoundedImageView iv3;
    @BindView(R2.id.tv_table_num3)
    TextView tvTableNum3;

    @BindView(R2.id.iv_pro)
    ImageView ivPro;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.tv_address)
    TextView tvAddress;

    @BindView(R2.id.marks_layout)
    FlowLayout2 marksLayout;
    @BindView(R2.id.tv_min_price)
    TextView tvMinPrice;
    @BindView(R2.id.tv_desk)
    TextView tvDesk;
    @BindView(R2.id.slider_layout)
    SliderLayout sliderLayout;
    @BindView(R2.id.tv_discount1)
    TextView tvDiscount1;
    @BindView(R2.id.tv_content1)
    TextView tvContent1;
    @BindView(R2.id.ll_discount1)
    LinearLayout llDiscount1;
    @BindView(R2.id.tv_discount2)
    TextView tvDiscount2;
    @BindView(R2.id.tv_content2)
    TextView tvContent2;
    @BindView(R2.id.ll_discount2)
    LinearLayout llDiscount2;
    @BindView(R2.id.ll_discount)
    LinearLayout llDiscount;
    @BindView(R2.id.tv_kind)
    TextView tvKind;
    @BindView(R2.id.fl_content)
    FrameLayout flContent;

    /**
     * Promotion titles in the order they were added. Insertion order matters because the map is a
     * HashMap, so only this list fixes which entries appear first. Both collections are cleared at
     * the start of each style-3 bind, and at most four entries are ever added.
     */
    private List<String> list = new ArrayList<>(4);
    private Map<String, String> map = new HashMap<>(4);
    /**
     * Side length in pixels of each square hall-image request, computed once per holder.
     */
    private int imgSize;
    /**
     * Defaults to 0, so a holder whose style is never set uses the final else branch in
     * setViewData.
     */
    private int style;
    /**
     * A single adapter is reused for the whole life of the holder. setOrderCommentView fills it
     * with new comments on each bind.
     */
    private HotelThemeSubAdapter adapter;

    /**
     * Inflates without attaching to the parent (attachToRoot is false).
     */
    public HotelThemeListThreeViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_hotel_theme_three_image___mh, parent, false));
    }

    private HotelThemeListThreeViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        Context context = itemView.getContext();
        // With a 1080 px wide screen and 72 dp equal to 216 px at density 3, the size is
        // round((1080 - 216) / 3f) = 288 px.
        imgSize = Math.round((CommonUtil.getDeviceSize(context).x - CommonUtil.dp2px(context, 72)) / 3f);
        // Each slide is shown for 4000 ms. The transformer together with setIsVertical makes
        // slides move vertically.
        sliderLayout.setDuration(4000);
        sliderLayout.setPagerTransformer(false, new VerticalTransformer());
        sliderLayout.getmViewPager()
                .setIsVertical(true);
        adapter = new HotelThemeSubAdapter(context);
        sliderLayout.setPagerAdapter(adapter);
        // Opens merchant detail with the merchant id. Unlike the image listeners, this handler
        // does not check getItem() for null.
        itemView.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            ARouter.getInstance()
                    .build("/merchant_lib/merchant_detail_activity")
                    .withLong("id", getItem().getId())
                    .navigation(v.getContext());
        });
        // Opens detail for the first hall. If that list entry is null, nothing happens.
        iv1.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            if (getItem() != null) {
                HotelHall hall = getItem().getHotel()
                        .getHotelHalls()
                        .get(0);
                if (hall != null) {
                    ARouter.getInstance()
                            .build("/merchant_lib/hotel_hall_detail_activity")
                            .withLong("id", hall.getId())
                            .navigation(v.getContext());
                }
            }
        });
        // Same as the first image, but for the hall at index 1.
        iv2.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            if (getItem() != null) {
                HotelHall hall = getItem().getHotel()
                        .getHotelHalls()
                        .get(1);
                if (hall != null) {
                    ARouter.getInstance()
                            .build("/merchant_lib/hotel_hall_detail_activity")
                            .withLong("id", hall.getId())
                            .navigation(v.getContext());
                }
            }
        });
        // Checks the count first, because this image is shown only when there is a third hall.
        iv3.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            if (getItem() != null) {
                List<HotelHall> hotelHalls = getItem().getHotel()
                        .getHotelHalls();
                if (CommonUtil.getCollectionSize(hotelHalls) > 2) {
                    HotelHall hall = hotelHalls.get(2);
                    if (hall != null) {
                        ARouter.getInstance()
                                .build("/merchant_lib/hotel_hall_detail_activity")
                                .withLong("id", hall.getId())
                                .navigation(v.getContext());
                    }
                } else {
                    // Fewer than three halls: behave like a click on the whole item
                    itemView.performClick();
                }
            }

        });
    }

    /**
     * The whole item is the view reported for tracking, under the tag below.
     */
    @Override
    public View trackerView() {
        return itemView;
    }

    @Override
    public String tagName() {
        return "merchant_item";
    }

    /**
     * Always fills the first two images, so the hotel must have at least two halls. When there is
     * no third hall, its image is made INVISIBLE so it keeps its space in the row, while its table
     * label is GONE.
     */
    @Override
    protected void setViewData(Context mContext, HotelThemeMerchant model, int position, int viewType) {
        MerchantHotel merchantHotel = model.getHotel();
        List<HotelHall> hotelHalls = merchantHotel.getHotelHalls();
        setImage(hotelHalls.get(0), iv1, tvTableNum1);
        setImage(hotelHalls.get(1), iv2, tvTableNum2);
        if (CommonUtil.getCollectionSize(hotelHalls) > 2) {
            iv3.setVisibility(View.VISIBLE);
            setImage(hotelHalls.get(2), iv3, tvTableNum3);
        } else {
            iv3.setVisibility(View.INVISIBLE);
            tvTableNum3.setVisibility(View.GONE);
        }
        // Example: area "A" and business area "B" give "A B". Area alone gives "A", business area
        // alone gives "B", and with neither the address view is hidden.
        String addressStr = model.getBusinessArea();
        if (!CommonUtil.isEmpty(model.getArea())) {
            addressStr = CommonUtil.isEmpty(addressStr) ? model.getArea() : model.getArea() + " " + addressStr;
        }
        if (!CommonUtil.isEmpty(addressStr)) {
            tvAddress.setVisibility(View.VISIBLE);
            tvAddress.setText(addressStr);
        } else {
            tvAddress.setVisibility(View.GONE);
        }
        String kind = merchantHotel.getKind();
        if (!CommonUtil.isEmpty(kind)) {
            tvKind.setVisibility(View.VISIBLE);
            tvKind.setText(kind);
        } else {
            tvKind.setVisibility(View.GONE);
        }
        List<String> hotelFeatures = merchantHotel.getHotelFeatures();
        CommonViewValueUtil.setStringMarksView(mContext, marksLayout, hotelFeatures, R.layout.common_mark_item___cm);
        // Price and the desk label show or hide together, and only when the starting price is
        // above zero.
        double priceStart = merchantHotel.getPriceStart();
        if (priceStart > 0) {
            tvMinPrice.setText(String.format("¥%s", CommonUtil.formatDouble2String(priceStart)));
            tvMinPrice.setVisibility(View.VISIBLE);
            tvDesk.setVisibility(View.VISIBLE);
        } else {
            tvMinPrice.setVisibility(View.GONE);
            tvDesk.setVisibility(View.GONE);
        }
        ivPro.setVisibility(model.isUltimate() ? View.VISIBLE : View.GONE);
        tvName.setText(model.getName());
        // Style 1 shows only the comment slider. Styles 2 and 3 hide the slider and show gift or
        // coupon rows. Any other value prefers order gifts and falls back to comments.
        if (style == 1) {
            setOrderCommentView(model);
        } else if (style == 2) {
            sliderLayout.setVisibility(View.GONE);
            // Style 2 joins the order gifts with "·" under a fixed label, allowed two lines, using
            // only the first row.
            if (merchantHotel.getHotelGift() != null && !CommonUtil.isCollectionEmpty(merchantHotel.getHotelGift()
                    .getOrderGift())) {
                llDiscount.setVisibility(View.VISIBLE);
                flContent.setVisibility(View.VISIBLE);
                llDiscount2.setVisibility(View.GONE);
                tvContent1.setMaxLines(2);
                tvDiscount1.setText("优惠多");
                tvContent1.setText(TextUtils.join("·", merchantHotel.getHotelGift()
                        .getOrderGift()));
            } else {
                llDiscount.setVisibility(View.GONE);
                flContent.setVisibility(View.GONE);
            }
        } else if (style == 3) {
            // Style 3 collects up to four entries in this order: coupon, reach gift, order gift,
            // more-order discount.
            sliderLayout.setVisibility(View.GONE);
            flContent.setVisibility(View.VISIBLE);
            list.clear();
            map.clear();
            // A coupon with a money threshold of 0 shows only its value. Otherwise the text shows
            // both threshold and value, each passed through NumberFormatUtil.formatDouble2String.
            if (merchantHotel.getCoupon() != null) {
                String orderPManStr;
                if (merchantHotel.getCoupon()
                        .getMoneySill() == 0) {
                    orderPManStr = "立减" + NumberFormatUtil.formatDouble2String(merchantHotel.getCoupon()
                            .getValue());
                } else {
                    orderPManStr = "满" + NumberFormatUtil.formatDouble2String(merchantHotel.getCoupon()
                            .getMoneySill()) + "减" + NumberFormatUtil.formatDouble2String(merchantHotel.getCoupon()
                            .getValue());
                }
                list.add("优惠券");
                map.put("优惠券", orderPManStr);
            }
            if (merchantHotel.getHotelGift() != null) {
                if (!TextUtils.isEmpty(merchantHotel.getHotelGift()
                        .getReachGift())) {
                    list.add("到店礼");
                    map.put("到店礼", merchantHotel.getHotelGift()
                            .getReachGift());
                }
                if (!CommonUtil.isCollectionEmpty(merchantHotel.getHotelGift()
                        .getOrderGift())) {
                    list.add("订单礼");
                    map.put("订单礼", TextUtils.join("·", merchantHotel.getHotelGift()
                            .getOrderGift()));
                }
                if (!TextUtils.isEmpty(merchantHotel.getHotelGift()
                        .getMoreOrderDis())) {
                    list.add("多订礼");
                    map.put("多订礼", merchantHotel.getHotelGift()
                            .getMoreOrderDis());
                }
            }
            // With two or more entries, the first two in list order fill the two rows, one line
            // each. Any further entries are not shown.
            if (map.size() > 1) {
                llDiscount.setVisibility(View.VISIBLE);
                llDiscount1.setVisibility(View.VISIBLE);
                llDiscount2.setVisibility(View.VISIBLE);
                tvContent1.setMaxLines(1);
                tvContent2.setMaxLines(1);
                tvDiscount1.setText(list.get(0));
                tvContent1.setText(map.get(list.get(0)));
                tvDiscount2.setText(list.get(1));
                tvContent2.setText(map.get(list.get(1)));
            } else if (map.size() > 0) {
                llDiscount.setVisibility(View.VISIBLE);
                llDiscount2.setVisibility(View.GONE);
                tvContent1.setMaxLines(2);
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    String title = entry.getKey();
                    String content = entry.getValue();
                    tvDiscount1.setText(title);
                    tvContent1.setText(content);
                }
            } else {
                llDiscount.setVisibility(View.GONE);
                flContent.setVisibility(View.GONE);
            }
        } else {
            // Order gifts take priority: they hide the slider. Only when there are none does the
            // comment slider get a chance.
            if (merchantHotel.getHotelGift() != null && !CommonUtil.isCollectionEmpty(merchantHotel.getHotelGift()
                    .getOrderGift())) {
                sliderLayout.setVisibility(View.GONE);
                llDiscount.setVisibility(View.VISIBLE);
                flContent.setVisibility(View.VISIBLE);
                llDiscount2.setVisibility(View.GONE);
                tvContent1.setMaxLines(2);
                tvDiscount1.setText("优惠多");
                tvContent1.setText(TextUtils.join("·", merchantHotel.getHotelGift()
                        .getOrderGift()));
            } else {
                llDiscount.setVisibility(View.GONE);
                setOrderCommentView(model);
            }
        }
    }

    /**
     * With no comments, the slider and its container are hidden and cycling stops, so a recycled
     * holder does not keep cycling old comments. Otherwise the adapter gets the new comments and
     * title, and is set on the slider again before cycling starts.
     */
    private void setOrderCommentView(HotelThemeMerchant model) {
        if (CommonUtil.isCollectionEmpty(model.getOrderComment())) {
            sliderLayout.setVisibility(View.GONE);
            flContent.setVisibility(View.GONE);
            sliderLayout.stopAutoCycle();
        } else {
            sliderLayout.setVisibility(View.VISIBLE);
            flContent.setVisibility(View.VISIBLE);
            adapter.setOrderComment(model.getOrderComment());
            adapter.setCommentTitle(model.getCommentTitle());
            sliderLayout.setPagerAdapter(adapter);
            sliderLayout.startAutoCycle();
        }
    }

    /**
     * Requests the cover cropped to an imgSize square. The table label is hidden when the hall has
     * no table number.
     */
    private void setImage(HotelHall hall, RoundedImageView iv, TextView tvTable) {
        Glide.with(getContext())
                .load(ImagePath.buildPath(hall.getCoverUrl())
                        .width(imgSize)
                        .height(imgSize)
                        .cropPath())
                .into(iv);
        String tableNum = hall.getTableNum();
        if (!CommonUtil.isEmpty(tableNum)) {
            tvTable.setVisibility(View.VISIBLE);
            tvTable.setText(tableNum);
        } else {
            tvTable.setVisibility(View.GONE);
        }
    }

    /**
     * Restarts cycling only if the slider is currently shown. isShown also checks ancestor
     * visibility, so sliders hidden by a style or by empty comments stay stopped.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        if (sliderLayout.isShown()) {
            sliderLayout.startAutoCycle();
        }
    }

    /**
     * Stops cycling whether or not the slider is visible.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        sliderLayout.stopAutoCycle();
    }

    /**
     * The value is read in setViewData, so it has to be set before a bind for that bind to use it.
     */
    public void setStyle(int style) {
        this.style = style;
    }
}
