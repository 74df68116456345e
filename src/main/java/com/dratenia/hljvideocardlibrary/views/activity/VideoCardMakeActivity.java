/*
 * initLoad fetches the maker data for the theme and card ids, copies its scenes into
 * scenesBeanList and selects scene 0. That list is the same instance the template adapter shows,
 * so it is refilled in place. The element adapter shows the elements of the scene picked in
 * templateCheck. Picture and text edits change those ElementsBean objects directly, so launchBack
 * only has to put the list back into mvVideoMakeBean and send it. Three HTTP subscribers and one
 * RxBus subscription are kept in fields and all cancelled in onFinish.
 */
package com.dratenia.hljvideocardlibrary.views.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.dratenia.hljcardlibrary.models.SelectPhotoEvent;
import com.dratenia.hljcommonlibrary.models.ElementsBean;
import com.dratenia.hljcommonlibrary.rxbus.RxBus;
import com.dratenia.hljcommonlibrary.rxbus.RxBusSubscriber;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.DialogUtil;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseNoBarActivity;
import com.dratenia.hljcommonlibrary.views.widgets.HljEmptyView;
import com.dratenia.hljhttplibrary.entities.HljUploadResult;
import com.dratenia.hljhttplibrary.utils.HljFileUploadBuilder;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljimagelibrary.views.activities.VideoCardImageChooserActivity;
import com.dratenia.hljvideocardlibrary.R;
import com.dratenia.hljvideocardlibrary.adapters.MvElementAdapter;
import com.dratenia.hljvideocardlibrary.adapters.MvTemplateAdapter;
import com.dratenia.hljvideocardlibrary.api.MvCardApi;
import com.dratenia.hljvideocardlibrary.models.MvCardMakeUploadBean;
import com.dratenia.hljvideocardlibrary.views.fragment.MvInputFragment;
import com.dratenia.hljvideolibrary.player.listvideo.ListVideoPlayer;
import com.ixtefen.hljmvlibrary.models.MvCardVideoMakeBean;
import com.ixtefen.hljmvlibrary.models.MvTextElementBean;
import com.slider.library.CountClipSlerLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * The video card maker (extras "arg_theme_id", and "arg_card_id" to edit a card): the template's
 * scenes, the picture and text elements of the chosen scene, and the template's sample video.
 * Pictures come from VideoCardImageChooserActivity and its editor (SelectPhotoEvent) and are
 * uploaded; texts from MvInputFragment. "Generate" sends the elements and goes on to the card's
 * information.
 */
@Route(path = "/video_card_lib/video_card_make_activity", extras = 1)
public class VideoCardMakeActivity extends HljBaseNoBarActivity implements MvTemplateAdapter
        .OnTemplateCheckedListener, MvElementAdapter.OnUploadClickListener, MvElementAdapter
        .OnTextClickListener {

    RelativeLayout mActionBarLayout;
    ImageButton mBackIv;
    Button mPreviewBtn;
    RecyclerView mElementRv;
    HljEmptyView emptyView;
    ProgressBar progressBar;
    RelativeLayout contentLayout;
    RecyclerView mTemplateRv;
    CountClipSlerLayout sliderLayout;
    RelativeLayout videoPlayerLayout;
    ListVideoPlayer videoPlayer;
    LinearLayout videoClickLayout;
    ImageView mBgIv;
    ImageView mStartIv;

    private long themeId;
    private long cardId;
    private MvCardVideoMakeBean mvVideoMakeBean;
    /**
     * This list is shared with mvTemplateAdapter by reference; clear and addAll keep that link,
     * whereas assigning a new list would break it.
     */
    private final List<MvCardVideoMakeBean.ScenesBean> scenesBeanList = new ArrayList<>();
    private int currentScenPosition;
    private MvTemplateAdapter mvTemplateAdapter;
    private MvElementAdapter mvElementAdapter;
    private HljHttpSubscriber initSub;
    private HljHttpSubscriber uploadSub;
    private HljHttpSubscriber makeSub;
    private Subscription rxSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_card_make___card);
        ButterKnife.bind(this);
        setActionBarPadding(mActionBarLayout);
        themeId = getIntent().getLongExtra("arg_theme_id", 0);
        cardId = getIntent().getLongExtra("arg_card_id", 0);
        mvTemplateAdapter = new MvTemplateAdapter(this, scenesBeanList);
        mvTemplateAdapter.setOnTemplateCheckedListener(this);
        mTemplateRv.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL,
                false));
        mTemplateRv.setAdapter(mvTemplateAdapter);
        mvElementAdapter = new MvElementAdapter(this);
        mvElementAdapter.setOnUploadClickListener(this);
        mvElementAdapter.setOnTextClickListener(this);
        mElementRv.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL,
                false));
        mElementRv.setAdapter(mvElementAdapter);
        videoPlayerLayout.setVisibility(View.GONE);
        registerRxBusEvent();
        initLoad();
    }

    private void initLoad() {
        initSub = HljHttpSubscriber.buildSubscriber(this)
                .setEmptyView(emptyView)
                .setProgressBar(progressBar)
                .setContentView(contentLayout)
                .setOnNextListener(new SubscriberOnNextListener<MvCardVideoMakeBean>() {
                    @Override
                    public void onNext(MvCardVideoMakeBean bean) {
                        mvVideoMakeBean = bean;
                        // When editing with a cardId above 0 and the server answers with card id
                        // 0, the screen's id is kept so the later update goes to the same card.
                        if (bean.getCardId() == 0 && cardId > 0) {
                            bean.setCardId(cardId);
                        }
                        scenesBeanList.clear();
                        if (bean.getScenes() != null) {
                            scenesBeanList.addAll(bean.getScenes());
                        }
                        Glide.with(VideoCardMakeActivity.this)
                                .load(bean.getThemeImg())
                                .into(mBgIv);
                        // With no scenes, templateCheck(0) finds position 0 out of range and only
                        // refreshes the template list.
                        templateCheck(0);
                    }
                })
                .build();
        MvCardApi.getMvMakeInfo(themeId, cardId)
                .subscribe(initSub);
    }

    @Override
    public void templateCheck(int position) {
        // An out-of-range position leaves the selection as it was and only redraws the templates.
        if (position >= scenesBeanList.size()) {
            mvTemplateAdapter.notifyDataSetChanged();
            return;
        }
        currentScenPosition = position;
        // Exactly one scene ends up checked: for three scenes and position 1 the flags become
        // false, true, false.
        for (int i = 0; i < scenesBeanList.size(); i++) {
            scenesBeanList.get(i)
                    .setCheck(i == position);
        }
        mvTemplateAdapter.notifyDataSetChanged();
        mvElementAdapter.setScenPosition(position);
        mvElementAdapter.setElementList(getElements(position));
    }

    /**
     * scenPos must be below the scene count. A scene without elements yields a new empty list that
     * is not stored back into the scene.
     */
    private List<ElementsBean> getElements(int scenPos) {
        List<ElementsBean> elements = scenesBeanList.get(scenPos)
                .getElements();
        return elements == null ? new ArrayList<ElementsBean>() : elements;
    }

    /**
     * Picks the scene's pictures (element type 1) at their limit sizes.
     */
    @Override
    public void uploadClick(int position, int scenPos) {
        // Only picture elements (type 1) are offered, and supportVideo becomes true if any of them
        // accepts video.
        ArrayList<ElementsBean> chooseList = new ArrayList<>();
        boolean supportVideo = false;
        for (ElementsBean element : getElements(scenPos)) {
            if (element.getElementType() == 1) {
                chooseList.add(element);
                supportVideo |= element.isSupportVideo();
            }
        }
        // A scene without picture elements opens nothing.
        if (chooseList.isEmpty()) {
            return;
        }
        Intent intent = new Intent(this, VideoCardImageChooserActivity.class);
        intent.putExtra("arg_theme_id", themeId);
        // The size limits come from the first picture element alone.
        intent.putExtra("width", chooseList.get(0)
                .getLimWidth());
        intent.putExtra("height", chooseList.get(0)
                .getLimHeight());
        intent.putExtra("supportVideo", supportVideo);
        intent.putExtra("position", position);
        intent.putExtra("scenPos", scenPos);
        intent.putExtra("limitSize", true);
        intent.putParcelableArrayListExtra("elements", chooseList);
        // The chosen pictures come back through a SelectPhotoEvent on RxBus, not through an
        // activity result.
        startActivity(intent);
    }

    @Override
    public void onTextClick(int position, int scenPosition) {
        ArrayList<MvTextElementBean> textElementBeans = new ArrayList<>();
        int startPosition = 0;
        List<ElementsBean> elements = getElements(scenPosition);
        // The tapped element's code picks the text field the input dialog opens at; a tap outside
        // the list gives no code, and the dialog then starts at 0.
        String code = position < elements.size() ? elements.get(position)
                .getCode() : null;
        for (ElementsBean element : elements) {
            if (element.getElementType() != 2) {
                continue;
            }
            // startPosition counts only text elements: for elements [picture A, text B, text C]
            // and a tap on C, the list is [B, C] and startPosition is 1.
            if (code != null && code.equals(element.getCode())) {
                startPosition = textElementBeans.size();
            }
            MvTextElementBean bean = new MvTextElementBean();
            bean.setContent(element.getContent());
            bean.setCode(element.getCode());
            bean.setBreakUpIndex(element.getBreakUpimageIndex());
            bean.setTemplateContent(element.getTemplateContent());
            bean.setWordSize(element.getWordSize());
            bean.setScenPosition(scenPosition);
            textElementBeans.add(bean);
        }
        if (textElementBeans.isEmpty()) {
            return;
        }
        MvInputFragment.newInstance(startPosition, scenPosition, textElementBeans)
                .show(getSupportFragmentManager(), "MvInputFragment");
    }

    /**
     * The texts typed in MvInputFragment go into the scene's elements with the same code.
     */
    public void onConfirmText(
            List<MvTextElementBean> textElementBeans, int position, int scenPosition) {
        // Texts for a scene that no longer exists, or an empty list, are ignored.
        if (scenPosition >= scenesBeanList.size() || CommonUtil.isCollectionEmpty(
                textElementBeans)) {
            return;
        }
        // Matching is by code. An element takes the content of each text bean with its code, so
        // the last such bean wins, and elements with no match keep their text.
        for (ElementsBean element : getElements(scenPosition)) {
            for (MvTextElementBean textBean : textElementBeans) {
                if (textBean != null && textBean.getCode() != null && textBean.getCode()
                        .equals(element.getCode())) {
                    element.setContent(textBean.getContent());
                }
            }
        }
        // The scene's list is handed to the adapter again so it redraws the new texts.
        mvElementAdapter.setElementList(getElements(scenPosition));
    }

    private void registerRxBusEvent() {
        // Events are moved to the main thread because onPhotosSelected updates the adapter.
        rxSubscription = RxBus.getDefault()
                .toObservable(SelectPhotoEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxBusSubscriber<SelectPhotoEvent>() {
                    @Override
                    protected void onEvent(SelectPhotoEvent event) {
                        onPhotosSelected(event);
                    }
                });
    }

    /**
     * The cropped files are uploaded one by one; each uploaded url becomes the content of the
     * picture element with the same code.
     */
    private void onPhotosSelected(SelectPhotoEvent event) {
        if (event.getScenPos() >= scenesBeanList.size()) {
            return;
        }
        final List<ElementsBean> targets = new ArrayList<>();
        for (ElementsBean selected : event.getElements()) {
            // Selections without an output file are skipped.
            if (TextUtils.isEmpty(selected.getOutPath())) {
                continue;
            }
            for (ElementsBean element : getElements(event.getScenPos())) {
                // Only picture elements with the same code as the selection take its file, video
                // flag and changed mark, and each match is queued for upload in the order of the
                // event's elements.
                if (element.getElementType() == 1 && element.getCode() != null && element
                        .getCode()
                        .equals(selected.getCode())) {
                    element.setOutPath(selected.getOutPath());
                    element.setVideo(selected.isVideo());
                    element.setChanged(true);
                    targets.add(element);
                }
            }
        }
        if (targets.isEmpty()) {
            return;
        }
        // Any upload still running is cancelled before a new batch starts, so two batches never
        // write to the elements at once.
        CommonUtil.unSubscribeSubs(uploadSub);
        uploadSub = HljHttpSubscriber.buildSubscriber(this)
                .setProgressDialog(DialogUtil.createProgressDialog(this))
                .setOnNextListener(new SubscriberOnNextListener<ElementsBean>() {
                    @Override
                    public void onNext(ElementsBean element) {
                        mvElementAdapter.notifyDataSetChanged();
                    }
                })
                .build();
        // concatMap uploads the files one after another, in order. Each finished upload stores its
        // url as the element's content, marks the element filled and redraws the list, so three
        // files give three uploads back to back and three redraws. An error ends the chain, so
        // files after it keep their path but get no url.
        Observable.from(targets)
                .concatMap(new Func1<ElementsBean, Observable<ElementsBean>>() {
                    @Override
                    public Observable<ElementsBean> call(final ElementsBean element) {
                        return new HljFileUploadBuilder(new File(element.getOutPath())).build()
                                .map(new Func1<HljUploadResult, ElementsBean>() {
                                    @Override
                                    public ElementsBean call(HljUploadResult result) {
                                        element.setContent(result.getUrl());
                                        element.setFilled(true);
                                        return element;
                                    }
                                });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(uploadSub);
    }

    /**
     * "Generate": sends the elements, then the card's information follows.
     */
    void launchBack() {
        // Nothing is sent before the maker data loads or while a send is still running.
        if (mvVideoMakeBean == null || !CommonUtil.isUnsubscribed(makeSub)) {
            return;
        }
        // The edited scenes, with their changed elements, replace the bean's scenes before
        // sending.
        mvVideoMakeBean.setScenes(scenesBeanList);
        makeSub = HljHttpSubscriber.buildSubscriber(this)
                .setProgressDialog(DialogUtil.createProgressDialog(this))
                .setOnNextListener(new SubscriberOnNextListener<MvCardMakeUploadBean>() {
                    @Override
                    public void onNext(MvCardMakeUploadBean bean) {
                        Intent intent = new Intent(VideoCardMakeActivity.this,
                                VideoCardInfoEditActivity.class);
                        intent.putExtra("arg_theme_id", themeId);
                        // The server's card id is used when it is positive, otherwise this
                        // screen's id; a session started with no card id is marked as a create.
                        intent.putExtra("arg_card_id",
                                bean.getCardId() > 0 ? bean.getCardId() : cardId);
                        intent.putExtra("arg_is_create", cardId == 0);
                        startActivity(intent);
                        // The maker closes, so going back from the info screen does not return
                        // here.
                        finish();
                    }
                })
                .build();
        MvCardApi.updateByFast(mvVideoMakeBean)
                .subscribe(makeSub);
    }

    /**
     * Shows the template's sample video.
     */
    void previewVideo() {
        // Without a loaded bean or a sample video path, a toast is shown and the player stays
        // hidden.
        if (mvVideoMakeBean == null || CommonUtil.isEmpty(mvVideoMakeBean.getThemeMvPath())) {
            ToastUtil.showToast(this, "暂无预览视频", 0);
            return;
        }
        videoPlayerLayout.setVisibility(View.VISIBLE);
        videoPlayer.setSource(Uri.parse(mvVideoMakeBean.getThemeMvPath()));
        startPlayVideo();
    }

    void dismissVideo() {
        // The player is released only while it is playing, and the layout is hidden either way.
        if (videoPlayer.isPlaying()) {
            videoPlayer.onRelease();
        }
        videoPlayerLayout.setVisibility(View.GONE);
    }

    void videoClick() {
        // A tap on a playing video is ignored; otherwise playback starts.
        if (!videoPlayer.isPlaying()) {
            startPlayVideo();
        }
    }

    void startPreviewVideo() {
        previewVideo();
    }

    void startPlayVideo() {
        mStartIv.setVisibility(View.GONE);
        videoPlayer.startVideo();
    }

    @Override
    public void onBackPressed() {
        // While the preview is open, back closes it instead of leaving the screen.
        if (videoPlayerLayout.getVisibility() == View.VISIBLE) {
            dismissVideo();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        // All three HTTP subscribers and the RxBus subscription are cancelled so no callback
        // reaches a finished activity.
        CommonUtil.unSubscribeSubs(initSub, uploadSub, makeSub, rxSubscription);
    }
}
