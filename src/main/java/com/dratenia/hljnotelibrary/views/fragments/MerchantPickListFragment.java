/*
 * A base for picker fragments that list merchants by name and return the tapped one to the hosting
 * activity. A subclass supplies the request through load(). refreshList cancels any earlier
 * request and subscribes a new one; that one refills the shared merchants list, calls the onLoaded
 * hook, then redraws the rows. Each row is a one-line item bound from merchants, and a tap calls
 * onPick, which sets RESULT_OK with the merchant and finishes the activity.
 */
package com.dratenia.hljnotelibrary.views.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.models.Merchant;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljnotelibrary.R;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * The merchant lists of the note and diary merchant pickers (SelectNoteSpotEntityActivity,
 * ChoosePostMerchantActivity): one row a merchant; a tap hands the merchant back to the picker's
 * caller as "entity_type" "Merchant" and "entity", and closes the picker.
 */
abstract class MerchantPickListFragment extends Fragment {

    /**
     * Shared with subclasses, which can read or adjust it in onLoaded; it is cleared and refilled
     * on every load.
     */
    protected final List<Merchant> merchants = new ArrayList<>();
    private RecyclerView recyclerView;
    private HljEmptyView emptyView;
    private ProgressBar progressBar;
    /**
     * The single in-flight request; a new refresh or onDestroyView cancels it.
     */
    private HljHttpSubscriber<HljHttpData<List<Merchant>>> subscriber;

    /** The request of this list's merchants. */
    protected abstract Observable<HljHttpData<List<Merchant>>> load();

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_merchant_pick_list___note, container, false);
        recyclerView = view.findViewById(R.id.recycler_view);
        emptyView = view.findViewById(R.id.empty_view);
        progressBar = view.findViewById(R.id.progress_bar);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(
                    @NonNull ViewGroup parent, int viewType) {
                View item = LayoutInflater.from(parent.getContext())
                        .inflate(android.R.layout.simple_list_item_1, parent, false);
                // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
                return new RecyclerView.ViewHolder(item) {};
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                Merchant merchant = merchants.get(position);
                ((TextView) holder.itemView).setText(merchant.getName());
                // The listener is set again on every bind, so a recycled row picks the merchant
                // now at its position.
                holder.itemView.setOnClickListener(v -> onPick(merchant));
            }

            @Override
            public int getItemCount() {
                return merchants.size();
            }
        });
        refreshList();
        return view;
    }

    protected void refreshList() {
        // Before onCreateView there is no list to fill, so a refresh at that point sends no
        // request.
        if (recyclerView == null) {
            return;
        }
        CommonUtil.unSubscribeSubs(subscriber);
        subscriber = HljHttpSubscriber.buildSubscriber(getContext())
                .setProgressBar(progressBar)
                .setEmptyView(emptyView)
                .setContentView(recyclerView)
                .setOnNextListener((SubscriberOnNextListener<HljHttpData<List<Merchant>>>) data -> {
                    // Cleared first, so a null response or null data leaves an empty list rather
                    // than stale rows.
                    merchants.clear();
                    if (data != null && data.getData() != null) {
                        merchants.addAll(data.getData());
                    }
                    // The hook runs before notifyDataSetChanged, so any change a subclass makes to
                    // merchants is what gets drawn.
                    onLoaded();
                    recyclerView.getAdapter()
                            .notifyDataSetChanged();
                })
                .build();
        load().subscribe(subscriber);
    }

    /** Called when the list has its merchants, before they show. */
    protected void onLoaded() {}

    protected void onPick(Merchant merchant) {
        Activity activity = getActivity();
        // A fragment that is no longer attached has no activity to answer, so the tap does
        // nothing.
        if (activity == null) {
            return;
        }
        activity.setResult(Activity.RESULT_OK,
                new Intent().putExtra("entity_type", "Merchant")
                        .putExtra("entity", merchant));
        activity.finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the request so that its callback cannot touch the views or adapter of a
        // destroyed view.
        CommonUtil.unSubscribeSubs(subscriber);
    }
}
