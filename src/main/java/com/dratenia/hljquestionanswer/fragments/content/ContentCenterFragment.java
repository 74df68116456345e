/*
 * Hosts the content-center screen: a pull-to-refresh list fed by ContentCenterAdapter, a link
 * label for an advertised page, and a one-time intro dialog. onCreate reads the city id and
 * registers the fragment as the static permission-compat delegate, onViewCreated wires the list
 * and footer and starts the first load, and pull-to-refresh repeats the load without the progress
 * bar. Each load combines a poster request with the content-center request, and the combined
 * result sets the link, feeds the adapter and may show the dialog. onDestroyView releases the
 * bindings and the current subscription, and onDestroy removes the delegate.
 */
package com.dratenia.hljquestionanswer.fragments.content;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshVerticalRecyclerView;
import com.dratenia.hljcommonlibrary.models.Poster;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.LocationSession;
import com.dratenia.hljcommonlibrary.utils.SPUtils;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseActivity;
import com.dratenia.hljcommonlibrary.views.fragments.RefreshFragment;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljhttplibrary.api.CommonApi;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljquestionanswer.R;
import com.dratenia.hljquestionanswer.R2;
import com.dratenia.hljquestionanswer.adapters.ContentCenterAdapter;
import com.dratenia.hljquestionanswer.api.QuestionAnswerApi;
import com.dratenia.hljquestionanswer.models.ContentCenterInfo;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class ContentCenterFragment extends RefreshFragment implements ActivityCompat.PermissionCompatDelegate,
        PullToRefreshBase.OnRefreshListener<RecyclerView> {
    @BindView(R2.id.action_layout)
    RelativeLayout actionLayout;
    @BindView(R2.id.ptr_recycler_view)
    PullToRefreshVerticalRecyclerView ptrRecyclerView;
    @BindView(R2.id.empty_view)
    HljEmptyView emptyView;
    @BindView(R2.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R2.id.tv_link)
    TextView tvLink;
    Unbinder unbinder;
    private ContentCenterAdapter mAdapter;
    private View footerView;
    private View endView;
    /**
     * Holds the subscriber of the latest load so onDestroyView can cancel it.
     */
    private HljHttpSubscriber loadSub;
    /**
     * City id read once in onCreate and sent with every poster request.
     */
    private long cid;
    /**
     * Advertised page from the last successful load; null or empty hides tvLink and makes
     * onViewClicked do nothing.
     */
    private String link;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cid = LocationSession.getInstance()
                .getCid(getContext());
        // This delegate is static, so it stays in place until onDestroy clears it.
        ActivityCompat.setPermissionCompatDelegate(this);
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_content_center___qa, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        HljBaseActivity.setActionBarPadding(getContext(), actionLayout);
        ptrRecyclerView.setOnRefreshListener(this);
        ptrRecyclerView.getRefreshableView()
                .setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new ContentCenterAdapter();
        ptrRecyclerView.getRefreshableView()
                .setAdapter(mAdapter);
        // The footer layout is inflated without a parent; its no-more hint is made visible and the
        // view is handed to the adapter, which shows it as the last group.
        footerView = View.inflate(getContext(), R.layout.hlj_foot_no_more___cm, null);
        endView = footerView.findViewById(R.id.no_more_hint);
        endView.setVisibility(View.VISIBLE);
        mAdapter.setFooterView(footerView);
        // The first load shows the progress bar; pull-to-refresh passes false.
        initLoad(true);
    }

    private void showDialog() {
        // The flag defaults to true and is written false before the dialog is built, so the dialog
        // appears on the first successful load and, while the stored value stays, not on later
        // loads or refreshes.
        if (SPUtils.getBoolean(getContext(), "SP_CONTENT_CENTER_NEW", true)) {
            SPUtils.put(getContext(), "SP_CONTENT_CENTER_NEW", false);
            final Dialog dialog = new Dialog(
                    getContext(),
                    R.style.BubbleDialogTheme);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.CENTER);
            }
            dialog.setContentView(R.layout.dialog_content_center___qa);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            dialog.findViewById(R.id.fl_bottom)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HljViewTracker.fireViewClickEvent(v);
                            dialog.dismiss();
                            // Tapping the dialog's bottom area closes it and then opens the
                            // advertised link the same way tvLink does.
                            onViewClicked();
                        }
                    });
            dialog.show();
        }
    }

    private void initLoad(boolean showProgress) {
        // With showProgress false no progress bar is given to the subscriber, so only the empty
        // view and the pull-to-refresh view are driven by the load.
        loadSub = HljHttpSubscriber.buildSubscriber(getContext())
                .setProgressBar(showProgress ? progressBar : null)
                .setEmptyView(emptyView)
                .setPullToRefreshBase(ptrRecyclerView)
                .setOnNextListener(new SubscriberOnNextListener<ContentCenterInfo>() {
                    @Override
                    public void onNext(ContentCenterInfo data) {
                        // Runs on the main thread because of observeOn below, so views can be
                        // updated directly.
                        link = data.getAdvLink();
                        tvLink.setVisibility(TextUtils.isEmpty(link) ? View.GONE : View.VISIBLE);
                        mAdapter.setData(data);
                        showDialog();
                    }
                })
                .build();
        // zip pairs the two results; the poster stream turns any error into a null list, so a
        // failing poster request still lets the content data through, while an error in the
        // content request reaches loadSub.
        Observable.zip(CommonApi.getPosterObb(getContext(),
                2033L,
                cid,
                "APP_CREATE_STAR_SELECT")
                        .onErrorReturn(new Func1<Throwable, List<Poster>>() {
                            @Override
                            public List<Poster> call(Throwable throwable) {
                                return null;
                            }
                        }),
                QuestionAnswerApi.getContentCenter(),
                new Func2<List<Poster>, ContentCenterInfo, ContentCenterInfo>() {
                    @Override
                    public ContentCenterInfo call(
                            List<Poster> posterList,
                            ContentCenterInfo contentCenterInfo) {
                        // Posters are attached to the info so setData can size group 3 from them;
                        // a null info is passed on unchanged.
                        if (contentCenterInfo != null) {
                            contentCenterInfo.setPosters(posterList);
                        }
                        return contentCenterInfo;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loadSub);
    }

    @Override
    public void refresh(Object... params) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Cancelling the subscription stops a pending result from reaching views that unbind has
        // just cleared.
        CommonUtil.unSubscribeSubs(loadSub);
    }

    @Override
    public void onDestroy() {
        // Clears the static delegate set in onCreate so it no longer refers to this destroyed
        // fragment.
        ActivityCompat.setPermissionCompatDelegate(null);
        super.onDestroy();
    }

    @OnClick(R2.id.tv_link)
    public void onViewClicked() {
        // Covers a load that never set link or set it empty.
        if (TextUtils.isEmpty(link)) {
            return;
        }
        ARouter.getInstance()
                .build("/web_lib/web_activity")
                .withString("path", link)
                .navigation(getContext());
    }

    @Override
    public boolean requestPermissions(
            @NonNull Activity activity,
            @NonNull String[] permissions,
            int requestCode) {
        // Returning false leaves every permission request to the activity's normal handling.
        return false;
    }

    @Override
    public boolean onActivityResult(
            @NonNull Activity activity,
            int requestCode,
            int resultCode,
            @Nullable Intent data) {
        // request code 5 with note type 3 opens the video note editor
        if (resultCode == Activity.RESULT_OK && requestCode == 5) {
            if (data != null) {
                // A missing extra counts as type 1, so it does not open the video editor.
                int type = data.getIntExtra("note_type", 1);
                if (type == 3) {
                    ARouter.getInstance()
                            .build("/note_lib/create_video_note_activity")
                            .withTransition(R.anim.slide_in_up, R.anim.activity_anim_default)
                            .navigation(getContext());
                }
            }
        }
        // Returns false for every result, including the one acted on above, so the result still
        // goes on to the activity's normal handling.
        return false;
    }

    @Override
    public boolean isTrackedPage() {
        return true;
    }

    @Override
    public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // Reloads everything without the progress bar; the new subscriber replaces loadSub.
        initLoad(false);
    }
}
