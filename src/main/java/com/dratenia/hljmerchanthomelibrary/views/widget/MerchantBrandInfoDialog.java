/*
 * A dialog that lists brand entries in a two-column grid with a close button. The constructor sets
 * the content, binds the views, computes the height cap and fills the grid; a one-shot pre-draw
 * check then limits the grid to 194dp. A tap on the close button dismisses the dialog.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.adapter.BrandInfoDialogAdapter;
import com.dratenia.hljmerchanthomelibrary.models.BrandInfo;

import java.util.List;

public class MerchantBrandInfoDialog extends Dialog {

    @BindView(R2.id.rv_brand)
    RecyclerView rvBrand;
    @BindView(R2.id.cl_content)
    ConstraintLayout clContent;
    private int maxHeight;

    public MerchantBrandInfoDialog(@NonNull Context context, List<BrandInfo> brandInfoList) {
        super(context, R.style.BubbleDialogTheme);
        setContentView(R.layout.dialog_brand_info___mh);
        ButterKnife.bind(this);
        // Must run before the pre-draw listener reads maxHeight.
        initValues();
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        rvBrand.setLayoutManager(manager);
        rvBrand.setAdapter(new BrandInfoDialogAdapter(context,brandInfoList));
        rvBrand.getViewTreeObserver()
                .addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // Removed on first call, so the cap is checked only once; later data
                        // changes are not re-capped.
                        rvBrand.getViewTreeObserver().removeOnPreDrawListener(this);

                        // Example: at 3x density the cap is 582px, so a grid measuring 800px is
                        // set to 582px and its content scrolls.
                        if (rvBrand.getMeasuredHeight() > maxHeight) {
                            rvBrand.getLayoutParams().height = maxHeight;
                            rvBrand.requestLayout();
                        }

                        // Returning false cancels this draw pass, so no frame is shown at the
                        // uncapped height before the new layout.
                        return false;
                    }
                });
    }

    private void initValues() {
        maxHeight = CommonUtil.dp2px(getContext(), 194);
    }

    @OnClick(R2.id.btn_close)
    public void onViewClicked() {
        dismiss();
    }
}
