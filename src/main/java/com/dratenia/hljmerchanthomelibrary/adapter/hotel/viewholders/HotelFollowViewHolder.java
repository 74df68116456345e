/*
 * Binds a FinderMerchant to a followed-hotel row and sends taps on the contact text to a chat
 * screen. The constructor inflates the row, lets ButterKnife fill the view fields and converts the
 * cover size to pixels. On each bind, setViewData fills the name, cover, price, privilege text,
 * area and business area, and sets both the shown and the hidden case of every view it may hide,
 * so a recycled row keeps nothing from its previous merchant. onContact reads the bound item back
 * through getItem() at tap time.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.Support;
import com.dratenia.hljcommonlibrary.models.chat_ext_object.WSTrack;
import com.dratenia.hljcommonlibrary.models.merchant.FinderMerchant;
import com.dratenia.hljcommonlibrary.models.merchant.MerchantHotel;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljhttplibrary.utils.AuthUtil;
import com.dratenia.hljimagelibrary.utils.ImagePath;
import com.dratenia.hljmerchanthomelibrary.R;
import com.makeramen.rounded.RoundedImageView;

import java.util.List;

public class HotelFollowViewHolder extends BaseViewHolder<FinderMerchant> {

    @BindView(R.id.iv_cover)
    RoundedImageView ivCover;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_business_area)
    TextView tvBusinessArea;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.tv_privilege)
    TextView tvPrivilege;
    @BindView(R.id.area_line)
    View areaLine;

    /**
     * Cover size of 120x80 dp, converted to pixels once per holder and passed to ImagePath so
     * Glide loads a crop of that size.
     */
    private int imageWidth;
    private int imageHeight;


    /**
     * Inflates with attachToRoot false, so layout params come from the parent while attaching the
     * view is left to the list.
     */
    public HotelFollowViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_hotel_follow_item___mh, parent, false));
    }

    public HotelFollowViewHolder(View itemView) {
        super(itemView);
        // Must run before any field is used: it fills the @BindView fields and wires the contact
        // click to onContact.
        ButterKnife.bind(this, itemView);
        Context context = itemView.getContext();
        imageWidth = CommonUtil.dp2px(context, 120);
        imageHeight = CommonUtil.dp2px(context, 80);
    }

    /**
     * Fills the row for one merchant; the merchant's hotel may be null, and that case is handled
     * separately at the end.
     */
    @Override
    protected void setViewData(Context mContext, FinderMerchant model, int position, int viewType) {
        // Ultimate merchants get a badge to the left of the name; the other branch clears it so a
        // recycled row does not keep the badge.
        if (model.isUltimate()) {
            tvName.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_optimization_yellow_64_32,
                    0,
                    0,
                    0);
        } else {
            tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        tvName.setText(model.getName());
        Glide.with(mContext)
                .load(ImagePath.buildPath(model.getFirstImage())
                        .width(imageWidth)
                        .height(imageHeight)
                        .cropPath())
                .into(ivCover);
        MerchantHotel hotel = model.getHotel();
        // Price starts hidden and only one of the two branches below shows it, so a start and end
        // of 0 leave it hidden.
        tvPrice.setVisibility(View.GONE);
        if (hotel != null) {
            double minPrice = hotel.getPriceStart();
            double maxPrice = hotel.getPriceEnd();
            // A real range shows the formatted start, a dash and ¥ plus the formatted end. If the
            // start is not below the end but is positive (for example start 5000, end 0), only the
            // start is shown, with the "from" suffix.
            if (minPrice < maxPrice) {
                tvPrice.setVisibility(View.VISIBLE);
                String maxText = "¥" + CommonUtil.formatDouble2String(maxPrice);
                String minText = CommonUtil.formatDouble2String(minPrice);
                tvPrice.setText(String.format("¥%s/桌", TextUtils.concat(minText, "-", maxText).toString()));
            } else if (minPrice > 0) {
                tvPrice.setVisibility(View.VISIBLE);
                String minText = CommonUtil.formatDouble2String(minPrice);
                tvPrice.setText(String.format("¥%s/桌起", minText));
            }

            // With exactly one mark, the hotel's getMarksDesc() text is shown rather than that
            // mark's name, and it may be empty. With two or more marks, the names are joined with
            // "、", e.g. A, B, C gives A、B、C.
            List<MerchantHotel.MarkDes> markDesList = hotel.getPreferentialMarksDesc();
            if (!CommonUtil.isCollectionEmpty(markDesList)) {
                StringBuilder markBuilder = new StringBuilder();
                if (markDesList.size() == 1) {
                    String marksDesc = hotel.getMarksDesc();
                    if (!CommonUtil.isEmpty(marksDesc)) {
                        markBuilder.append(marksDesc);
                    }
                } else {
                    for (MerchantHotel.MarkDes markDes : markDesList) {
                        markBuilder.append(markDes.getName());
                        if (markDesList.indexOf(markDes) != markDesList.size() - 1) {
                            markBuilder.append("、");
                        }
                    }
                }
                tvPrivilege.setText(markBuilder);
                // The tag shows only when marks exist; otherwise a fixed booking hint takes the
                // privilege line.
                tvTag.setVisibility(View.VISIBLE);
            } else {
                tvPrivilege.setText("热门婚期一般提前1年预订");
                tvTag.setVisibility(View.GONE);
            }

            if (!CommonUtil.isEmpty(hotel.getArea())) {
                tvArea.setText(hotel.getArea());
                tvArea.setVisibility(View.VISIBLE);
            } else {
                tvArea.setVisibility(View.GONE);
            }
        } else {
            // No hotel means the same fallback hint as having no marks, and the area is hidden.
            tvPrivilege.setText("热门婚期一般提前1年预订");
            tvTag.setVisibility(View.GONE);
            tvArea.setVisibility(View.GONE);
        }
        // When the hotel is null, tvArea is hidden, which also feeds the divider check below.
        if (!CommonUtil.isEmpty(model.getBusinessArea())) {
            tvBusinessArea.setText(model.getBusinessArea());
            tvBusinessArea.setVisibility(View.VISIBLE);
        } else {
            tvBusinessArea.setVisibility(View.GONE);
        }

        // The divider between area and business area shows only when both are visible. It reads
        // visibilities set earlier in this call, so it must stay after them.
        if (tvBusinessArea.getVisibility() == View.GONE || tvArea.getVisibility() == View.GONE) {
            areaLine.setVisibility(View.GONE);
        } else {
            areaLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing when no item is bound. If the merchant has an admin support with kind above
     * zero, opens the support chat route with the support, the merchant id and a prefilled hint
     * naming the merchant and its id. Otherwise, and only when AuthUtil.loginBindCheck returns
     * true, opens the customer chat route with the merchant's user id and a WSTrack built from the
     * item.
     */
    @OnClick(R.id.tv_contact)
    public void onContact() {
        FinderMerchant merchant = getItem();
        if (merchant == null) {
            return;
        }

        Support adminSupport = merchant.getHxAdminSupport();
        if (adminSupport != null && adminSupport.getKind() > 0) {
            String hints = "新人查看了" + merchant.getName() + "（酒店ID：" + merchant.getId() + "）并发起了私信。";
            ARouter.getInstance()
                    .build("/app/em_chat_activity")
                    .withParcelable("support", adminSupport)
                    .withLong("merchant_id", merchant.getId())
                    .withString("hints", hints)
                    .navigation(getContext());
        } else if (AuthUtil.loginBindCheck(getContext())) {
            WSTrack track = WSTrack.getWSTrack(getItem());
            ARouter.getInstance()
                    .build("/app/ws_customer_chat_activity")
                    .withLong("id", getItem().getUserId())
                    .withParcelable("ws_track", track)
                    .navigation(getContext());
        }
    }
}
