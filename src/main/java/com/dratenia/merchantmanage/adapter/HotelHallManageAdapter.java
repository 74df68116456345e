/*
 * Binds each hall to a list row: a cropped cover, a title and two detail lines whose content
 * depends on the hall type, plus action views whose visibility depends on the adapter-wide type
 * passed to the constructor. Taps on the shelve, delete and edit buttons go to the adapter's
 * child-click listener rather than being handled here.
 */
package com.dratenia.merchantmanage.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.merchant.HotelHall;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.image_master.ImagePath;
import com.dratenia.merchantmanage.R;

/**
 * 酒店管理-大厅信息
 */

public class HotelHallManageAdapter extends BaseQuickAdapter<HotelHall, BaseViewHolder> {

    private Context mContext;
    /**
     * Fixed for the adapter's lifetime, so every row shows the same button set.
     */
    private int type;

    public HotelHallManageAdapter(Context context, int type) {
        super(R.layout.item_hotel_hall_manage);
        this.type = type;
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HotelHall item) {
        Glide.with(mContext)
                .load(ImagePath.buildPath(item.getCoverUrl())
                        .width(CommonUtil.dp2px(mContext, 114))
                        .height(CommonUtil.dp2px(mContext, 76))
                        .cropPath())
                .into((ImageView) helper.getView(R.id.iv_cover));
        int tableNum = item.getMaxTableNum();
        // Hall type 1 shows table count, pillar and ceiling height. For example, 20 tables named A
        // gives "20桌·A", and an empty pillar value shows "无立柱". Any other type shows area and
        // shape instead.
        if (item.getHallType() == 1) {
            helper.setText(R.id.tv_title, tableNum + "桌"  + "·" + item.getName());
            helper.setText(R.id.tv_pillar,
                    String.format("%s立柱", CommonUtil.isEmpty(item.getPillar()) ? "无" : item.getPillar()));
            helper.setText(R.id.tv_height, String.format("层高%sm",
                    CommonUtil.formatDouble2String(item.getHeight())));
            // setGone shows the view when the flag is true, so the height line is hidden for a
            // zero or negative height.
            helper.setGone(R.id.tv_height, item.getHeight() > 0);
        } else {
            helper.setText(R.id.tv_title,  item.getName());
            helper.setText(R.id.tv_pillar, String.format("%s平米", item.getArea()));
            helper.setText(R.id.tv_height, item.getShape());
            helper.setGone(R.id.tv_height, !CommonUtil.isEmpty(item.getShape()));
        }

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
            // The reason line is shown only when the item has a reason; its text is still set
            // while hidden.
            helper.setGone(R.id.tv_shelve, false);
            helper.setGone(R.id.tv_fail_reason, !TextUtils.isEmpty(item.getReason()));
            helper.setText(R.id.tv_fail_reason, "未通过原因："+item.getReason());
        }

        helper.addOnClickListener(R.id.tv_shelve);
        helper.addOnClickListener(R.id.tv_delete);
        helper.addOnClickListener(R.id.tv_edit);
    }
}
