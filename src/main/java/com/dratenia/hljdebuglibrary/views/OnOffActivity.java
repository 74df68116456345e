/*
 * Shows three named on/off switches in a list and stores each toggle in the "HljCommonpref" shared
 * preferences, keyed by the switch's name. getDefaultOnOffSets loads the first two switches from
 * those preferences, falling back to their field defaults, and hands all three to
 * OnOffSetsAdapter. On an item click the listener saves the item's state, then copies it into
 * HljCommon.cpmDebug or HljCommon.styleDebug, or calls HljDebuger.install when the UI debug item
 * reports on.
 */
package com.dratenia.hljdebuglibrary.views;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratenia.hljcommonlibrary.HljCommon;
import com.dratenia.hljcommonlibrary.adapters.OnItemClickListener;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.hljdebuglibrary.HljDebuger;
import com.dratenia.hljdebuglibrary.R;
import com.dratenia.hljdebuglibrary.R2;
import com.dratenia.hljdebuglibrary.adapters.OnOffSetsAdapter;
import com.dratenia.hljdebuglibrary.models.OnOffSet;

import java.util.Arrays;
import java.util.List;

@Route(path = "/debug_lib/on_off_activity")
public class OnOffActivity extends HljBaseActivity {
    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;

    OnOffSetsAdapter onOffSetsAdapter;
    /**
     * Default true, used only until a stored value exists under this name.
     */
    OnOffSet cpm开关 = new OnOffSet("cpm开关", true);
    OnOffSet style本地开关 = new OnOffSet("style是否取本地", false);
    /**
     * Never loaded from preferences, so it always appears off when the screen opens, even though
     * its clicks are saved.
     */
    OnOffSet UI调试开关 = new OnOffSet("UI调试开关", false);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hlj_common_fragment_recycler_view___cm);
        ButterKnife.bind(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        onOffSetsAdapter = new OnOffSetsAdapter();
        onOffSetsAdapter.setOnOffSets(getDefaultOnOffSets());
        onOffSetsAdapter.setOnItemClickListener(new OnItemClickListener<OnOffSet>() {
            @Override
            public void onItemClick(int position, OnOffSet data) {
                SharedPreferences sharedPreferences = getSharedPreferences("HljCommonpref",
                        Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // The display name is also the preference key, so renaming a switch leaves its old
                // stored value unread.
                editor.putBoolean(data.getName(), data.isOn());
                editor.apply();
                // Items are told apart by name alone, so two switches must never share a name.
                if (data.getName()
                        .equals(cpm开关.getName()
                        )) {
                    HljCommon.cpmDebug = data.isOn();
                } else if (data.getName()
                        .equals(style本地开关.getName()
                        )) {
                    HljCommon.styleDebug = data.isOn();
                } else if (data.getName().equals(UI调试开关.getName())
                        && data.isOn()) {
                    // Only the on state acts here; turning the switch off just saves false.
                    HljDebuger.install(getApplication());
                }
            }
        });
        recyclerView.setAdapter(onOffSetsAdapter);
        recyclerView.setVisibility(View.VISIBLE);
    }

    private List<OnOffSet> getDefaultOnOffSets() {
        SharedPreferences sharedPreferences = getSharedPreferences("HljCommonpref",
                Context.MODE_PRIVATE);
        // The current field value is passed as the fallback, so with nothing stored this switch
        // stays true.
        cpm开关.setOn(sharedPreferences.getBoolean(cpm开关.getName(), cpm开关.isOn()));
        style本地开关.setOn(sharedPreferences.getBoolean(style本地开关.getName(),
                style本地开关.isOn()));
        // Sets the list order; Arrays.asList gives a fixed-size list, so items cannot be added to
        // or removed from it.
        return Arrays.asList(cpm开关, style本地开关, UI调试开关);
    }
}
