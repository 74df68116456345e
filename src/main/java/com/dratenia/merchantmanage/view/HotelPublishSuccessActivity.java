/*
 * Shows a success screen with a title and an optional work hint, which start supplies through the
 * "title" and "bind_work" extras. The confirm button behaves like back.
 */
package com.dratenia.merchantmanage.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dratenia.hljcommonlibrary.views.activities.HljBaseNoBarActivity;
import com.dratenia.merchantmanage.R;
import com.dratenia.merchantmanage.R2;

public class HotelPublishSuccessActivity extends HljBaseNoBarActivity {

    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_work_hint)
    TextView tvWorkHint;

    /**
     * When bindWork is true, the work hint is shown; otherwise it is hidden.
     */
    public static void start(
            Context context,
            String title,
            boolean bindWork
    ) {
        Intent intent = new Intent(context, HotelPublishSuccessActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("bind_work", bindWork);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_publish_success);
        ButterKnife.bind(this);

        String title = getIntent().getStringExtra("title");
        // A launch without the extra defaults to false and hides the hint.
        boolean isBindWork = getIntent().getBooleanExtra("bind_work", false);
        tvWorkHint.setVisibility(isBindWork ? View.VISIBLE : View.GONE);
        tvTitle.setText(title);
    }

    @OnClick(R2.id.tv_confirm)
    public void onViewClicked() {
        // Uses the normal back handling, so it closes the screen the same way the system back key
        // would.
        onBackPressed();
    }
}
