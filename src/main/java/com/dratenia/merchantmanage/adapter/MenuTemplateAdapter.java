package com.dratenia.merchantmanage.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.image_master.ImagePath;
import com.dratenia.merchantmanage.R;
import com.dratenia.merchantmanage.model.MenuTemplate;

/**
 * Shows menu templates as cropped images with a checked indicator taken from each item. Pixel
 * sizes are computed once in the constructor and reused for every image request.
 */
public class MenuTemplateAdapter extends BaseQuickAdapter<MenuTemplate, BaseViewHolder> {

    private int width;
    private int height;

    public MenuTemplateAdapter(Context context) {
        super(R.layout.item_hotel_menu_template);
        // Sets the context field inherited from BaseQuickAdapter, which convert passes to Glide.
        this.mContext = context;
        width = CommonUtil.dp2px(context, 120);
        height = CommonUtil.dp2px(context, 177);
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuTemplate item) {
        Glide.with(mContext)
                .load(ImagePath.buildPath(item.getPath())
                        .width(width)
                        .height(height)
                        .cropPath())
                .into((ImageView) helper.getView(R.id.iv_template));
        // The indicator's selected state follows item.isChecked(), so changing the selection means
        // updating the items and rebinding.
        helper.getView(R.id.iv_checked).setSelected(item.isChecked());
    }
}
