/*
 * Configures the shared media chooser for a single video with no GIFs, no camera and no extra
 * items, hides preview, and drops videos over the length limit through filterPhoto. The confirm
 * button stays disabled until something is selected. Its tap returns the first selected Photo on
 * the launching Intent and finishes. The title toggles the gallery list, and the list's shown
 * state is mirrored back onto the title.
 */
package com.dratenia.hljvideolibrary.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dratenia.hljcommonlibrary.models.Photo;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.widgets.CheckableLinearLayout;
import com.dratenia.hljimagelibrary.models.Gallery;
import com.dratenia.hljimagelibrary.views.activities.BaseMediaChooserActivity;
import com.dratenia.hljvideolibrary.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The video chooser: one video of the device, no longer than the "max" extra (in the device's
 * duration unit, milliseconds; 0: any length), returned as the Photo "photo".
 */
public class VideoChooserActivity extends BaseMediaChooserActivity {

    private TextView tvTitle;
    private CheckableLinearLayout clTitle;
    private Button btnChooseOk;
    /**
     * Length limit read from the max extra; 0 or below turns filtering off.
     */
    private long max;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both are set before super.onCreate, so they are already in place for anything the base
        // does while creating.
        isSingleChoose = true;
        max = getIntent().getLongExtra("max", 0);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Boolean filterPhoto(Photo photo) {
        // With max 60000, a 59000 ms video is kept and a 61000 ms one is dropped; max 0 keeps
        // every video.
        return max <= 0 || photo.getDuration() <= max;
    }

    @Override
    public boolean isGifSupport() {
        return false;
    }

    @Override
    public List<Photo> getExtraMedias() {
        return null;
    }

    @Override
    public int getSelectedMode() {
        return 0;
    }

    @Override
    public boolean isTakeAble() {
        return false;
    }

    @Override
    public int getMediaType() {
        return 1;
    }

    @Override
    public void initActionBarView(ViewGroup parent) {
        // Inflating with parent attaches the bar to it, so no addView is needed.
        View actionView = View.inflate(this, R.layout.image_chooser_action_bar___img, parent);
        tvTitle = actionView.findViewById(R.id.tv_title);
        clTitle = actionView.findViewById(R.id.cl_title);
        actionView.findViewById(R.id.btn_back)
                .setOnClickListener(v -> {
                    HljViewTracker.fireViewClickEvent(v);
                    onBackPressed();
                });
        // Checking the title opens the gallery list and unchecking closes it.
        clTitle.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                showGalleryList();
            } else {
                hindGalleryList();
            }
        });
    }

    @Override
    public void initBottomBarView(ViewGroup parent) {
        View bottomView = View.inflate(this, R.layout.image_chooser_bottom___img, parent);
        bottomView.findViewById(R.id.btn_preview)
                .setVisibility(View.GONE);
        btnChooseOk = bottomView.findViewById(R.id.btn_choose_ok);
        // Stays disabled until onSelectedCountChange reports a selection.
        btnChooseOk.setEnabled(false);
        btnChooseOk.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            onChooseOk(adapter.getSelectedPhotos());
        });
    }

    @Override
    public void onGalleryChange(Gallery gallery) {
        tvTitle.setText(gallery.getName());
    }

    @Override
    public void onGalleryShowChange(boolean isShow) {
        // Keeps the title's checked state in line with the list, whichever side closed it.
        clTitle.setChecked(isShow);
    }

    @Override
    public void onSelectedCountChange(int selectedCount) {
        btnChooseOk.setEnabled(selectedCount > 0);
    }

    @Override
    public void onTakePhotoClick() {
    }

    @Override
    public void onChooseOk(ArrayList<Photo> selectedMedias) {
        // A null or empty selection returns nothing and leaves the screen open.
        if (selectedMedias == null || selectedMedias.isEmpty()) {
            return;
        }
        Intent intent = getIntent();
        // Only the first item is returned, matching the single choice set in onCreate; the
        // launching Intent is reused, so its other extras go back too.
        intent.putExtra("photo", selectedMedias.get(0));
        setResult(RESULT_OK, intent);
        finish();
    }
}
