/*
 * Shows a titled input with two image slots in a horizontal list: slot 0 is the wide left frame
 * and slot 1 the narrower right frame, both drawn by InputTwoImageAdapter. Construction inflates
 * the layout, binds views, reads XML attributes into fields, then sizes the slots from the screen
 * width and pushes sizes, filters, texts and the limit size into the adapter. Setters keep the
 * fields and the adapter in step. Picker and editor results come back through
 * handleActivityResult, either directly or through the PermissionCompatDelegate onActivityResult
 * hook. Each result replaces one slot and notifies the observer given to registerDataObserver.
 */
package com.dratenia.hljcomponentlibrary.widgets.input;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dratenia.hljcommonlibrary.base_models.BaseImage;
import com.dratenia.hljcommonlibrary.base_models.BaseMedia;
import com.dratenia.hljcommonlibrary.models.Photo;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcomponentlibrary.R;
import com.dratenia.hljcomponentlibrary.R2;
import com.dratenia.hljcomponentlibrary.widgets.input.adapter.InputTwoImageAdapter;
import com.dratenia.hljcomponentlibrary.widgets.input.fragment.ErrExampleDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements PermissionCompatDelegate so it can receive activity results; permission requests are
 * passed through untouched.
 */
public class CommonInputTwoImageView extends FrameLayout implements ActivityCompat.PermissionCompatDelegate {
    //两个图片框 左边横向 右边纵向
    // 距离右侧的空间
    private int space;
    //左侧图框的宽度
    private float wRatio = 0.55f;
    //左侧图框的比例
    private float ratio;

    @BindView(R2.id.line)
    View    line;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_show_err_example)
    TextView tvShowErrExample;
    @BindView(R2.id.tv_tip)
    TextView tvTip;
    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Created in initView, which runs after initAttrs, so attribute handling stores adapter-bound
     * values in fields rather than calling the forwarding setters.
     */
    private InputTwoImageAdapter mAdapter;
    private CharSequence hAddText;
    private CharSequence vAddText;
    //过滤条件
    private int filterHWidth;
    private int filterHHeight;
    private int filterVWidth;
    private int filterVHeight;
    /**
     * The same observer is registered with the adapter; it is kept here so activity-result
     * handling can call onChanged after replacing a slot.
     */
    private RecyclerView.AdapterDataObserver mObserver;
    /**
     * Default is 15 × 1024 × 1024 = 15,728,640. It is passed to the adapter in initView and
     * replaced by setLimitSize.
     */
    private long mLimitSize = 15 * 1024 * 1024;
    private String mErrExampleUrl;
    //裁剪比例
    private int cropHWidth;
    private int cropHHeight;
    private int cropVWidth;
    private int cropVHeight;


    public CommonInputTwoImageView(Context context) {
        this(context, null);
    }

    public CommonInputTwoImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonInputTwoImageView(
            Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = View.inflate(context, R.layout.widget_common_input_two_image___component, this);
        // Order matters here. Binding must come before initAttrs, because initAttrs calls view
        // setters such as setLabelText. initAttrs must come before initView, so that ratio, the
        // filters and the add texts are already in fields when the adapter is configured.
        ButterKnife.bind(this, view);
        initAttrs(attrs);
        initView();
    }

    private void initView() {
        // Keeps the two-item list from taking part in nested scrolling with a scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL,
                false);
        recyclerView.setLayoutManager(layoutManager);
        // This 8dp gap is added to the right and bottom of every item by the decoration below.
        space = CommonUtil.dp2px(getContext(), 8);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(
                    Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.right = space;
                outRect.bottom = space;
            }
        });
        mAdapter = new InputTwoImageAdapter(getContext());
        Point size = CommonUtil.getDeviceSize(getContext());
        // For a 1080px-wide screen and wRatio 0.55, hWidth = round(594.0) = 594. If dp2px(40)
        // gives 120, then vWidth = 1080 - 120 - 594 = 366.
        int hWidth = Math.round(size.x * wRatio);
        int vWidth = size.x - CommonUtil.dp2px(getContext(), 40) - hWidth;
        // With ratio 0 the list height in that example is 366. With ratio 0.75 it is round(594 ×
        // 0.75) = round(445.5) = 446.
        int hHeight = ratio == 0 ? vWidth : Math.round(hWidth * ratio);
        mAdapter.setParent(this);
        mAdapter.setHWidth(hWidth);
        mAdapter.setVWidth(vWidth);
        // Set before the view is first laid out, so unlike setRatio no requestLayout call follows.
        recyclerView.getLayoutParams().height = hHeight;
        mAdapter.setFilterHWidth(filterHWidth);
        mAdapter.setFilterHHeight(filterHHeight);
        mAdapter.setFilterVWidth(filterVWidth);
        mAdapter.setFilterVHeight(filterVHeight);
        mAdapter.setHAddText(hAddText);
        mAdapter.setVAddText(vAddText);
        mAdapter.setLimitSize(mLimitSize);
        // The adapter is attached only after every size, filter, text and limit is set, so its
        // first bind already sees them.
        recyclerView.setAdapter(mAdapter);
    }

    private void initAttrs(AttributeSet attrs) {
        // Only attributes present in the XML are visited; absent ones leave the fields at their
        // defaults, such as ratio 0.
        TypedArray a = getContext().obtainStyledAttributes(attrs,
                R.styleable.CommonInputTwoImageView);
        try {
            for (int i = 0, count = a.getIndexCount(); i < count; i++) {
                int attr = a.getIndex(i);
                if (a.hasValue(attr)) {
                    if (attr == R.styleable.CommonInputTwoImageView_tiv_showTopLine) {
                        showTopLine(a.getBoolean(attr, true));
                    } else if (attr == R.styleable.CommonInputTwoImageView_tiv_errExampleUrl) {
                        setErrExampleUrl(a.getString(attr));
                    } else if (attr == R.styleable.CommonInputTwoImageView_tiv_labelText) {
                        setLabelText(a.getText(attr));
                    } else if (attr == R.styleable.CommonInputTwoImageView_tiv_tipText) {
                        setTipText(a.getText(attr));
                    } else if (attr == R.styleable.CommonInputTwoImageView_tiv_hAddText) {
                        // Stored only; initView hands these, the filters and ratio to the adapter.
                        hAddText = a.getText(attr);
                    } else if (attr == R.styleable.CommonInputTwoImageView_tiv_vAddText) {
                        vAddText = a.getText(attr);
                    } else if (attr
                            == R.styleable.CommonInputTwoImageView_tiv_filter_h_height) {
                        filterHHeight = a.getInt(attr, 0);
                    } else if (attr
                            == R.styleable.CommonInputTwoImageView_tiv_filter_h_width) {
                        filterHWidth = a.getInt(attr, 0);
                    } else if (attr
                            == R.styleable.CommonInputTwoImageView_tiv_filter_v_width) {
                        filterVWidth = a.getInt(attr, 0);
                    } else if (attr
                            == R.styleable.CommonInputTwoImageView_tiv_filter_v_height) {
                        filterVHeight = a.getInt(attr, 0);
                    } else if (attr
                            == R.styleable.CommonInputTwoImageView_tiv_ratio) {
                        ratio = a.getFloat(attr, 0);
                    }
                }
            }
        } finally {
            // The finally block recycles the TypedArray even if a setter above throws.
            a.recycle();
        }
    }

    /**
     * An error disables the title view, and passing false re-enables it.
     */
    public void setCheckError(boolean error) {
        tvTitle.setEnabled(!error);
    }

    /**
     * Each crop and filter setter stores the value and forwards it to the adapter without
     * notifying it of a change.
     */
    public void setCropHWidth(int cropHWidth) {
        this.cropHWidth = cropHWidth;
        mAdapter.setCropHWidth(cropHWidth);
    }

    public void setCropHHeight(int cropHHeight) {
        this.cropHHeight = cropHHeight;
        mAdapter.setCropHHeight(cropHHeight);
    }

    public void setCropVWidth(int cropVWidth) {
        this.cropVWidth = cropVWidth;
        mAdapter.setCropVWidth(cropVWidth);
    }

    public void setCropVHeight(int cropVHeight) {
        this.cropVHeight = cropVHeight;
        mAdapter.setCropVHeight(cropVHeight);
    }

    public void setFilterHWidth(int filterHWidth) {
        this.filterHWidth = filterHWidth;
        mAdapter.setFilterHWidth(filterHWidth);
    }

    public void setFilterHHeight(int filterHHeight) {
        this.filterHHeight = filterHHeight;
        mAdapter.setFilterHHeight(filterHHeight);
    }

    public void setFilterVWidth(int filterVWidth) {
        this.filterVWidth = filterVWidth;
        mAdapter.setFilterVWidth(filterVWidth);
    }

    public void setFilterVHeight(int filterVHeight) {
        this.filterVHeight = filterVHeight;
        mAdapter.setFilterVHeight(filterVHeight);
    }

    public void setHAddText(CharSequence hAddText) {
        this.hAddText = hAddText;
        mAdapter.setHAddText(hAddText);
        // Slot 0 is the horizontal frame, so only that item is rebound with the new text.
        mAdapter.notifyItemChanged(0);
    }

    public void setVAddText(CharSequence vAddText) {
        this.vAddText = vAddText;
        mAdapter.setVAddText(vAddText);
        // Slot 1 is the vertical frame, so only the second item is rebound.
        mAdapter.notifyItemChanged(1);
    }

    public void setRatio(float ratio) {
        // Repeated and non-positive values are ignored, so once a positive ratio is set it cannot
        // be switched back to the right-frame-width mode.
        if (this.ratio == ratio) {
            return;
        }
        if (ratio <= 0) {
            return;
        }
        this.ratio = ratio;
        // Uses the adapter's current left width; for example 594 × 0.5 = 297. requestLayout
        // applies the change if the view is already laid out.
        recyclerView.getLayoutParams().height = Math.round(mAdapter.getHWidth() * ratio);
        recyclerView.requestLayout();
    }

    public void setWRatio(float wRatio) {
        if (this.wRatio == wRatio) {
            return;
        }
        if (wRatio <= 0) {
            return;
        }
        this.wRatio = wRatio;
        // Recomputes both slot widths from the screen width as initView does. For example, wRatio
        // 0.6 on 1080px gives hWidth 648 and, with a 120px margin, vWidth 312.
        Point size = CommonUtil.getDeviceSize(getContext());
        int hWidth = Math.round(size.x * wRatio);
        mAdapter.setHWidth(hWidth);
        mAdapter.setVWidth(size.x - CommonUtil.dp2px(getContext(), 40) - hWidth);
        // As in initView, an unset ratio makes the list as tall as the right slot is wide.
        recyclerView.getLayoutParams().height = ratio == 0 ? size.x - CommonUtil.dp2px(
                getContext(), 40) - hWidth : Math.round(hWidth * ratio);
        recyclerView.requestLayout();
    }


    public void setLimitSize(long limitSize) {
        mLimitSize = limitSize;
        mAdapter.setLimitSize(limitSize);
    }

    public void setErrExampleUrl(String errExampleUrl) {
        mErrExampleUrl = errExampleUrl;
        // The error-example link shows only for a non-empty URL; null or empty hides it.
        showErrExample(!TextUtils.isEmpty(errExampleUrl));
    }

    public void showErrExample(boolean show) {
        tvShowErrExample.setVisibility(show ? VISIBLE : GONE);
    }

    public void showTopLine(boolean show) {
        line.setVisibility(show ? VISIBLE : GONE);
    }

    public void setTipText(CharSequence tipText) {
        // Null or empty text hides the tip view rather than leaving it visible.
        if (TextUtils.isEmpty(tipText)) {
            tvTip.setVisibility(GONE);
        } else {
            tvTip.setVisibility(VISIBLE);
            tvTip.setText(tipText);
        }
    }

    public void setHorizontalImage(BaseImage entity) {
        // Writes slot 0; setVerticalImage below writes slot 1.
        mAdapter.setImage(0, entity);
    }

    public void setVerticalImage(BaseImage entity) {
        mAdapter.setImage(1, entity);
    }

    public void setLabelText(CharSequence labelText) {
        // Null or empty text hides the title.
        if (TextUtils.isEmpty(labelText)) {
            tvTitle.setVisibility(GONE);
        } else {
            tvTitle.setVisibility(VISIBLE);
            tvTitle.setText(labelText);
        }
    }

    public List<BaseImage> getImageList() {
        // Indices follow the slots: 0 is horizontal and 1 is vertical, as handleActivityResult
        // uses them.
        return mAdapter.getImageList();
    }

    @OnClick(R2.id.tv_show_err_example)
    public void onTvShowErrExampleClicked() {
        // The dialog needs a support fragment manager, so it is shown only when the context is a
        // FragmentActivity; otherwise the tap does nothing.
        if (getContext() instanceof FragmentActivity) {
            ErrExampleDialogFragment.newInstance(mErrExampleUrl)
                    .show(((FragmentActivity) getContext()).getSupportFragmentManager(),
                            "ErrExampleDialogFragment");
        }
    }


    public void registerDataObserver(@NonNull RecyclerView.AdapterDataObserver observer) {
        mObserver = observer;
        // The observer is also kept in a field, because handleActivityResult calls onChanged on it
        // itself after each slot replacement.
        mAdapter.registerDataObserver(observer);
    }

    @Override
    public boolean onActivityResult(
            @NonNull Activity activity, int requestCode, int resultCode, @Nullable Intent data) {
        // Unregisters the process-wide ActivityCompat delegate before handling, so later results
        // and permission requests are no longer routed to this view.
        ActivityCompat.setPermissionCompatDelegate(null);
        return handleActivityResult(activity, requestCode, resultCode, data);
    }



    public boolean handleActivityResult(
            @NonNull Activity activity, int requestCode, int resultCode, @Nullable Intent data) {
        // Codes 997 and 82 carry picker results, a Photo list under "selectedMedias", for slots 0
        // and 1. Codes 428 and 879 carry editor results, a BaseMedia list under "medias", for the
        // same two slots.
        if (requestCode == 997) {
            // 选择横向图片
            if (resultCode == Activity.RESULT_OK && data != null) {
                ArrayList<Photo> selectedPhotoList = data.getParcelableArrayListExtra(
                        "selectedMedias");
                if (!CommonUtil.isCollectionEmpty(selectedPhotoList)) {
                    // Only the first selected photo is used. An empty or missing list leaves the
                    // slot unchanged, but the code is still reported as handled.
                    Photo photo = selectedPhotoList.get(0);
                    BaseImage image = new BaseImage(photo);
                    mAdapter.setImage(0, image);
                    if (mObserver != null) {
                        mObserver.onChanged();
                    }
                }
            }
            // Returns true even for cancelled results, so the caller treats the code as consumed.
            return true;
        }
        if (requestCode == 428) {
            // 横向图片编辑结果
            if (resultCode == Activity.RESULT_OK && data != null) {
                ArrayList<BaseMedia> medias = data.getParcelableArrayListExtra("medias");
                if (!CommonUtil.isCollectionEmpty(medias)) {
                    // If the edited image equals the one already in slot 0, the method returns
                    // before replacing it, and the observer is not called.
                    if (mAdapter.getImageList()
                            .get(0)
                            .equals(medias.get(0)
                                    .getImage())) {
                        return true;
                    }
                    mAdapter.setImage(0, medias.get(0).getImage());
                    if (mObserver != null) {
                        mObserver.onChanged();
                    }
                }

            }
            return true;
        }
        if (requestCode == 82) {
            // 选择纵向图片
            if (resultCode == Activity.RESULT_OK && data != null) {
                ArrayList<Photo> selectedPhotoList = data.getParcelableArrayListExtra(
                        "selectedMedias");
                if (!CommonUtil.isCollectionEmpty(selectedPhotoList)) {
                    Photo photo = selectedPhotoList.get(0);
                    BaseImage image = new BaseImage(photo);
                    mAdapter.setImage(1, image);
                    if (mObserver != null) {
                        mObserver.onChanged();
                    }
                }
            }
            return true;
        }
        if (requestCode == 879) {
            // 纵向图片编辑结果
            if (resultCode == Activity.RESULT_OK && data != null) {
                ArrayList<BaseMedia> medias = data.getParcelableArrayListExtra("medias");
                if (!CommonUtil.isCollectionEmpty(medias)) {
                    // Same equality check as for slot 0: an unchanged slot 1 skips the replacement
                    // and the observer call.
                    if (mAdapter.getImageList()
                            .get(1)
                            .equals(medias.get(0)
                                    .getImage())) {
                        return true;
                    }
                    mAdapter.setImage(1, medias.get(0).getImage());
                    if (mObserver != null) {
                        mObserver.onChanged();
                    }
                }
            }
            return true;
        }


        // Any other request code is left for the caller to handle.
        return false;
    }

    @Override
    public boolean requestPermissions(
            @NonNull Activity activity, @NonNull String[] strings, int i) {
        // Returning false tells ActivityCompat that the delegate did not handle the request, so
        // permissions are requested in the usual way.
        return false;
    }
}
