/*
 * Lists the card music tracks from the server and makes the one the user taps the card's music.
 * onCreate reads the card id and the video flag, then wires a one-row-per-track RecyclerView to
 * the shared musics list and starts initLoad. initLoad fills musics and refreshes the adapter, and
 * each row's click calls onMusicChoose. onMusicChoose sends the edit and, on a reply, posts RxBus
 * events and closes the screen. Both subscriptions are unsubscribed in onFinish.
 */
package com.dratenia.hljcardlibrary.views.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcardlibrary.R;
import com.dratenia.hljcardlibrary.api.CardApi;
import com.dratenia.hljcardlibrary.models.Audio;
import com.dratenia.hljcardlibrary.models.CardRxEvent;
import com.dratenia.hljcommonlibrary.rxbus.RxBus;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.DialogUtil;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The music library for a card (extra "cardId"). A chosen track becomes the card's music: the
 * editor hears of it (CARD_MUSIC_EDIT), and a video card (extra "arg_is_add_ae") has its video
 * made again (CARD_MUSIC_COMPOST).
 */
public class CardMusicListActivity extends HljBaseActivity {

    /**
     * Defaults to 0 when the "cardId" extra is missing, and that 0 is sent to editCardMusicObb as
     * is.
     */
    private long cardId;
    private boolean isAddAe;
    /**
     * Shared by initLoad, which replaces its content, and MusicAdapter, which reads it for the
     * count and each row; being final, the adapter reads the same list object throughout.
     */
    private final List<Audio> musics = new ArrayList<>();
    private RecyclerView recyclerView;
    private HljEmptyView emptyView;
    private ProgressBar progressBar;
    private HljHttpSubscriber initSub;
    /**
     * Also serves as a busy marker: onMusicChoose sends nothing new while this subscription is
     * still live.
     */
    private HljHttpSubscriber editSub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_music_list___card);
        cardId = getIntent().getLongExtra("cardId", 0);
        isAddAe = getIntent().getBooleanExtra("arg_is_add_ae", false);
        recyclerView = findViewById(R.id.recycler_view);
        emptyView = findViewById(R.id.empty_view);
        progressBar = findViewById(R.id.progress_bar);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new MusicAdapter());
        initLoad();
    }

    private void initLoad() {
        initSub = HljHttpSubscriber.buildSubscriber(this)
                .setEmptyView(emptyView)
                .setContentView(recyclerView)
                .setProgressBar(progressBar)
                .setOnNextListener(new SubscriberOnNextListener<List<Audio>>() {
                    @Override
                    public void onNext(List<Audio> audios) {
                        // The list is replaced rather than appended to, so a repeated load never
                        // shows a track twice.
                        musics.clear();
                        musics.addAll(audios);
                        recyclerView.getAdapter()
                                .notifyDataSetChanged();
                    }
                })
                .build();
        CardApi.getMusicsObb()
                .subscribe(initSub);
    }

    void onMusicChoose(Audio audio) {
        // A tap while an earlier edit is still live returns here, so double taps send one request.
        if (!CommonUtil.isUnsubscribed(editSub)) {
            return;
        }
        editSub = HljHttpSubscriber.buildSubscriber(this)
                .setProgressDialog(DialogUtil.createProgressDialog(this))
                .setOnNextListener(new SubscriberOnNextListener<Audio>() {
                    @Override
                    public void onNext(Audio audio) {
                        // The Audio from the server's reply, not the tapped row's object, goes out
                        // with CARD_MUSIC_EDIT.
                        RxBus.getDefault()
                                .post(new CardRxEvent(CardRxEvent.RxEventType.CARD_MUSIC_EDIT,
                                        audio));
                        // Only a video card also posts CARD_MUSIC_COMPOST, carrying the card id;
                        // other cards stop after the edit event.
                        if (isAddAe) {
                            RxBus.getDefault()
                                    .post(new CardRxEvent(CardRxEvent.RxEventType
                                            .CARD_MUSIC_COMPOST,
                                            cardId));
                        }
                        // The screen closes only from onNext, after the events are posted.
                        finish();
                    }
                })
                .build();
        // Sends this screen's card id with the tapped track's id.
        CardApi.editCardMusicObb(cardId, audio.getId())
                .subscribe(editSub);
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        CommonUtil.unSubscribeSubs(initSub, editSub);
    }

    private class MusicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_1, parent, false);
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is enough for a
            // plain row.
            return new RecyclerView.ViewHolder(view) {};
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
            // The row view is the TextView from simple_list_item_1, which is why itemView is cast
            // to TextView.
            final Audio audio = musics.get(position);
            ((TextView) holder.itemView).setText(audio.getName());
            // The listener captures the Audio of this bind, so a recycled row reports the track it
            // now shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onMusicChoose(audio);
                }
            });
        }

        @Override
        public int getItemCount() {
            return musics.size();
        }
    }
}
