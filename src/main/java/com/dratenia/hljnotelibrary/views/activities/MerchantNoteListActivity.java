/*
 * Shows the signed-in merchant's notes in a two-column staggered grid and opens a note's detail
 * screen, by its id, when one is tapped. onCreate loads the list once through onRefresh. onRefresh
 * reads the merchant id from the session user, cancels any earlier request, and subscribes a new
 * HljHttpSubscriber. That subscriber switches between the progress bar, the empty view and the
 * pull-to-refresh layout, and replaces the adapter's notes with the response. The filter and sort
 * headers each toggle their own dropdown and hide the other one; the publish button hands off to
 * NoteUtil.noteJump. The close icon hides the status banner, and onDestroy cancels any pending
 * request.
 */
package com.dratenia.hljnotelibrary.views.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.models.User;
import com.dratenia.hljcommonlibrary.models.merchant.MerchantUser;
import com.dratenia.hljcommonlibrary.models.note.Note;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseNoBarActivity;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljcommonlibrary.views.widgets.PullToRefreshScrollableLayout;
import com.dratenia.hljcommonviewlibrary.widgets.CommonSelectSortView;
import com.dratenia.hljhttplibrary.authorization.UserSession;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljnotelibrary.R;
import com.dratenia.hljnotelibrary.R2;
import com.dratenia.hljnotelibrary.adapters.MerchantNoteListAdapter;
import com.dratenia.hljnotelibrary.api.NoteApi;
import com.dratenia.hljnotelibrary.utils.NoteUtil;
import com.slider.library.Indicators.CirclePageExIndicator;
import com.slider.library.SliderLayout;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * The signed-in merchant's own notes (the merchant homes' and the content centre's "notes"
 * entry): the notes in a grid, each opening its detail, and the publish button that starts a new
 * note the way the content centre does.
 */
@Route(path = "/note_lib/merchant_note_list_activity")
public class MerchantNoteListActivity extends HljBaseNoBarActivity {

    /**
     * ButterKnife.bind in onCreate fills these views from the inflated layout, so they stay null
     * until that call.
     */
    @BindView(R2.id.tv_filter)
    TextView tvFilter;
    @BindView(R2.id.fl_filter)
    FrameLayout flFilter;
    @BindView(R2.id.tv_sort)
    TextView tvSort;
    @BindView(R2.id.fl_sort)
    FrameLayout flSort;
    @BindView(R2.id.ll_filter)
    LinearLayout llFilter;
    @BindView(R2.id.note_empty_layout)
    HljEmptyView noteEmptyLayout;
    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R2.id.fl_select_sort)
    CommonSelectSortView flSelectSort;
    @BindView(R2.id.fl_select_filter)
    CommonSelectSortView flSelectFilter;
    @BindView(R2.id.ptr_scrollable)
    PullToRefreshScrollableLayout ptrScrollable;
    @BindView(R2.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R2.id.iv_publish)
    ImageView ivPublish;
    @BindView(R2.id.empty_view)
    HljEmptyView emptyView;
    @BindView(R2.id.top_posters_slider_layout)
    SliderLayout topPostersSliderLayout;
    @BindView(R2.id.top_posters_indicator)
    CirclePageExIndicator topPostersIndicator;
    @BindView(R2.id.top_posters_layout)
    RelativeLayout topPostersLayout;
    @BindView(R2.id.rl_status)
    RelativeLayout rlStatus;
    @BindView(R2.id.tv_content)
    TextView tvContent;
    @BindView(R2.id.iv_close)
    ImageView ivClose;

    /**
     * Holds the notes shown in the grid; each successful load replaces the whole list.
     */
    private MerchantNoteListAdapter adapter;
    /**
     * Kept so that the next refresh or onDestroy can unsubscribe it, which leaves at most one load
     * in flight.
     */
    private HljHttpSubscriber<HljHttpData<List<Note>>> refreshSubscriber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_note_list___note);
        // Binding must come after setContentView, because ButterKnife looks up the views in the
        // layout that call inflated.
        ButterKnife.bind(this);
        adapter = new MerchantNoteListAdapter(this);
        // Starts with an empty list so the grid has a list to count before the first response
        // arrives.
        adapter.setNotes(new ArrayList<>());
        adapter.setOnItemClickListener((position, note) -> {
            // A null item opens nothing, so the detail screen is never started without an id.
            if (note != null) {
                ARouter.getInstance()
                        .build("/note_lib/note_detail_activity")
                        .withLong("note_id", note.getId())
                        .navigation(this);
            }
        });
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);
        // Only onCreate calls onRefresh in this class, so each activity instance loads the list
        // once.
        onRefresh();
    }

    private void onRefresh() {
        User user = UserSession.getInstance()
                .getUser(this);
        // If the session user is null or is not a MerchantUser, the instanceof test fails and the
        // request goes out with merchant id 0.
        long merchantId = user instanceof MerchantUser ? ((MerchantUser) user).getMerchantId() : 0;
        // Cancels the previous request so that its late result cannot overwrite a newer one.
        CommonUtil.unSubscribeSubs(refreshSubscriber);
        refreshSubscriber = HljHttpSubscriber.buildSubscriber(this)
                .setProgressBar(progressBar)
                .setEmptyView(emptyView)
                .setContentView(ptrScrollable)
                .setOnNextListener((SubscriberOnNextListener<HljHttpData<List<Note>>>) data -> adapter.setNotes(
                        new ArrayList<>(data.getData())))
                .build();
        // Sends the merchant id from above together with the constant 1.
        NoteApi.getHotelNoteList(merchantId, 1)
                .subscribe(refreshSubscriber);
    }

    @OnClick(R2.id.fl_filter)
    void onFlFilterClicked() {
        toggle(flSelectFilter, flSelectSort);
    }

    @OnClick(R2.id.fl_sort)
    void onFlSortClicked() {
        toggle(flSelectSort, flSelectFilter);
    }

    /**
     * Always hides the other dropdown first, so at most one is open at a time. For example, with
     * filter open, tapping sort hides filter and shows sort; tapping sort again leaves both
     * hidden.
     */
    private void toggle(CommonSelectSortView shown, CommonSelectSortView other) {
        other.setVisibility(View.GONE);
        shown.setVisibility(shown.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @OnClick(R2.id.iv_publish)
    void onCreateNote() {
        NoteUtil.noteJump(this);
    }

    @OnClick(R2.id.rl_status)
    void onStatusClick() {}

    @OnClick(R2.id.iv_close)
    void onClose() {
        // Hides the banner only for this activity instance; nothing is stored, so a new instance
        // shows it again.
        rlStatus.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending load so that its callback does not reach views of a destroyed
        // activity.
        CommonUtil.unSubscribeSubs(refreshSubscriber);
    }
}
