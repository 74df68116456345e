/*
 * Connects CreateVideoNoteActivity to the views under a source view. The constructor finds each
 * required view by id, casts it into the activity's field, and attaches debounced click listeners
 * and text watchers that forward events to the activity's handler methods. The binding keeps its
 * own reference to each view that carries a listener, plus both watchers, so that unbind can
 * detach them later. After construction, unbind may run once: it nulls the activity's fields and
 * removes every listener and watcher this class added.
 */
package com.dratenia.hljnotelibrary.views.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljnotelibrary.R;

public class CreateVideoNoteActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the views and events; unbind sets it to null, and a second unbind
     * uses that null to detect the repeat call.
     */
    private CreateVideoNoteActivity target;

    private View view7f0b00b8;
    private View view7f0b01a0;
    /**
     * Kept so that unbind passes this exact instance to removeTextChangedListener, because a new
     * watcher would not match the registered one.
     */
    private TextWatcher view7f0b01a0TextWatcher;
    private View view7f0b0192;
    private TextWatcher view7f0b0192TextWatcher;
    private View view7f0b00e7;
    private View view7f0b04e1;
    private View view7f0b032c;
    private View view7f0b030f;
    private View view7f0b00ab;

    @UiThread
    public CreateVideoNoteActivity_ViewBinding(CreateVideoNoteActivity target, View source) {
        this.target = target;

        View view;
        // The description string names both the field and the handler, so an error about a missing
        // view says which binding needed it.
        view = Utils.findRequiredView(source, R.id.btn_create, "field 'btnCreate' and method 'onCreate'");
        target.btnCreate = Utils.castView(view, R.id.btn_create, "field 'btnCreate'", Button.class);
        view7f0b00b8 = view;
        // Clicks go through a debouncing listener, so a quick second tap after the first is not
        // delivered to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCreate();
            }
        });
        view = Utils.findRequiredView(source, R.id.et_title, "field 'etTitle' and method 'afterTitleTextChanged'");
        target.etTitle = Utils.castView(view, R.id.et_title, "field 'etTitle'", EditText.class);
        view7f0b01a0 = view;
        // The activity handler runs from onTextChanged, not afterTextChanged, so it sees the text
        // as each edit is applied; castParam turns the CharSequence into the Editable the handler
        // expects.
        view7f0b01a0TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // castParam fails if the text is not an Editable, which is the case only for a
                // text view that does not hold editable text.
                target.afterTitleTextChanged(Utils.<Editable>castParam(s, "onTextChanged", 0, "afterTitleTextChanged", 0, Editable.class));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        ((TextView) view).addTextChangedListener(view7f0b01a0TextWatcher);
        // The content field is wired the same way as the title field: its own watcher forwards
        // onTextChanged to afterContentTextChanged.
        view = Utils.findRequiredView(source, R.id.et_content, "field 'etContent' and method 'afterContentTextChanged'");
        target.etContent = Utils.castView(view, R.id.et_content, "field 'etContent'", EditText.class);
        view7f0b0192 = view;
        view7f0b0192TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.afterContentTextChanged(Utils.<Editable>castParam(s, "onTextChanged", 0, "afterContentTextChanged", 0, Editable.class));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        ((TextView) view).addTextChangedListener(view7f0b0192TextWatcher);
        // Views bound with no listener are not tracked here; unbind only clears their activity
        // fields.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.tvCategoryMarkName = Utils.findRequiredViewAsType(source, R.id.tv_category_mark_name, "field 'tvCategoryMarkName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.category_mark_layout, "field 'categoryMarkLayout' and method 'onSelectCategoryMark'");
        target.categoryMarkLayout = Utils.castView(view, R.id.category_mark_layout, "field 'categoryMarkLayout'", LinearLayout.class);
        view7f0b00e7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSelectCategoryMark();
            }
        });
        // This handler is named onViewClicked, but in this activity it is tied only to the trend
        // mark layout.
        view = Utils.findRequiredView(source, R.id.trend_mark_layout, "field 'trendMarkLayout' and method 'onViewClicked'");
        target.trendMarkLayout = Utils.castView(view, R.id.trend_mark_layout, "field 'trendMarkLayout'", LinearLayout.class);
        view7f0b04e1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.tvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvTopic'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_topic, "field 'llTopic' and method 'onChooseTopic'");
        target.llTopic = Utils.castView(view, R.id.ll_topic, "field 'llTopic'", LinearLayout.class);
        view7f0b032c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChooseTopic();
            }
        });
        target.tvHall = Utils.findRequiredViewAsType(source, R.id.tv_hall, "field 'tvHall'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_hall, "field 'llHall' and method 'onHallClicked'");
        target.llHall = Utils.castView(view, R.id.ll_hall, "field 'llHall'", LinearLayout.class);
        view7f0b030f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHallClicked();
            }
        });
        target.tvTrendMarkName = Utils.findRequiredViewAsType(source, R.id.tv_trend_mark_name, "field 'tvTrendMarkName'", TextView.class);
        // btn_back has no activity field, so only its listener is stored, and unbind touches only
        // that listener.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackPressed'");
        view7f0b00ab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackPressed();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CreateVideoNoteActivity target = this.target;
        // Calling unbind a second time throws here, because target was already cleared by the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before anything else, so any later unbind call fails the check above.
        this.target = null;

        target.btnCreate = null;
        target.etTitle = null;
        target.etContent = null;
        target.recyclerView = null;
        target.tvCategoryMarkName = null;
        target.categoryMarkLayout = null;
        target.trendMarkLayout = null;
        target.tvTopic = null;
        target.llTopic = null;
        target.tvHall = null;
        target.llHall = null;
        target.tvTrendMarkName = null;

        // Removing the listeners lets the views drop the anonymous listeners, each of which holds
        // the activity through target.
        view7f0b00b8.setOnClickListener(null);
        view7f0b00b8 = null;
        ((TextView) view7f0b01a0).removeTextChangedListener(view7f0b01a0TextWatcher);
        view7f0b01a0TextWatcher = null;
        view7f0b01a0 = null;
        ((TextView) view7f0b0192).removeTextChangedListener(view7f0b0192TextWatcher);
        view7f0b0192TextWatcher = null;
        view7f0b0192 = null;
        view7f0b00e7.setOnClickListener(null);
        view7f0b00e7 = null;
        view7f0b04e1.setOnClickListener(null);
        view7f0b04e1 = null;
        view7f0b032c.setOnClickListener(null);
        view7f0b032c = null;
        view7f0b030f.setOnClickListener(null);
        view7f0b030f = null;
        view7f0b00ab.setOnClickListener(null);
        view7f0b00ab = null;
    }
}
