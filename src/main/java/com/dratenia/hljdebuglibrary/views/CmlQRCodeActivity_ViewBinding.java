/*
 * Connects CmlQRCodeActivity's annotated fields and its back-button handler to views in a source
 * view, and undoes that in unbind. The constructor looks up qr_code_view and action_layout as
 * required views of the expected types and routes clicks on iv_back to onViewClicked. unbind
 * clears the fields and the listener and can run only once.
 */
package com.dratenia.hljdebuglibrary.views;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.dratenia.hljdebuglibrary.R;

public class CmlQRCodeActivity_ViewBinding implements Unbinder {
    private CmlQRCodeActivity target;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View ivBackView;

    @UiThread
    public CmlQRCodeActivity_ViewBinding(final CmlQRCodeActivity target, View source) {
        this.target = target;

        View view;
        // A missing view or a view of another type ends in an exception that names the field.
        target.qrCodeView = Utils.findRequiredViewAsType(source,
                R.id.qr_code_view,
                "field 'qrCodeView'",
                ZXingView.class);
        target.actionLayout = Utils.findRequiredViewAsType(source,
                R.id.action_layout,
                "field 'actionLayout'",
                FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        // The debouncing listener ignores clicks that follow one another too closely, so a quick
        // double tap triggers one back press.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CmlQRCodeActivity target = this.target;
        // A second unbind throws, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.qrCodeView = null;
        target.actionLayout = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
