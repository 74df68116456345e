/*
 * Posts a text reply, with emoji, to the comments of an entity and hands it back to the screen
 * below. onCreate copies the intent extras into fields and builds the emoji pager. The send button
 * calls onSend, which checks the text and posts it through DiaryAndGuideApi.addComment, one
 * request at a time. On success, onPosted builds a DiaryGuideReply from those fields, the returned
 * id and the signed-in user, posts it on RxBus and closes. A request still pending when the screen
 * finishes is cancelled in onFinish.
 */
package com.dratenia.hljdiaryguidebaselibrary.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.models.BasePostResult;
import com.dratenia.hljcommonlibrary.models.RxEvent;
import com.dratenia.hljcommonlibrary.models.User;
import com.dratenia.hljcommonlibrary.models.community.DiaryGuideReply;
import com.dratenia.hljcommonlibrary.models.community.diary.ContentItem;
import com.dratenia.hljcommonlibrary.models.community.diary.DiaryGuideAuthor;
import com.dratenia.hljcommonlibrary.rxbus.RxBus;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseNoBarActivity;
import com.dratenia.hljdiaryguidebaselibrary.R;
import com.dratenia.hljdiaryguidebaselibrary.api.DiaryAndGuideApi;
import com.dratenia.hljdiaryguidebaselibrary.model.BaseReplyWrapper;
import com.dratenia.hljemojilibrary.EmojiUtil;
import com.dratenia.hljemojilibrary.adapters.EmojiPagerAdapter;
import com.dratenia.hljhttplibrary.authorization.UserSession;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.slider.library.Indicators.CirclePageIndicator;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The reply box over a diary, a diary book or a reply: a text with emoji, sent to the
 * entity's comments. The new reply goes back to the screen below as a REFRESH_DIARY_REPLY event
 * carrying a BaseReplyWrapper of the given reply type, position and reply ids.
 */
public class ReplyActivity extends HljBaseNoBarActivity implements EmojiPagerAdapter
        .OnFaceItemClickListener {

    FrameLayout editLayout;
    ViewPager facePager;
    CirclePageIndicator flowIndicator;
    LinearLayout faceLayout;
    FrameLayout menuLayout;
    LinearLayout bottomLayout;
    FrameLayout layout;
    ProgressBar progressBar;

    private EditText etContent;

    /**
     * Filled only from the intent in initValues. These values are used both for the request
     * parameters and for the reply object built after success.
     */
    private String entityType;
    private long entityId;
    private long contentId;
    private ContentItem contentPhotoItem;
    private DiaryGuideReply replyMain;
    private long replyId;
    private long replyParentId;
    private String replyType;
    private int position;

    /**
     * While this subscriber is still subscribed, further sends are ignored.
     */
    private HljHttpSubscriber postSub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reply___diary_guide);
        ButterKnife.bind(this);
        // initValues must run before initViews, which reads replyMain for the hint.
        initValues();
        initViews();
    }

    private void initValues() {
        entityType = getIntent().getStringExtra("entity_type");
        // A missing or empty entity type falls back to "Diary". Missing id extras become 0, which
        // onSend treats as absent.
        if (TextUtils.isEmpty(entityType)) {
            entityType = "Diary";
        }
        entityId = getIntent().getLongExtra("entity_id", 0);
        contentId = getIntent().getLongExtra("content_id", 0);
        contentPhotoItem = getIntent().getParcelableExtra("content_photo_item");
        replyMain = getIntent().getParcelableExtra("reply_main");
        replyId = getIntent().getLongExtra("reply_id", 0);
        replyParentId = getIntent().getLongExtra("reply_parent_id", 0);
        replyType = getIntent().getStringExtra("reply_type");
        if (TextUtils.isEmpty(replyType)) {
            // A missing reply type takes the wrapper's default, so the event carries a type even
            // when the caller gave none.
            replyType = BaseReplyWrapper.REPLY_DEFAULT_TYPE;
        }
        position = getIntent().getIntExtra("position", 0);
    }

    private void initViews() {
        etContent = editLayout.findViewById(R.id.et_content);
        // The hint names the author being answered only when both a reply and its user were
        // passed.
        if (replyMain != null && replyMain.getUser() != null) {
            etContent.setHint(getString(R.string.hint_reply_to___diary_guide,
                    replyMain.getUser()
                            .getNick()));
        }
        // Seven emoji fit across the screen less 20dp: on a 1080px screen at 3x density, (1080 -
        // 60) / 7 gives about 145px per face.
        int faceSize = Math.round((CommonUtil.getDeviceSize(this).x - CommonUtil.dp2px(this,
                20)) / 7);
        // Three rows of faces plus 20dp; in that example, 3 * 145 + 60 = 495px.
        facePager.getLayoutParams().height = Math.round(faceSize * 3 + CommonUtil.dp2px(this,
                20));
        EmojiPagerAdapter adapter = new EmojiPagerAdapter(this, faceSize, this);
        facePager.setAdapter(adapter);
        adapter.setTags(new ArrayList<>(EmojiUtil.getFaceMap(this)
                .keySet()));
        flowIndicator.setViewPager(facePager);
        // The emoji panel starts hidden, and the face button toggles it.
        faceLayout.setVisibility(View.GONE);
        // A tap on the outer layout closes the box the same way as back.
        layout.setOnClickListener(v -> onBackPressed());
        menuLayout.findViewById(R.id.btn_face)
                .setOnClickListener(v -> faceLayout.setVisibility(faceLayout.getVisibility() ==
                        View.VISIBLE ? View.GONE : View.VISIBLE));
        menuLayout.findViewById(R.id.btn_send)
                .setOnClickListener(v -> onSend());
    }

    @Override
    public void onFaceItemClickListener(AdapterView<?> parent, View view, int position, long id) {
        // Each grid item is an emoji tag string. The tag "delete" removes content before the
        // cursor through EmojiUtil, and an empty tag does nothing.
        String s = (String) parent.getAdapter()
                .getItem(position);
        if (TextUtils.isEmpty(s)) {
            return;
        }
        if (s.equals("delete")) {
            EmojiUtil.deleteTextOrImage(etContent);
        } else {
            int start = etContent.getSelectionStart();
            int end = etContent.getSelectionEnd();
            // Replaces the selection with the tag, or inserts it at the cursor when start equals
            // end. min and max handle a selection made backwards.
            etContent.getText()
                    .replace(Math.min(start, end), Math.max(start, end), s);
        }
    }

    void onSend() {
        // The text is trimmed, so whitespace-only input counts as empty and shows the empty-reply
        // toast.
        final String content = etContent.getText()
                .toString()
                .trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast(this, null, R.string.msg_empty_reply___diary_guide);
            return;
        }
        // Taps are ignored while an earlier post is still in flight, so the same reply is not sent
        // twice.
        if (postSub != null && !postSub.isUnsubscribed()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("entity_type", entityType);
        params.put("entity_id", entityId);
        params.put("content", content);
        // the reply answered; a direct reply to a comment names the comment itself
        long toReplyId = replyId > 0 ? replyId : replyParentId;
        // With neither id set, the reply goes to the entity itself. For example, replyId 0 with
        // replyParentId 42 sends reply_id 42, while replyId 7 sends 7.
        if (toReplyId > 0) {
            params.put("reply_id", toReplyId);
        }
        // content_id is sent only when it is positive.
        if (contentId > 0) {
            params.put("content_id", contentId);
        }
        // The progress bar shows while the request runs. Only a successful result reaches
        // onPosted, together with the trimmed text captured above.
        postSub = HljHttpSubscriber.buildSubscriber(this)
                .setProgressBar(progressBar)
                .setOnNextListener(new SubscriberOnNextListener<BasePostResult>() {
                    @Override
                    public void onNext(BasePostResult result) {
                        onPosted(result, content);
                    }
                })
                .build();
        DiaryAndGuideApi.addComment(params)
                .subscribe(postSub);
    }

    private void onPosted(BasePostResult result, String content) {
        DiaryGuideReply reply = new DiaryGuideReply();
        // A null result still produces a reply, with id 0.
        reply.setId(result == null ? 0 : result.getId());
        reply.setContent(content);
        reply.setEntityId(entityId);
        reply.setEntityType(entityType);
        reply.setReplyId(replyId);
        reply.setReplyParentId(replyParentId);
        // Apart from the id, the reply is built from the sent text and the intent values, not read
        // back from the server, and it is stamped with the current time.
        reply.setUpdatedAt(DateTime.now());
        reply.setMixContent(contentPhotoItem);
        // Nested replies start as an empty list rather than null.
        reply.setReplyList(new ArrayList<>());
        User user = UserSession.getInstance()
                .getUser(this);
        // With no signed-in user, the reply carries no author or user id.
        if (user != null) {
            DiaryGuideAuthor author = new DiaryGuideAuthor();
            author.setId(user.getId());
            author.setNick(user.getNick());
            author.setAvatar(user.getAvatar());
            reply.setUser(author);
            reply.setUserId(user.getId());
        }
        // Position, reply type and both reply ids go back to the receiver exactly as they came in
        // the intent.
        RxBus.getDefault()
                .post(new RxEvent(RxEvent.RxEventType.REFRESH_DIARY_REPLY,
                        new BaseReplyWrapper(reply, position, replyType, replyId,
                                replyParentId)));
        ToastUtil.showCustomToast(this, R.string.msg_reply_success___diary_guide);
        finish();
        // Zero animation resources close the box without a transition.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        // Cancels a post still running when the screen closes, so onPosted does not run after
        // finish.
        CommonUtil.unSubscribeSubs(postSub);
    }
}
