/*
 * Lets a tester type a route or URL, navigate to it with ARouter, and keep a history of entries.
 * initData loads the history, a JSON string array stored under "RouterHistory" in SPUtils, and
 * initViews shows it through RouterHistoryAdapter, where tapping an entry copies it into the input
 * box. onViewClicked rewrites web URLs into a web_activity route, opens "alipays" links with a
 * view intent, moves the entry to the top of the history, saves it and navigates.
 */
package com.dratenia.hljdebuglibrary.views;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.reflect.TypeToken;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;
import com.dratenia.hljcommonlibrary.utils.SPUtils;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.hljdebuglibrary.R;
import com.dratenia.hljdebuglibrary.R2;
import com.dratenia.hljdebuglibrary.adapters.RouterHistoryAdapter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/debug_lib/router_test_activity")
public class RouterTestActivity extends HljBaseActivity {
    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R2.id.et_router_path)
    EditText etRouterPath;

    private List<String> uriList;
    RouterHistoryAdapter adapter;


    private String ROUTER_HISTORY = "RouterHistory";
    /**
     * Starts true; any input beginning with "close" sets it false for the rest of this activity's
     * life, after which navigation no longer calls greenChannel, which in ARouter skips
     * interceptors.
     */
    private boolean isGreenChannel = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_router_test);
        ButterKnife.bind(this);
        initData();
        initViews();
    }

    private void initData() {
        uriList = new ArrayList<>();
        // With nothing stored the empty default keeps the fresh empty list.
        String jsonStr = SPUtils.getString(this, ROUTER_HISTORY, "");
        if (!TextUtils.isEmpty(jsonStr)) {
            // The adapter gets this same list instance, so later edits in onViewClicked change
            // what it holds.
            uriList = GsonUtil.getGsonInstance()
                    .fromJson(jsonStr, new TypeToken<List<String>>() {}.getType());
        }
        adapter = new RouterHistoryAdapter(uriList);
    }

    private void initViews() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setVisibility(View.VISIBLE);
        adapter.setOnUriClick(new RouterHistoryAdapter.OnUriClick() {
            @Override
            public void onUri(String uri) {
                etRouterPath.setText(uri);
            }
        });
    }

    @OnClick(R2.id.tv_go)
    public void onViewClicked() {
        String uri = etRouterPath.getText()
                .toString();
        if (TextUtils.isEmpty(uri)) {
            return;
        }
        // Any input beginning with "close", such as "closeX", only switches the flag; it is not
        // saved and nothing opens.
        if (uri.startsWith("close")) {
            isGreenChannel = false;
            return;
        }
        if (uri.startsWith("http") || uri.startsWith("https")) {
            try {
                uri = URLEncoder.encode(uri, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            uri = "://hlj/web_lib/web_activity?path=" + uri;
        } else if (uri.startsWith("alipays")) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
            return;
        }
        // Removing before inserting keeps entries unique: entering an existing entry moves it to
        // position 0.
        uriList.remove(uri);
        uriList.add(0, uri);
        SPUtils.put(this, ROUTER_HISTORY, GsonUtil.getGsonInstance()
                .toJson(uriList));
        if (isGreenChannel) {
            ARouter.getInstance()
                    .build(Uri.parse(uri))
                    .greenChannel()
                    .navigation(this);
        } else {
            ARouter.getInstance()
                    .build(Uri.parse(uri))
                    .navigation(this);
        }
    }
}
