/*
 * Media pager for a hotel merchant whose bottom bar holds a chat button. The merchant is read from
 * the intent before super.onCreate, and a HotelEM request is then made for its id, tied to this
 * activity's lifecycle. A tap on the chat button first records a click event. If HotelEM supports
 * the merchant, it opens HotelEMUtil's chat with prefilled text naming the merchant and its id.
 * Otherwise, once AuthUtil.loginBindCheck passes, it routes to the customer chat activity with the
 * merchant's user id and a WSTrack.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.hotel;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.base_models.BaseServerMerchant;
import com.dratenia.hljcommonlibrary.models.chat_ext_object.WSTrack;
import com.dratenia.hljcommonlibrary.utils.hotel.HotelEMUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljhttplibrary.utils.AuthUtil;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.support.HotelEM;
import com.dratenia.hljvideolibrary.activities.MediaPageViewActivity;

@Route(path = "/merchant_lib/hotel_media_page_view_activity")
public class HotelMediaPageViewActivity extends MediaPageViewActivity {

    @Autowired(name = "merchant")
    BaseServerMerchant merchant;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        initValues();
        super.onCreate(savedInstanceState);
        if(merchant!=null){
            // Skipped when the intent carried no merchant.
            HotelEM.request(this,merchant.getId(),getLifecycle(),null);
        }
    }

    private void initValues(){
        merchant =getIntent().getParcelableExtra("merchant");

    }


    @Override
    public void initBottomView(FrameLayout flBottom) {
        View bottomView = View.inflate(this,R.layout.bottom_view_chat_layout___mh,null);
        flBottom.addView(bottomView);
        bottomView.findViewById(R.id.btn_chat).setOnClickListener(v->{
            HljViewTracker.fireViewClickEvent(v);
            // Without a merchant the tap is only tracked and nothing opens.
            if(merchant==null){
                return;
            }
            if(HotelEM.hasSupport(this,merchant.getId())){
                String info="新人查看了"+merchant.getName()+"（酒店ID："+merchant.getId()+"） 并发起了私信。";
                HotelEMUtil.jump(this,null,merchant.getId(),info);

            }else if(AuthUtil.loginBindCheck(this)){
                // The route uses the merchant's user id, not its merchant id.
                WSTrack wsTrack=WSTrack.getWSTrack(merchant);
                ARouter.getInstance()
                        .build("/app/ws_customer_chat_activity")
                        .withLong("id",merchant.getUserId())
                        .withParcelable("ws_track",wsTrack)
                        .navigation(this);

            }


        });
    }
}
