/*
 * Shows a labelled form row whose options are a RecyclerView of checkable items that are toggled
 * by tapping. setData works out a row count from the items and stores it in mLineCount. The layout
 * manager, the list's position relative to the label and the item spacing all read that count.
 * Item holders report taps back through onItemClick, which flips the item's checked flag, redraws
 * the list and passes the change to the registered listener.
 */
package com.dratenia.hljcomponentlibrary.widgets.form;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.OnItemClickListener;
import com.dratenia.hljcommonlibrary.interfaces.ICheckable;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcomponentlibrary.R;
import com.dratenia.hljcomponentlibrary.R2;
import com.dratenia.hljcomponentlibrary.adapters.CommonCheckListAdapter;
import com.dratenia.hljcomponentlibrary.adapters.viewholders.form.CommonFormCheckboxViewHolder;
import com.dratenia.hljcomponentlibrary.interfaces.OnCheckedChangeListener;

import java.util.List;

public class CommonFormCheckboxView extends FrameLayout
        implements OnItemClickListener<ICheckable>{

    @BindView(R2.id.form_tv_label)
    TextView tvLabel;
    @BindView(R2.id.form_recycler_view)
    RecyclerView recyclerView;
    @BindView(R2.id.form_top_line)
    View topLine;

    /**
     * Starts false, so calling setShowTopLine(false) on a fresh view changes nothing, and the top
     * line keeps the visibility the layout gives it.
     */
    private boolean mShowTopLine;
    private CharSequence mLabelText;

    /**
     * The list last passed to setData. Items are toggled in place, so the caller's own objects
     * carry the checked state.
     */
    protected List<? extends ICheckable> mList;
    protected CommonCheckListAdapter mAdapter;
    protected OnCheckedChangeListener mOnCheckedChangeListener;

    /**
     * Rows the options need, from getLineCount: 1 means a single horizontal row beside the label,
     * and 2 or more means a two-column grid below it.
     */
    private int mLineCount;

    public CommonFormCheckboxView(@NonNull Context context) {
        this(context, null);
    }

    public CommonFormCheckboxView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonFormCheckboxView(
            @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read only after binding because their setters write to the bound views.
        View.inflate(context, R.layout.widget_common_form_checkbox___component, this);

        ButterKnife.bind(this);
        initAttrs(attrs);
        initViews();
    }

    private void initAttrs(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.CommonFormCheckboxView);
        try {
            int count = ta.getIndexCount();
            for (int i = 0; i < count; i++) {
                int attr = ta.getIndex(i);
                if(!ta.hasValue(attr)){
                    continue;
                }
                if (attr == R.styleable.CommonFormCheckboxView_checkbox_showTopLine) {
                    setShowTopLine(ta.getBoolean(attr, false));
                }else if(attr == R.styleable.CommonFormCheckboxView_checkbox_labelText){
                    setLabelText(ta.getString(attr));
                }
            }
        } finally {
            ta.recycle();
        }
    }

    private void initViews() {
        // With no item animator, the full redraw after each tap does not animate. With nested
        // scrolling off, the list does not scroll on its own inside an outer scrolling parent.
        recyclerView.setItemAnimator(null);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(initItemDecoration());
    }

    private RecyclerView.ItemDecoration initItemDecoration() {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(
                    @NonNull Rect outRect,
                    @NonNull View view,
                    @NonNull RecyclerView parent,
                    @NonNull RecyclerView.State state) {
                // Read at layout time, so the offset follows the latest setData: in single-row
                // mode each item gets 32dp of space on its right, and in grid mode it gets none.
                if(mLineCount == 1){
                    outRect.right = CommonUtil.dp2px(getContext(), 32);
                }
            }
        };
    }

    public void setData(List<? extends ICheckable> list){
        // A null or empty list is ignored, and the previous list, adapter and layout stay as they
        // were.
        if (CommonUtil.isCollectionEmpty(list)) {
            return;
        }
        mList = list;
        // mLineCount must be set first, because the layout manager, the item decoration and the
        // layout params all branch on it.
        mLineCount = getLineCount();
        // A new layout manager is made on every call, while the adapter is kept after the first
        // call and only receives the new data.
        recyclerView.setLayoutManager(initLayoutManager());
        recyclerView.setAdapter(mAdapter = initAdapter());
        mAdapter.setData(list);
        updateRvLayoutParams();
    }

    private RecyclerView.LayoutManager initLayoutManager() {
        return mLineCount > 1? new GridLayoutManager(getContext(), 2) : new LinearLayoutManager(
                getContext(),
                LinearLayoutManager.HORIZONTAL,
                false);
    }

    private CommonCheckListAdapter initAdapter() {
        return mAdapter != null ? mAdapter : new CommonCheckListAdapter() {
            @Override
            protected RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent) {
                return CommonFormCheckboxView.this.getItemViewHolder(parent);
            }
        };
    }

    /**
     * Subclasses can override this to supply their own item holder. The default holder is given
     * this view as its click listener.
     */
    protected RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent) {
        return new CommonFormCheckboxViewHolder(parent, this);
    }

    private void updateRvLayoutParams() {
        // The cast requires the list's parent in the inflated layout to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
        if(mLineCount > 1){
            // Grid mode places the list below the label with 16dp side and bottom margins and -8dp
            // on top. Passing 0 as the anchor clears the RIGHT_OF rule.
            layoutParams.addRule(RelativeLayout.BELOW, tvLabel.getId());
            layoutParams.addRule(RelativeLayout.RIGHT_OF, 0);
            layoutParams.setMargins(CommonUtil.dp2px(getContext(),
                    16),
                    CommonUtil.dp2px(getContext(), -8),
                    CommonUtil.dp2px(getContext(), 16),
                    CommonUtil.dp2px(getContext(), 16));
        }else{
            // Single-row mode clears the BELOW rule and places the list to the right of the label
            // with no margins.
            layoutParams.addRule(RelativeLayout.BELOW, 0);
            layoutParams.addRule(RelativeLayout.RIGHT_OF, tvLabel.getId());
            layoutParams.setMargins(0, 0, 0, 0);
        }
    }

    private int getLineCount() {
        // With three or more items, the row count is the item count halved and rounded up, e.g. 5
        // items give ceil(2.5) = 3.
        if(mList.size() > 2){
            return (int)Math.ceil((double)mList.size() / 2);
        }
        // With one or two items, the total name length decides: names of 4 and 5 characters sum to
        // 9 and fit one row, while 6 and 7 sum to 13, which is above 10 and gives 2.
        int count = 0;
        for (ICheckable c :mList) {
            if(!TextUtils.isEmpty(c.getName())){
                count += c.getName()
                                .length();
            }
        }
        return count > 10? 2 :1;
    }


    @Override
    public void onItemClick(int position, ICheckable item) {
        // The flag is flipped on the item object itself, and the whole list is redrawn before the
        // listener is told.
        item.setChecked(!item.isChecked());
        mAdapter.notifyDataSetChanged();
        if(mOnCheckedChangeListener != null){
            mOnCheckedChangeListener.onCheckedChange(position, item);
        }
    }

    public void setShowTopLine(boolean showTopLine) {
        // The view is updated only when the value differs from the stored one; the assignment
        // inside the condition then updates the stored value.
        if (mShowTopLine != showTopLine) {
            this.topLine.setVisibility((this.mShowTopLine = showTopLine)
                    ? View.VISIBLE
                    : View.GONE);
        }
    }

    public CharSequence getLabelText() {
        return mLabelText;
    }

    public void setLabelText(CharSequence mLabelText) {
        this.tvLabel.setText(this.mLabelText = mLabelText);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.mOnCheckedChangeListener = onCheckedChangeListener;
    }

    /**
     * Marks an error by disabling the label so it draws in its disabled state; passing false
     * enables it again.
     */
    public void setCheckError(boolean isError){
        tvLabel.setEnabled(!isError);
    }
}
