/*
 * Base for fragments that list works under a store: it holds the pull-to-refresh list, the empty
 * view, the progress bar and a bottom sort dialog. onCreate builds the five sort options and a
 * footer with end-of-list and loading views before any view exists. onCreateView binds the views
 * and hides the list and the sort button. Picking an option stores it and calls refresh, and
 * getSort returns the chosen value. Callers that use it as the activity's callback can close the
 * dialog through onHideSortDialog.
 */
package com.dratenia.hljmerchanthomelibrary.views.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshVerticalRecyclerView;
import com.dratenia.hljcommonlibrary.models.SortLabel;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.fragments.RefreshFragment;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.views.activity.FranchiseeWorkListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店下的作品列表
 */

public abstract class BaseFranchiseeWorkListFragment extends RefreshFragment
        implements PullToRefreshBase.OnRefreshListener,
        FranchiseeWorkListActivity
                .OnFranchiseeWorkListCallBack {

    @BindView(R2.id.empty_view)
    protected HljEmptyView                emptyView;
    @BindView(R2.id.recycler_view)
    protected PullToRefreshVerticalRecyclerView recyclerView;
    @BindView(R2.id.progress_bar)
    protected ProgressBar            progressBar;
    @BindView(R2.id.btn_scroll_top)
    protected ImageButton            btnScrollTop;
    @BindView(R2.id.btn_sort)
    protected ImageButton            btnSort;

    protected View endView;
    protected View loadView;
    protected View footerView;

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Built on first show and reused afterwards; sortListView belongs to it.
     */
    private Dialog            sortDialog;
    private ListView          sortListView;
    private List<SortLabel> sortValue;
    /**
     * The current choice. It is only ever set from sortValue and starts as the first entry.
     */
    private SortLabel sortLabel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so the sort options and the footer already exist when the view
        // is built.
        initValue();
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_base_franchisee___mh, container, false);
        // Binding must come before initWidget, which uses the bound recyclerView and btnSort.
        unbinder = ButterKnife.bind(this, v);
        initWidget();
        return v;
    }

    private void initValue() {
        sortValue = new ArrayList<>();
        SortLabel sort = new SortLabel();
        // Each label pairs display text with the value getSort returns. List order is the order
        // shown in the dialog.
        sort.setName("综合排序");
        sort.setValue("default");
        sortValue.add(sort);

        sort = new SortLabel();
        sort.setName("最新发布");
        sort.setValue("new");
        sortValue.add(sort);

        sort = new SortLabel();
        sort.setName("最多喜欢");
        sort.setValue("like");
        sortValue.add(sort);

        sort = new SortLabel();
        sort.setName("价格从低到高");
        sort.setValue("price_asc");
        sortValue.add(sort);

        sort = new SortLabel();
        sort.setName("价格从高到低");
        sort.setValue("price_desc");
        sortValue.add(sort);

        // "default" is the starting sort, which matches the row checked when the dialog is first
        // built.
        sortLabel = sortValue.get(0);

        // Inflated without a parent; endView and loadView are its children for the end-of-list
        // hint and the loading indicator.
        footerView = LayoutInflater.from(getContext())
                .inflate(R.layout.hlj_foot_no_more___cm, null);
        endView = footerView.findViewById(R.id.no_more_hint);
        loadView = footerView.findViewById(R.id.loading);
    }

    private void initWidget() {
        recyclerView.setOnRefreshListener(this);

        // Both stay hidden until a subclass makes them visible.
        recyclerView.setVisibility(View.GONE);
        btnSort.setVisibility(View.GONE);
    }

    protected void showSortDialog() {
        // A second tap while the dialog is already open does nothing.
        if (sortDialog != null && sortDialog.isShowing()) {
            return;
        }
        if (sortDialog == null) {
            sortDialog = new Dialog(getContext(), R.style.BubbleDialogTheme);
            sortDialog.setContentView(R.layout.hlj_dialog_list___cm);

            sortListView = (ListView) sortDialog.findViewById(R.id.list);
            sortListView.setItemsCanFocus(true);
            sortListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            sortListView.setAdapter(new SortAdapter());
            // Checks the first row when the dialog is created; the code below then moves the check
            // to the stored choice.
            sortListView.setItemChecked(0, true);
            sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(
                        AdapterView<?> parent,
                        View view,
                        int position,
                        long id) {
                    // Store the choice before refresh so that getSort already returns the new
                    // value.
                    sortLabel = sortValue.get(position);
                    sortDialog.cancel();
                    refresh();
                }
            });
            Window dialogWindow = sortDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Full screen width for the bottom-anchored dialog.
            lp.width = CommonUtil.getDeviceSize(getContext()).x;

            dialogWindow.setWindowAnimations(R.style.dialog_anim_rise_style);
            dialogWindow.setGravity(Gravity.BOTTOM);
        }

        if (sortLabel != null) {
            // Restores the check each time the dialog opens. sortLabel always comes from
            // sortValue, so indexOf finds it.
            int position = sortValue.indexOf(sortLabel);
            if (position >= 0) {
                sortListView.setItemChecked(position, true);
            }
        }
        sortDialog.show();
    }

    /**
     * Returns true only when an open dialog was closed, so the caller can tell whether anything
     * was dismissed.
     */
    protected boolean hideSortDialog() {
        if (sortDialog != null && sortDialog.isShowing()) {
            sortDialog.cancel();
            return true;
        }
        return false;
    }

    @OnClick(R2.id.btn_sort)
    void onSort() {
        showSortDialog();
    }

    @Override
    public void onHiddenScreen() {
        // Closes the dialog before the screen is hidden.
        hideSortDialog();
        super.onHiddenScreen();
    }

    protected String getSort(){
        // Returns the current label's value, such as "default" before the user has chosen.
        return sortLabel == null ? null : sortLabel.getValue();
    }

    @Override
    public boolean onHideSortDialog() {
        return hideSortDialog();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields; the unbinder cannot be used again after this.
        unbinder.unbind();
    }

    class SortAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return sortValue.size();
        }

        @Override
        public Object getItem(int position) {
            return sortValue.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The list is fixed, so the position also serves as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            // Reuses a recycled row when one is passed in and inflates a new row only otherwise.
            if (view == null) {
                view = LayoutInflater.from(getContext())
                        .inflate(R.layout.dialog_check_list_item___cm, null, false);
            }
            // The holder is kept in the row's tag, so recycled rows skip the view lookup.
            SortLabelViewHolder holder = (SortLabelViewHolder) view.getTag();
            if (holder == null) {
                holder = new SortLabelViewHolder(view);
                view.setTag(holder);
            }
            holder.tvSort.setText(sortValue.get(position)
                    .getName());
            return view;
        }

        class SortLabelViewHolder {
            @BindView(R2.id.text)
            TextView tvSort;

            SortLabelViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
