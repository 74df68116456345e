/*
 * Shows a horizontal row of menu templates fetched from the server and moves a check mark between
 * them. The constructor inflates and binds the layout and registers with the host's lifecycle when
 * it is a FragmentActivity. It then builds the adapter and starts the request, whose response
 * marks a template and fills the adapter. Clicks and setChecked both move the mark by first
 * clearing the earlier one in the adapter's shared data.
 */
package com.dratenia.merchantmanage.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.OnItemClickListener;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.merchantmanage.R;
import com.dratenia.merchantmanage.R2;
import com.dratenia.merchantmanage.adapter.MenuTemplateAdapter;
import com.dratenia.merchantmanage.api.HotelManageApi;
import com.dratenia.merchantmanage.model.MenuTemplate;

import java.util.List;

public class MenuTemplateView extends FrameLayout implements LifecycleObserver {

    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;

    private MenuTemplateAdapter mAdapter;
    private int dp16;
    private int dp8;
    /**
     * Zero or below means no preference; stored by setChecked and read when the server list
     * arrives.
     */
    private long checkedId;
    private HljHttpSubscriber initSub;

    public MenuTemplateView(@NonNull Context context) {
        this(context, null);
    }

    public MenuTemplateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MenuTemplateView(
            @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr
    ) {
        super(context, attrs, defStyleAttr);
        // Inflation must come before binding so that recycler_view exists for ButterKnife to find.
        inflate(context, R.layout.hotel_menu_template, this);
        ButterKnife.bind(this);
        // With any other context the view is not registered, so onDestroy runs only if called
        // directly.
        if(context instanceof FragmentActivity){
            ((FragmentActivity) context).getLifecycle()
                    .addObserver(this);
        }
        // initView creates mAdapter before initLoad starts the request whose listener writes into
        // it.
        initView();
        initLoad();
    }

    private void initLoad() {
        // Pre-select the template matching checkedId, or the first one if none was set
        initSub = HljHttpSubscriber.buildSubscriber(getContext())
                .setOnNextListener((SubscriberOnNextListener<List<MenuTemplate>>) list -> {
                    // If checkedId is set but no template has that id, nothing is checked; the
                    // first item is not used as a fallback.
                    if(checkedId>0) {
                        for (MenuTemplate template : list) {
                            if (template.getId() == checkedId) {
                                template.setChecked(true);
                                break;
                            }
                        }
                    }else if (!list.isEmpty()){
                        // An empty list from the server leaves nothing checked.
                        list.get(0).setChecked(true);
                    }
                    mAdapter.setNewData(list);
                })
                .build();
        HotelManageApi.getMenuTemplateList()
                .subscribe(initSub);
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL,
                false));
        dp16 = CommonUtil.dp2px(getContext(), 16);
        dp8 = CommonUtil.dp2px(getContext(), 8);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(
                    Rect outRect, View view, RecyclerView parent, RecyclerView.State state
            ) {
                // With three items, position 0 gets 16dp on the left and positions 1 and 2 get
                // 8dp, while position 2 also gets 16dp on the right, giving 16dp at both ends and
                // 8dp between cards.
                int position = parent.getChildAdapterPosition(view);
                if (position == 0) {
                    outRect.left = dp16;
                } else {
                    outRect.left = dp8;
                }
                // mAdapter is assigned below, but offsets are asked for only during layout, after
                // setAdapter.
                if (position == mAdapter.getData()
                        .size() - 1) {
                    outRect.right = dp16;
                }
            }
        });
        mAdapter = new MenuTemplateAdapter(getContext());
        recyclerView.setAdapter(mAdapter);
        recyclerView.setItemAnimator(null);
    }

    public void setOnItemClickListener(OnItemClickListener<MenuTemplate> listener) {
        // The outer listener is told first, with the position and item, then the mark moves; a
        // null listener still moves it.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (listener != null) {
                listener.onItemClick(position,
                        mAdapter.getItem(position));
            }
            // Clicking the already checked item clears it and then checks it again, leaving it
            // checked.
            clearPreStatus();
            mAdapter.getData()
                    .get(position)
                    .setChecked(true);
            mAdapter.notifyItemChanged(position);
        });
    }

    /**
     * Before the list loads this only stores the id for initLoad; afterwards it checks and scrolls
     * to each item with that id, and leaves the current mark alone when none matches.
     */
    public void setChecked(long checkedId) {
        this.checkedId = checkedId;
        if (!mAdapter.getData()
                .isEmpty()) {
            for (int i = 0; i < mAdapter.getData()
                    .size(); i++) {
                MenuTemplate template = mAdapter.getData()
                        .get(i);
                if (template.getId() == checkedId) {
                    clearPreStatus();
                    template.setChecked(true);
                    mAdapter.notifyItemChanged(i);
                    recyclerView.scrollToPosition(i);
                }
            }
        }
    }

    /**
     * Unchecks only the first checked item found and refreshes just that row.
     */
    private void clearPreStatus() {
        for (int i = 0; i < mAdapter.getData()
                .size(); i++) {
            MenuTemplate template = mAdapter.getData()
                    .get(i);
            if (template.isChecked()) {
                template.setChecked(false);
                mAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Called on the host's ON_DESTROY only when the constructor registered this view; it hands
        // initSub to the shared unsubscribe helper.
        CommonUtil.unSubscribeSubs(initSub);
    }

}
