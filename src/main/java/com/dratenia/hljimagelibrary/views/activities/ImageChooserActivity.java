/*
 * Configures BaseMediaChooserActivity as a picture chooser with camera capture and no GIFs or
 * extra media, and supplies its top and bottom bars. Tapping the title opens or closes the album
 * list. The base class reports album changes, list visibility and selection count through the
 * on...Change callbacks, which keep the title, its check state and the two buttons in step.
 * Confirming puts the adapter's selected Photos into the launching intent as "selectedPhotos" with
 * RESULT_OK and finishes.
 */
package com.dratenia.hljimagelibrary.views.activities;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratenia.hljcommonlibrary.models.Photo;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.widgets.CheckableLinearLayout;
import com.dratenia.hljimagelibrary.R;
import com.dratenia.hljimagelibrary.models.Gallery;

import java.util.ArrayList;
import java.util.List;

/**
 * The picture chooser: up to "limit" pictures (a photo can be taken too), returned as the
 * Photo list "selectedPhotos".
 */
@Route(path = "/image_lib/image_chooser_activity")
public class ImageChooserActivity extends BaseMediaChooserActivity {

    private TextView tvTitle;
    private CheckableLinearLayout clTitle;
    private Button btnPreview;
    private Button btnChooseOk;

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
        return 1;
    }

    @Override
    public boolean isTakeAble() {
        return true;
    }

    @Override
    public int getMediaType() {
        return 0;
    }

    @Override
    public void initActionBarView(ViewGroup parent) {
        View actionView = View.inflate(this, R.layout.image_chooser_action_bar___img, parent);
        tvTitle = actionView.findViewById(R.id.tv_title);
        clTitle = actionView.findViewById(R.id.cl_title);
        tvTitle.setText(R.string.label_all_photos___img);
        actionView.findViewById(R.id.btn_back)
                .setOnClickListener(v -> {
                    HljViewTracker.fireViewClickEvent(v);
                    onBackPressed();
                });
        // The check state drives the album list, and onGalleryShowChange sets it back from the
        // base class so the title matches the list on screen.
        clTitle.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                showGalleryList();
            } else {
                hindGalleryList();
            }
        });
        // Gives the status-bar padding the same white as the action bar.
        setStatusBarPaddingColor(ContextCompat.getColor(this, R.color.colorWhite));
    }

    @Override
    public void initBottomBarView(ViewGroup parent) {
        View bottomView = View.inflate(this, R.layout.image_chooser_bottom___img, parent);
        btnPreview = bottomView.findViewById(R.id.btn_preview);
        btnChooseOk = bottomView.findViewById(R.id.btn_choose_ok);
        // Sets the starting text and disables both buttons before anything is chosen. It must run
        // after both buttons are found, because onSelectedCountChange uses both.
        onSelectedCountChange(0);
        btnChooseOk.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            // The selection comes straight from the adapter at tap time, not from a copy kept
            // here.
            onChooseOk(adapter.getSelectedPhotos());
        });
        btnPreview.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            List<Photo> photos = adapter.getSelectedPhotos();
            // Only previews when something is chosen; the button is also disabled at zero.
            if (!CommonUtil.isCollectionEmpty(photos)) {
                // The selection is passed as both the list to browse and the chosen list, starting
                // at its first picture.
                onPreview(photos, photos, photos.get(0));
            }
        });
    }

    @Override
    public void onGalleryChange(Gallery gallery) {
        // Replaces the title with the album's name.
        tvTitle.setText(gallery.getName());
    }

    @Override
    public void onGalleryShowChange(boolean isShow) {
        // Keeps the title's check state matched to whether the album list is showing.
        clTitle.setChecked(isShow);
    }

    @Override
    public void onSelectedCountChange(int selectedCount) {
        // Same format as the paging view: limit 9 with three chosen reads "3/9", and no limit
        // reads "3".
        btnChooseOk.setText(getString(R.string.btn_next___img,
                limit > 0 ? (selectedCount + "/" + limit) : String.valueOf(selectedCount)));
        btnChooseOk.setEnabled(selectedCount > 0);
        btnPreview.setEnabled(selectedCount > 0);
    }

    @Override
    public void onTakePhotoClick() {
        // Camera capture is handled by the base class.
        onImageForCamera();
    }

    @Override
    public void onChooseOk(ArrayList<Photo> selectedMedias) {
        // Reuses the launching intent, so the caller's extras come back alongside the result.
        Intent intent = getIntent();
        intent.putParcelableArrayListExtra("selectedPhotos", selectedMedias);
        setResult(RESULT_OK, intent);
        finish();
    }
}
