/*
 * Lets the user edit a list of dish names and returns the non-empty ones to the caller as an
 * activity result. startForResult puts the starting list in the "list" extra, and onCreate hands
 * it to AddMenuSetAdapter. The done button rebuilds the list from the adapter's sparse array and
 * writes it back under the same "list" key.
 */
package com.dratenia.merchantmanage.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.merchantmanage.R;
import com.dratenia.merchantmanage.R2;
import com.dratenia.merchantmanage.adapter.AddMenuSetAdapter;

import java.util.ArrayList;

public class AddMenuSetActivity extends HljBaseActivity {
    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;

    private AddMenuSetAdapter mAdapter;
    private ArrayList<String> mList;

    /**
     * Callers read the result from the "list" string-array extra in onActivityResult for the same
     * requestCode; a null list is allowed and opens an empty editor.
     */
    public static void startForResult(
            Activity activity,
            int requestCode,
            ArrayList<String> list
    ) {
        Intent intent = new Intent(activity, AddMenuSetActivity.class);
        intent.putStringArrayListExtra("list", list);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_menu_set);
        ButterKnife.bind(this);

        // A missing extra yields null, so this falls back to an empty list rather than passing
        // null to the adapter.
        mList = getIntent().getStringArrayListExtra("list");
        if (mList == null) {
            mList = new ArrayList<>();
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new AddMenuSetAdapter(this, mList);
        recyclerView.setAdapter(mAdapter);

        setOkText("完成");
        setOkTextSize(16);
        setOkTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
    }

    @Override
    public void onOkButtonClick() {
        // Cleared before rebuilding so the result holds only what the adapter holds now, not the
        // list the screen started with.
        mList.clear();
        SparseArray<String> sparseArray = mAdapter.getSparseArray();
        // Walks values in ascending key order and drops null or empty strings, so entries 0:"A",
        // 1:"", 2:"B" become [A, B].
        for (int i = 0; i < sparseArray.size(); i++) {
            if (!TextUtils.isEmpty(sparseArray.valueAt(i))) {
                mList.add(sparseArray.valueAt(i));
            }
        }

        // With nothing entered, the screen stays open and shows a toast instead of returning an
        // empty result.
        if (mList.isEmpty()) {
            ToastUtil.showToast(this, "请输入菜品名称", Toast.LENGTH_SHORT);
            return;
        }
        // Reuses the launching intent as the result data, replacing its "list" extra.
        getIntent().putStringArrayListExtra("list", mList);
        setResult(RESULT_OK, getIntent());
        finish();
    }
}
