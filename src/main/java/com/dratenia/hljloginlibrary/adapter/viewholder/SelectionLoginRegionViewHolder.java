/*
 * Binds one country row: the country name, its code formatted through a string resource, and a
 * divider whose visibility comes from the wrapper. A tap fires the view tracker, shows a short
 * toast with the chosen name, and then passes the row position and CountryCode to the listener the
 * adapter supplied. The listener field is read at click time, so a listener set after construction
 * still receives taps.
 */
package com.dratenia.hljloginlibrary.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.OnItemClickListener;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljloginlibrary.R;
import com.dratenia.hljloginlibrary.R2;
import com.dratenia.hljloginlibrary.model.CountryCode;
import com.dratenia.hljloginlibrary.model.CountryCodeWrapper;

public class SelectionLoginRegionViewHolder extends BaseViewHolder<CountryCodeWrapper> {

    @BindView(R2.id.line)
    View line;
    @BindView(R2.id.tv_city_name)
    TextView tvCityName;
    @BindView(R2.id.tv_city_num)
    TextView tvCityNum;
    @BindView(R2.id.rl_content)
    RelativeLayout rlContent;

    private Context mContext;
    private OnItemClickListener<CountryCode> onItemClickListener;

    public SelectionLoginRegionViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mContext = itemView.getContext();
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                // getItem returns the wrapper last bound to this holder; if its CountryCode is
                // null, no toast is shown but the listener is still called with null.
                CountryCode countryCode = getItem().getCountryCode();
                if (countryCode != null) {
                    Toast.makeText(mContext, "已选择" + countryCode.getName(), Toast.LENGTH_SHORT)
                            .show();
                }
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(getItemPosition(), countryCode);
                }
            }
        });
    }

    @Override
    protected void setViewData(Context mContext, CountryCodeWrapper item, int position, int type) {
        if (item != null && item.getCountryCode() != null) {
            CountryCode countryCode = item.getCountryCode();
            tvCityName.setText(countryCode.getName());
            tvCityNum.setText(mContext.getString(R.string.label_select_region___cm,
                    countryCode.getCode()));
            line.setVisibility(item.isShowLine() ? View.VISIBLE : View.GONE);
        }
    }

    public void setOnItemClickListener(OnItemClickListener<CountryCode> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
