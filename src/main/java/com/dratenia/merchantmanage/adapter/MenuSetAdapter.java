/*
 * Lists a hotel's menu sets as numbered rows followed by one trailing add row, and starts
 * AddMenuSetActivity to edit or create a set when a row is tapped. A tap records its position in
 * clickPosition before starting the activity. When the result comes back, the host calls setData
 * or removeData, which act on that recorded position, so a row tap must come first. Each set is
 * held as its list of dish names, and getData exposes the live list.
 */
package com.dratenia.merchantmanage.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.merchant.HotelMenuSet;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.NumberFormatUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcomponentlibrary.widgets.form.CommonFormSelectView;
import com.dratenia.merchantmanage.R;
import com.dratenia.merchantmanage.view.AddMenuSetActivity;

import java.util.ArrayList;
import java.util.List;

public class MenuSetAdapter extends RecyclerView.Adapter<BaseViewHolder<List<String>>> {

    /**
     * Defaults to 0, so setData before any tap targets the first row.
     */
    private int clickPosition;
    private Activity mActivity;
    private List<ArrayList<String>> mData = new ArrayList<>();

    public MenuSetAdapter(Activity activity) {
        this.mActivity = activity;
    }

    public void setData(ArrayList<String> names) {
        // A position past the end (the add row or the empty placeholder) appends instead of
        // replacing. For example, with two sets, tapping the add row records 2, and setData then
        // appends a third.
        if (clickPosition < mData.size()) {
            mData.set(clickPosition, names);
            notifyItemChanged(clickPosition);
        } else {
            mData.add(names);
            notifyDataSetChanged();
        }
    }

    public void addData(ArrayList<String> names) {
        mData.add(names);
        // After the append the new set sits at size - 1, which equals getItemCount() - 2.
        notifyItemInserted(getItemCount() - 2);
        // The add row moved down one place; binding it again gives its tap the new position.
        notifyItemChanged(getItemCount() - 1);
    }


    public void removeData() {
        if (clickPosition < mData.size()) {
            // Every row is rebound because each click handler captured its old position.
            mData.remove(clickPosition);
            notifyDataSetChanged();
        }
    }

    public void addNewData(List<HotelMenuSet> data) {
        if (CommonUtil.isCollectionEmpty(data)) {
            return;
        }
        for (HotelMenuSet set : data) {
            mData.add(set.getListNames());
        }
        notifyDataSetChanged();
    }

    public List<ArrayList<String>> getData() {
        return mData;
    }

    @NonNull
    @Override
    public BaseViewHolder<List<String>> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == Type.ADD) {
            return new AddMenuSetViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_add_hotel_menu_set, parent, false));
        } else {
            return new MenuSetViewHolder(generateView(parent.getContext()));
        }
    }

    private CommonFormSelectView generateView(Context context) {
        CommonFormSelectView selectView = new CommonFormSelectView(context);
        selectView.setShowTopLine(true);
        selectView.setHint("未设置");
        selectView.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                CommonUtil.dp2px(context, 52)));
        return selectView;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<List<String>> holder, int position) {
        // The placeholder row shown for an empty list binds null data.
        if (position < mData.size()) {
            holder.setView(mData.get(position), position);
        } else {
            holder.setView(null, position);
        }
        // The handler keeps this bound position, so changes that shift rows must trigger a rebind.
        holder.itemView.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            addMenuSet(position);
        });
    }


    private void addMenuSet(int position) {
        clickPosition = position;
        int requestCode;
        // With an empty list the only row is position 0, so it opens in edit mode with no data;
        // otherwise only the trailing add row gets the add request code.
        if (position == 0 || position < mData.size()) {
            // edit an existing set
            requestCode = 690;
        } else {
            // add a new set
            requestCode = 689;
        }
        AddMenuSetActivity.startForResult(mActivity,requestCode,position<mData.size()? mData.get(position):null);
    }

    @Override
    public int getItemViewType(int position) {
        // An empty list shows a single set row instead of the add row.
        if (position < mData.size() || mData.isEmpty()) {
            return Type.SET;
        } else {
            return Type.ADD;
        }
    }

    @Override
    public int getItemCount() {
        // An empty list gives 1 row; three sets give 4 (three set rows plus the add row).
        return mData.isEmpty() ? 1 : mData.size() + 1;
    }

    private static class MenuSetViewHolder extends BaseViewHolder<List<String>> {
        CommonFormSelectView mSelectView;

        MenuSetViewHolder(
                CommonFormSelectView itemView) {
            super(itemView);
            this.mSelectView = itemView;
        }

        @Override
        protected void setViewData(Context mContext, List<String> data, int position, int type) {
            // Rows are numbered from 1 via NumberFormatUtil.cvt. A set of 5 dishes shows "5道菜",
            // and null data passes null text.
            mSelectView.setLabelText("套餐" + NumberFormatUtil.cvt(position + 1));
            mSelectView.setText(data == null ? null : data.size() + "道菜");
        }
    }

    private static class AddMenuSetViewHolder extends BaseViewHolder<List<String>> {

        AddMenuSetViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void setViewData(Context context, List<String> data, int position, int type) {

        }
    }

    interface Type {
        int SET = 849;
        int ADD = 267;
    }
}
