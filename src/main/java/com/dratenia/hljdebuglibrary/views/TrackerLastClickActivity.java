/*
 * Displays HljViewTracker.lastClickTrack reformatted as indented JSON and copies the shown text to
 * the clipboard when it is tapped. With a null or empty value nothing is shown and the text view
 * gets no click listener.
 */
package com.dratenia.hljdebuglibrary.views;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.hljdebuglibrary.R;
import com.dratenia.hljdebuglibrary.R2;

@Route(path = "/debug_lib/tracker_last_click_activity")
public class TrackerLastClickActivity extends HljBaseActivity {
    @BindView(R2.id.tv_text)
    TextView tvText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_last_click);
        ButterKnife.bind(this);

        // TextUtils.isEmpty covers both null and "".
        if (!TextUtils.isEmpty(HljViewTracker.lastClickTrack)) {
            Gson gson = new GsonBuilder().setPrettyPrinting()
                    .create();
            // Text that is not valid JSON makes the parser throw here. Example: {"a":1} is printed
            // over three lines with the field indented.
            JsonElement je = new JsonParser().parse(HljViewTracker.lastClickTrack);
            String prettyJson = gson.toJson(je);
            tvText.setText(prettyJson);
            tvText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HljViewTracker.fireViewClickEvent(v);
                    ClipboardManager cmb = (ClipboardManager) v.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    // The app name is only the clip's label; the content is the formatted JSON as
                    // shown.
                    ClipData clipData = ClipData.newPlainText(v.getContext().getString(R.string.app_name), tvText.getText());
                    cmb.setPrimaryClip(clipData);
                    ToastUtil.showCustomToast(v.getContext(), "复制成功");
                }
            });
        }
    }
}
