/*
 * Wires a ChangeHostActivity instance to its layout. The constructor looks up four buttons and two
 * text inputs in the source view and stores them in the target's fields. It also attaches click
 * listeners that forward to the target's handler methods. Each view that gets a listener is also
 * kept in this object's own fields, so unbind can detach the listeners later. Construction comes
 * first; unbind then clears the target's fields and the listeners, and works only once.
 */
package com.dratenia.cardmaster.activities.debug;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.cardmaster.R;

public class ChangeHostActivity_ViewBinding<T extends ChangeHostActivity> implements Unbinder {

    protected T target;

    /**
     * Each of these four fields holds a view that received a click listener so that unbind can
     * remove that listener; all four are null after unbind.
     */
    private View view2131755401;
    private View view2131755402;
    private View view2131755403;
    private View view2131755404;

    public ChangeHostActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent from source, and the text names the field
        // and handler to report in that failure.
        view = Utils.findRequiredView(source, R.id.btn_config_official, "field 'btnConfigOfficial' and method 'onBtnConfigOfficialClicked'");
        target.btnConfigOfficial = Utils.castView(view, R.id.btn_config_official, "field 'btnConfigOfficial'", Button.class);
        view2131755401 = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap
        // reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnConfigOfficialClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_config_test, "field 'btnConfigTest' and method 'onBtnConfigTestClicked'");
        target.btnConfigTest = Utils.castView(view, R.id.btn_config_test, "field 'btnConfigTest'", Button.class);
        view2131755402 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnConfigTestClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_config_www7, "field 'btnConfigWww7' and method 'onBtnConfigWww7Clicked'");
        target.btnConfigWww7 = Utils.castView(view, R.id.btn_config_www7, "field 'btnConfigWww7'", Button.class);
        view2131755403 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnConfigWww7Clicked();
            }
        });
        target.tvHttpHost = Utils.findRequiredViewAsType(source, R.id.tv_http_host, "field 'tvHttpHost'", EditText.class);
        target.tvHttpPort = Utils.findRequiredViewAsType(source, R.id.tv_http_port, "field 'tvHttpPort'", EditText.class);
        // The beta button has no field on the target, only a handler, so it is looked up and given
        // a listener but never cast or stored there.
        view = Utils.findRequiredView(source, R.id.btn_config_beta, "method 'onBtnConfigBetaClicked'");
        view2131755404 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnConfigBetaClicked();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws here, before touching the already cleared
        // view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.btnConfigOfficial = null;
        target.btnConfigTest = null;
        target.btnConfigWww7 = null;
        target.tvHttpHost = null;
        target.tvHttpPort = null;

        view2131755401.setOnClickListener(null);
        view2131755401 = null;
        view2131755402.setOnClickListener(null);
        view2131755402 = null;
        view2131755403.setOnClickListener(null);
        view2131755403 = null;
        view2131755404.setOnClickListener(null);
        view2131755404 = null;

        this.target = null;
    }
}
