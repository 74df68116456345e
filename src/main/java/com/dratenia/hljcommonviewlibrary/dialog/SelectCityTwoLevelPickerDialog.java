/*
 * Builder collects the areas, the wheel labels and the preselected city. build() lays out a
 * confirm text above a CommonTwoLevelPicker and places the dialog full width at the bottom. The
 * labels from setCityNames fill the wheels, while addressAreas supplies the objects returned on
 * confirm. The two must therefore line up index for index: the outer list by province, each inner
 * list by that province's cities. show() only builds the dialog and shows it.
 */
package com.dratenia.hljcommonviewlibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratenia.hljcommonlibrary.models.modelwrappers.ChildrenArea;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.widgets.CommonTwoLevelPicker;

import java.util.List;

/**
 * A bottom dialog to pick a province and one of its cities on two wheels; confirm hands both areas to the
 * callback. The wheels start at the selected city (matched by id) when one is given.
 */
public class SelectCityTwoLevelPickerDialog extends Dialog {

    /**
     * Private, so instances come only from Builder, which supplies the content.
     */
    private SelectCityTwoLevelPickerDialog(Context context) {
        super(context);
    }

    public interface OnCallbackListener {
        void onCallback(ChildrenArea province, ChildrenArea city);
    }

    public static class Builder {
        private final Context context;
        /**
         * Provinces in wheel order; each province's getChildrenAreas lists its cities in the order
         * of the matching inner list of secondaryNames.
         */
        private List<ChildrenArea> addressAreas;
        private List<String> primaryNames;
        private List<List<String>> secondaryNames;
        /**
         * Matched only by id against the cities of addressAreas, so any area with the same id
         * selects the same wheel position.
         */
        private ChildrenArea selectedCity;
        private OnCallbackListener onCallbackListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setAddressAreas(List<ChildrenArea> addressAreas) {
            this.addressAreas = addressAreas;
            return this;
        }

        public Builder setCityNames(List<String> primaryNames, List<List<String>> secondaryNames) {
            this.primaryNames = primaryNames;
            this.secondaryNames = secondaryNames;
            return this;
        }

        public Builder setSelectedCity(ChildrenArea selectedCity) {
            this.selectedCity = selectedCity;
            return this;
        }

        public Builder setOnCallbackListener(OnCallbackListener onCallbackListener) {
            this.onCallbackListener = onCallbackListener;
            return this;
        }

        public SelectCityTwoLevelPickerDialog build() {
            SelectCityTwoLevelPickerDialog dialog = new SelectCityTwoLevelPickerDialog(context);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            TextView confirm = new TextView(context);
            confirm.setText("确定");
            confirm.setTextColor(Color.parseColor("#FF4A6E"));
            confirm.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            int padding = CommonUtil.dp2px(context, 16);
            confirm.setPadding(padding, padding, padding, padding);
            root.addView(confirm);
            CommonTwoLevelPicker picker = new CommonTwoLevelPicker(context);
            // Computed before setItems so the wheels open on the chosen city. With no match, both
            // wheels start at 0.
            int[] indexes = selectedIndexes();
            picker.setItems(primaryNames, secondaryNames, indexes[0], indexes[1]);
            root.addView(picker);
            confirm.setOnClickListener(v -> {
                HljViewTracker.fireViewClickEvent(v);
                int[] current = picker.getCurrentItems();
                // Indexes are checked against addressAreas, not the label lists. So mismatched
                // lists or a province without cities give no callback instead of an exception. The
                // dialog is dismissed either way.
                if (onCallbackListener != null && addressAreas != null && current.length >= 2
                        && current[0] >= 0 && current[0] < addressAreas.size()) {
                    ChildrenArea province = addressAreas.get(current[0]);
                    List<ChildrenArea> cities = province.getChildrenAreas();
                    if (cities != null && current[1] >= 0 && current[1] < cities.size()) {
                        onCallbackListener.onCallback(province, cities.get(current[1]));
                    }
                }
                dialog.dismiss();
            });
            // requestWindowFeature must come before setContentView, or Android throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(root);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                // Set after setContentView so the window spans the screen width and only takes the
                // height of the confirm row and the picker.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            return dialog;
        }

        private int[] selectedIndexes() {
            if (selectedCity != null && addressAreas != null) {
                for (int i = 0; i < addressAreas.size(); i++) {
                    List<ChildrenArea> cities = addressAreas.get(i).getChildrenAreas();
                    for (int j = 0; cities != null && j < cities.size(); j++) {
                        // Example: if selectedCity's id belongs to the third city of the second
                        // province, this returns {1, 2}. The first match in province order wins.
                        if (cities.get(j).getId() == selectedCity.getId()) {
                            return new int[]{i, j};
                        }
                    }
                }
            }
            // Fallback when there is no selected city, no areas, or no city with that id.
            return new int[]{0, 0};
        }

        public SelectCityTwoLevelPickerDialog show() {
            SelectCityTwoLevelPickerDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
