/*
 * Shows one chat session, whose id comes from the "id" argument, and sends typed text through
 * HljChat.INSTANCE. Messages reach the list only through RxBus: a SEND_MESSAGE event adds a chat
 * or redraws one already listed, and SEND_SUCCESS or SEND_FAILURE redraw it. The subscription
 * lives from onCreateView to onDestroyView, while entryChat and exitChat bracket each resumed
 * period with the same session id.
 */
package com.dratenia.hljchatlibrary.views.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dratenia.hljchatlibrary.HljChat;
import com.dratenia.hljchatlibrary.R;
import com.dratenia.hljchatlibrary.adapters.ChatAdapter;
import com.dratenia.hljchatlibrary.views.widgets.ChatRecordView;
import com.dratenia.hljcommonlibrary.models.RxEvent;
import com.dratenia.hljcommonlibrary.models.chat.NewWSChat;
import com.dratenia.hljcommonlibrary.rxbus.RxBus;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.widgets.ShadowLayout;
import com.dratenia.hljhttplibrary.authorization.UserSession;
import com.google.gson.JsonPrimitive;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshVerticalRecyclerView;
import com.slider.library.Indicators.CirclePageIndicator;

import org.joda.time.DateTime;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The chat with one user (argument "id"): the messages of this visit, a text box that sends
 * through HljChat, and each message's sending, sent or failed state as HljChat reports it.
 */
public class WSChatFragment extends Fragment {

    PullToRefreshVerticalRecyclerView chatList;
    View shadowView;
    FrameLayout menuLayout;
    FrameLayout topLayout;
    FrameLayout editLayout;
    ViewPager facePager;
    CirclePageIndicator flowIndicator;
    ConstraintLayout viewBottom;
    ChatRecordView recordView;
    ProgressBar progressBar;
    ConstraintLayout layout_2;
    ShadowLayout actionOpen;
    ShadowLayout actionClose;

    private EditText etContent;
    private ChatAdapter adapter;
    private long sessionId;
    private Unbinder unbinder;
    private Subscription chatSub;

    /**
     * The id travels in the arguments so it survives re-creation of the fragment; onCreateView
     * reads it back, and without arguments sessionId stays 0.
     */
    public static WSChatFragment newInstance(long id) {
        WSChatFragment fragment = new WSChatFragment();
        Bundle args = new Bundle();
        args.putLong("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ws_chat___chat, container, false);
        // The Unbinder is kept so onDestroyView can release the bound views; chatList and
        // progressBar are used right below, so this call must have set them.
        unbinder = ButterKnife.bind(this, view);
        if (getArguments() != null) {
            sessionId = getArguments().getLong("id");
        }
        progressBar.setVisibility(View.GONE);
        // With no pull gesture, this list never loads earlier messages on its own.
        chatList.setMode(PullToRefreshBase.Mode.DISABLED);
        adapter = new ChatAdapter(UserSession.getInstance()
                .getUser(getContext()), null);
        RecyclerView recyclerView = chatList.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        etContent = view.findViewById(R.id.et_content);
        view.findViewById(R.id.btn_send)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendText();
                    }
                });
        registerChatEvents();
        return view;
    }

    /**
     * Reads the box trimmed, so text of only spaces sends nothing. The chat is built as kind
     * "text" stamped with the local time; sendText does not touch the adapter, and the message
     * appears only when its SEND_MESSAGE event arrives.
     */
    private void sendText() {
        String text = etContent.getText()
                .toString()
                .trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        NewWSChat chat = new NewWSChat();
        chat.setKind("text");
        chat.setContent(new JsonPrimitive(text));
        chat.setCreatedAt(new DateTime());
        etContent.setText(null);
        HljChat.INSTANCE.sendMsg(getContext(), chat);
    }

    /**
     * A message being sent joins the list; its answer (sent, failed, or turned into a control
     * message) redraws it in place.
     */
    private void registerChatEvents() {
        // Events are handled on the main thread, since the handler changes the adapter and scrolls
        // the RecyclerView.
        chatSub = RxBus.getDefault()
                .toObservable(RxEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    if (!(event.getObject() instanceof NewWSChat)) {
                        return;
                    }
                    NewWSChat chat = (NewWSChat) event.getObject();
                    switch (event.getType()) {
                        case SEND_MESSAGE:
                            // contains uses NewWSChat's equals, so a chat already listed, such as
                            // one sent again, is redrawn in place rather than added twice.
                            if (adapter.getChats()
                                    .contains(chat)) {
                                adapter.updateChat(chat);
                            } else {
                                adapter.addChat(chat);
                                // Only a newly added message scrolls to the last row; updates keep
                                // the current position.
                                chatList.getRefreshableView()
                                        .scrollToPosition(adapter.getItemCount() - 1);
                            }
                            break;
                        // Success and failure go to updateChat only, never to addChat.
                        case SEND_SUCCESS:
                        case SEND_FAILURE:
                            adapter.updateChat(chat);
                            break;
                        default:
                            break;
                    }
                });
    }

    public ChatAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume announces the session to HljChat and each pause withdraws it, so both calls
        // use the sessionId read in onCreateView.
        HljChat.INSTANCE.entryChat(getContext(), sessionId);
    }

    @Override
    public void onPause() {
        // exitChat runs before super.onPause, mirroring entryChat after super.onResume.
        HljChat.INSTANCE.exitChat(getContext(), sessionId);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribing comes before unbind, so no late event can reach chatList after the views
        // are released.
        CommonUtil.unSubscribeSubs(chatSub);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
