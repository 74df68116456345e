/*
 * Inflates the sort bar layout and keeps the current sort key, a SearchFilter and the list/grid
 * flag. Sort taps go through onSortClick, which stores the key, redraws the checked states in
 * showSort and calls onFilterRefresh with the key and the filter. The list/grid toggle calls
 * onProductStyleChange instead. Callers read the state back through getSort, getSearchFilter and
 * getRootView.
 */
package com.dratenia.hljsearchlibrary.view.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dratenia.hljcommonlibrary.models.search.SearchFilter;
import com.dratenia.hljcommonlibrary.models.search.SearchType;
import com.dratenia.hljcommonlibrary.views.widgets.CheckableLinearButton;
import com.dratenia.hljcommonlibrary.views.widgets.CheckableLinearGroup;
import com.dratenia.hljsearchlibrary.R;
import com.dratenia.hljsearchlibrary.R2;
import com.dratenia.hljsearchlibrary.interf.OnProductStyleListener;
import com.dratenia.hljsearchlibrary.interf.OnSearchFilterListener;

/**
 * Sort bar of the product and hotel results: default, newest, price (a second tap flips the
 * order) and sold count, plus the product list/grid switch. Each sort change reports the sort
 * key and the current filter to the listener.
 */
public class NewSearchFilterViewHolder {

    @BindView(R2.id.cb_default)
    CheckableLinearButton cbDefault;
    @BindView(R2.id.cb_newest)
    CheckableLinearButton cbNewest;
    @BindView(R2.id.tv_price_popular)
    TextView tvPricePopular;
    @BindView(R2.id.img_price_sort)
    ImageView imgPriceSort;
    @BindView(R2.id.cb_sold_count)
    CheckableLinearButton cbSoldCount;
    @BindView(R2.id.cg_sort)
    CheckableLinearGroup cgSort;
    @BindView(R2.id.product_layout)
    RelativeLayout productLayout;
    @BindView(R2.id.iv_product_filter)
    ImageView ivProductFilter;
    @BindView(R2.id.cb_price_popular)
    CheckableLinearButton cbPricePopular;

    private View rootView;
    private OnSearchFilterListener onSearchFilterListener;
    private OnProductStyleListener onProductStyleListener;
    /**
     * Starts at the default sort, so the default button is checked when the bar is built.
     */
    private String sort = SearchType.SORT_DEFAULT;
    private SearchFilter searchFilter = new SearchFilter();
    /**
     * False until initProduct or a tap on product_layout sets it.
     */
    private boolean isList;

    public static NewSearchFilterViewHolder newInstance(
            Context context,
            SearchType searchType,
            OnSearchFilterListener onSearchFilterListener) {
        // Inflated without a parent, so the caller has to add getRootView to a container for the
        // bar to show.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.new_search_filter_layout___search, null, false);
        return new NewSearchFilterViewHolder(view, searchType, onSearchFilterListener);
    }

    private NewSearchFilterViewHolder(
            View rootView,
            SearchType searchType,
            OnSearchFilterListener onSearchFilterListener) {
        this.rootView = rootView;
        this.onSearchFilterListener = onSearchFilterListener;
        // Binding comes first, because the visibility and listener calls below use the bound
        // views.
        ButterKnife.bind(this, rootView);
        // The sold-count sort and the list/grid switch are for products only.
        boolean isProduct = searchType == SearchType.SEARCH_TYPE_PRODUCT;
        cbSoldCount.setVisibility(isProduct ? View.VISIBLE : View.GONE);
        productLayout.setVisibility(isProduct ? View.VISIBLE : View.GONE);
        // These three buttons get their listeners here; the price button has its own handler
        // because it cycles between two keys.
        cbDefault.setOnClickListener(v -> onSortClick(SearchType.SORT_DEFAULT));
        cbNewest.setOnClickListener(v -> onSortClick(SearchType.SORT_NEWEST));
        cbSoldCount.setOnClickListener(v -> onSortClick(SearchType.SORT_SOLD_DESC));
        showSort();
    }

    private void onSortClick(String sort) {
        this.sort = sort;
        showSort();
        // Runs on every tap, even when the same sort is tapped again, so the listener reloads each
        // time; with a null listener the report is skipped.
        if (onSearchFilterListener != null) {
            onSearchFilterListener.onFilterRefresh(sort, searchFilter);
        }
    }

    private void showSort() {
        // Checks the button that matches the current key. Both price keys check the price button,
        // and the arrow turns 180 degrees for descending.
        boolean isPrice = SearchType.SORT_PRICE_ASC.equals(sort) || SearchType.SORT_PRICE_DESC
                .equals(sort);
        cbDefault.setChecked(SearchType.SORT_DEFAULT.equals(sort));
        cbNewest.setChecked(SearchType.SORT_NEWEST.equals(sort));
        cbSoldCount.setChecked(SearchType.SORT_SOLD_DESC.equals(sort));
        cbPricePopular.setChecked(isPrice);
        imgPriceSort.setRotation(SearchType.SORT_PRICE_DESC.equals(sort) ? 180 : 0);
    }

    /**
     * The first tap sorts by price ascending; a tap while sorted by price flips the order.
     */
    @OnClick(R2.id.cb_price_popular)
    void onPriceClick() {
        // Default, newest or sold count goes to ascending; ascending goes to descending;
        // descending goes back to ascending.
        onSortClick(SearchType.SORT_PRICE_ASC.equals(sort) ? SearchType.SORT_PRICE_DESC :
                SearchType.SORT_PRICE_ASC);
    }

    @OnClick(R2.id.product_layout)
    void onProductLayoutClick() {
        // Flips the flag and the icon's selected state, then tells the style listener the new
        // value.
        initProduct(!isList);
        if (onProductStyleListener != null) {
            onProductStyleListener.onProductStyleChange(isList);
        }
    }

    /**
     * Shows the list/grid state without telling the listener.
     */
    public void initProduct(boolean isList) {
        this.isList = isList;
        ivProductFilter.setSelected(isList);
    }

    /**
     * A tap on the filter entry opens no panel; the filter stays as it is.
     */
    @OnClick(R2.id.filtrate_layout)
    void showFilterDlg() {
    }

    /**
     * The sort stays; only the filter starts over.
     */
    public SearchFilter resetSearchFilter() {
        // Swaps in a fresh filter without telling the listener; a reference taken earlier through
        // getSearchFilter still points to the old one.
        searchFilter = new SearchFilter();
        return searchFilter;
    }

    public void setEnabled(boolean enabled) {
        cgSort.setEnabled(enabled);
        productLayout.setEnabled(enabled);
    }

    public void setOnProductStyleListener(OnProductStyleListener onProductStyleListener) {
        this.onProductStyleListener = onProductStyleListener;
    }

    public String getSort() {
        return sort;
    }

    public SearchFilter getSearchFilter() {
        return searchFilter;
    }

    public View getRootView() {
        return rootView;
    }
}
