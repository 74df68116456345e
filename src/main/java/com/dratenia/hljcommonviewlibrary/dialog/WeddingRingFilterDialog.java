/*
 * Filter panel that combines a SelectView of ring options with a typed lowest and highest price.
 * initView wires the views: reset clears the selection and both price fields, while confirm reads
 * the selections, appends the two price bounds as FilterOption entries, hands the list to
 * onCommitListener when one is set, and hides the dialog. Confirm also saves the raw field text in
 * selectMinPrice and selectMaxPrice, which onHide reads to write the fields back formatted,
 * reordered when both bounds are positive.
 */
package com.dratenia.hljcommonviewlibrary.dialog;

import android.content.Context;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.NumberFormatUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljcommonviewlibrary.models.FilterOption;
import com.widget.SelectView;
import com.widget.SelectViewItem;

import java.util.List;

public class WeddingRingFilterDialog extends BaseFilterDialog {
    private SelectView selectView;
    private EditText etLowestPrice;
    private EditText etHighestPrice;
    /**
     * Text of the lowest-price field at the last confirm, empty until then; reset leaves it alone,
     * so onHide brings back the confirmed value after a reset that was never confirmed.
     */
    private String selectMinPrice = "";
    private String selectMaxPrice = "";

    public WeddingRingFilterDialog(@NonNull Context context) {
        this(context, null);
    }

    public WeddingRingFilterDialog(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeddingRingFilterDialog(
            @NonNull Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView(View view) {
        // Nested scrolling is turned off on the outer scroll view and on the list inside it, so
        // neither dispatches nested scroll events to a parent.
        NestedScrollView scrollView = rootView.findViewById(R.id.scroll_view);
        scrollView.setNestedScrollingEnabled(false);
        selectView = rootView.findViewById(R.id.select_view);
        RecyclerView recyclerView = selectView.getRecyclerView();
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setClipToPadding(false);
        // Clip-to-padding is off, so rows draw into the 12dp side and 20dp bottom padding while
        // the last row can still scroll clear of the bottom edge.
        recyclerView.setPadding(
                CommonUtil.dp2px(context, 12),
                0,
                CommonUtil.dp2px(context, 12),
                CommonUtil.dp2px(context, 20));
        etLowestPrice = rootView.findViewById(R.id.field_lowest_price);
        etHighestPrice = rootView.findViewById(R.id.field_highest_price);
        // Typing is limited to the digits 0 to 9, matching the plain digit strings that confirm
        // parses with Double.parseDouble.
        etLowestPrice.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        etHighestPrice.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        rootView.findViewById(R.id.reset)
                .setOnClickListener(v -> {
                    HljViewTracker.fireViewClickEvent(v);
                    selectView.reset();
                    etLowestPrice.getText()
                            .clear();
                    etHighestPrice.getText()
                            .clear();
                });
        rootView.findViewById(R.id.confirm)
                .setOnClickListener(v -> {
                    HljViewTracker.fireViewClickEvent(v);
                    List<SelectViewItem> selectList = selectView.getSelectList();
                    selectMinPrice = etLowestPrice.getText()
                            .toString();
                    selectMaxPrice = etHighestPrice.getText()
                            .toString();
                    // An empty field counts as 0, and the swap below needs both bounds above 0;
                    // e.g. min 500 and max 200 become 200 and 500, while min 0 and max 300 stay as
                    // typed.
                    double priceMin = selectMinPrice.length() == 0 ? 0 : Double.parseDouble(
                            etLowestPrice.getText()
                                    .toString());
                    double priceMax = selectMaxPrice.length() == 0 ? 0 : Double.parseDouble(
                            etHighestPrice.getText()
                                    .toString());
                    if (priceMin > 0 && priceMax > 0 && priceMin > priceMax) {
                        double temp = priceMin;
                        priceMin = priceMax;
                        priceMax = temp;
                    }
                    // Each bound joins the selection list as a FilterOption built from its name
                    // and that name's hash code, carrying 0 when the field was empty.
                    FilterOption filterPriceMin = new FilterOption(
                            "lowest_price".hashCode(),
                            "lowest_price",
                            "lowest_price".hashCode(),
                            priceMin);
                    selectList.add(filterPriceMin);  // 最低价格
                    FilterOption filterPriceMax = new FilterOption(
                            "highest_price".hashCode(),
                            "highest_price",
                            "highest_price".hashCode(),
                            priceMax);
                    selectList.add(filterPriceMax);  // 最高价格
                    if (onCommitListener != null) {
                        onCommitListener.onCommit(selectList);
                    }
                    hide();
                });
    }


    // 如果价格区间是倒着的，需要处理成正着的
    @Override
    protected void onHide() {
        // Here -1 marks an empty field, unlike the 0 used on confirm, so a typed 0 is kept while
        // an empty field is cleared; as on confirm, only two positive bounds are swapped.
        double priceMin = selectMinPrice.length() == 0 ? -1 : Double.parseDouble(selectMinPrice);
        double priceMax = selectMaxPrice.length() == 0 ? -1 : Double.parseDouble(selectMaxPrice);
        if (priceMin > 0 && priceMax > 0) {
            if (priceMin > priceMax) {
                double temp = priceMin;
                priceMin = priceMax;
                priceMax = temp;
            }
        }
        // A negative value marks a field that was empty at the last confirm and leaves it empty;
        // e.g. saved text 500 and 200 refill the fields as 200 and 500.
        if (priceMin < 0) {
            etLowestPrice.getText()
                    .clear();
        } else {
            etLowestPrice.setText(NumberFormatUtil.formatDouble2String(priceMin));
        }
        if (priceMax < 0) {
            etHighestPrice.getText()
                    .clear();
        } else {
            etHighestPrice.setText(NumberFormatUtil.formatDouble2String(priceMax));
        }
    }

    @Override
    protected int getContentLayout() {
        // The layout must contain every id initView looks up, such as select_view and the two
        // price fields.
        return R.layout.dialog_wedding_ring_filter;
    }

    @Override
    public SelectView getSelectView() {
        // Null until initView has run.
        return selectView;
    }
}
