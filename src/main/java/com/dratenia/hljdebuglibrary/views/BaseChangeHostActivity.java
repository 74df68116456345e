/*
 * Runs a debug screen for switching hosts. A horizontal list shows preset host sets, a vertical
 * list shows the hosts in use, and a mock user name field is shown only when a name exists.
 * Subclasses supply the presets and the current hosts, and decide how hosts are applied, through
 * the three abstract methods. Tapping a preset swaps in its hosts and name. Confirming stores the
 * name in HljHttp, passes the adapter's host list to changeHosts and then leaves the screen.
 */
package com.dratenia.hljdebuglibrary.views;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.OnItemClickListener;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.hljdebuglibrary.R;
import com.dratenia.hljdebuglibrary.R2;
import com.dratenia.hljdebuglibrary.adapters.HostSetsAdapter;
import com.dratenia.hljdebuglibrary.adapters.HostsAdapter;
import com.dratenia.hljdebuglibrary.models.HostConfig;
import com.dratenia.hljdebuglibrary.models.HostSet;
import com.dratenia.hljhttplibrary.HljHttp;

import java.util.List;

public abstract class BaseChangeHostActivity extends HljBaseActivity {

    @BindView(R2.id.config_recycler_view)
    RecyclerView configRecyclerView;
    @BindView(R2.id.host_recycler_view)
    RecyclerView hostRecyclerView;
    @BindView(R2.id.et_user_name)
    public EditText etUserName;

    HostSetsAdapter hostSetsAdapter;
    HostsAdapter hostsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_host);
        // Binding has to follow setContentView so the annotated views exist, because every later
        // line uses them.
        ButterKnife.bind(this);
        setOkText("确认");

        configRecyclerView.setLayoutManager(new LinearLayoutManager(
                this, LinearLayoutManager.HORIZONTAL, false));
        hostRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        hostSetsAdapter = new HostSetsAdapter();
        hostsAdapter = new HostsAdapter();

        hostSetsAdapter.setHostSets(getDefaultHostSets());
        hostsAdapter.setHosts(getCurrentHosts());

        // The field's visibility is not only cosmetic: onOkButtonClick uses it to decide whether
        // any name is saved at all.
        etUserName.setVisibility(TextUtils.isEmpty(HljHttp.getMockUserName()) ? View.GONE : View
                .VISIBLE);
        etUserName.setText(HljHttp.getMockUserName());

        hostSetsAdapter.setOnItemClickListener(new OnItemClickListener<HostSet>() {
            @Override
            public void onItemClick(int position, HostSet hostSet) {
                // Hosts and name are replaced together so the confirmed state matches the tapped
                // preset. A preset without a mock name hides the field, so confirming then stores
                // null.
                hostsAdapter.setHosts(hostSet.getConfigs());
                etUserName.setVisibility(TextUtils.isEmpty(hostSet.getMockUserName()) ? View
                        .GONE : View.VISIBLE);
                etUserName.setText(hostSet.getMockUserName());
            }
        });

        configRecyclerView.setAdapter(hostSetsAdapter);
        hostRecyclerView.setAdapter(hostsAdapter);
    }

    @Override
    public void onOkButtonClick() {
        super.onOkButtonClick();
        // A hidden field stores null rather than whatever text it still holds.
        HljHttp.setMockUserName(this.etUserName.getVisibility() == View.VISIBLE ? this
                .etUserName.getText()
                .toString() : null);
        // The adapter's list is read, not a copy made earlier, so the last tapped preset or the
        // initial hosts are what get applied.
        List<HostConfig> hosts = hostsAdapter.getHosts();
        changeHosts(hosts);
        onBackPressed();
    }

    /**
     * Called with the chosen hosts just before the screen closes.
     */
    protected abstract void changeHosts(List<HostConfig> hosts);

    protected abstract List<HostConfig> getCurrentHosts();

    protected abstract List<HostSet> getDefaultHostSets();
}
