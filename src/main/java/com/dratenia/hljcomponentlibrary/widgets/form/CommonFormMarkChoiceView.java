/*
 * A form row that shows a label above or beside a RecyclerView of checkable items, and applies
 * single- or multiple-choice toggling when an item is clicked. The constructor inflates the
 * layout, binds the fields, reads XML attributes through the same public setters callers use, and
 * then prepares the RecyclerView. setData chooses the arrangement from the list size: two or fewer
 * items sit in one horizontal row to the right of the label, and more items go into a two-column
 * grid below it. onItemClick changes the checked state of the objects in the shared list, tells
 * the listener, then redraws through the adapter.
 */
package com.dratenia.hljcomponentlibrary.widgets.form;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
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
import com.dratenia.hljcomponentlibrary.adapters.viewholders.form.CommonFormMarkChoiceViewHolder;
import com.dratenia.hljcomponentlibrary.interfaces.OnCheckedChangeListener;

import java.util.List;

public class CommonFormMarkChoiceView extends FrameLayout implements
        OnItemClickListener<ICheckable>{

    @BindView(R2.id.form_recycler_view) RecyclerView recyclerView;
    @BindView(R2.id.form_tv_label) TextView tvLabel;
    @BindView(R2.id.form_top_line) View topLine;

    /**
     * Only the value 1 means multiple choice in isMultipleChoice; 0, the default, and every other
     * value give single choice.
     */
    private int mChoiceMode = 0;
    private boolean mShowTopLine;
    private CharSequence mLabelText;

    /**
     * These are the same item objects the adapter shows. getSpanCount and updateRvLayoutParams
     * read their count, and onItemClick changes their checked state in place.
     */
    private List<? extends ICheckable> mList;
    private CommonCheckListAdapter mAdapter;
    private OnCheckedChangeListener mOnCheckedChangeListener;

    public CommonFormMarkChoiceView(@NonNull Context context) {
        this(context, null);
    }

    public CommonFormMarkChoiceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonFormMarkChoiceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.widget_common_form_mark_choice___component, this);
        // Binding must follow the inflate, because initAttrs and initViews call setters that touch
        // the bound views.
        ButterKnife.bind(this);
        initAttrs(attrs);
        initViews();
    }

    private void initAttrs(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CommonFormMarkChoiceView);
        try {
            int indexCount = typedArray.getIndexCount();
            for (int i = 0; i < indexCount; i++) {
                int attr = typedArray.getIndex(i);
                // Only attributes present in the XML are applied. Missing ones keep the field
                // defaults: single choice, hidden line flag false, and no label.
                if (typedArray.hasValue(attr)) {
                    if (attr == R.styleable.CommonFormMarkChoiceView_markChoice_choiceMode) {
                        setChoiceMode(typedArray.getInt(attr, 0));
                    } else if (attr == R.styleable.CommonFormMarkChoiceView_markChoice_showTopLine) {
                        setShowTopLine(typedArray.getBoolean(attr, false));
                    } else if (attr == R.styleable.CommonFormMarkChoiceView_markChoice_labelText) {
                        setLabelText(typedArray.getString(attr));
                    }
                }
            }
        } finally {
            typedArray.recycle();
        }
    }

    private void initViews() {
        // Without an item animator, the full refresh in onItemClick redraws the check marks
        // without change animations.
        recyclerView.setItemAnimator(null);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(initItemDecoration());
    }

    private RecyclerView.ItemDecoration initItemDecoration() {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The adapter is read during layout, which only happens after setData has attached
                // one. For example, with 3 items each cell gets 8dp left, right and bottom offsets
                // to space the grid. With 2 items, each cell gets only a 10dp right gap in the
                // horizontal row.
                if (parent.getAdapter().getItemCount() > 2) {
                    outRect.left = outRect.right = CommonUtil.dp2px(view.getContext(), 8);
                    outRect.bottom = CommonUtil.dp2px(view.getContext(), 8);
                } else {
                    outRect.right = CommonUtil.dp2px(view.getContext(), 10);
                }
            }
        };
    }

    public void setData(List<? extends ICheckable> data) {
        // Null or empty data is ignored, so the previous list, layout manager and adapter stay in
        // place.
        if (CommonUtil.isCollectionEmpty(data)) {
            return;
        }
        mList = data;
        recyclerView.setLayoutManager(initLayoutManager(getSpanCount()));
        // initAdapter returns the existing adapter on later calls, so the same instance is
        // reattached and refilled.
        recyclerView.setAdapter(mAdapter = initAdapter());
        mAdapter.setData(data);
        updateRvLayoutParams();
    }

    /**
     * 返回spanCount, 0表示横向排列
     */
    private int getSpanCount() {
        // For example, 2 items give 0, which means a horizontal LinearLayoutManager. For more than
        // two items the method returns 2 whatever the text measurements find, so 5 items give a
        // two-column grid.
        if (mList.size() <= 2) {
            return 0;
        }
        for (ICheckable checkable : mList) {
            StaticLayout staticLayout = measureStaticText(checkable.getName(), getSpan4MaxWidth());
            if (staticLayout.getLineCount() > 1) {
                break;
            }
        }
        return 2;
    }

    /**
     * 单元格最大宽度
     */
    private int getSpan4MaxWidth() {
        // The cell width used for measuring is the device width reported by getDeviceSize, minus
        // 56dp as converted by dp2px.
        return CommonUtil.getDeviceSize(getContext()).x - CommonUtil.dp2px(getContext(), 56);
    }

    private StaticLayout measureStaticText(String text, int maxWidth) {
        TextPaint paint = new TextPaint();
        // The size is set straight on the paint in pixels, without any density scaling.
        paint.setTextSize(14f);
        // StaticLayout wraps the text at maxWidth, so a line count above 1 means the name does not
        // fit on one line at that width.
        return new StaticLayout(text, paint, maxWidth, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
    }

    private RecyclerView.LayoutManager initLayoutManager(int spanCount) {
        if (spanCount > 0) {
            return new GridLayoutManager(getContext(), spanCount);
        }
        return new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
    }

    private CommonCheckListAdapter initAdapter() {
        // Each view holder gets this view as its click listener, which routes item clicks to
        // onItemClick.
        return mAdapter != null ? mAdapter : new CommonCheckListAdapter() {
            @Override
            protected RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent) {
                return new CommonFormMarkChoiceViewHolder(parent, CommonFormMarkChoiceView.this);
            }
        };
    }

    private void updateRvLayoutParams() {
        // The cast requires the RecyclerView's parent in the inflated layout to be a
        // RelativeLayout. Otherwise it throws ClassCastException.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
        if (mList.size() > 2) {
            params.addRule(RelativeLayout.BELOW, tvLabel.getId());
            // Passing 0 removes the RIGHT_OF rule, so calling setData first with a short list and
            // then a long one does not leave both placement rules active. The same holds for BELOW
            // in the other branch.
            params.addRule(RelativeLayout.RIGHT_OF, 0);
            params.setMargins(CommonUtil.dp2px(getContext(), 8), 0, CommonUtil.dp2px(getContext(), 8), CommonUtil.dp2px(getContext(), 8));
        } else {
            params.addRule(RelativeLayout.BELOW, 0);
            params.addRule(RelativeLayout.RIGHT_OF, tvLabel.getId());
            params.setMargins(0, 0, 0, 0);
        }
    }

    @Override
    public void onItemClick(int pos, ICheckable item) {
        // A checked item that cannot be cancelled ignores the click completely, so the listener is
        // not called and nothing is redrawn.
        if (item.isChecked() && !item.isCheckCancelable()) {
            return;
        }
        if (isMultipleChoice()) { // 多选
            item.setChecked(!item.isChecked());
        } else { // 单选
            // In single choice, clicking a checked item that can be cancelled unchecks it and
            // leaves nothing checked. Otherwise every item is set from equals; for example, with A
            // checked and B clicked, A becomes false and B true.
            if (item.isChecked() && item.isCheckCancelable()) {
                item.setChecked(false);
            } else {
                for (ICheckable checkable : mList) {
                    checkable.setChecked(checkable.equals(item));
                }
            }
        }
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChange(pos, item);
        }
        // The listener runs before the redraw, but it already sees the updated checked state on
        // the items.
        mAdapter.notifyDataSetChanged();
    }

    public int getChoiceMode() {
        return mChoiceMode;
    }

    public void setChoiceMode(int choiceMode) {
        this.mChoiceMode = choiceMode;
    }

    public boolean isMultipleChoice() {
        return mChoiceMode == 1;
    }

    public void setShowTopLine(boolean showTopLine) {
        // mShowTopLine starts false, so setShowTopLine(false) on a fresh view does nothing, and
        // topLine keeps whatever visibility the layout gives it until true is passed once.
        if (mShowTopLine != showTopLine) {
            this.topLine.setVisibility((this.mShowTopLine = showTopLine) ?
                    VISIBLE : GONE);
        }
    }

    public CharSequence getLabelText() {
        return mLabelText;
    }

    public void setLabelText(CharSequence labelText) {
        this.tvLabel.setText(this.mLabelText = labelText);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.mOnCheckedChangeListener = onCheckedChangeListener;
    }

    public void setCheckError(boolean isCheckError) {
        // An error disables the label. How a disabled label looks comes from its resources in the
        // layout.
        tvLabel.setEnabled(!isCheckError);
    }
}
