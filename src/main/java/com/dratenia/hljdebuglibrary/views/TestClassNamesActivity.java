/*
 * Lists the class names collected by HljViewTracker.getTempClassNames and opens
 * TestClassNameDetailActivity for the tapped one. initValues copies that collection into
 * classNames, which the adapter shows. The ok button, labelled "Clear", empties both the tracker's
 * collection and the copy, then refreshes the list.
 */
package com.dratenia.hljdebuglibrary.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.hljdebuglibrary.R;
import com.dratenia.hljdebuglibrary.R2;
import com.dratenia.hljdebuglibrary.adapters.ActivityNameAdapter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/debug_lib/test_class_name_list_activity")
public class TestClassNamesActivity extends HljBaseActivity implements ActivityNameAdapter.OnItemClickListener {
    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;
    private ActivityNameAdapter adapter;

    private List<String> classNames;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tracker_logs);
        ButterKnife.bind(this);
        initValues();
        initViews();
    }

    private void initValues() {
        // A copy, so names the tracker adds later do not appear until the screen is opened again;
        // order follows the collection's iteration order.
        classNames = new ArrayList<>(HljViewTracker.getTempClassNames());
    }

    private void initViews() {
        setOkText("Clear");
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ActivityNameAdapter(classNames);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onOkButtonClick() {
        // Both need clearing: the tracker's set supplies the next opening, the copy is what the
        // adapter shows now.
        HljViewTracker.getTempClassNames()
                .clear();
        classNames.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(this, TestClassNameDetailActivity.class);
        // Position indexes the same list the adapter was built with, so it points to the tapped
        // name.
        intent.putExtra("class_name", classNames.get(position));
        startActivity(intent);
    }

    @Override
    public boolean isIgnore() {
        return true;
    }
}
