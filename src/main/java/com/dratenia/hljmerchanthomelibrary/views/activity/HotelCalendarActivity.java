/*
 * Reads the merchant id and the hall from the intent; without a hall it shows the empty state and
 * stops. With a hall it sets the title and adds the appointment view, which collects the phone and
 * code. onClick asks that view to confirm, and submit then posts the hall, the day chosen on the
 * calendar and the contact, toasts on success and finishes. Only one submit request is live at a
 * time, and it is cancelled on destroy.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratenia.hljcommonlibrary.models.merchant.HotelHall;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.api.MerchantApi;
import com.dratenia.hljmerchanthomelibrary.models.PostScheduleDateBody;
import com.dratenia.hljmerchanthomelibrary.views.widget.hotel.HotelCalendarAppointmentView;
import com.dratenia.hunlijicalendar.HLJHotelCalendarView;

import java.text.SimpleDateFormat;
import java.util.Locale;

import butterknife.BindView;
import butterknife.ButterKnife;
import kotlin.Unit;

/**
 * Schedule of a hotel hall (extras "merchant_id" and "hall"), opened from the hall pages: the user
 * picks a wedding day on the calendar, gives a phone (a code is asked only for another phone than
 * the user's own) and submits; the hotel calls back about that day.
 */
@Route(path = "/merchant_lib/hotel_calendar_activity")
public class HotelCalendarActivity extends HljBaseActivity {

    @BindView(R2.id.calendar)
    HLJHotelCalendarView calendarView;
    @BindView(R2.id.btn_submit_calendar)
    Button btnSubmitCalendar;
    @BindView(R2.id.empty)
    View empty;
    @BindView(R2.id.progressBar)
    ProgressBar progressBar;
    @BindView(R2.id.appointment_view)
    FrameLayout appointmentView;
    @BindView(R2.id.root_view)
    RelativeLayout rootView;
    @BindView(R2.id.scroll_view)
    ScrollView scrollView;

    private long merchantId;
    private HotelHall hall;
    private HotelCalendarAppointmentView calendarAppointmentView;
    private HljHttpSubscriber submitSub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_calendar___mh);
        ButterKnife.bind(this);
        merchantId = getIntent().getLongExtra("merchant_id", 0);
        // The hall must be passed as a Parcelable under "hall"; when it is absent, the branch
        // below takes over.
        hall = getIntent().getParcelableExtra("hall");
        // Without a hall there is no schedule to ask about.
        if (hall == null) {
            empty.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
            btnSubmitCalendar.setVisibility(View.GONE);
            return;
        }
        setTitle(hall.getName());
        // The appointment view is created only when a hall exists, which is why onClick checks it
        // for null.
        calendarAppointmentView = new HotelCalendarAppointmentView(this);
        appointmentView.addView(calendarAppointmentView);
    }

    /**
     * Does nothing when there is no hall; otherwise the appointment view's confirm hands back a
     * phone and code and submit runs.
     */
    void onClick() {
        if (calendarAppointmentView == null) {
            return;
        }
        calendarAppointmentView.onConfirm((phone, smsCode) -> {
            submit(phone, smsCode);
            // The callback is a Kotlin function type that returns Unit, so Java code has to return
            // Unit.INSTANCE.
            return Unit.INSTANCE;
        });
    }

    private void submit(String phone, String smsCode) {
        PostScheduleDateBody body = new PostScheduleDateBody();
        body.setMerchantId(merchantId);
        // hall is never null here, because submit is reached only through the appointment view,
        // and that view exists only when a hall was given.
        body.setHallId(hall.getId());
        // The calendar's chosen date is sent as a zero-padded year-month-day string.
        body.setDate(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(
                calendarView.getDate()));
        body.setPhone(phone);
        // An empty code is left unset so Gson omits sms_code; the phone is always set.
        if (!CommonUtil.isEmpty(smsCode)) {
            body.setSmsCode(smsCode);
        }
        // Cancels an earlier submit before starting a new one, so at most one is in flight.
        CommonUtil.unSubscribeSubs(submitSub);
        submitSub = HljHttpSubscriber.buildSubscriber(this)
                .setProgressBar(progressBar)
                .setDataNullable(true)
                .setOnNextListener(result -> {
                    ToastUtil.showToast(this, "提交成功，酒店将尽快与您联系", 0);
                    finish();
                })
                .build();
        MerchantApi.submitHotelScheduleObb(body)
                .subscribe(submitSub);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a pending submit so its callback cannot toast or finish a destroyed activity.
        CommonUtil.unSubscribeSubs(submitSub);
    }
}
