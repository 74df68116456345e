/*
 * Shows a note's comments in a bottom panel: the first load runs when the view is created and
 * combines the latest comments with the hot list, and later pages of latest comments are appended
 * as the list scrolls. newInstance stores the note id and type as arguments, and onCreate reads
 * them back before onCreateView binds the views, builds the adapter and starts that first load.
 * Tapping the reply bar, or a comment by another user, opens PostNoteCommentActivity with request
 * code 1. A successful result carrying a returned comment reloads the list from page one. Closing
 * removes the fragment from its parent's child fragment manager.
 */
package com.dratenia.hljnotelibrary.views.fragments;

import android.app.Activity;
import android.content.Intent;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.User;
import com.dratenia.hljcommonlibrary.models.comment.RepliedComment;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.fragments.RefreshFragment;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljcommonviewlibrary.adapters.BaseSimpleRecyclerAdapter;
import com.dratenia.hljcommonviewlibrary.adapters.GroupItemDecoration;
import com.dratenia.hljcommonviewlibrary.widgets.ShadowRootBottomView;
import com.dratenia.hljhttplibrary.authorization.UserSession;
import com.dratenia.hljhttplibrary.utils.AuthUtil;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljhttplibrary.utils.pagination.PaginationTool;
import com.dratenia.hljhttplibrary.utils.pagination.PagingListener;
import com.dratenia.hljnotelibrary.R;
import com.dratenia.hljnotelibrary.R2;
import com.dratenia.hljnotelibrary.adapters.viewholder.CommonNoteCommentViewHolder;
import com.dratenia.hljnotelibrary.api.NoteApi;
import com.dratenia.hljnotelibrary.models.NoteVideoComment;
import com.dratenia.hljnotelibrary.views.activities.PostNoteCommentActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

@Route(path = "/note_lib/note_video_comment_detail_fragment")
public class NoteVideoCommentDetailFragment extends RefreshFragment {

    @BindView(R2.id.img_close)
    ImageView imgClose;
    @BindView(R2.id.tv_reply_count)
    TextView tvReplyCount;
    @BindView(R2.id.empty_view)
    HljEmptyView emptyView;
    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R2.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R2.id.ll_header)
    LinearLayout llHeader;
    @BindView(R2.id.view_reply)
    ShadowRootBottomView viewReply;
    @BindView(R2.id.ll_space)
    LinearLayout llSpace;

    /**
     * Built in initView; it holds the comment rows plus the loading and no-more footer.
     */
    private BaseSimpleRecyclerAdapter<RepliedComment> adapter;

    private long noteId;
    private int noteType;

    /**
     * Stays null until the first load starts; onRefreshCommentData checks it so that only one
     * page-one request runs at a time.
     */
    private HljHttpSubscriber refreshCommentSubscriber;
    /**
     * Replaced on every initPagination call, which happens after each refresh that returns a
     * latest block.
     */
    private HljHttpSubscriber pageSub;
    private User user;
    /**
     * One list instance is reused for every refresh: it is cleared, refilled and handed to the
     * adapter again.
     */
    private List<RepliedComment> comments;
    private Unbinder unbinder;
    private LayoutInflater inflater;
    /**
     * The footer wraps loadView and endView, which the paging tool shows while a page loads and
     * once the last page is reached.
     */
    private View footerView;
    private View endView;
    private View loadView;

    /**
     * The keys "note_id" and "note_type" must match those read in initValue; a fragment created
     * without arguments keeps noteId 0 and noteType 0.
     */
    public static NoteVideoCommentDetailFragment newInstance(long noteId, int noteType) {
        NoteVideoCommentDetailFragment fragment = new NoteVideoCommentDetailFragment();
        Bundle args = new Bundle();
        args.putLong("note_id", noteId);
        args.putInt("note_type", noteType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so noteId is already set when the first load is requested.
        initValue();

    }

    private void initView() {
        inflater = LayoutInflater.from(getContext());
        footerView = View.inflate(getContext(), R.layout.hlj_foot_no_more___cm, null);
        loadView = footerView.findViewById(R.id.loading);
        endView = footerView.findViewById(R.id.no_more_hint);
        // Each row is a CommonNoteCommentViewHolder created with entity type "Note", and its reply
        // taps go back to this fragment.
        adapter = new BaseSimpleRecyclerAdapter<RepliedComment>() {
            @Override
            protected BaseViewHolder<RepliedComment> getItemViewHolder(ViewGroup parent) {
                CommonNoteCommentViewHolder holder = new CommonNoteCommentViewHolder(inflater.inflate(
                        R.layout.note_comment_list_item___note,
                        parent,
                        false), "Note");
                holder.itemView.setLayoutParams(new StaggeredGridLayoutManager.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                // Comment taps pass through onCommentItemClick, which filters out the user's own
                // comments before opening a reply.
                holder.setOnCommentListener(new CommonNoteCommentViewHolder.OnCommentListener() {
                    @Override
                    public void onComment(RepliedComment comment) {
                        onCommentItemClick(comment);
                    }
                });
                return holder;
            }
        };
        adapter.setFooterView(footerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // The 5 dp gap between items is converted to pixels for the list's screen density.
        GroupItemDecoration decoration = new GroupItemDecoration(CommonUtil.dp2px(recyclerView.getContext(),
                5), null);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(adapter);
    }

    private void initValue() {
        // This is a snapshot of the session user. onCommentItemClick reads it again at tap time,
        // because the login may have changed since.
        user = UserSession.getInstance()
                .getUser(getContext());
        comments = new ArrayList<>();
        if (getArguments() != null) {
            noteId = getArguments().getLong("note_id");
            noteType = getArguments().getInt("note_type");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reply_detail_video___note, container, false);
        // The order matters here: binding fills recyclerView and the other fields, initView needs
        // them to attach the adapter, and the first load's callback writes into that adapter.
        unbinder = ButterKnife.bind(this, view);
        initView();
        onRefreshCommentData();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void refresh(Object... params) {

    }

    /**
     * Tapping a comment opens a reply unless it is the logged-in user's own; ids are compared by
     * value. The user is read at the tap, and with nobody logged in onComment asks to log in.
     */
    public void onCommentItemClick(RepliedComment comment) {
        user = UserSession.getInstance()
                .getUser(getContext());
        // Example: a logged-in user with id 7 who taps a comment by user 9 opens a reply. A
        // comment by user 7 does nothing, and so does a comment with no user while someone is
        // logged in.
        if (user == null || (comment.getUser() != null && user.getId() != comment.getUser()
                .getId())) {
            onComment(comment);
        }
    }

    @OnClick({R2.id.img_close, R2.id.ll_space})
    void onClose() {
        // getParentFragment() is assumed non-null.
        getParentFragment().getChildFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom)
                .remove(this)
                .commit();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Both the refresh subscriber and the paging subscriber are released here.
        CommonUtil.unSubscribeSubs(refreshCommentSubscriber, pageSub);
    }


    private void onRefreshCommentData() {
        // A new request starts only if there was no earlier one or the earlier one has finished,
        // so repeated calls don't stack requests.
        if (refreshCommentSubscriber == null || refreshCommentSubscriber.isUnsubscribed()) {
            refreshCommentSubscriber = HljHttpSubscriber.buildSubscriber(getContext())
                    .setOnNextListener(new SubscriberOnNextListener<NoteVideoComment>() {
                        @Override
                        public void onNext(NoteVideoComment noteVideoComment) {
                            // A null response takes the else branch below and shows the empty
                            // view.
                            if (noteVideoComment != null) {
                                recyclerView.setVisibility(View.VISIBLE);
                                emptyView.hideEmptyView();
                                // Clearing first keeps a reload after posting a reply from
                                // duplicating rows.
                                comments.clear();
                                // Latest comments go in first and the hot list is appended after
                                // them; either part may be missing.
                                if (noteVideoComment.getLatest() != null && !CommonUtil.isCollectionEmpty(
                                        noteVideoComment
                                                .getLatest()
                                                .getData())) {
                                    comments.addAll(noteVideoComment.getLatest()
                                            .getData());
                                }
                                if (!CommonUtil.isCollectionEmpty(noteVideoComment.getHotList())) {
                                    comments.addAll(noteVideoComment.getHotList());
                                }
                                // Example: a latest block with no data and an empty hot list leave
                                // comments empty, so the empty view shows and no pagination is set
                                // up.
                                if (CommonUtil.isCollectionEmpty(comments)) {
                                    recyclerView.setVisibility(View.GONE);
                                    emptyView.showEmptyView();
                                } else {
                                    adapter.setData(comments);
                                    // Pagination is rebuilt from the latest block's page count,
                                    // and only when that block exists; a response with only hot
                                    // comments loads no further pages.
                                    if (noteVideoComment.getLatest() != null) {
                                        initPagination(noteVideoComment.getLatest()
                                                .getPageCount());
                                    }
                                }
                            } else {
                                recyclerView.setVisibility(View.GONE);
                                emptyView.showEmptyView();
                            }
                        }
                    })
                    .setDataNullable(true)
                    .build();
            // The first load always asks for page 1 with entity type "Note", and the paging
            // listener below asks for later pages the same way.
            NoteApi.getNoteVideoComments(noteId, "Note", 1)
                    .subscribe(refreshCommentSubscriber);
        }
    }


    private void initPagination(int pageCount) {
        // Dropping the previous paging subscription first keeps an older stream from appending its
        // pages onto the refreshed list.
        CommonUtil.unSubscribeSubs(pageSub);
        // The paging tool gets the list to watch, the total page count, the footer's end and
        // loading views, and a listener that fetches whichever page it asks for.
        Observable<NoteVideoComment> pagingObservable = PaginationTool.buildPagingObservable(recyclerView,
                pageCount,
                new PagingListener<NoteVideoComment>() {
                    @Override
                    public Observable<NoteVideoComment> onNextPage(int page) {
                        return NoteApi.getNoteVideoComments(noteId,
                                "Note",
                                page);
                    }
                })
                .setEndView(endView)
                .setLoadView(loadView)
                .build()
                .getPagingObservable();
        pageSub = HljHttpSubscriber.buildSubscriber(getContext())
                .setOnNextListener(new SubscriberOnNextListener<NoteVideoComment>() {
                    @Override
                    public void onNext(NoteVideoComment noteVideoComment) {
                        // For later pages only the latest block is appended, so hot comments come
                        // from the first load alone.
                        if (noteVideoComment != null && noteVideoComment.getLatest() != null) {
                            adapter.addData(noteVideoComment.getLatest()
                                    .getData());
                        }
                    }
                })
                .build();
        pagingObservable.subscribe(pageSub);
    }


    @OnClick(R2.id.view_reply)
    public void onViewClicked() {
        // A null comment means the reply is aimed at the note itself.
        onComment(null);
    }

    public void onComment(RepliedComment comment) {
        // Nothing opens unless the login and bind check passes.
        if (AuthUtil.loginBindCheck(getContext())) {
            Intent intent = new Intent(getContext(), PostNoteCommentActivity.class);
            // When replying to a comment, the target entity, its type and its parent id all come
            // from that comment. Otherwise the note is the target only if noteId is positive; with
            // noteId 0 the activity gets just the hint.
            if (comment != null) {
                intent.putExtra("replied_comment", comment);
                intent.putExtra("id", comment.getEntityId());
                intent.putExtra("entity_type", comment.getEntityType());
                intent.putExtra("reply_parent_id", comment.getReplyParentId());
            } else if (noteId > 0) {
                intent.putExtra("id", noteId);
                intent.putExtra("entity_type", "Note");
            }
            intent.putExtra("hint_content", getCommentHeaderHint());
            // Request code 1 is the only one onActivityResult acts on.
            startActivityForResult(intent, 1);
            if (getActivity() != null) {
                // Passing zero for both resources turns off the activity switch animation.
                getActivity().overridePendingTransition(0, 0);
            }
        }
    }

    private String getCommentHeaderHint() {
        // noteId 0 means no note argument was given, so the hint is left empty.
        if (noteId == 0) {
            return "";
        }
        // noteType 2, 3 and 4 each pick their own topic for the same format string. Any other
        // value, including the 0 left when arguments are missing, uses the default topic. Example:
        // noteType 3 formats the header with the second topic listed.
        switch (noteType) {
            case 2:
                return getString(R.string.fmt_hint_comment_header___note, "婚礼筹备经验");
            case 3:
                return getString(R.string.fmt_hint_comment_header___note, "婚品筹备经验");
            case 4:
                return getString(R.string.fmt_hint_comment_header___note, "服务内容");
            default:
                return getString(R.string.fmt_hint_comment_header___note, "拍摄经验");
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads only for request 1 with RESULT_OK and a non-null "response" comment. If
        // a refresh is still running, the guard in onRefreshCommentData turns this call into a
        // no-op.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            if (data != null) {
                RepliedComment newComment = data.getParcelableExtra("response");
                if (newComment != null) {
                    onRefreshCommentData();
                }
            }
        }
    }
}
