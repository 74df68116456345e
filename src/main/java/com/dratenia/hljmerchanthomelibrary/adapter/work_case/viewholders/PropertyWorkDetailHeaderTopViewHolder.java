/*
 * Renders the top header of a work detail page and chooses the parameter row layout by property
 * category. The parameter list itself is filled by the base class. This holder only shows or hides
 * a divider line before delegating, so the line appears just when there are parameter items.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.base_models.BaseProperty;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholders.base.BaseWorkDetailHeaderTopViewHolder;
import com.dratenia.hljmerchanthomelibrary.model.DetailWork;

public class PropertyWorkDetailHeaderTopViewHolder extends BaseWorkDetailHeaderTopViewHolder {

    @BindView(R2.id.line)
    View line;

    public PropertyWorkDetailHeaderTopViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_property_work_detail_header_top___mh, parent, false));
    }

    private PropertyWorkDetailHeaderTopViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected int getItemLayoutRes(long propertyId) {
        // Categories are checked in order: four-role first, then jewelry, then the default. An id
        // matching both checks gets the four-role layout.
        if (BaseProperty.isFourRole(propertyId)) {
            return R.layout.item_mc_work_detail_header_top_parameter___mh;
        } else if (BaseProperty.isJewelry(propertyId)) {
            return R.layout.item_jewelry_work_detail_header_top_parameter___mh;
        }
        return R.layout.item_work_detail_header_top_parameter___mh;
    }

    @Override
    protected void setParameterItemsView(Context context, DetailWork detailWork) {
        // The divider follows the same item list the base class renders, so an empty list hides it
        // and any item shows it.
        line.setVisibility(CommonUtil.isCollectionEmpty(detailWork.getParameterItems())? View.GONE :View.VISIBLE);
        super.setParameterItemsView(context, detailWork);

    }
}
