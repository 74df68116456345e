/*
 * Screen that lists a hotel merchant's notes with pull-to-refresh and paging, plus chat and
 * reservation buttons. getData reads the merchant extras, builds a merchant model, shows loading
 * and asks the presenter for page one. The presenter calls back setData, which fills the adapter
 * and starts pagination, and later pages arrive through addData. Praise and collect taps in rows
 * go to the presenter with the note at that position.
 */
package com.dratenia.hljnotelibrary.views.activities.note;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshVerticalRecyclerView;
import com.bridefen.mvp.BaseActivity;
import com.dratenia.hljcommonlibrary.base_models.BaseServerMerchant;
import com.dratenia.hljcommonlibrary.models.note.Note;
import com.dratenia.hljcommonlibrary.modules.services.MerchantHomeService;
import com.dratenia.hljcommonlibrary.utils.hotel.HotelEMUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljnotelibrary.R;
import com.dratenia.hljnotelibrary.R2;
import com.dratenia.hljnotelibrary.adapters.HotelNoteAdapter;

import java.util.List;

/**
 * Route path other modules use to open this screen; the Autowired names below must match the extra
 * keys read in getData.
 */
@Route(path = "/note_lib/hotel_note_activity")
public class HotelNoteActivity extends BaseActivity<HotelNotePresenter>
        implements PullToRefreshBase.OnRefreshListener<RecyclerView>, HotelNoteAdapter.OnChildClickListener, HotelNoteContract.View {
    
    @BindView(R2.id.btn_chat)
    Button         btnChat;
    @BindView(R2.id.btn_reservation)
    Button         btnReservation;
    @BindView(R2.id.ptr_recycler_view)
    PullToRefreshVerticalRecyclerView ptrRecyclerView;
    
    @Autowired(name = "merchant_id")
    long merchantId;
    @Autowired(name = "merchant_user_id")
    long merchantUserId;
    @Autowired(name = "merchant_name")
    String merchantName;
    @Autowired(name = "logo_path")
    String logoPath;
    
    private HotelNoteAdapter          mAdapter;
    private View                      endView;
    private View                      loadView;
    /**
     * Built once in getData and passed to the home service for chat and reservation, so the click
     * handlers rely on getData having run first.
     */
    private BaseServerMerchant        merchant;
    
    @Override
    protected void getData(Intent intent) {
        // Reads the extras directly again, so afterwards the fields hold the intent values: 0 for
        // a missing id and null for a missing name or logo.
        merchantId = intent.getLongExtra("merchant_id", 0L);
        merchantUserId = intent.getLongExtra("merchant_user_id", 0L);
        merchantName = intent.getStringExtra("merchant_name");
        logoPath = intent.getStringExtra("logo_path");
        merchant = new BaseServerMerchant();
        merchant.setId(merchantId);
        merchant.setUserId(merchantUserId);
        merchant.setName(merchantName);
        merchant.setLogoPath(logoPath);
        merchant.setShopType(3);
        // Loading is shown before the request so that setData or the presenter's error path can
        // hide it.
        showLoading();
        mPresenter.fetchNoteList(this, merchantId);
        HotelEMUtil.request(this, merchantId, getLifecycle());
    }
    
    @Override
    protected boolean isSupportLoading() {
        return true;
    }
    
    @Override
    protected void initView() {
        mAdapter = new HotelNoteAdapter();
        ptrRecyclerView.setOnRefreshListener(this);
        // The footer holds both the loading indicator and the no-more hint; the loader starts
        // hidden, and both views are later handed to the presenter's pagination.
        View footerView = View.inflate(this, R.layout.hlj_foot_no_more___cm, null);
        endView = footerView.findViewById(R.id.no_more_hint);
        loadView = footerView.findViewById(R.id.loading);
        loadView.setVisibility(View.INVISIBLE);
        mAdapter.setFooterView(footerView);
        mAdapter.setOnChildClickListener(this);
        ptrRecyclerView.getRefreshableView()
                .setLayoutManager(new LinearLayoutManager(this));
        ptrRecyclerView.getRefreshableView()
                .setAdapter(mAdapter);
    
        HljVTTagger.buildTagger(btnChat)
                .tagName("merchant_home_bottom_chat")
                .tagParentName("Note")
                .hitTag();
        HljVTTagger.buildTagger(btnReservation)
                .tagName("merchant_home_bottom_appointment")
                .tagParentName("Note")
                .hitTag();
    }
    
    @Override
    protected void setPresenter() {
        mPresenter = new HotelNotePresenter();
    }
    
    @Override
    protected int getContentLayout() {
        return R.layout.activity_hotel_note;
    }
    
    @OnClick(R2.id.btn_chat)
    public void onBtnChatClicked() {
        // If hotel chat is supported for this merchant, opens it with a prefilled message naming
        // the merchant and its id; otherwise falls back to the merchant home service.
        if (HotelEMUtil.hasSupport(this, merchantId)) {
            //跳转客服聊天页面
            String content = "新人查看了" + merchantName + "（酒店ID：" + merchantId + "）并发起了私信。";
            HotelEMUtil.jump(this, null, merchantId, content);
        }else {
            MerchantHomeService homeService = (MerchantHomeService) ARouter.getInstance()
                    .build("/app_service/merchant_home")
                    .navigation(this);
            // A null service means the route did not resolve, and the tap does nothing;
            // registering it as a lifecycle observer before the call lets it follow this
            // activity's lifecycle.
            if (homeService != null) {
                getLifecycle().addObserver(homeService);
                homeService.onChat(this, merchant);
            }
        }
    }
    
    @OnClick(R2.id.btn_reservation)
    public void onBtnReservationClicked() {
        MerchantHomeService homeService = (MerchantHomeService) ARouter.getInstance()
                .build("/app_service/merchant_home")
                .navigation(this);
        if (homeService != null) {
            getLifecycle().addObserver(homeService);
            homeService.onReservation(this, merchant, 32);
        }
    }
    
    @Override
    public void setData(HljHttpData<List<Note>> hljHttpData) {
        hideLoading();
        ptrRecyclerView.onRefreshComplete();
        // A null or empty first page shows the empty state and returns before pagination is set
        // up, so no further pages are requested.
        if (hljHttpData == null || hljHttpData.isEmpty()) {
            showEmpty();
            return;
        }
        mAdapter.setNewData(hljHttpData.getData());
        // Each first-page result replaces the data and re-initialises pagination, so a refresh
        // starts paging over; the presenter cancels the previous page subscriber.
        mPresenter.initPagination(hljHttpData.getPageCount(),
                merchantId,
                ptrRecyclerView.getRefreshableView(),
                loadView,
                endView);
    }
    
    @Override
    public void addData(List<Note> noteList) {
        mAdapter.addData(noteList);
    }
    
    @Override
    public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // Re-requests page one; the result comes back through setData, which also ends the refresh
        // indicator.
        mPresenter.fetchNoteList(this, merchantId);
    }
    
    @Override
    public void onPraiseClick(TextView tvPraise, int position) {
        // The position indexes the adapter's note list; the presenter changes that Note in place,
        // so the list stays in step with the toggled state.
        mPresenter.onPraise(tvPraise, mAdapter.getNoteList()
                .get(position));
    }
    
    @Override
    public void onCollectClick(TextView tvCollect, int position) {
        mPresenter.onCollect(tvCollect, mAdapter.getNoteList()
                .get(position));
    }
}
