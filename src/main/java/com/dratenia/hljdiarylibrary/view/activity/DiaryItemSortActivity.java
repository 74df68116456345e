/*
 * Lets the user reorder a list of diary content items by dragging them in a three-column grid,
 * then hands the list back to the caller. The items arrive as a parcelable list under the
 * "diary_item" extra. They are shown through an adapter wrapped by a drag-and-drop manager. On
 * save, the list goes back into the same intent under the same key with RESULT_OK. A back press
 * asks for confirmation first; pausing cancels any drag, and finishing tears down the manager, the
 * adapter wrapping and the animator.
 */
package com.dratenia.hljdiarylibrary.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.h6ah4i.android.widget.advrecyclerview.animator.RefactoredDefaultItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import com.dratenia.hljcommonlibrary.models.community.diary.ContentItem;
import com.dratenia.hljcommonlibrary.utils.DialogUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljdiarylibrary.R;
import com.dratenia.hljdiarylibrary.R2;
import com.dratenia.hljdiarylibrary.adapter.CreateDiaryItemDraggableAdapter;

import java.util.ArrayList;

public class DiaryItemSortActivity extends HljBaseActivity {
    @BindView(R2.id.recycler_view) RecyclerView recyclerView;
    @BindView(R2.id.empty_view) HljEmptyView emptyView;
    private CreateDiaryItemDraggableAdapter adapter;

    private RecyclerViewDragDropManager mRecyclerViewDragDropManager;
    private RecyclerView.Adapter mWrappedAdapter;

    private ArrayList<ContentItem> contentItems;
    @BindView(R2.id.progress_bar) ProgressBar progressBar;
    private Dialog backDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hlj_common_fragment_recycler_view___cm);
        // Binding must happen before initView, which uses the bound recyclerView.
        ButterKnife.bind(this);
        setSwipeBackEnable(false);

        initValue();
        initView();
    }

    private void initValue() {
        // A missing extra gives null; falling back to an empty list keeps the adapter and the
        // saved result non-null.
        contentItems = getIntent().getParcelableArrayListExtra("diary_item");
        if (contentItems == null) {
            contentItems = new ArrayList<>();
        }
        // The adapter is built over contentItems, and onOkButtonClick returns contentItems itself,
        // so the saved order is whatever order that list has at save time.
        adapter = new CreateDiaryItemDraggableAdapter(this, contentItems);
    }

    private void initView() {
        setOkText("保存");
        recyclerView.setBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite));
        mRecyclerViewDragDropManager = new RecyclerViewDragDropManager();
        // Dragging starts only from a long press held 100 ms, not from a plain move, so ordinary
        // scrolling of the grid does not pick up items.
        mRecyclerViewDragDropManager.setInitiateOnLongPress(true);
        mRecyclerViewDragDropManager.setCheckCanDropEnabled(true);
        mRecyclerViewDragDropManager.setInitiateOnMove(false);
        mRecyclerViewDragDropManager.setLongPressTimeout(100);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setVisibility(View.VISIBLE);
        // The RecyclerView must get the wrapped adapter, not the raw one, for the drag manager to
        // handle item moves; attachRecyclerView follows once the adapter is set.
        mWrappedAdapter = mRecyclerViewDragDropManager.createWrappedAdapter(adapter);

        final RefactoredDefaultItemAnimator animator = new RefactoredDefaultItemAnimator();

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mWrappedAdapter);
        recyclerView.setItemAnimator(animator);

        mRecyclerViewDragDropManager.attachRecyclerView(recyclerView);

    }


    @Override
    public void onBackPressed() {
        // Ignores repeated back presses while the confirm dialog is already showing.
        if (backDialog != null && backDialog.isShowing()) {
            return;
        }
        // The dialog is built on the first back press and reused afterwards.
        if (backDialog == null) {
            backDialog = DialogUtil.createDoubleButtonDialog(this,
                    "是否按照该顺序排序",
                    "继续排序",
                    "直接退出",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HljViewTracker.fireViewClickEvent(v);
                            // The first button only dismisses, so the user stays on the screen and
                            // can keep sorting.
                            backDialog.dismiss();
                        }
                    },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HljViewTracker.fireViewClickEvent(v);
                            backDialog.dismiss();
                            // Calls the superclass back handling directly; calling this class's
                            // onBackPressed would only show the dialog again.
                            DiaryItemSortActivity.super.onBackPressed();
                        }
                    });
        }
        backDialog.show();
    }

    @Override
    public void onOkButtonClick() {
        super.onOkButtonClick();
        // Reuses the launching intent, so any other extras it carried go back to the caller
        // together with the reordered list.
        Intent intent = getIntent();
        intent.putExtra(
                "diary_item",
                contentItems
        );
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mRecyclerViewDragDropManager != null) {
            // Cancels an in-progress drag so it is not left half-done when the screen goes to the
            // background.
            mRecyclerViewDragDropManager.cancelDrag();
        }
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        if (mRecyclerViewDragDropManager != null) {
            // Teardown runs in order: release the drag manager, detach the animator and adapter
            // from the view, then release the wrapper chain. Each field is nulled, so a second
            // call skips every step.
            mRecyclerViewDragDropManager.release();
            mRecyclerViewDragDropManager = null;
        }

        if (recyclerView != null) {
            recyclerView.setItemAnimator(null);
            recyclerView.setAdapter(null);
            recyclerView = null;
        }

        if (mWrappedAdapter != null) {
            WrapperAdapterUtils.releaseAll(mWrappedAdapter);
            mWrappedAdapter = null;
        }
    }
}
