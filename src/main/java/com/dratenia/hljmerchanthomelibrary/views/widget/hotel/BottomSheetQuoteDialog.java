/*
 * Shows a full-screen bottom sheet where the user picks one table-count range and one budget range
 * from two grids of check boxes, then reports the choice through OnConfirmListener. The
 * constructor sets default labels and bounds, binds the layout, and builds the table grid and then
 * the budget grid. Before the budget grid is built, its lists may be replaced from the
 * HotelFilterModel. Each grid restores a saved label from preferences when nothing is checked. On
 * confirm, each grid's checked index picks a label and its bounds, which go into a map for the
 * listener.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget.hotel;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dratenia.hlj_dialog.DialogHelper;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.SPUtils;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.widgets.FlowLayout;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.HotelFilterModel;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class BottomSheetQuoteDialog extends Dialog {
    @BindView(R2.id.flow_budget)
    FlowLayout flowBudget;
    @BindView(R2.id.flow_table)
    FlowLayout flowTable;
    @BindView(R2.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R2.id.fl_dialog_root)
    ViewGroup flDialogRoot;

    /**
     * Labels pair with bounds by index: label i in hotelTabs or budgets uses entry i of the
     * matching min and max lists, and Integer.MAX_VALUE marks an open upper bound.
     */
    private List<String> hotelTabs;
    private List<String> budgets;
    private List<Integer> minTabs;
    private List<Integer> maxTabs;
    private List<Integer> minBudgets;
    private List<Integer> maxBudgets;
    private OnConfirmListener onConfirmListener;
    private HotelFilterModel hotelFilterModel;

    public BottomSheetQuoteDialog(@NonNull Context context , HotelFilterModel hotelFilterModel) {
        super(context, R.style.BubbleDialogTheme);
        hotelTabs = Arrays.asList("10桌以下","10-20桌","20-30桌","30-40桌","40桌以上");
        budgets = Arrays.asList("2000以下","2000-3000","3000-4000","4000-5000","5000以上");
        minTabs = Arrays.asList(0,10,20,30,40,0);
        maxTabs = Arrays.asList(10,20,30,40,Integer.MAX_VALUE,0);
        minBudgets = Arrays.asList(0,2000,3000,4000,5000);
        maxBudgets = Arrays.asList(2000,3000,4000,5000,Integer.MAX_VALUE);
        // The content view must be set before ButterKnife.bind, which finds the fields by id that
        // initView and the grid builders then use.
        setContentView(R.layout.bottom_sheet_offer_dialog___mh);
        ButterKnife.bind(this);
        this.hotelFilterModel = hotelFilterModel;
        Window window = getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager
                    .LayoutParams.MATCH_PARENT);
            window.setWindowAnimations(R.style.dialog_anim_rise_style);
        }
        initView();
        setHotelTab();
        setHotelBudget();
    }

    private void initView() {
        //设置padding
        flDialogRoot.setPadding(0, DialogHelper.dialogPaddingTop(), 0, 0);
        // Taps on the root are reported to the tracker and then dismiss the dialog.
        flDialogRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                dismiss();
            }
        });
    }

    private void setHotelTab() {
        // Three cells per row: the screen width minus 48dp, split in three. For example, 1080px at
        // 3x density gives (1080 - 144) / 3 = 312px per cell.
        int width = (CommonUtil.getDeviceSize(getContext()).x - CommonUtil.dp2px(getContext(),
                48)) / 3;
        int height = CommonUtil.dp2px(getContext(), 36);
        // Children are added in list order, so a child index in flowTable is also an index into
        // hotelTabs.
        for (int i = 0; i < hotelTabs.size(); i ++) {
            CheckBox cb = (CheckBox) View.inflate(getContext(),
                    R.layout.item_merhcant_num_layout___mh,
                    null);
            flowTable.addView2(cb, new ViewGroup.LayoutParams(width, height));
            cb.setText(hotelTabs.get(i));
        }
        int index = flowTable.getCheckedIndex();
        // The saved label is matched by its text; a label not in the list gives -1 and leaves the
        // grid unchecked.
        if (index == - 1) {
            String pref_hotel_channel_filter_desk = SPUtils.getString(getContext(),
                    "pref_hotel_channel_filter_desk",
                    null);
            if (!CommonUtil.isEmpty(pref_hotel_channel_filter_desk)) {
                index = hotelTabs.indexOf(pref_hotel_channel_filter_desk);
            }
            if (index != - 1) {
                flowTable.setCheckedChild(index);
            }
        }
    }

    private void setHotelBudget() {
        List<String> stringList = null;
        if(hotelFilterModel != null){
            stringList = hotelFilterModel.getShowPriceList();
        }

        // Model ranges replace the defaults only when the model's show list is non-empty. Its min
        // and max lists must then have an entry for every label, or OnConfirmClick reads past
        // their end.
        if (!CommonUtil.isCollectionEmpty(stringList)) {
            budgets = stringList;
            minBudgets = hotelFilterModel.getMinPriceList();
            maxBudgets = hotelFilterModel.getMaxPriceList();
        }
        int width = (CommonUtil.getDeviceSize(getContext()).x - CommonUtil.dp2px(getContext(),
                48)) / 3;
        int height = CommonUtil.dp2px(getContext(), 36);
        for (int i = 0; i < budgets.size(); i ++) {
            CheckBox cb = (CheckBox) View.inflate(getContext(),
                    R.layout.item_merhcant_num_layout___mh,
                    null);
            cb.setPadding(0,0,0,0);
            flowBudget.addView2(cb, new ViewGroup.LayoutParams(width, height));
            cb.setText(budgets.get(i));
        }
        int index = flowBudget.getCheckedIndex();
        if (index == - 1) {
            String pref_hotel_channel_filter_price = SPUtils.getString(getContext(),
                    "pref_hotel_channel_filter_price",
                    null);
            if (!CommonUtil.isEmpty(pref_hotel_channel_filter_price)) {
                // A label saved from the default list is found only if the list in use has the
                // same text.
                index = budgets.indexOf(pref_hotel_channel_filter_price);
            }
            if (index != - 1) {
                flowBudget.setCheckedChild(index);
            }
        }
    }

    @OnClick(R2.id.tv_confirm)
    public void OnConfirmClick() {
        HashMap<String, Object> hashMap = new HashMap<>();
        int index = flowBudget.getCheckedIndex();
        String budget = null;
        if (index != - 1) {
            budget = budgets.get(index);
            int minPrice = minBudgets.get(index);
            int maxPrice = maxBudgets.get(index);
            hashMap.put("min_price", minPrice);
            if (maxPrice != Integer.MAX_VALUE) {
                hashMap.put("max_price", maxPrice);
            }
        }
        int pos = flowTable.getCheckedIndex();
        String tab = null;
        if (pos != - 1) {
            tab = hotelTabs.get(pos);
            int minTable = minTabs.get(pos);
            int maxTable = maxTabs.get(pos);
            hashMap.put("min_table", minTable);
            if (maxTable != Integer.MAX_VALUE) {
                hashMap.put("max_table", maxTable);
            }
        }
        if (onConfirmListener != null) {
            onConfirmListener.onConfirm(hashMap, budget, tab);
        }
        dismiss();
    }

    @OnClick(R2.id.iv_alert_close)
    void onClose(){
        dismiss();
    }

    /**
     * Map keys appear only for a checked grid, and max keys only for a bounded range; either label
     * may be null.
     */
    public interface OnConfirmListener {
        void onConfirm(HashMap<String, Object> hashMap, String budget, String tab);
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }
}
