/*
 * Loads all replies in one request and replaces the list with them each time, with no paging.
 * onLoad is the single entry point: it runs once as the view is made, with the progress bar, and
 * again on each pull-down without it. After every load the adapter is redrawn and setPostBar
 * recomputes both counts from the full list. The inner adapter reads the fragment's replies list
 * directly, so the list and the adapter must change together.
 */
package com.dratenia.hljcardcustomerlibrary.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dratenia.hljcardcustomerlibrary.R;
import com.dratenia.hljcardcustomerlibrary.R2;
import com.dratenia.hljcardcustomerlibrary.api.CustomerCardApi;
import com.dratenia.hljcardcustomerlibrary.models.CardReply;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshVerticalRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The guests' replies to all of the couple's cards (CardReplyActivity's page), newest first; the
 * post bar below sums them up: the guests coming on its left half, the replies on its right.
 * Pulling the list down loads them again.
 */
public class CardReplyFragment extends Fragment {

    /**
     * Filled by ButterKnife.bind in onCreateView and cleared by unbinder.unbind in onDestroyView;
     * they can only be used between the two.
     */
    @BindView(R2.id.empty_view)
    HljEmptyView emptyView;
    @BindView(R2.id.recycler_view)
    PullToRefreshVerticalRecyclerView recyclerView;
    @BindView(R2.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R2.id.post_layout)
    LinearLayout postLayout;
    @BindView(R2.id.left_layout)
    LinearLayout leftLayout;
    @BindView(R2.id.middle_line)
    View middleLine;
    @BindView(R2.id.right_layout)
    LinearLayout rightLayout;
    @BindView(R2.id.left_iv)
    ImageView leftIv;
    @BindView(R2.id.left_tv)
    TextView leftTv;
    @BindView(R2.id.right_iv)
    ImageView rightIv;
    @BindView(R2.id.right_tv)
    TextView rightTv;

    private Unbinder unbinder;
    /**
     * Lives as long as the fragment, not its view; onNext clears it before refilling, so a reload
     * never duplicates rows.
     */
    private final List<CardReply> replies = new ArrayList<>();
    private ReplyAdapter adapter;
    private HljHttpSubscriber loadSub;

    public static CardReplyFragment newInstance() {
        return new CardReplyFragment();
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_card_reply___ccl, container, false);
        // The Unbinder is kept so onDestroyView can clear the bound fields.
        unbinder = ButterKnife.bind(this, view);
        emptyView.setHintText(getString(R.string.label_card_reply_empty___ccl));
        adapter = new ReplyAdapter();
        // Layout manager and adapter go on the inner RecyclerView held by the pull-to-refresh
        // wrapper, not on the wrapper itself.
        recyclerView.getRefreshableView()
                .setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.getRefreshableView()
                .setAdapter(adapter);
        recyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // false: a pull already shows its own refresh indicator, so the progress bar is
                // left out.
                onLoad(false);
            }
        });
        onLoad(true);
        return view;
    }

    private void onLoad(boolean showProgress) {
        // A reload cancels the previous request first, so an older response cannot overwrite a
        // newer one.
        CommonUtil.unSubscribeSubs(loadSub);
        loadSub = HljHttpSubscriber.buildSubscriber(getContext())
                .setProgressBar(showProgress ? progressBar : null)
                .setPullToRefreshBase(recyclerView)
                .setEmptyView(emptyView)
                .setContentView(recyclerView)
                .setOnNextListener(new SubscriberOnNextListener<HljHttpData<List<CardReply>>>() {
                    @Override
                    public void onNext(HljHttpData<List<CardReply>> data) {
                        // A successful response replaces the whole list; an empty or missing list
                        // leaves it empty, and both counts drop to zero.
                        replies.clear();
                        if (!CommonUtil.isCollectionEmpty(data.getData())) {
                            replies.addAll(data.getData());
                        }
                        adapter.notifyDataSetChanged();
                        // Runs after the list is refilled, since both counts are read from it.
                        setPostBar();
                    }
                })
                .build();
        CustomerCardApi.getCardRepliesObb()
                .subscribe(loadSub);
    }

    private void setPostBar() {
        // Example: replies with counts 2, 0 and 3 give 5 guests on the left and 3 replies on the
        // right; a reply of 0 counts as a reply but adds no guests.
        int guests = 0;
        for (CardReply reply : replies) {
            guests += reply.getCount();
        }
        leftTv.setText(getString(R.string.fmt_card_reply_guests___ccl, guests));
        rightTv.setText(getString(R.string.fmt_card_reply_count___ccl, replies.size()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribing comes before unbinding, so a late response does not write to views that
        // have already been cleared.
        CommonUtil.unSubscribeSubs(loadSub);
        unbinder.unbind();
    }

    /**
     * Inner rather than static, so it can read replies and call the fragment's getString.
     */
    private class ReplyAdapter extends RecyclerView.Adapter<ReplyViewHolder> {

        @NonNull
        @Override
        public ReplyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ReplyViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_card_reply___ccl, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ReplyViewHolder holder, int position) {
            CardReply reply = replies.get(position);
            holder.tvName.setText(reply.getName());
            // A count above zero is shown with its number; zero or below shows the not-coming
            // label.
            holder.tvCount.setText(reply.getCount() > 0 ? getString(R.string.fmt_card_reply_come___ccl,
                    reply.getCount()) : getString(R.string.label_card_reply_not_come___ccl));
            holder.tvContent.setText(reply.getContent());
            // A missing time leaves the field blank instead of failing; otherwise it shows the
            // date and time to the minute.
            holder.tvTime.setText(reply.getCreatedAt() == null ? null : reply.getCreatedAt()
                    .toString("yyyy-MM-dd HH:mm"));
        }

        @Override
        public int getItemCount() {
            return replies.size();
        }
    }

    /**
     * Looks up its four views once when created, so binding a row does no view lookups.
     */
    private static class ReplyViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvCount;
        TextView tvContent;
        TextView tvTime;

        ReplyViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvCount = itemView.findViewById(R.id.tv_count);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvTime = itemView.findViewById(R.id.tv_time);
        }
    }
}
