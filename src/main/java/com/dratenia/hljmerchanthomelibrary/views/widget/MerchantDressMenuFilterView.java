/*
 * Builds a full-width popup whose content is a white scroll view wrapped around a vertical list of
 * text rows. refresh() rebuilds the rows from a category list and marks the row whose id equals
 * selectedId in the accent color. A row click is first reported to the view tracker and then
 * passed to the listener.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljmerchanthomelibrary.model.dress.DressProductCategory;

import java.util.List;

/**
 * The drop-down menu of the dress shop's categories ("全部" tab of the dress list): one row a
 * category, the current one highlighted; picking a row tells the listener.
 */
public class MerchantDressMenuFilterView extends PopupWindow {

    private final Context context;
    private final LinearLayout menuLayout;
    private OnItemSelectStyleListener onItemSelectStyleListener;

    public MerchantDressMenuFilterView(Context context) {
        super(context);
        this.context = context;
        ScrollView scrollView = new ScrollView(context);
        scrollView.setBackgroundColor(Color.WHITE);
        menuLayout = new LinearLayout(context);
        menuLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(menuLayout);
        setContentView(scrollView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background, together with outside-touchable and focusable, lets a tap outside
        // the popup or Back dismiss it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void setOnItemClickListener(OnItemSelectStyleListener onItemSelectStyleListener) {
        this.onItemSelectStyleListener = onItemSelectStyleListener;
    }

    public void refresh(List<DressProductCategory> categories, long selectedId) {
        // Old rows are dropped first so repeated calls don't stack lists; an empty list leaves the
        // menu blank.
        menuLayout.removeAllViews();
        int padding = CommonUtil.dp2px(context, 16);
        for (DressProductCategory category : categories) {
            TextView textView = new TextView(context);
            textView.setText(category.getName());
            textView.setGravity(Gravity.CENTER_VERTICAL);
            // With 16 dp as padding, rows get 16 dp at the sides and 8 dp above and below.
            textView.setPadding(padding, padding / 2, padding, padding / 2);
            // Ids compare with ==; a selectedId that matches no category highlights no row.
            textView.setTextColor(category.getId() == selectedId ? Color.parseColor("#FF5A5F") :
                    Color.parseColor("#333333"));
            // Each lambda captures its own category, so a row reports the one it shows; the click
            // is tracked even when no listener is set.
            textView.setOnClickListener(v -> {
                HljViewTracker.fireViewClickEvent(v);
                if (onItemSelectStyleListener != null) {
                    onItemSelectStyleListener.onItemClick(category);
                }
            });
            menuLayout.addView(textView);
        }
    }

    public interface OnItemSelectStyleListener {
        void onItemClick(DressProductCategory category);
    }
}
