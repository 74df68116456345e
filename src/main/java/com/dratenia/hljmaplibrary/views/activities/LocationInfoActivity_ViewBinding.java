/*
 * Binds views from a LocationInfoActivity layout to the activity's fields and routes clicks on the
 * location button to the activity's onLocation method. The constructor looks up each view by id
 * inside the given source view. It also keeps the button view so that unbind can later remove that
 * button's listener. unbind clears the fields and the listener, and it may run only once.
 */
package com.dratenia.hljmaplibrary.views.activities;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratenia.hljmaplibrary.R;

public class LocationInfoActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, and that null is how a second unbind call
     * is detected.
     */
    private LocationInfoActivity target;

    /**
     * This keeps the button's view separately from target.btLocation. unbind nulls that field
     * before it removes the click listener, so it needs its own reference.
     */
    private View btLocationView;

    /**
     * This must run on the UI thread. The source view must already hold every id below, because
     * each lookup is required and fails if its view is absent.
     */
    @UiThread
    public LocationInfoActivity_ViewBinding(LocationInfoActivity target, View source) {
        this.target = target;

        target.rbBatterySaving = Utils.findRequiredViewAsType(source, R.id.rb_batterySaving,
                "field 'rbBatterySaving'", RadioButton.class);
        target.rbDeviceSensors = Utils.findRequiredViewAsType(source, R.id.rb_deviceSensors,
                "field 'rbDeviceSensors'", RadioButton.class);
        target.rbHightAccuracy = Utils.findRequiredViewAsType(source, R.id.rb_hightAccuracy,
                "field 'rbHightAccuracy'", RadioButton.class);
        target.rgLocationMode = Utils.findRequiredViewAsType(source, R.id.rg_locationMode,
                "field 'rgLocationMode'", RadioGroup.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'",
                TextView.class);
        target.etInterval = Utils.findRequiredViewAsType(source, R.id.et_interval, "field 'etInterval'",
                EditText.class);
        target.layoutInterval = Utils.findRequiredViewAsType(source, R.id.layout_interval,
                "field 'layoutInterval'", LinearLayout.class);
        target.etHttpTimeout = Utils.findRequiredViewAsType(source, R.id.et_httpTimeout,
                "field 'etHttpTimeout'", EditText.class);
        target.cbOnceLocation = Utils.findRequiredViewAsType(source, R.id.cb_onceLocation,
                "field 'cbOnceLocation'", CheckBox.class);
        target.cbGpsFirst = Utils.findRequiredViewAsType(source, R.id.cb_gpsFirst, "field 'cbGpsFirst'",
                CheckBox.class);
        target.cbNeedAddress = Utils.findRequiredViewAsType(source, R.id.cb_needAddress,
                "field 'cbNeedAddress'", CheckBox.class);
        target.cbCacheAble = Utils.findRequiredViewAsType(source, R.id.cb_cacheAble, "field 'cbCacheAble'",
                CheckBox.class);
        target.cbOnceLastest = Utils.findRequiredViewAsType(source, R.id.cb_onceLastest,
                "field 'cbOnceLastest'", CheckBox.class);
        target.cbSensorAble = Utils.findRequiredViewAsType(source, R.id.cb_sensorAble, "field 'cbSensorAble'",
                CheckBox.class);
        View view;
        // The view is found once and cast separately because the raw view serves two uses: it
        // fills the field, and it receives the click listener.
        view = Utils.findRequiredView(source, R.id.bt_location, "field 'btLocation' and method 'onLocation'");
        target.btLocation = Utils.castView(view, R.id.bt_location, "field 'btLocation'", Button.class);
        btLocationView = view;
        // A DebouncingOnClickListener suppresses clicks that come in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // This uses the constructor's target parameter, not this.target, so the listener
                // keeps a reference to the activity until unbind removes it.
                target.onLocation();
            }
        });
        target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'",
                TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local and the field is cleared first, so any later unbind call
        // hits the null check and throws.
        LocationInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rbBatterySaving = null;
        target.rbDeviceSensors = null;
        target.rbHightAccuracy = null;
        target.rgLocationMode = null;
        target.tvInfo = null;
        target.etInterval = null;
        target.layoutInterval = null;
        target.etHttpTimeout = null;
        target.cbOnceLocation = null;
        target.cbGpsFirst = null;
        target.cbNeedAddress = null;
        target.cbCacheAble = null;
        target.cbOnceLastest = null;
        target.cbSensorAble = null;
        target.btLocation = null;
        target.tvResult = null;

        // Removing the listener releases its captured reference to the activity.
        btLocationView.setOnClickListener(null);
        btLocationView = null;
    }
}
