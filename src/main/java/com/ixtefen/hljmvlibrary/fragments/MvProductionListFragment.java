/*
 * Shows a pull-to-refresh list of the user's MV productions for the list kind passed in the
 * arguments, and handles the per-item actions that MvProductionViewHolder reports: preview, edit,
 * delete, rename, share, export, download and live-wallpaper setup. Each network action first
 * unsubscribes its previous subscriber field, then builds a new one into that field, and onDestroy
 * unsubscribes them all together. productionBeanList holds the data from the latest refresh, and
 * every position-based handler indexes into it, so positions must match what the adapter was last
 * given. An RxBus listener reloads the list when an export-progress event marks a listed movie
 * finished, and a payment subscriber reloads it on PAY_SUCCESS.
 */
package com.ixtefen.hljmvlibrary.fragments;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.ixtefen.hljmvlibrary.HljMv;
import com.ixtefen.hljmvlibrary.R;
import com.ixtefen.hljmvlibrary.VideoLiveWallpaper;
import com.ixtefen.hljmvlibrary.activities.MvVideoPreviewActivity;
import com.ixtefen.hljmvlibrary.activities.PowerBargainActivity;
import com.ixtefen.hljmvlibrary.activities.VideoMakeActivity;
import com.ixtefen.hljmvlibrary.activities.WeddingMvListVideoActivity;
import com.ixtefen.hljmvlibrary.api.MvApi;
import com.ixtefen.hljmvlibrary.models.ChoosePriceListener;
import com.ixtefen.hljmvlibrary.models.MvPreviewBean;
import com.dratenia.hljvideocardlibrary.models.MvVideoStatusBean;
import com.ixtefen.hljmvlibrary.models.MyMvProductionBean;
import com.ixtefen.hljmvlibrary.viewholder.MvProductionViewHolder;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.interfaces.OnMvNameInputListener;
import com.dratenia.hljcommonlibrary.models.MvSocketBean;
import com.dratenia.hljcommonlibrary.models.RxEvent;
import com.dratenia.hljcommonlibrary.models.ShareInfo;
import com.dratenia.hljcommonlibrary.models.User;
import com.dratenia.hljcommonlibrary.models.WeddingSiteMvParams;
import com.dratenia.hljcommonlibrary.models.customer.CustomerUser;
import com.dratenia.hljcommonlibrary.modules.services.PayTypesService;
import com.dratenia.hljcommonlibrary.rxbus.RxBus;
import com.dratenia.hljcommonlibrary.rxbus.RxBusSubscriber;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.DialogUtil;
import com.dratenia.hljcommonlibrary.utils.FileUtil;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;
import com.dratenia.hljcommonlibrary.utils.SystemNotificationUtil;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.widgets.HljHorizontalProgressDialog;
import com.dratenia.hljcommonviewlibrary.views.fragments.BaseListRefreshFragment;
import com.dratenia.hljhttplibrary.HljHttp;
import com.dratenia.hljhttplibrary.authorization.UserSession;
import com.dratenia.hljhttplibrary.download.HljDownloadApi;
import com.dratenia.hljhttplibrary.download.HljDownloadListener;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljhttplibrary.entities.HljHttpResult;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljpaymentlibrary.PayConfig;
import com.dratenia.hljpaymentlibrary.models.PayRxEvent;
import com.dratenia.hljsharelibrary.utils.ShareUtil;
import com.dratenia.hljsharelibrary.widgets.MvVideoShareDialog;
import com.dratenia.hljvideolibrary.utils.ListVideoVisibleTracker;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The fragment is its own row listener: getViewHolder hands `this` to each holder, so every row
 * callback below arrives with an adapter position into productionBeanList.
 */
public class MvProductionListFragment extends BaseListRefreshFragment<MyMvProductionBean> implements
        MvProductionViewHolder.OnItemCustomClickListener{

    /**
     * Parcelable params read from the arguments in initView. They are forwarded to the preview,
     * edit and payment flows and stay null when no arguments were set.
     */
    private WeddingSiteMvParams mMvParams;
    /**
     * Replaced by the page-1 response each time onRefresh succeeds, and null before the first
     * load. The holders' position arguments are read against this list.
     */
    private List<MyMvProductionBean> productionBeanList;
    /**
     * List kind from "arg_type". It is sent with the list and delete requests, and the value 2
     * switches the share dialog's mode flag.
     */
    private int type;
    /**
     * Dialog fields are kept so that each handler can return early while its dialog is already
     * showing, which stops a double tap from stacking two copies.
     */
    private Dialog mDeleteDialog;
    private Dialog mEditDialog;
    private Dialog mDownloadDialog;
    private Dialog mSystemNotifiDialog;
    private Dialog mBargainDialog;
    private MvVideoShareDialog mvVideoShareDialog;
    private Dialog mMoreShareDialog;
    /**
     * One subscriber per request kind, so a repeated call can cancel its own earlier request
     * without touching the others.
     */
    private HljHttpSubscriber deleteSubscriber;
    private HljHttpSubscriber videoStatusMemberinfoZipSub;
    private HljHttpSubscriber previewInfoSubscriber;
    private HljHttpSubscriber exportSubscriber;
    private HljHttpSubscriber updateDescSub;
    private Subscription rxBusSubscription;
    /**
     * Running video download. Dismissing the progress dialog also unsubscribes it.
     */
    private Subscription downloadSubscription;
    /**
     * Payment result listener. PAY_SUCCESS reloads the list. It is created lazily in
     * registerRxBusEvent or goPayOrder.
     */
    private RxBusSubscriber paySubscriber;
    private HljHorizontalProgressDialog progressDialog;
    /**
     * Last price and pay mode picked in the bargain dialog's ChoosePriceListener. Until a choice
     * is made both stay 0. goPayOrder sends them, with any price of 0 or below sent as 0.
     */
    private double currentPrice;
    private int currentPayMode;
    /**
     * Set in initView, and only when the session user is a CustomerUser. Otherwise it keeps false.
     */
    private boolean isMember = false;
    private PayTypesService payTypesService;
    private Subscription copySubscription;
    /**
     * Optional host callback, fired when an export-progress event reports a listed movie at
     * progress 1.
     */
    private OnPostSuccessListener onPostSuccessListener;

    /**
     * Packs the list kind and params under "arg_type" and "arg_params". initView reads them back
     * with the same keys, so the two places must change together.
     */
    public static MvProductionListFragment newInstance(int type, WeddingSiteMvParams params) {
        Bundle args = new Bundle();
        args.putInt("arg_type", type);
        args.putParcelable("arg_params",params);
        MvProductionListFragment fragment = new MvProductionListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnPostSuccessListener(OnPostSuccessListener onPostSuccessListener) {
        this.onPostSuccessListener = onPostSuccessListener;
    }

    @Override
    protected void initView() {
        // The base setup runs first so recyclerView and the adapter exist before they are styled
        // below. After that, member state and the arguments are read.
        super.initView();
        User user = UserSession.getInstance().getUser(getContext());
        if (user instanceof CustomerUser) {
            isMember = ((CustomerUser) user).isMember();
        }
        if (getArguments() != null) {
            type = getArguments().getInt("arg_type");
            mMvParams = getArguments().getParcelable("arg_params");
        }
        // The list background is white, while SpacesItemDecoration paints the gaps between rows in
        // the background color.
        recyclerView.getRefreshableView()
                .setBackgroundColor(ContextCompat.getColor(recyclerView.getContext(),R.color.colorWhite));
        recyclerView.getRefreshableView().addItemDecoration(new SpacesItemDecoration(getContext()));
        // Registered once per view setup. The method itself skips the subscription when a live one
        // already exists, so repeated initView calls do not double the listeners.
        registerRxBusEvent();
        setFootViewColor(recyclerView.getContext().getResources().getColor(R.color.colorWhite));
    }

    /**
     * Public entry for a host to reload. It returns quietly when the view has not been built yet,
     * so calling it before initView is harmless.
     */
    public void refresh(){
        if(recyclerView == null){
            return;
        }
        onRefresh(recyclerView);
    }

    @Override
    protected void refreshCompleted(List<MyMvProductionBean> data) {
        // Cancels a count request still pending from an earlier refresh, so only the newest answer
        // can open the prompt.
        CommonUtil.unSubscribeSubs(videoStatusMemberinfoZipSub);
        videoStatusMemberinfoZipSub = HljHttpSubscriber.buildSubscriber(getContext())
                .setOnNextListener(new SubscriberOnNextListener<MvVideoStatusBean>() {
                    @Override
                    public void onNext(MvVideoStatusBean statusBean) {
                        if(statusBean!=null){
                            if(statusBean.getCount() > 0){
                                showSystemSettingDialog();
                            }
                        }
                    }
                }).build();
        MvApi.getVideoStatusCount(6)
                .subscribe(videoStatusMemberinfoZipSub);
    }

    @Override
    protected Observable<HljHttpData<List<MyMvProductionBean>>> getHttpObb(int page) {
        return MvApi.getMvProductionList(page, type);
    }

    @Override
    public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // Starts a load only when none is in flight. A second pull while initSub is live is
        // ignored rather than queued.
        if (initSub == null || initSub.isUnsubscribed()) {
            initSub = HljHttpSubscriber.buildSubscriber(getContext())
                    .setProgressBar(recyclerView.isRefreshing() ? null : progressBar)
                    .setContentView(recyclerView)
                    .setEmptyView(emptyView)
                    .setPullToRefreshBase(recyclerView)
                    .setOnNextListener(new SubscriberOnNextListener<HljHttpData<List<MyMvProductionBean>>>() {
                        @Override
                        public void onNext(HljHttpData<List<MyMvProductionBean>> data) {
                            // The header is re-attached before the new data is set, so it keeps
                            // its place at adapter position 0.
                            commonAdapter.setHeaderView(headerView);
                            // The stored list reference is the same one given to the adapter, so
                            // edits made through it (as in updateDes) match what the rows show.
                            productionBeanList = data.getData();
                            // Tells the paging base whether more pages exist, based on the
                            // response's hasNext flag.
                            initPage(data.isHasNext());
                            commonAdapter.setData(productionBeanList);
                            refreshCompleted(productionBeanList);
                        }
                    })
                    .build();
            getHttpObb(1).subscribe(initSub);
        }
    }

    @Override
    protected boolean isSupportPullToRefresh(){
        return true;
    }

    @Override
    protected BaseViewHolder<MyMvProductionBean> getViewHolder(ViewGroup parent) {
        MvProductionViewHolder holder = new MvProductionViewHolder(parent);
        holder.setOnItemCustomClickListener(this);
        return holder;
    }

    @Override
    public void onHiddenScreen() {
        super.onHiddenScreen();
        // Taking the list off the visibility tracker while the screen is hidden stops it being
        // checked for on-screen videos. onShowScreen adds it back.
        ListVideoVisibleTracker.removeScrollView(recyclerView);
    }

    @Override
    public void onShowScreen() {
        super.onShowScreen();
        ListVideoVisibleTracker.addScrollView(recyclerView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every request, download, copy and bus subscription this fragment may have
        // started, so no callback runs against a destroyed view.
        CommonUtil.unSubscribeSubs(deleteSubscriber,videoStatusMemberinfoZipSub,downloadSubscription,rxBusSubscription,paySubscriber,exportSubscriber,copySubscription,updateDescSub,previewInfoSubscriber);
    }

    @Override
    public void onItemClick(int position, MyMvProductionBean productionBean) {
        // Only status 1 rows open the preview screen. Rows with any other status ignore the tap.
        // "arg_is_change" tells the preview it was opened from an existing production.
        if(productionBean.getStatus() == 1){
            Intent intent = new Intent();
            intent.putExtra("arg_is_change", true);
            intent.putExtra("arg_movie_id",productionBean.getMovieId());
            intent.putExtra("arg_mv_params",mMvParams);
            intent.setClass(getContext(), MvVideoPreviewActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onEdit(final int position) {
        // Status 0 rows go straight to the make screen, carrying their description and no
        // confirmation. Other statuses reach the confirm dialog below, whose launch passes
        // mMvParams but no description.
        if(productionBeanList.get(position) != null && productionBeanList.get(position).getStatus() == 0){
            long movieId = productionBeanList.get(position).getMovieId();
            long mouldId = productionBeanList.get(position).getMouldId();
            String des = productionBeanList.get(position).getDes();
            Intent intent = new Intent();
            intent.putExtra("arg_movie_id",movieId);
            intent.putExtra("arg_des",des);
            intent.putExtra("arg_mould_id",mouldId);
            intent.setClass(getContext(),VideoMakeActivity.class);
            startActivity(intent);
            return;
        }
        // A second tap while the confirm dialog is visible does nothing.
        if(mEditDialog!=null&&mEditDialog.isShowing()){
            return;
        }
        mEditDialog = DialogUtil.createDoubleButtonDialog(getContext(),
                "确认重新编辑该作品？", "", "", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HljViewTracker.fireViewClickEvent(v);
                        // The row is looked up again when the user confirms, so it uses whatever
                        // productionBeanList holds at that moment.
                        long movieId = productionBeanList.get(position).getMovieId();
                        long mouldId = productionBeanList.get(position).getMouldId();
                        Intent intent = new Intent();
                        intent.putExtra("arg_movie_id",movieId);
                        intent.putExtra("arg_mould_id",mouldId);
                        intent.putExtra("arg_mv_params",mMvParams);
                        intent.setClass(getContext(), VideoMakeActivity.class);
                        startActivity(intent);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HljViewTracker.fireViewClickEvent(v);
                        mEditDialog.dismiss();
                    }
                });
        mEditDialog.show();
    }

    @Override
    public void onDelete(int position) {
        if(mDeleteDialog!=null && mDeleteDialog.isShowing()){
            return;
        }
        // Chooses the warning text. A paid status with a non-free row warns that the template must
        // be bought again, and anything else warns that deletion is permanent. Example: status 2
        // with isFree false gives the repurchase text, while status 2 with isFree true gives the
        // permanent-deletion text.
        int payStatus = productionBeanList.get(position).getStatus();
        boolean isFree = productionBeanList.get(position).isFree();
        if(payStatus > 0 && !isFree){
            showDeleteConfirmDialog(position,"您确定删除该婚礼MV吗?删除后该模板将需要重新购买");
        }else {
            showDeleteConfirmDialog(position, "您确定删除该婚礼MV吗?一旦删除无法恢复");
        }
    }

    /**
     * Builds a new two-button dialog on each call and stores it in mDeleteDialog, so the showing
     * checks in onDelete and onMore see it.
     */
    private void showDeleteConfirmDialog(int position,String content) {
        mDeleteDialog = DialogUtil.createDoubleButtonDialog(getContext(),
        content, "", "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                // The request starts before the dialog closes. Its result arrives later through
                // deleteSubscriber.
                deleteVideo(position);
                mDeleteDialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                mDeleteDialog.dismiss();
            }
        });
        mDeleteDialog.show();
    }

    private void showSystemSettingDialog(){
        // Shown at most once at a time, and only while isNeedOpenNotificationForPref allows it.
        // The dialog is built once and reused on later calls.
        if(mSystemNotifiDialog !=null && mSystemNotifiDialog.isShowing()){
            return;
        }
        boolean needOpen = isNeedOpenNotificationForPref(getContext(),"mv_dialog");
        if(!needOpen){
            return;
        }
        if(mSystemNotifiDialog == null){
            mSystemNotifiDialog = DialogUtil.createSingleButtonDialog(
                    getContext(),
                    getContext().getString(R.string.wedding_mv_system_dialog_content),
                    "点击启用系统通知",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            HljViewTracker.fireViewClickEvent(view);
                            mSystemNotifiDialog.dismiss();
                            // Dismisses first, then opens the system notification settings for
                            // this app.
                            SystemNotificationUtil.goSystemNotificationSetting(getContext());
                        }
                    });
        }
        mSystemNotifiDialog.show();
        // Every showing raises the "mv_dialog" counter in "HljCommonpref". Example: count 0 shows
        // and stores 1, count 1 shows and stores 2, and count 2 makes the check fail, so the
        // prompt stops while notifications stay off.
        int systemDialogCount = getContext().getSharedPreferences("HljCommonpref", Context.MODE_PRIVATE)
                .getInt("mv_dialog", 0);
        systemDialogCount+=1;
        getContext().getSharedPreferences("HljCommonpref", Context.MODE_PRIVATE)
                .edit()
                .putInt("mv_dialog", systemDialogCount)
                .apply();
    }

    /**
     * Returns true only when notifications are disabled for the app and the counter stored under
     * key is below 2. An empty key reads as count 0, so it then returns true whenever
     * notifications are off.
     */
    public static boolean isNeedOpenNotificationForPref(
            Context context, String key){
        if(!NotificationManagerCompat.from(context).areNotificationsEnabled()){
            //如果关闭通知，检查key中记录的对话框出现次数，如果小于二次，弹出新的对话框
            int dialogCount = TextUtils.isEmpty(key) ? 0 :
                    context.getSharedPreferences("HljCommonpref", Context.MODE_PRIVATE)
                            .getInt(key, 0);
            return dialogCount < 2;
        }
        return false;
    }

    @Override
    public void onShare(int position) {
        // Share from a row goes through the same dialog as the share entry in the More menu.
        showShareDialog(position);
    }

    @Override
    public void onExport(int position) {
        // Free rows export directly. Paid rows first fetch preview info, which decides between the
        // bargain dialog and the payment sheet.
        if(productionBeanList.get(position).isFree()){
            postExport(productionBeanList.get(position).getMovieId());
        }else {
            getMvPreviewRequest(productionBeanList.get(position).getMovieId());
        }
    }

    private void postExport(long movieId) {
        // Cancels a pending export so only one export request is active.
        CommonUtil.unSubscribeSubs(exportSubscriber);
        exportSubscriber = HljHttpSubscriber.buildSubscriber(getContext())
                .setProgressBar(progressBar)
                .setOnNextListener(new SubscriberOnNextListener<MvVideoStatusBean>() {
                    @Override
                    public void onNext(MvVideoStatusBean videoStatusBean) {
                        // On success it opens the MV list video screen with "arg_mv_index" 1. The
                        // response body itself is not read.
                        Intent intent = new Intent(getActivity(),WeddingMvListVideoActivity.class);
                        intent.putExtra("arg_mv_index",1);
                        startActivity(intent);
                    }
                })
                .build();
        MvApi.postVideoExport(movieId)
                .subscribe(exportSubscriber);
    }

    @Override
    public void onDownload(final int position) {
        if(mDownloadDialog!=null && mDownloadDialog.isShowing()){
            return;
        }
        mDownloadDialog = com.ixtefen.hljmvlibrary.utils.DialogUtil.createDownLoadDialog(
                productionBeanList.get(position).getMouldId(),
                getContext(),
                productionBeanList.get(position).getDownloadPath(),
                new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                // Copies the row's download path to the clipboard.
                copy(productionBeanList.get(position).getDownloadPath(),getContext());
                mDownloadDialog.dismiss();
            }
        },
        new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                // With no video URL it returns without closing the dialog, so the user stays on
                // it.
                if(TextUtils.isEmpty(productionBeanList.get(position).getUrl())){
                    return;
                }
                // The target file name is derived from the URL inside the DCIM camera folder.
                // downLoadRequest derives the same path, so this existence check matches where a
                // download would land.
                File destFile =  FileUtil.createVideoFile(FileUtil.getDCIMCameraDir(),
                        productionBeanList.get(position).getUrl());
                File file = new File(destFile.getAbsolutePath());
                if(!file.exists()){
                    // Downloads only to save the file, with neither sharing nor the wallpaper
                    // step.
                    downLoadRequest(productionBeanList.get(position).getUrl(),false,false);
                }else {
                    ToastUtil.showToast(getContext(),"文件已存在:"+file.getAbsolutePath(),0);;
                }
                mDownloadDialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                if(TextUtils.isEmpty(productionBeanList.get(position).getUrl())){
                    return;
                }
                File destFile =  FileUtil.createVideoFile(FileUtil.getDCIMCameraDir(),
                        productionBeanList.get(position).getUrl());
                File file = new File(destFile.getAbsolutePath());
                if(!file.exists()){
                    // The wallpaper step after download runs only when the row is a wallpaper row.
                    // Otherwise this button just saves the video.
                    downLoadRequest(productionBeanList.get(position).getUrl(),false,
                            productionBeanList.get(position).isWallpaper());
                }else {
                    try {
                        // Clears the current wallpaper before the new one is prepared. A failure
                        // is only printed and the copy still runs.
                        WallpaperManager.getInstance(getContext()).clear();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Copies the saved video to the fixed "hlj_wallpaper" file in the DCIM camera
                    // folder. copyFile then opens the live-wallpaper picker once the copy
                    // succeeds.
                    copyFile(file.getAbsolutePath(),
                            new File(FileUtil.getDCIMCameraDir(),"hlj_wallpaper").getAbsolutePath());
                }
                mDownloadDialog.dismiss();
            }
        },productionBeanList.get(position).isWallpaper());
        mDownloadDialog.show();
    }

    public void copyFile(final String oldPath, final String newPath) {
        // The progress bar is shown before the copy starts, and the subscriber's callbacks hide it
        // again.
        progressBar.setVisibility(View.VISIBLE);
        // Replaces any copy still running, so two wallpaper requests do not write the same target
        // at once.
        CommonUtil.unSubscribeSubs(copySubscription);
        copySubscription = Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    int bytesum = 0;
                    int byteread = 0;
                    File oldfile = new File(oldPath);
                    // onNext(true) is emitted only after the whole source has been written. That
                    // emission is the only path that goes on to open the wallpaper picker.
                    if (oldfile.exists()) { //文件存在时
                        // Try-with-resources closes both streams even when a read or write throws.
                        // The output file is created or truncated at newPath.
                        try (InputStream inStream = new FileInputStream(oldPath); //读入原文件
                             FileOutputStream fs = new FileOutputStream(newPath)) {
                            byte[] buffer = new byte[1444];
                            // Copies in 1444-byte chunks until read returns -1. bytesum tallies
                            // the bytes and is only printed.
                            while ( (byteread = inStream.read(buffer)) != -1) {
                                bytesum += byteread; //字节数 文件大小
                                System.out.println(bytesum);
                                fs.write(buffer, 0, byteread);
                            }
                        }
                        subscriber.onNext(true);
                        subscriber.onCompleted();
                        return;
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                    // A failed copy completes without onNext, so the progress bar is hidden but no
                    // wallpaper picker opens.
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onCompleted() {
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        progressBar.setVisibility(View.GONE);
                        // Runs only after a successful copy. It opens the system live-wallpaper
                        // chooser.
                        setToWallPaper(getContext());
                    }
                });
    }

    /**
     * Opens the system live-wallpaper change screen preselecting this library's VideoLiveWallpaper
     * service, and leaves the user to confirm there.
     */
    public static void setToWallPaper(Context mContext) {
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                new ComponentName(mContext, VideoLiveWallpaper.class));
        mContext.startActivity(intent);
    }

    @Override
    public void onFreeExport(int position) {
        getMvPreviewRequest(productionBeanList.get(position).getMovieId());
    }

    @Override
    public void onMore(final int position) {
        if(mMoreShareDialog!=null && mMoreShareDialog.isShowing()){
            return;
        }
        // LinkedHashMap keeps insertion order, so the bottom menu lists share first and delete
        // second.
        LinkedHashMap<String, View.OnClickListener> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("分享", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                onShare(position);
            }
        });
        linkedHashMap.put("删除", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                if(mDeleteDialog!=null && mDeleteDialog.isShowing()){
                    return;
                }
                // Uses the same message rule as onDelete, but reads getPayStatus here instead of
                // getStatus.
                int payStatus = productionBeanList.get(position).getPayStatus();
                boolean isFree = productionBeanList.get(position).isFree();
                if(payStatus > 0 && !isFree){
                    showDeleteConfirmDialog(position,"您确定删除该婚礼MV吗?删除后该模板将需要重新购买");
                }else {
                    showDeleteConfirmDialog(position, "您确定删除该婚礼MV吗?一旦删除无法恢复");
                }
            }
        });
        mMoreShareDialog = DialogUtil.createBottomMenuDialog(getContext(), linkedHashMap,null);
        mMoreShareDialog.show();
    }

    @Override
    public void onMvNameEdit(final int position) {
        // The bean is captured now. The rename therefore targets this movie id even if the list is
        // replaced before the user confirms.
        MyMvProductionBean bean = productionBeanList.get(position);
        com.ixtefen.hljmvlibrary.utils.DialogUtil.createMvNameInputDialog(getContext(), new OnMvNameInputListener() {
            @Override
            public void onConfirmClick(String des) {
                // The dialog is prefilled with the current description, and the confirmed text
                // goes to updateDes.
                updateDes(position,bean.getMovieId(),des);
            }
        },bean.getDes()).show();
    }


    private void updateDes(final int position, long movieId, final String des) {
        // setDataNullable lets a reply with no data body still reach onNext, where only the status
        // block is checked.
        CommonUtil.unSubscribeSubs(updateDescSub);
        updateDescSub = HljHttpSubscriber.buildSubscriber(getContext())
                .setProgressBar(progressBar)
                .setDataNullable(true)
                .setOnNextListener(new SubscriberOnNextListener<HljHttpResult>() {
                    @Override
                    public void onNext(HljHttpResult hljHttpResult) {
                        if(hljHttpResult == null){
                            return;
                        }
                        if(hljHttpResult.getStatus() == null){
                            return;
                        }
                        // Return code 0 means success. Only the local bean's description and that
                        // one row are updated, with no reload. Any other code shows the server
                        // message.
                        if(hljHttpResult.getStatus().getRetCode() == 0){
                            productionBeanList.get(position).setDes(des);
                            commonAdapter.notifyItemChanged(position);
                        }else {
                            ToastUtil.showToast(getContext(), hljHttpResult.getStatus().getMsg(),0);
                        }
                    }
                })
                .build();
        MvApi.updateDescribe(movieId,des)
                .subscribe(updateDescSub);
    }

    /**
     * Trims surrounding whitespace and places the text on the clipboard with the plain-text
     * setText call, then shows a copied toast.
     */
    public static void copy(String content, Context context) {
// 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(content.trim());
        ToastUtil.showToast(context,"复制成功",0);
    }

    /**
     * After saving, isJump shares the file and isWallpaper starts the wallpaper copy. isJump is
     * checked first, so when both are true only sharing runs.
     */
    private void downLoadRequest(final String videoUrl, final boolean isJump, final boolean isWallpaper){
        // The dialog is created before the download starts, so the progress callbacks already have
        // a target.
        showDownLoadProgressDialog(isWallpaper);
        HljDownloadListener downloadListener = new HljDownloadListener() {
            @Override
            public void onProgress(long current, long total, boolean done) {
                // Progress can arrive after the dialog reference is gone, so each update checks
                // for null first.
                if(progressDialog != null){
                    progressDialog.setContentLength(total);
                    progressDialog.setTransBytes(current);
                }
            }
        };
        // Only one download runs at a time. A new request cancels the previous one.
        CommonUtil.unSubscribeSubs(downloadSubscription);
                downloadSubscription = new HljDownloadApi(videoUrl,downloadListener)
                .download(videoUrl, FileUtil.createVideoFile(FileUtil.getDCIMCameraDir(),videoUrl).getAbsolutePath())
                .subscribe(new Action1<File>() {
                    @Override
                    public void call(File file) {
                        // The media scanner broadcast makes the saved video show up in gallery
                        // apps.
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        intent.setData(Uri.fromFile(file));
                        getContext().sendBroadcast(intent);
                        ToastUtil.showToast(getContext(),"保存成功:"+file.getAbsolutePath(),0);;
                        if(progressDialog!=null){
                            // Dismissing also runs the dismiss listener, which unsubscribes the
                            // download that has just finished.
                            progressDialog.dismiss();
                        }
                        if(isJump){
                            shareFile(getContext(),file);
                        }else if(isWallpaper){
                            try {
                                WallpaperManager.getInstance(getContext()).clear();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            copyFile(file.getAbsolutePath(),
                                    new File(FileUtil.getDCIMCameraDir(),"hlj_wallpaper").getAbsolutePath());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure the dialog is closed and a download-failed toast is shown. No
                        // partial file handling happens here.
                        if(progressDialog!=null){
                            progressDialog.dismiss();
                        }
                        ToastUtil.showToast(getContext(),"下载失败",0);;
                    }
                });
    }

    private void showDownLoadProgressDialog(boolean isWallpaper){
        // If a progress dialog is already showing it is reused as is, and its title is not changed
        // to the new mode.
        if(progressDialog!=null && progressDialog.isShowing()){
            return;
        }
        progressDialog = DialogUtil.createUploadDialog(getContext());
        // Closing the dialog by any route cancels the running download.
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                CommonUtil.unSubscribeSubs(downloadSubscription);
            }
        });
        progressDialog.show();
        // One file is transferred, so the dialog's total count is 1.
        progressDialog.setTotalCount(1);
        if(isWallpaper) {
            progressDialog.setTitle("动态壁纸生成中...");
        }else {
            progressDialog.setTitle("视频下载中...");
        }
        // Without a network connection, the error view is shown in place of the progress view.
        if(CommonUtil.isNetworkConnected(getContext())){
            progressDialog.showUploadView();
        }else {
            progressDialog.showNetworkErrorView();
        }
    }

    /**
     * Sends the video to the single package named in setPackage through the system chooser. Any
     * exception, including FileProvider lookup failure, is caught and only printed.
     */
    public static void shareFile(Context mContext, File path) {
        try {
            if (path == null || !path.exists()) {
                ToastUtil.showToast(mContext, "分享文件不存在",0);
                return;
            }
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setPackage("com.ss.android.ugc.aweme");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                sharingIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(mContext.getApplicationContext(), mContext.getPackageName(), path));
            } else {
                sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(path));
            }
            sharingIntent.setType(getMimeType(path.getAbsolutePath()));
            // setFlags replaces all flags with NEW_TASK, which is needed when the context is not
            // an activity. addFlags then adds read permission so the receiver can open the content
            // URI.
            sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            mContext.startActivity(Intent.createChooser(sharingIntent, "分享文件到："));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports whether pkgName is among the installed packages by scanning the full list
     * PackageManager returns. That list depends on the package visibility granted to the app.
     */
    public static boolean isAvilible(Context context,String pkgName){
        final PackageManager packageManager = context.getPackageManager();//获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);//获取所有已安装程序的包信息
        List<String> pName = new ArrayList<>();//用于存储所有已安装程序的包名
        //从pinfo中将包名字逐一取出，压入pName list中
        if(pinfo != null){
            for(int i = 0; i < pinfo.size(); i++){
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(pkgName);//判断pName中是否有目标程序的包名，有TRUE，没有FALSE
    }

    private static String getMimeType(String filePath) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        String type = "*/*";
        if (filePath != null) {
            try {
                mmr.setDataSource(filePath);
                type = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
            } catch (RuntimeException e) {
            }
        }
        try {
            // The retriever is released in its own try, so a failure to release never hides the
            // type already found.
            mmr.release();
        } catch (Exception e) {
        }
        return type;
    }



    private void deleteVideo(final int position) {
        // Only one delete request is kept. A new one cancels any still pending.
        CommonUtil.unSubscribeSubs(deleteSubscriber);
        deleteSubscriber = HljHttpSubscriber.buildSubscriber(getContext())
                .setProgressBar(progressBar)
                .setDataNullable(true)
                .setOnNextListener(new SubscriberOnNextListener<HljHttpResult>() {
                    @Override
                    public void onNext(HljHttpResult hljHttpResult) {
                        if(hljHttpResult == null){
                            return;
                        }
                        if(hljHttpResult.getStatus() == null){
                            return;
                        }
                        // A return code of 0 reloads the list, shows a toast and posts MV_DELETE
                        // on the bus so other screens can react. Other codes show the server
                        // message.
                        if(hljHttpResult.getStatus().getRetCode() == 0){
                            //删除成功
                            onRefresh(recyclerView);
                            ToastUtil.showToast(getContext(), "删除成功",0);;
                            RxBus.getDefault().post(new RxEvent(RxEvent.RxEventType.MV_DELETE,null));
                        }else {
                            ToastUtil.showToast(getContext(), hljHttpResult.getStatus().getMsg(),0);;
                        }
                    }
                })
                .build();
        // The list kind is sent as a string alongside the movie id.
        MvApi.deleteVideo(productionBeanList.get(position).getMovieId(),type + "")
                    .subscribe(deleteSubscriber);
    }

    private void showShareDialog(final int position) {
        // The share dialog is built with the type-2 flag and the row's mould id. If the row has no
        // ShareInfo the method returns before show, so nothing appears.
        if(mvVideoShareDialog!=null && mvVideoShareDialog.isShowing()){
            return;
        }
        mvVideoShareDialog = new MvVideoShareDialog(getContext(),type == 2 ,
                productionBeanList.get(position).getMouldId());
        final ShareInfo shareInfo = productionBeanList.get(position).getShare();
        if(shareInfo==null){
            return;
        }
        mvVideoShareDialog.setOnShareListener(new MvVideoShareDialog.OnShareListener() {
            @Override
            public void onShare(int index) {
                // Index 0 calls shareToPengYou and index 1 calls shareToWeiXin, both using the
                // row's ShareInfo. Index 2 shares the video file itself to one package.
                switch(index){
                    case 0:
                        ShareUtil shareUtil = new ShareUtil(getContext(), shareInfo,null);
                        shareUtil.shareToPengYou();
                        mvVideoShareDialog.dismiss();
                        break;
                    case 1:
                        ShareUtil shareUtilFriends = new ShareUtil(getContext(), shareInfo,null);
                        shareUtilFriends.shareToWeiXin();
                        mvVideoShareDialog.dismiss();
                        break;
                    case 2:
                        // If that package is missing, a toast appears and the dialog stays open.
                        if(!isAvilible(getContext(),"com.ss.android.ugc.aweme")){
                            ToastUtil.showToast(getContext(),"未安装",0);
                            return;
                        }
                        // An existing local copy at the derived path is shared directly. Otherwise
                        // the video is downloaded first with isJump true, so shareFile runs after
                        // saving.
                        if(!new File(FileUtil.createVideoFile(FileUtil.getDCIMCameraDir(),
                                productionBeanList.get(position).getUrl()).getAbsolutePath()).exists()){
                            downLoadRequest(productionBeanList.get(position).getUrl(),true,false);
                        }else {
                            shareFile(getContext(),
                                    new File(FileUtil.createVideoFile(FileUtil.getDCIMCameraDir(),
                                productionBeanList.get(position).getUrl()).getAbsolutePath()));
                        }
                        mvVideoShareDialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
        mvVideoShareDialog.show();
    }

    private void getMvPreviewRequest(final long movieId) {
        // One preview request at a time. Its reply decides which purchase path is shown.
        CommonUtil.unSubscribeSubs(previewInfoSubscriber);
        previewInfoSubscriber = HljHttpSubscriber.buildSubscriber(getContext())
                .setOnNextListener(new SubscriberOnNextListener<MvPreviewBean>() {
                    @Override
                    public void onNext(MvPreviewBean mvPreviewBean) {
                        if(mvPreviewBean == null){
                            return;
                        }
                        // The bargain dialog is used when the movie has a pay status and a
                        // non-zero remaining count, or when isFeed is true. Otherwise the payment
                        // coupon sheet opens. Example: payStatus 1 with residualCount 3 gives the
                        // bargain dialog, while payStatus 0 with isFeed false gives the coupon
                        // sheet.
                        if((mvPreviewBean.getPayStatus()!=0
                                && mvPreviewBean.getResidualCount()!=0)
                                ||  mvPreviewBean.isFeed()){
                            showBargainDialog(mvPreviewBean,movieId);
                        }else {
                            PayCouponDialogFragment.newInstance(mvPreviewBean, mMvParams)
                                    .show(getChildFragmentManager(), "LiveShopDialogFragment");
                        }
                    }
                })
                .setProgressBar(progressBar)
                .build();

        MvApi.getPreviewInfo(movieId)
                    .subscribe(previewInfoSubscriber);
    }

    private void showBargainDialog(final MvPreviewBean mvPreviewBean, final long movieId) {
        // Not rebuilt while already showing, so a repeated tap cannot open two bargain dialogs.
        if(mBargainDialog!=null && mBargainDialog.isShowing()){
            return;
        }
        mBargainDialog = com.ixtefen.hljmvlibrary.utils.DialogUtil.createBargainDialog(getContext(), mvPreviewBean, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HljViewTracker.fireViewClickEvent(view);
                Intent intent = new Intent();
                intent.putExtra("arg_movie_id",movieId);
                // Sends the pay mode most recently chosen in this dialog's price listener to the
                // bargain screen.
                intent.putExtra("arg_pay_mode",currentPayMode);
                intent.setClass(getContext(),PowerBargainActivity.class);
                startActivity(intent);
                mBargainDialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HljViewTracker.fireViewClickEvent(view);
                // With a remaining count above 0 the movie is exported directly. Otherwise the
                // payment flow starts with the chosen price and mode.
                if(mvPreviewBean.getResidualCount() > 0){
                    postExport(movieId);
                }else {
                    goPayOrder(movieId);
                }
                mBargainDialog.dismiss();
            }
        },new ChoosePriceListener() {
            @Override
            public void currentPrice(double currentPrice,int payMode) {
                // Records each price selection so the bargain and pay buttons use the latest
                // choice.
                MvProductionListFragment.this.currentPrice = currentPrice;
                MvProductionListFragment.this.currentPayMode =payMode;
            }
        });

        mBargainDialog.show();
    }

    private void goPayOrder(long movieId) {
        // The pay request body is movieId and payMode, plus appId and extra when params exist. A
        // JSONException is ignored, leaving whatever fields were already set.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("movieId", movieId);
            jsonObject.put("payMode", currentPayMode);
            if (mMvParams != null) {
                jsonObject.put("appId", mMvParams.getAppId());
                jsonObject.put("extra", mMvParams.getExtra());
            }
        }catch (JSONException e){

        }

        // Created lazily and kept, so repeated payments reuse the same PAY_SUCCESS handler.
        if (paySubscriber == null) {
            paySubscriber = new RxBusSubscriber<PayRxEvent>() {
                @Override
                protected void onEvent(PayRxEvent payRxEvent) {
                    switch (payRxEvent.getType()) {
                        case PAY_SUCCESS:
                            onRefresh(recyclerView);
                            break;
                    }
                }
            };
        }
        String path = HljHttp.getHOST() + "mvfactory/appApi/movie/pay";
        PayConfig.Builder builder = new PayConfig.Builder(getActivity());
        // The pay-type service is looked up through ARouter by route path. If none is registered,
        // the method returns without starting payment.
        payTypesService = (PayTypesService) ARouter.getInstance()
                .build("/app_service/pay_type_pay_agent")
                .navigation(getContext());
        if(payTypesService == null){
            return;
        }
        builder.payAgents(payTypesService.payTypes(getContext()),HljMv.getPayAgents());
        // The price is clamped so anything 0 or below, including the unset default, is sent as 0.
        builder.params(jsonObject)
                .path(path)
                .price(currentPrice > 0 ? currentPrice : 0)
                .subscriber(paySubscriber)
                .build()
                .pay();
    }

    private void registerRxBusEvent() {
        // Subscribes only when there is no live subscription, so calling this again keeps a single
        // listener. Events are delivered on the main thread because they touch the list.
        if (rxBusSubscription == null || rxBusSubscription.isUnsubscribed()) {
            rxBusSubscription = RxBus.getDefault()
                    .toObservable(RxEvent.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxBusSubscriber<RxEvent>() {
                        @Override
                        protected void onEvent(RxEvent rxEvent) {
                            switch (rxEvent.getType()) {
                                case MV_EXPORT_PROGRESS:
                                    if(rxEvent.getObject() != null){
                                        // MV_EXPORT_PROGRESS carries a JSON array that Gson parses
                                        // into MvSocketBean entries. An empty result, or an empty
                                        // local list, is ignored.
                                        JsonElement socketBeanList = (JsonElement) rxEvent.getObject();
                                        Type type = new TypeToken<List<MvSocketBean>>() {
                                        }.getType();
                                        List<MvSocketBean> socketBeen = GsonUtil.getGsonInstance()
                                                .fromJson(socketBeanList, type);
                                        if (CommonUtil.isCollectionEmpty(socketBeen)
                                                || CommonUtil.isCollectionEmpty(productionBeanList)) {
                                            return;
                                        }
                                        try {
                                            for (int i = 0; i < productionBeanList.size(); i++) {
                                                long movieId = productionBeanList.get(i).getMovieId();
                                                for (int j = 0; j < socketBeen.size(); j++) {
                                                    // The first listed movie whose socket entry has
                                                    // progress 1 fires the host listener and one
                                                    // refresh, and the return ends the scan. Example:
                                                    // with list ids 5 and 7 and entries (7, progress
                                                    // 0.4) and (5, progress 1), id 5 matches at the
                                                    // second entry and triggers the refresh.
                                                    if (movieId == socketBeen.get(j).getMovieId() && socketBeen.get(j).getProgress() == 1) {
                                                        if (onPostSuccessListener != null) {
                                                            onPostSuccessListener.onPostSuccess();
                                                        }
                                                        onRefresh(recyclerView);
                                                        return;
                                                    }
                                                }
                                            }
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                    }
                                    break;
                            }
                        }
                    });
        }
        // Prepares the same PAY_SUCCESS handler goPayOrder builds, and only when paySubscriber is
        // null and CommonUtil reports it unsubscribed.
        if (CommonUtil.isUnsubscribed(paySubscriber) && paySubscriber == null) {
            paySubscriber = new RxBusSubscriber<PayRxEvent>() {
                @Override
                protected void onEvent(PayRxEvent payRxEvent) {
                    switch (payRxEvent.getType()) {
                        case PAY_SUCCESS:
                            onRefresh(recyclerView);
                            break;
                    }
                }
            };
        }
    }

    /**
     * Adds a 10dp gap above each row except adapter position 0 and the last position. Example:
     * with 5 items, positions 1, 2 and 3 get the gap and 0 and 4 do not.
     */
    private class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        private int top;

        public SpacesItemDecoration(Context context) {
            top = CommonUtil.dp2px(context,10);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            // A view that is being removed reports position -1, so it gets no offset either.
            if (position > 0 && position < commonAdapter.getItemCount() - 1) {
                    outRect.top = top;
            }
        }

        @Override
        public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
            // Paints the offset strip of each child in the background color, so the gaps contrast
            // with the white list.
            canvas.save();
            final int left;
            final int right;
            //noinspection AndroidLintNewApi  NewApi lint fails to handle overrides.
            if (parent.getClipToPadding()) {
                left = parent.getPaddingLeft();
                right = parent.getWidth() - parent.getPaddingRight();
                canvas.clipRect(left, parent.getPaddingTop(), right,
                        parent.getHeight() - parent.getPaddingBottom());
            } else {
                left = 0;
                right = parent.getWidth();
            }

            // The paint is created on each draw pass and takes its color from the fragment's
            // context.
            Paint paint = new Paint();
            paint.setColor(getContext().getResources().getColor(R.color.colorBackground));

            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                Rect rect = new Rect();
                parent.getDecoratedBoundsWithMargins(child, rect);
                // Adding the rounded translationY makes the strip follow rows while they animate.
                final float alpha = Math.round(child.getTranslationY());
                final int top = rect.top + (int) alpha;
                // The strip height is the decorated height minus the child's own height. Example:
                // decorated bounds of 310px around a 300px child leave a 10px strip starting at
                // the shifted top.
                final int bottom = top + rect.height() - child.getHeight();
                canvas.drawRect(new Rect(left, top, right, bottom), paint);
            }
            canvas.restore();
        }

    }

    /**
     * Implemented by the host to hear when an export listed here completes.
     */
    public interface OnPostSuccessListener{
        void onPostSuccess();
    }
}
