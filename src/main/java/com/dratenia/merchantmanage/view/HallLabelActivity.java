/*
 * Shows a four-column grid of marks fetched from HotelManageApi.getMarkList, lets the user pick up
 * to three, and returns their ids as strings. Ids passed in the "labels" extra are pre-checked
 * when the list arrives. mSparseArray, keyed by adapter position, is the single record of the
 * selection. The click listener and the load callback both write to it, and onOkButtonClick reads
 * it to build the result under the same "labels" key. The load subscription is cancelled in
 * onFinish.
 */
package com.dratenia.merchantmanage.view;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratenia.hljcommonlibrary.base_models.BaseMark;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.merchantmanage.R;
import com.dratenia.merchantmanage.R2;
import com.dratenia.merchantmanage.api.HotelManageApi;

import java.util.ArrayList;
import java.util.List;

public class HallLabelActivity extends HljBaseActivity {
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R2.id.empty_view)
    HljEmptyView emptyView;
    @BindView(R2.id.progress_bar)
    ProgressBar progressBar;

    private HljHttpSubscriber initSub;
    private HallLabelAdapter mAdapter;
    private int space;
    private ArrayList<String> labels;
    /**
     * Maps adapter position to the checked BaseMark; its size is the selection count used to
     * enforce the limit of three.
     */
    private SparseArray<BaseMark> mSparseArray = new SparseArray<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_hall_label);
        ButterKnife.bind(this);

        labels = getIntent().getStringArrayListExtra("labels");
        if (labels == null) {
            labels = new ArrayList<>();
        }

        setOkText("完成");
        setOkTextSize(16);
        setOkTextColor(ContextCompat.getColor(this, R.color.colorPrimary));

        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        // With no item animator, notifyItemChanged redraws a toggled cell without a change
        // animation.
        recyclerView.setItemAnimator(null);
        mAdapter = new HallLabelAdapter();
        recyclerView.setAdapter(mAdapter);
        // An 8dp gap converted to pixels, read by the item decoration below.
        space = CommonUtil.dp2px(this, 8);

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(
                    @NonNull Rect outRect,
                    View view,
                    RecyclerView parent,
                    @NonNull RecyclerView.State state
            ) {
                // Every cell gets a bottom gap, but only cells outside the first column get a left
                // gap, because position % 4 is 0 in the first column; position 5 gives 5 % 4 = 1
                // and is offset, while position 4 is not.
                outRect.bottom = space;
                if (parent.getChildAdapterPosition(view) % 4 != 0) {
                    outRect.left = space;
                }
            }
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // When three items are already selected, a tap on an unselected item is ignored; a tap
            // on a selected one still goes through, so it can be unchecked.
            if (mSparseArray.size() == 3 && mSparseArray.get(position) == null) {
                return;
            }
            BaseMark baseMark = mAdapter.getData()
                    .get(position);
            // Toggling both the model flag and the sparse array keeps the drawn state and the
            // returned selection in step.
            if (baseMark.isChecked()) {
                baseMark.setChecked(false);
                mSparseArray.remove(position);
            } else {
                baseMark.setChecked(true);
                mSparseArray.append(position, baseMark);
            }
            mAdapter.notifyItemChanged(position);
        });
        initLoad();
    }

    private void initLoad() {
        initSub = HljHttpSubscriber.buildSubscriber(this)
                .setEmptyView(emptyView)
                .setProgressBar(progressBar)
                .setOnNextListener(new SubscriberOnNextListener<List<BaseMark>>() {
                    @Override
                    public void onNext(List<BaseMark> list) {
                        // Pre-checks each incoming mark whose id, as a string, equals a passed-in
                        // label, and records it at its list index so later taps at that position
                        // find it in mSparseArray.
                        for (int i = 0; i < list.size(); i++) {
                            BaseMark baseMark = list.get(i);
                            if (!CommonUtil.isCollectionEmpty(labels)) {
                                for (String label : labels) {
                                    if (TextUtils.equals(label, String.valueOf(baseMark.getId()))) {
                                        baseMark.setChecked(true);
                                        mSparseArray.append(i, baseMark);
                                    }
                                }
                            }

                        }
                        // The data is set only after the check flags are applied, so the first
                        // draw already shows the preselection.
                        mAdapter.setNewData(list);
                    }
                })
                .build();
        HotelManageApi.getMarkList()
                .subscribe(initSub);
    }

    @Override
    public void onOkButtonClick() {
        // The result is rebuilt from scratch. SparseArray iterates keys in ascending order, so ids
        // come back in grid order rather than tap order; with no selection, an empty list is
        // returned.
        labels.clear();
        for (int i = 0; i < mSparseArray.size(); i++) {
            BaseMark baseMark = mSparseArray.valueAt(i);
            labels.add(String.valueOf(baseMark.getId()));
        }
        getIntent().putStringArrayListExtra("labels", labels);
        setResult(RESULT_OK, getIntent());
        finish();
    }

    /**
     * Binds each mark's name and sets the label's selected state from isChecked, which the item
     * layout can use to style checked cells.
     */
    private static class HallLabelAdapter extends BaseQuickAdapter<BaseMark, BaseViewHolder> {

        HallLabelAdapter() {
            super(R.layout.item_hotel_hall_label);
        }

        @Override
        protected void convert(
                BaseViewHolder helper,
                BaseMark item
        ) {
            helper.setText(R.id.tv_name, item.getName());
            helper.getView(R.id.tv_name)
                    .setSelected(item.isChecked());
        }
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        // Cancels the pending mark request so its callback does not reach this activity after it
        // finishes.
        CommonUtil.unSubscribeSubs(initSub);
    }
}
