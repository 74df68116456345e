/*
 * Lets the user pick photos from the device gallery to fill the picture slots of a video card
 * theme, then hands them on to the card image edit screen. initData reads the slots and size
 * limits from the launching intent before super.onCreate, and marks each slot horizontal or
 * vertical. In multi-pick mode the next button is enabled only once the selected count equals the
 * number of slots, and onChooseOk orders the photos to match slot orientation. In single-pick
 * mode, tapping a photo goes through onPreview, which checks its size and either returns a result
 * or opens the edit screen directly.
 */
package com.dratenia.hljimagelibrary.views.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.models.ElementsBean;
import com.dratenia.hljcommonlibrary.models.Photo;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.view_tracker.VTMetaData;
import com.dratenia.hljcommonlibrary.views.widgets.CheckableLinearLayout;
import com.dratenia.hljcommonlibrary.views.widgets.systemui.SystemUiCompat;
import com.dratenia.hljimagelibrary.R;
import com.dratenia.hljimagelibrary.adapters.ChoosePhotoAdapter;
import com.dratenia.hljimagelibrary.models.Gallery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class VideoCardImageChooserActivity extends StaggeredImageChooserActivity {

    private RelativeLayout rootLayout;
    private TextView tvTitle;
    private CheckableLinearLayout clTitle;
    private Button btnPreview;
    private Button btnChooseOk;


    /**
     * Slots parcelled in by the caller; initData and getElementsPicCount set each one's horizontal
     * flag, and onChooseOk matches photos against it.
     */
    private List<ElementsBean> elements;
    private int position;
    private int scenPos;
    private boolean isChange;
    private boolean isLimitSize;
    /**
     * Horizontal and vertical slot counts from initData; only the tip text in the action bar reads
     * them.
     */
    private int horCount;
    private int verCount;
    private long themeId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window is made translucent and the intent is read before super.onCreate, so the
        // intent fields are in place before the base class setup runs.
        CommonUtil.convertActivityToTranslucent(this);
        initData();
        super.onCreate(savedInstanceState);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.colorWhite));
    }

    @Override
    public VTMetaData pageTrackData() {
        // The tracking data carries the theme id plus an ext JSON with is_mvcard set to 1; if
        // building the JSON throws, the map is returned without the ext entry.
        themeId = getIntent().getLongExtra("arg_theme_id", 0);
        Map<String, Object> map = null;
        try {
            map = new HashMap<>();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("is_mvcard", 1);
            map.put("ext", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new VTMetaData(themeId, "Card", map);
    }

    private void initData() {
        themeId = getIntent().getLongExtra("arg_theme_id", 0);
        width = getIntent().getIntExtra("width", 0);
        height = getIntent().getIntExtra("height", 0);
        maxSecond = getIntent().getIntExtra("maxSecond", 0);
        isSupportVideo = getIntent().getBooleanExtra("supportVideo", false);
        isChange = getIntent().getBooleanExtra("change", false);
        position = getIntent().getIntExtra("position", 0);
        scenPos = getIntent().getIntExtra("scenPos", 0);
        isLimitSize = getIntent().getBooleanExtra("limitSize", false);
        isSingleChoose = getIntent().getBooleanExtra("singleChoose", false);
        elements = getIntent().getParcelableArrayListExtra("elements");
        // The pick limit is the size of the whole element list, counting every element type, and
        // is 0 when the list is missing.
        this.limit = CommonUtil.getCollectionSize(elements);
        if (!CommonUtil.isCollectionEmpty(elements)) {
            for (int i = 0; i < elements.size(); i++) {
                // Width equal to height counts as horizontal, so a 300x300 slot is horizontal and
                // a 300x400 slot is vertical.
                if (elements.get(i).getLimWidth() >= elements.get(i)
                        .getLimHeight()) {
                    elements.get(i)
                            .setHorizontal(true);
                    horCount++;
                } else {
                    verCount++;
                    elements.get(i)
                            .setHorizontal(false);
                }
            }
        }
    }

    @Override
    protected void initAdapter() {
        adapter = new ChoosePhotoAdapter(this);
        // Numbered selection badges are shown only when the selected mode is 1.
        adapter.setCountEnable(getSelectedMode() == 1);
        adapter.setLimit(limit);
        adapter.setPhotoListInterface(this);
        adapter.setSinglePick(isSingleChoose);
        adapter.setStaggeredPick(true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initActionBarView(ViewGroup parentView) {
        this.actionView = View.inflate(this, R.layout.card_mv_image_chooser_action_bar___img, parentView);
        if (isSingleChoose) {
            actionView.findViewById(R.id.tip_layout)
                    .setVisibility(View.GONE);
        } else {
            actionView.findViewById(R.id.tip_layout)
                    .setVisibility(View.VISIBLE);
            TextView tipTv = (TextView) actionView.findViewById(R.id.tip_tv);
            // The tip has three forms: one orientation only, with the vertical count, one
            // orientation only, with the horizontal count, or both counts. For example, 2
            // horizontal and 3 vertical slots give the mixed string with 2 and 3.
            if (horCount == 0) {
                tipTv.setText(CommonUtil.fromHtml(VideoCardImageChooserActivity.this,
                        getString(R.string.wedding_mv_image_choose_title_hor,
                                verCount, "竖")));
            } else if (verCount == 0) {
                tipTv.setText(CommonUtil.fromHtml(VideoCardImageChooserActivity.this,
                        getString(R.string.wedding_mv_image_choose_title_hor,
                                horCount, "横")));
            } else {
                tipTv.setText(CommonUtil.fromHtml(VideoCardImageChooserActivity.this,
                        getString(R.string.wedding_mv_image_choose_title,
                                horCount, verCount)));
            }
        }

        rootLayout = (RelativeLayout) actionView.findViewById(R.id.root_layout);
        // Pushes the action bar content down by 45dp inside the inflated root.
        rootLayout.setPadding(0, CommonUtil.dp2px(this, 45), 0, 0);
        tvTitle = (TextView) actionView.findViewById(R.id.tv_title);
        clTitle = (CheckableLinearLayout) actionView.findViewById(R.id.cl_title);
        tvTitle.setText(R.string.label_all_photos___img);
        // Checking the title opens the gallery list and unchecking hides it; onGalleryShowChange
        // sets the check state back whenever the list is shown or hidden elsewhere.
        clTitle.setOnCheckedChangeListener(new CheckableLinearLayout.OnCheckedChangeListener() {
            @Override
            public void onCheckedChange(View v, boolean isChecked) {
                if (isChecked) {
                    showGalleryList();
                } else {
                    hindGalleryList();
                }
            }
        });
        actionView.findViewById(R.id.tv_back)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HljViewTracker.fireViewClickEvent(v);
                        finish();
                    }
                });
        SystemUiCompat.setLightStatusBar(this, false);
    }

    @Override
    public void initBottomBarView(ViewGroup parentView) {
        // In single-pick mode no bottom bar is inflated; choices go through onPreview instead.
        if (!isSingleChoose) {
            bottomView = View.inflate(this, R.layout.mv_image_chooser_bottom___img, parentView);
            btnPreview = (Button) bottomView.findViewById(R.id.btn_preview);
            btnChooseOk = (Button) bottomView.findViewById(R.id.btn_choose_ok);
            // The label starts as "0/limit", or plain "0" when there is no limit.
            btnChooseOk.setText(getString(R.string.btn_next___img, limit > 0 ? "0/" + limit : "0"));
            btnChooseOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HljViewTracker.fireViewClickEvent(v);
                    onChooseOk(adapter.getSelectedPhotos());
                }
            });
            btnPreview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HljViewTracker.fireViewClickEvent(v);
                    List<Photo> photoList = adapter.getSelectedPhotos();
                    if (CommonUtil.isCollectionEmpty(photoList)) {
                        return;
                    }
                    // The preview shows only the selected photos and opens on the first of them.
                    onPreview(photoList, photoList, photoList.get(0));
                }
            });
        }
    }

    @Override
    public void onGalleryChange(Gallery gallery) {
        tvTitle.setText(gallery.getName());
    }

    @Override
    public void onSelectedCountChange(int count) {
        // With limit 5 and 3 picked, the label reads "3/5" and next stays disabled until exactly 5
        // are picked, while preview works from the first pick onward.
        btnChooseOk.setText(getString(R.string.btn_next___img,
                limit > 0 ? count + "/" + limit : String.valueOf(count)));
        btnChooseOk.setEnabled(count > 0 && count == limit);
        btnPreview.setEnabled(count > 0);
    }

    @Override
    public boolean isTakeAble() {
        return false;
    }

    @Override
    public void onTakePhotoClick() {
        onImageForCamera();
    }

    @Override
    public void onGalleryShowChange(boolean isShown) {
        clTitle.setChecked(isShown);
    }

    @Override
    public void onChooseOk(final ArrayList<Photo> photos) {
        if (photos.get(0) == null) {
            return;
        }
        // Photos use the same rule as slots: width greater than or equal to height means
        // horizontal.
        for (Photo photo : photos) {
            if (photo.getWidth() >= photo
                    .getHeight()) {
                photo.setHorizontal(true);
            } else {
                photo.setHorizontal(false);
            }
        }
        // order photos so each picture element gets one of matching orientation; leftovers go last
        ArrayList<Photo> newPhotos = new ArrayList<>();
        List<ElementsBean> newElements = new ArrayList<>();
        // Walks only picture slots (type 1) in order, and each takes the first remaining photo of
        // the same orientation. Example: slots [H, V, text] and photos [V1, H1] give newPhotos
        // [H1, V1], and newElements holds just the two picture slots.
        for (int i = 0; i < elements.size(); i++) {
            if (elements.get(i)
                    .getElementType() == 1) {
                newElements.add(elements.get(i));
                for (int j = 0; j < photos.size(); j++) {
                    if (elements.get(i)
                            .isHorizontal() == photos.get(j)
                            .isHorizontal()) {
                        newPhotos.add(photos.get(j));
                        // Removing the match before breaking means each photo fills at most one
                        // slot, and whatever is left is appended below in its original order.
                        photos.remove(j);
                        break;
                    }
                }
            }
        }
        if (!CommonUtil.isCollectionEmpty(photos)) {
            newPhotos.addAll(photos);
        }
        // The number of picture slots is passed to the edit screen as "count".
        int count = getElementsPicCount();
        ARouter.getInstance()
                .build("/card_base_lib/video_card_image_edit_activity")
                .withInt("width", width)
                .withInt("height", height)
                .withLong("arg_theme_id", themeId)
                .withParcelableArrayList("photo", newPhotos)
                .withInt("position", position)
                .withInt("scenPos", scenPos)
                .withBoolean("limitSize", isLimitSize)
                .withParcelableArrayList("elements", (ArrayList<ElementsBean>) newElements)
                .withInt("count",count)
                .navigation(this);
        // The chooser closes after navigating, so going back from the edit screen skips it.
        finish();

    }

    @Override
    public void onPreview(List<Photo> photos, List<Photo> photoShownList, Photo photo) {

        if (isSingleChoose) {
            // A single pick must be at least the required size in both dimensions. With 720x1280
            // required, a 1080x1920 photo passes and a 720x1000 photo is rejected.
            if (photo.getHeight() >= height && photo.getWidth() >= width) {
                ArrayList<Photo> newPhotos = new ArrayList<>();
                newPhotos.add(photo);
                int count = getElementsPicCount();
                Bundle bundle = new Bundle();
                bundle.putInt("width", width);
                bundle.putInt("height", height);
                bundle.putParcelableArrayList("photo", newPhotos);
                bundle.putInt("position", position);
                bundle.putInt("scenPos", scenPos);
                bundle.putBoolean("limitSize", isLimitSize);
                bundle.putParcelableArrayList("elements", (ArrayList<ElementsBean>) elements);
                bundle.putInt("count", count);
                // When replacing a photo, the data goes back to the caller as the result, merged
                // into the launching intent; otherwise the edit screen is opened with the same
                // values.
                if (isChange) {
                    setResult(RESULT_OK, getIntent().putExtras(bundle));
                } else {
                    ARouter.getInstance().build("/card_base_lib/video_card_image_edit_activity")
                            .with(bundle)
                            .withInt("width", width)
                            .withInt("height", height)
                            .withParcelableArrayList("photo", newPhotos)
                            .withInt("position", position)
                            .withInt("scenPos", scenPos)
                            .withBoolean("limitSize", isLimitSize)
                            .withParcelableArrayList("elements", (ArrayList<ElementsBean>) elements)
                            .withInt("count", count)
                            .navigation(this);
                }
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.activity_anim_default);
            } else {
                // The toast tells the user the image size is unsuitable, and the chooser stays
                // open.
                ToastUtil.showToast(VideoCardImageChooserActivity.this, "该图片尺寸不合适", 0);
            }
        } else {
            // Multi-pick previews fall through to the base class behaviour.
            super.onPreview(photos, photoShownList, photo);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Swaps in the close animation after the base back handling has run.
        overridePendingTransition(0, R.anim.mv_activity_close);
    }

    /**
     * Counts the picture slots (type 1) and refreshes their horizontal flags with the same
     * width-versus-height rule; it returns 0 for an empty or missing list.
     */
    private int getElementsPicCount() {
        int count = 0;
        if (!CommonUtil.isCollectionEmpty(elements)) {
            for (int i = 0; i < elements.size(); i++) {
                if (elements.get(i)
                        .getElementType() == 1) {
                    count++;
                    if (elements.get(i)
                            .getLimWidth() >= elements.get(i)
                            .getLimHeight()) {
                        elements.get(i)
                                .setHorizontal(true);
                    } else {
                        elements.get(i)
                                .setHorizontal(false);
                    }
                }
            }
            return count;
        } else {
            return 0;
        }
    }
}
