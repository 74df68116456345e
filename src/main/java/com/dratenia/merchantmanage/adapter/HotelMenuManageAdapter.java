/*
 * Binds each hotel menu to a list row showing a cropped cover, a price-and-name title and the dish
 * count, with the shelve and failure-reason views chosen by the adapter-wide type. Taps on shelve,
 * delete and edit go to the adapter's child-click listener.
 */
package com.dratenia.merchantmanage.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.merchant.HotelMenu;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.image_master.ImagePath;
import com.dratenia.merchantmanage.R;

public class HotelMenuManageAdapter extends BaseQuickAdapter<HotelMenu, BaseViewHolder> {

    private Context mContext;
    private int type;

    public HotelMenuManageAdapter(Context context, int type) {
        super(R.layout.item_hotel_menu_manage);
        this.type = type;
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HotelMenu item) {
        Glide.with(mContext)
                .load(ImagePath.buildPath(item.getCoverPath())
                        .width(CommonUtil.dp2px(mContext, 114))
                        .height(CommonUtil.dp2px(mContext, 76))
                        .cropPath())
                .into((ImageView) helper.getView(R.id.iv_cover));
        // Reads as "¥" + formatted price + "/桌·" + name, so the price is shown per table.
        helper.setText(R.id.tv_title,  "¥" + CommonUtil.formatDouble2Price(item.getPrice())+ "/桌" + "·" + item.getName());
        // A menu with 8 dishes reads "8道菜".
        helper.setText(R.id.tv_menu_num, String.format("%s道菜", item.getMenuCount()));

        // Types 455 and 433 show the shelve button with opposite labels, and 434 hides both extra
        // views. Any other type hides the button and shows the failure reason only when one
        // exists.
        if (type == 455) {
            helper.setText(R.id.tv_shelve, "下架");
            helper.setGone(R.id.tv_shelve, true);
            helper.setGone(R.id.tv_fail_reason, false);
        } else if (type == 433) {
            helper.setText(R.id.tv_shelve, "上架");
            helper.setGone(R.id.tv_shelve, true);
            helper.setGone(R.id.tv_fail_reason, false);
        } else if (type == 434) {
            helper.setGone(R.id.tv_shelve, false);
            helper.setGone(R.id.tv_fail_reason, false);
        } else {
            helper.setGone(R.id.tv_shelve, false);
            helper.setGone(R.id.tv_fail_reason, !TextUtils.isEmpty(item.getReason()));
            helper.setText(R.id.tv_fail_reason, "未通过原因："+item.getReason());
        }

        helper.addOnClickListener(R.id.tv_shelve);
        helper.addOnClickListener(R.id.tv_delete);
        helper.addOnClickListener(R.id.tv_edit);
    }
}
