/*
 * Edits a HotelPreferential in place and submits the whole object. onCreate builds one CheckBox
 * per offered mark. Each box is bound to its own PreferentialMark, so a tick changes the model at
 * once. It also fills in the two custom gift fields. onOkButtonClick copies the field texts into
 * the custom mark, creating it when absent, sends the object, and on success posts HOTEL_DEALS on
 * the RxBus before finishing.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.hotel;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratenia.hljcommonlibrary.models.RxEvent;
import com.dratenia.hljcommonlibrary.rxbus.RxBus;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.api.hotel.HotelApi;
import com.dratenia.hljmerchanthomelibrary.model.hotel.HotelPreferential;
import com.dratenia.hljmerchanthomelibrary.model.hotel.PreferentialMark;
import com.google.gson.JsonElement;

/**
 * The hotel merchant picks the order gifts of its deals ("hotel_deal", from the deals page): the
 * offered marks to tick and one gift of its own; done submits the deals and the deals page
 * reloads.
 */
@Route(path = "/merchant_lib/hotel_add_offer_activity")
public class HotelAddOfferActivity extends HljBaseActivity {

    private HotelPreferential hotelPreferential;
    private EditText etCustomName;
    private EditText etCustomExplain;
    private HljHttpSubscriber submitSub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_add_offer___mh);
        setTitle("到店礼");
        setOkText("完成");
        setOkTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        hotelPreferential = getIntent().getParcelableExtra("hotel_deal");
        // A missing extra falls back to an empty object, so the screen still opens with no marks
        // and no custom gift.
        if (hotelPreferential == null) {
            hotelPreferential = new HotelPreferential();
        }
        etCustomName = findViewById(R.id.et_custom_name);
        etCustomExplain = findViewById(R.id.et_custom_explain);
        LinearLayout llMarks = findViewById(R.id.ll_marks);
        // An empty or null mark list leaves llMarks with no boxes.
        if (!CommonUtil.isCollectionEmpty(hotelPreferential.getNormal())) {
            for (PreferentialMark mark : hotelPreferential.getNormal()) {
                CheckBox checkBox = new CheckBox(this);
                checkBox.setText(mark.getName());
                checkBox.setChecked(mark.isChoosed());
                // Every change stamps the time, including an untick; the mark is only sent as
                // chosen while isChecked is true.
                checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    mark.setChoosed(isChecked);
                    // The latest ticked gift is sent first.
                    mark.setTime(System.currentTimeMillis());
                });
                llMarks.addView(checkBox);
            }
        }
        // Prefills the custom gift's name and explanation when one exists.
        PreferentialMark custom = hotelPreferential.getCustom();
        if (custom != null) {
            etCustomName.setText(custom.getName());
            etCustomExplain.setText(custom.getExplain());
        }
    }

    @Override
    public void onOkButtonClick() {
        PreferentialMark custom = hotelPreferential.getCustom();
        // The custom mark is always set before submitting; empty fields give it empty strings.
        if (custom == null) {
            custom = new PreferentialMark();
            hotelPreferential.setCustom(custom);
        }
        custom.setName(etCustomName.getText()
                .toString());
        custom.setExplain(etCustomExplain.getText()
                .toString());
        // Cancels an earlier submit still running, so a second tap on done sends one request
        // instead of two.
        CommonUtil.unSubscribeSubs(submitSub);
        submitSub = HljHttpSubscriber.buildSubscriber(this)
                .setDataNullable(true)
                .setOnNextListener((SubscriberOnNextListener<JsonElement>) jsonElement -> {
                    RxBus.getDefault()
                            .post(new RxEvent(RxEvent.RxEventType.HOTEL_DEALS, null));
                    finish();
                })
                .build();
        HotelApi.editPreferentialMarks(hotelPreferential)
                .subscribe(submitSub);
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        // Stops a pending submit after the screen finishes.
        CommonUtil.unSubscribeSubs(submitSub);
    }
}
