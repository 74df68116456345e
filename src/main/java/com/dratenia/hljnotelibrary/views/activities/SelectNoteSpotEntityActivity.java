/*
 * Hosts two merchant lists in fragment_content and switches between them. The ordered list shows
 * while the keyword box is empty and the user has orders; otherwise the search list shows, fed
 * with the latest keyword. Text changes are debounced through a main-thread Handler, so showList
 * runs 150 ms after typing pauses. showList hides every other fragment, then shows or adds the
 * chosen one. The search fragment is created when first needed and afterwards only refreshed with
 * the new keyword.
 */
package com.dratenia.hljnotelibrary.views.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseNoBarActivity;
import com.dratenia.hljcommonlibrary.views.widgets.ClearableEditText;
import com.dratenia.hljnotelibrary.R;
import com.dratenia.hljnotelibrary.R2;
import com.dratenia.hljnotelibrary.views.fragments.OrderedListFragment;
import com.dratenia.hljnotelibrary.views.fragments.SearchMerchantListFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

/**
 * Picks the merchant a diary or note is about (CreateDiaryLastStepActivity opens it for a result):
 * the merchants the user ordered from first, the merchants found by the typed keyword once
 * something is typed (or when there are no orders). The pick comes back as "entity_type" and
 * "entity".
 */
@Route(path = "/note_lib/select_spot_entity_activity")
public class SelectNoteSpotEntityActivity extends HljBaseNoBarActivity {

    @BindView(R2.id.et_keyword)
    ClearableEditText etKeyword;

    /**
     * onCreate sets this from the intent extra, with true when the extra is absent, and it is
     * passed on when the search fragment is created.
     */
    @Autowired(name = "is_show_custom")
    boolean isShowCustom;

    /**
     * Created eagerly; the first showList adds it to the container.
     */
    private final OrderedListFragment orderedListFragment = new OrderedListFragment();
    private SearchMerchantListFragment searchMerchantListFragment;
    /**
     * Keeps the last non-empty text, because clearing the box does not reset it. For example,
     * after typing "ab" and clearing the box, a user with no orders still gets the search list
     * refreshed with "ab"; before any typing the keyword is null.
     */
    private String keyword;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One Runnable instance, so that removeCallbacks can cancel the run that is already queued.
     */
    private final Runnable searchRunnable = this::showList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isShowCustom = getIntent().getBooleanExtra("is_show_custom", true);
        setContentView(R.layout.activity_select_note_spot_entity__note);
        ButterKnife.bind(this);
        // On the first call the box is empty and the ordered fragment is not yet added, so
        // isSearch is false and the ordered list is added.
        showList();
    }

    @OnTextChanged(value = R2.id.et_keyword, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void afterTextChanged(Editable editable) {
        // the list follows the keyword once typing pauses
        handler.removeCallbacks(searchRunnable);
        // Typing "a" then "b" quickly queues a run, removes it, and queues it again, so showList
        // runs once, 150 ms after the last keystroke.
        handler.postDelayed(searchRunnable, 150);
    }

    private void showList() {
        // A delayed run can fire after finish; it then skips the fragment transaction.
        if (isFinishing()) {
            return;
        }
        if (etKeyword.length() > 0) {
            keyword = etKeyword.getText()
                    .toString();
        }
        // The isAdded check keeps an ordered list that has not loaded yet from counting as having
        // no orders. Once it is added and reports no orders, the search list shows even with an
        // empty box.
        boolean isSearch = etKeyword.length() > 0 || (orderedListFragment.isAdded() && !orderedListFragment.isOrdered());
        Fragment shown;
        if (!isSearch) {
            shown = orderedListFragment;
        } else if (searchMerchantListFragment == null) {
            searchMerchantListFragment = SearchMerchantListFragment.newInstance(keyword,
                    isShowCustom,
                    true);
            shown = searchMerchantListFragment;
        } else {
            searchMerchantListFragment.refresh(keyword);
            shown = searchMerchantListFragment;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Hides every fragment the manager holds except the chosen one, so only one list is
        // visible.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment != shown) {
                transaction.hide(fragment);
            }
        }
        if (shown.isAdded()) {
            transaction.show(shown);
        } else {
            transaction.add(R.id.fragment_content, shown);
        }
        // Allows state loss because the debounced run may fire after the activity's state has been
        // saved.
        transaction.commitAllowingStateLoss();
    }

    @OnClick(R2.id.btn_back)
    @Override
    public void onBackPressed() {
        // The layout's back button closes the picker the same way the system back key does.
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Drops a queued search run so that it does not fire after destruction.
        handler.removeCallbacks(searchRunnable);
        super.onDestroy();
    }
}
