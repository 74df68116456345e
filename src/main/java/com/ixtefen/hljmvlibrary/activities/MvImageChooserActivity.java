/*
 * Lets the user pick photos for an MV template's image slots, then hands them to
 * MvImageEditActivity. initData reads the slot list ("elements") and size settings from the
 * launching intent before the base chooser is created. It also counts landscape and portrait
 * slots, which set the selection limit and the header tip. When the user confirms several photos,
 * onChooseOk pairs each photo with a slot of the same orientation. In single-choose mode, tapping
 * a large-enough photo in onPreview skips the preview and goes straight on, either as a result for
 * the caller or as a new screen.
 */
package com.ixtefen.hljmvlibrary.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtefen.hljmvlibrary.R;
import com.dratenia.hljcommonlibrary.models.ElementsBean;
import com.dratenia.hljcommonlibrary.models.Photo;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.view_tracker.VTMetaData;
import com.dratenia.hljcommonlibrary.views.widgets.CheckableLinearLayout;
import com.dratenia.hljcommonlibrary.views.widgets.systemui.SystemUiCompat;
import com.dratenia.hljimagelibrary.adapters.ChoosePhotoAdapter;
import com.dratenia.hljimagelibrary.models.Gallery;
import com.dratenia.hljimagelibrary.views.activities.StaggeredImageChooserActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MvImageChooserActivity extends StaggeredImageChooserActivity {
    /**
     * Not used for any decision here; it is only passed through to the edit screen as "limitSize".
     */
    private boolean isLimitSize;
    private TextView tvTitle;
    private CheckableLinearLayout clTitle;
    private RelativeLayout rootLayout;
    private Button btnPreview;
    private Button btnChooseOk;
    /**
     * Template slots from the intent; the horizontal flag on each is set from its limit size, not
     * from any photo.
     */
    private List<ElementsBean> elements;
    /**
     * Number of slots whose limit width is at least their limit height, so square slots count
     * here; verCount counts the rest.
     */
    private int horCount;
    private int verCount;
    /**
     * When true, a single-choose pick is returned with setResult instead of opening a new edit
     * screen.
     */
    private boolean isChange;
    private int position;
    private int scenPos;
    private long mouldId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initData runs before super.onCreate, so the intent values, limit and orientation counts
        // are in place before the base class starts; recyclerView is only touched after
        // super.onCreate returns.
        CommonUtil.convertActivityToTranslucent(this);
        initData();
        super.onCreate(savedInstanceState);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.colorWhite));

    }

    @Override
    public VTMetaData pageTrackData() {
        // Reads the mould id straight from the intent rather than relying on initData having
        // already filled the field.
        mouldId = getIntent().getLongExtra("arg_mould_id", 0);
        Map<String, Object> eventProperty = null;
        try {
            eventProperty = new HashMap<>();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("is_mvcard", 0);
            eventProperty.put("ext", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new VTMetaData(mouldId, "Card",eventProperty);
    }

    private void initData() {
        mouldId = getIntent().getLongExtra("arg_mould_id", 0);
        // Width and height default to 300 when the caller omits them; onPreview uses them as the
        // minimum photo size.
        width = getIntent().getIntExtra("width", 300);
        maxSecond = getIntent().getIntExtra("maxSecond", 0);
        isSupportVideo = getIntent().getBooleanExtra("supportVideo", false);
        height = getIntent().getIntExtra("height", 300);
        isChange = getIntent().getBooleanExtra("change", false);
        position = getIntent().getIntExtra("position", 0);
        scenPos = getIntent().getIntExtra("scenPos", 0);
        isLimitSize = getIntent().getBooleanExtra("limitSize", false);
        isSingleChoose = getIntent().getBooleanExtra("singleChoose", false);
        elements = getIntent().getParcelableArrayListExtra("elements");
        // One photo is expected per slot, so the limit equals the slot count.
        limit = CommonUtil.getCollectionSize(elements);
        if (!CommonUtil.isCollectionEmpty(elements)) {
            for (int i = 0; i < elements.size(); i++) {
                // For example, a slot limited to 400×400 counts as horizontal, and one limited to
                // 300×500 counts as vertical.
                if (elements.get(i)
                        .getLimWidth() >= elements.get(i)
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
        // The adapter shows selection counts only in selected mode 1.
        adapter.setCountEnable(getSelectedMode() == 1);
        adapter.setLimit(limit);
        adapter.setPhotoListInterface(this);
        adapter.setSinglePick(isSingleChoose);
        adapter.setStaggeredPick(true);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void initActionBarView(ViewGroup actionBar) {
        actionView = View.inflate(this, R.layout.mv_image_chooser_action_bar___img, actionBar);
        if (isSingleChoose) {
            actionView.findViewById(R.id.tip_layout).setVisibility(View.GONE);
        } else {
            actionView.findViewById(R.id.tip_layout).setVisibility(View.VISIBLE);
            TextView tip = (TextView) actionView.findViewById(R.id.tip_tv);
            // With no landscape slots the single-orientation text shows the portrait count; with
            // no slots at all this branch is also taken with a count of 0.
            if (horCount == 0) {
                tip.setText(CommonUtil.fromHtml(this, getString(R.string.wedding_mv_image_choose_title_hor, verCount, "竖")));
            } else if (verCount == 0) {
                tip.setText(CommonUtil.fromHtml(this, getString(R.string.wedding_mv_image_choose_title_hor, horCount, "横")));

            } else {
                tip.setText(CommonUtil.fromHtml(this, getString(R.string.wedding_mv_image_choose_title, horCount, verCount)));
            }
        }

        rootLayout = (RelativeLayout) actionView.findViewById(R.id.root_layout);
        // Top padding of 45dp pushes the header content below the translucent status area.
        rootLayout.setPadding(0, CommonUtil.dp2px(this, 45), 0, 0);
        tvTitle = (TextView) actionView.findViewById(com.dratenia.hljimagelibrary.R.id.tv_title);
        clTitle = (CheckableLinearLayout) actionView.findViewById(com.dratenia.hljimagelibrary.R.id.cl_title);
        tvTitle.setText(com.dratenia.hljimagelibrary.R.string.label_all_photos___img);

        // Checking the title opens the gallery list and unchecking closes it; onGalleryShowChange
        // keeps the check state in sync when the list is shown or hidden elsewhere.
        clTitle.setOnCheckedChangeListener(new CheckableLinearLayout.OnCheckedChangeListener() {
            @Override
            public void onCheckedChange(View view, boolean checked) {
                if (checked) {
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
                        // Reports the click to view tracking before closing.
                        HljViewTracker.fireViewClickEvent(v);
                        finish();
                    }
                });

        //设置白色状态栏
        SystemUiCompat.setLightStatusBar(this, false);

    }

    @Override
    public void initBottomBarView(ViewGroup bottomBar) {

    }

    @Override
    public void onGalleryChange(Gallery gallery) {
        tvTitle.setText(gallery.getName());
    }

    @Override
    public void onSelectedCountChange(int count) {
        // Until both buttons exist there is nothing to update.
        if (btnChooseOk == null || btnPreview == null) {
            return;
        }
        // With limit 3 and two photos selected the label shows "2/3"; with limit 0 it shows just
        // the count.
        btnChooseOk.setText(getString(com.dratenia.hljimagelibrary.R.string.btn_next___img,
                limit > 0 ? count + "/" + limit : String.valueOf(count)));
        // Next is enabled only when exactly the limit is reached, so with limit 0 it can never be
        // enabled.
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
    public void onGalleryShowChange(boolean isShow) {
        clTitle.setChecked(isShow);
    }

    @Override
    public void onChooseOk(ArrayList<Photo> photos) {
        // Returns without doing anything if the first photo in the list is null.
        if (photos.get(0) == null) {
            return;
        }

        // Photos use the same rule as slots: width ≥ height means horizontal.
        for (Photo p : photos) {
            if (p.getWidth() >= p.getHeight()) {
                p.setHorizontal(true);
            } else {
                p.setHorizontal(false);
            }
        }
        //找出本地元素被替换照片
        ArrayList<Photo> matchLocalPhoto = new ArrayList<>();
        List<ElementsBean> matchLocalEle = new ArrayList<>();
        // Walks the slots in order and gives each type-1 slot the first remaining photo of the
        // same orientation. Each matched photo is removed from photos so it cannot fill two slots.
        // For example, slots [horizontal, vertical] and photos [V1, H1, H2] give [H1, V1].
        for (int i = 0; i < elements.size(); i++) {
            if (elements.get(i)
                    .getElementType() == 1) {
                // Every type-1 slot is forwarded, even when no photo of its orientation was left.
                matchLocalEle.add(elements.get(i));
                for (int j = 0; j < photos.size(); j++) {
                    if (elements.get(i)
                            .isHorizontal() == photos.get(j)
                            .isHorizontal()) {
                        matchLocalPhoto.add(photos.get(j));
                        photos.remove(j);
                        break;
                    }
                }

            }
        }
        // Unmatched photos are appended after the matched ones, so the example above ends as [H1,
        // V1, H2].
        if (!CommonUtil.isCollectionEmpty(photos)) {
            matchLocalPhoto.addAll(photos);
        }

        Intent intent = new Intent(MvImageChooserActivity.this, MvImageEditActivity.class);
        intent.putExtra("width", width);
        intent.putExtra("arg_mould_id",mouldId);
        intent.putExtra("height", height);
        intent.putExtra("photo", matchLocalPhoto);
        intent.putExtra("position", position);
        intent.putExtra("scenPos", scenPos);
        intent.putExtra("limitSize", isLimitSize);
        if (!CommonUtil.isCollectionEmpty(matchLocalEle)) {
            // Only type-1 slots are sent here, while onPreview sends the full element list.
            intent.putParcelableArrayListExtra("elements", (ArrayList<? extends Parcelable>) matchLocalEle);
        }
        // Called for its count; it also resets the horizontal flags on type-1 slots.
        int elementCount = getElementsPicCount();
        if (elementCount > 0) {
            intent.putExtra("count", elementCount);
        }
        startActivity(intent);
        // The chooser closes once the editor has been started, and the right-slide transition is
        // applied afterwards.
        finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.activity_anim_default);
    }


    @Override
    public void onPreview(List<Photo> photos, List<Photo> selectedPhotos, Photo photo) {
        if (isSingleChoose) {
            // A photo must be at least the requested width and height on both sides, or it is
            // rejected with a toast.
            if (photo.getHeight() >= height && photo.getWidth() >= width) {
                ArrayList<Photo> list = new ArrayList<>();
                list.add(photo);
                Intent intent = new Intent(MvImageChooserActivity.this, MvImageEditActivity.class);
                intent.putExtra("width", width);
                intent.putExtra("arg_mould_id", mouldId);
                intent.putExtra("height", height);
                intent.putExtra("photo", list);
                intent.putExtra("position", position);
                intent.putExtra("scenPos", scenPos);
                intent.putExtra("limitSize", isLimitSize);
                if (!CommonUtil.isCollectionEmpty(elements)) {
                    intent.putParcelableArrayListExtra("elements", (ArrayList<? extends Parcelable>) elements);
                }
                int elementCount = getElementsPicCount();
                if (elementCount > 0) {
                    intent.putExtra("count", elementCount);
                }
                // When replacing an existing photo the caller gets the intent back as the result;
                // otherwise the editor is opened directly.
                if (isChange) {
                    setResult(RESULT_OK, intent);
                } else {
                    startActivity(intent);
                }
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.activity_anim_default);
            } else {
                ToastUtil.showToast(this, "该图片尺寸不合适", Toast.LENGTH_SHORT);
            }

        } else {
            // In multi-select mode the base class shows its normal preview.
            super.onPreview(photos, selectedPhotos, photo);
        }


    }

    /**
     * Counts type-1 slots, returning 0 for a missing or empty list. It also re-derives each
     * counted slot's horizontal flag with the limit-size rule from initData.
     */
    private int getElementsPicCount() {
        if (CommonUtil.isCollectionEmpty(elements)) {
            return 0;
        }
        int elementCount = 0;
        for (int j = 0; j < elements.size(); j++) {
            if (elements.get(j)
                    .getElementType() == 1) {
                elementCount += 1;
                if (elements.get(j)
                        .getLimWidth() >= elements.get(j)
                        .getLimHeight()) {
                    elements.get(j)
                            .setHorizontal(true);
                } else {
                    elements.get(j)
                            .setHorizontal(false);
                }
            }
        }
        return elementCount;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Replaces the default exit transition with the MV close animation.
        overridePendingTransition(0, R.anim.mv_activity_close);
    }
}
