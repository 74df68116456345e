/*
 * Builds one line of privilege text from a list of marks. A single mark shows its description, or
 * its name if the description is empty. Several marks show their names joined by a middle dot.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.merchant.MerchantHotel;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljmerchanthomelibrary.R2;

import java.util.List;

/**
 * 酒店商家列表 下部权益列表
 */
public class HotelMerchantPrivilegeViewHolder extends BaseViewHolder<List<MerchantHotel.MarkDes>> {
    @BindView(R2.id.tv_privilege)
    TextView tvPrivilege;
    @BindView(R2.id.tv_receive)
    TextView tvReceive;

    private boolean isEdit;

    protected HotelMerchantPrivilegeViewHolder() {
        super(null);
    }

    @Override
    protected void setViewData(Context mContext, List<MerchantHotel.MarkDes> model, int position, int viewType) {
        if (CommonUtil.isCollectionEmpty(model)) {
            // An empty or null list clears the text only when isEdit is true; otherwise the
            // previous text stays.
            if (isEdit) {
                tvPrivilege.setText("");
            }
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            if (model.size() == 1) {
                MerchantHotel.MarkDes markDes = model.get(0);
                String desc = markDes.getDesc();
                if (!CommonUtil.isEmpty(desc)) {
                    stringBuilder.append(desc);
                } else {
                    stringBuilder.append(markDes.getName());
                }
            } else {
                // Names are joined with the katakana middle dot (U+30FB) and no separator after
                // the last one, so names A, B and C become A・B・C.
                for (int i = 0; i < model.size(); i++) {
                    stringBuilder.append(model.get(i)
                            .getName());
                    if (i != model.size() - 1) {
                        stringBuilder.append("\u30fb");
                    }
                }
            }
            tvPrivilege.setText(stringBuilder);
        }
    }
}
