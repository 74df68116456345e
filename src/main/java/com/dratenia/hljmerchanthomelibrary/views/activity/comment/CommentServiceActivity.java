/*
 * Collects a service comment and submits it in two stages. onCreate builds a new ServiceComment
 * from the extras or refills the screen from the edited one, then loadCommentInfo fetches the
 * merchant name, the tag sets for each rating and whether voucher images are needed. setRating and
 * setTagsView keep the stars, grade label and tag chips in step with checkedTags. The submit
 * method checks the rating and text and uploads content media and voucher images as one list.
 * postComment then sends the comment with the tag ids and announces success on RxBus.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity.comment;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.base_models.BaseMark;
import com.dratenia.hljcommonlibrary.base_models.BaseMedia;
import com.dratenia.hljcommonlibrary.models.RxEvent;
import com.dratenia.hljcommonlibrary.models.comment.ServiceComment;
import com.dratenia.hljcommonlibrary.models.comment.ServiceCommentInfo;
import com.dratenia.hljcommonlibrary.rxbus.RxBus;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.DialogUtil;
import com.dratenia.hljcommonlibrary.utils.ToastUtil;
import com.dratenia.hljcommonlibrary.views.activities.HljBaseNoBarActivity;
import com.dratenia.hljcommonlibrary.views.widgets.FlowLayout;
import com.dratenia.hljcommonlibrary.views.widgets.HljHorizontalProgressDialog;
import com.dratenia.hljcommonviewlibrary.widgets.recyclerview.DraggableCommentGridRecyclerView;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.HorizontalMediaListUploader;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.api.MerchantApi;
import com.dratenia.hljmerchanthomelibrary.util.CommentServiceExpUtil;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import rx.internal.util.SubscriptionList;

/**
 * Writes (or, with the extra "comment", edits) the service comment of a merchant: a 1-5 star
 * rating with the tags the server gives for that rating, a text, photos or a video, and, when the
 * server asks for one, images of the consumption voucher. Opened with "merchant_Id" (and
 * "know_type") for a merchant comment, or "sub_order_no" for the comment of an order.
 */
@Route(path = "/merchant_lib/comment_service_activity")
public class CommentServiceActivity extends HljBaseNoBarActivity {

    /**
     * Limit for the trimmed text at submit; the counter shows the raw length against it, e.g.
     * 120/500.
     */
    private static final int CONTENT_LENGTH_MAX = 500;

    @BindView(R2.id.action_layout)
    ConstraintLayout actionLayout;
    @BindView(R2.id.tv_grade)
    TextView tvGrade;
    @BindView(R2.id.layout_rating)
    LinearLayout layoutRating;
    @BindView(R2.id.et_content)
    EditText etContent;
    @BindView(R2.id.tv_count_hint)
    TextView tvCountHint;
    @BindView(R2.id.rv_medias)
    DraggableCommentGridRecyclerView rvMedias;
    @BindView(R2.id.tv_add_medias_hint)
    TextView tvAddMediasHint;
    @BindView(R2.id.tv_comment_hint)
    TextView tvCommentHint;
    @BindView(R2.id.view_stub)
    ViewStub viewStub;
    @BindView(R2.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R2.id.layout_voucher)
    ConstraintLayout layoutVoucher;
    @BindView(R2.id.recycler_view)
    DraggableCommentGridRecyclerView recyclerView;
    @BindView(R2.id.flow_layout)
    FlowLayout flowLayout;
    @BindView(R2.id.tv_voucher_des)
    TextView tvVoucherDes;
    @BindView(R2.id.tv_tips)
    TextView tvTips;
    @BindView(R2.id.rl_tip)
    LinearLayout rlTip;
    @BindView(R2.id.line_voucher)
    View lineVoucher;

    /**
     * Indexed by rating - 1: rating 1 takes the first label and 5 the last.
     */
    private static final String[] GRADES = {"非常差", "差", "一般", "好", "非常好"};

    /**
     * The comment being written; an id above 0 marks an edit, which decides which RxBus event
     * follows a successful post.
     */
    private ServiceComment comment;
    /**
     * Null until loadCommentInfo succeeds; setTagsView shows no tags while it is null.
     */
    private ServiceCommentInfo commentInfo;
    /**
     * 0 means no rating yet, which blocks submitting; a chosen rating is 1 to 5.
     */
    private int rating;
    /**
     * Tags the user checked, compared by id; the list is trimmed to the current rating's tags each
     * time setTagsView runs.
     */
    private final List<BaseMark> checkedTags = new ArrayList<>();
    private HljHttpSubscriber loadSub;
    private HljHttpSubscriber postSub;
    /**
     * Upload subscriptions of the current submit; cleared before a new upload and in onDestroy.
     */
    private SubscriptionList uploadSubs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_service___mh);
        ButterKnife.bind(this);
        rvMedias.initViews();
        recyclerView.initViews();
        // The voucher block stays hidden until the loaded info says voucher images are required.
        layoutVoucher.setVisibility(View.GONE);
        lineVoucher.setVisibility(View.GONE);
        // With no edited comment, a new one is built from the launch extras; its merchant id and
        // sub order number then drive the tag request.
        comment = getIntent().getParcelableExtra("comment");
        if (comment == null) {
            comment = new ServiceComment();
            comment.setMerchantId(getIntent().getLongExtra("merchant_Id", 0));
            comment.setSubOrderNo(getIntent().getStringExtra("sub_order_no"));
            comment.setKnowType(getIntent().getIntExtra("know_type", 0));
        } else {
            // Editing: the old rating, tags, text and media come back in place.
            if (comment.getTags() != null) {
                checkedTags.addAll(comment.getTags());
            }
            etContent.setText(comment.getContent());
            if (!CommonUtil.isCollectionEmpty(comment.getMedias())) {
                rvMedias.setMedias(new ArrayList<>(comment.getMedias()));
            }
            // The rating is set after the checked tags are in place, so the later setTagsView
            // keeps those tags the rating offers.
            setRating(comment.getRating());
        }
        // Sets the counter for the text already in the box, e.g. 0/500 for a new comment.
        afterTextChanged(etContent.getText());
        loadCommentInfo();
    }

    private void loadCommentInfo() {
        // No empty view or retry is set: if the request fails, commentInfo stays null, the tags
        // stay hidden and no voucher block shows.
        loadSub = HljHttpSubscriber.buildSubscriber(this)
                .setProgressDialog(DialogUtil.createProgressDialog(this))
                .setOnNextListener(info -> {
                    commentInfo = (ServiceCommentInfo) info;
                    if (commentInfo.getMerchant() != null) {
                        tvToolbarTitle.setText(commentInfo.getMerchant()
                                .getName());
                    }
                    // The voucher block's visibility is also what the submit step checks before
                    // adding voucher images, so images in a hidden block are not sent.
                    int voucherVisibility = commentInfo.isUploadCert() ? View.VISIBLE : View.GONE;
                    layoutVoucher.setVisibility(voucherVisibility);
                    lineVoucher.setVisibility(voucherVisibility);
                    // Called here too, because a rating restored from an edited comment was set
                    // before the tags were known.
                    setTagsView();
                })
                .build();
        MerchantApi.getServiceCommentTags(comment.getMerchantId(), comment.getSubOrderNo())
                .subscribe(loadSub);
    }

    void onRatingBarChanged(View view) {
        // Star index 0 gives rating 1; a view that is not a child gives -1 + 1 = 0, which clears
        // the rating.
        setRating(layoutRating.indexOfChild(view) + 1);
        setTagsView();
    }

    private void setRating(int rating) {
        this.rating = rating;
        // Stars below the rating are selected: rating 3 selects children 0, 1 and 2.
        for (int i = 0; i < layoutRating.getChildCount(); i++) {
            layoutRating.getChildAt(i)
                    .setSelected(i < rating);
        }
        // Out-of-range ratings, 0 or above 5, clear the label instead of indexing past the array.
        tvGrade.setText(rating > 0 && rating <= GRADES.length ? GRADES[rating - 1] : null);
    }

    /**
     * The tags offered are those of the chosen rating; a tag checked under another rating stays
     * checked only if the new rating offers it too.
     */
    private void setTagsView() {
        flowLayout.removeAllViews();
        // With no tag data or no rating yet, the chip area is hidden and checkedTags is left
        // unchanged.
        if (commentInfo == null || commentInfo.getTags() == null || rating <= 0) {
            flowLayout.setVisibility(View.GONE);
            return;
        }
        // getCurMarks takes a 0-based index, so rating 4 reads index 3.
        List<BaseMark> marks = commentInfo.getTags()
                .getCurMarks(rating - 1);
        List<BaseMark> stillChecked = new ArrayList<>();
        for (BaseMark mark : marks) {
            boolean checked = isChecked(mark);
            if (checked) {
                stillChecked.add(mark);
            }
            CheckBox tagView = (CheckBox) LayoutInflater.from(this)
                    .inflate(R.layout.comment_service_tag_item___mh, flowLayout, false);
            tagView.setText(mark.getName());
            tagView.setChecked(checked);
            // The listener is attached after setChecked, so chips that start checked do not add
            // their tag a second time.
            tagView.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    checkedTags.add(mark);
                } else {
                    removeChecked(mark);
                }
            });
            flowLayout.addView(tagView);
        }
        // Rebuilt from stillChecked so tags of the previous rating that this rating lacks are
        // dropped; e.g. with tags 7 and 9 checked and a new rating offering 7 and 8, only 7
        // remains.
        checkedTags.clear();
        checkedTags.addAll(stillChecked);
        flowLayout.setVisibility(marks.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private boolean isChecked(BaseMark mark) {
        // Matched by id rather than identity, since restored tags come from the edited comment,
        // not from commentInfo.
        for (BaseMark checked : checkedTags) {
            if (checked.getId() == mark.getId()) {
                return true;
            }
        }
        return false;
    }

    private void removeChecked(BaseMark mark) {
        // Walks backwards so removing by index does not skip the next element; every entry with
        // that id is removed.
        for (int i = checkedTags.size() - 1; i >= 0; i--) {
            if (checkedTags.get(i)
                    .getId() == mark.getId()) {
                checkedTags.remove(i);
            }
        }
    }

    void afterTextChanged(Editable s) {
        // Length of the raw text, spaces included; the submit check trims first.
        int length = s == null ? 0 : s.length();
        tvCountHint.setText(length + "/" + CONTENT_LENGTH_MAX);
    }

    void onToolbarTitleClick() {
        // Only a known merchant id opens its detail page; a comment started from an order alone
        // has id 0 and the tap does nothing.
        if (comment.getMerchantId() > 0) {
            ARouter.getInstance()
                    .build("/merchant_lib/merchant_detail_activity")
                    .withLong("id", comment.getMerchantId())
                    .navigation(this);
        }
    }

    /**
     * The sample voucher images, shown so the user knows what to photograph.
     */
    void onViewClicked() {
        // Passes null when the info has not loaded.
        CommentServiceExpUtil.INSTANCE.show(this, commentInfo == null ? null : commentInfo.getCertCaseUrl());
    }

    /**
     * Submits the comment: the media are uploaded first, then the comment is posted with the
     * uploaded paths (content media first, the voucher images after them).
     */
    void onCreate() {
        if (rating <= 0) {
            ToastUtil.showToast(this, "请为商家打分", 0);
            return;
        }
        String content = etContent.getText()
                .toString()
                .trim();
        if (CommonUtil.isEmpty(content)) {
            ToastUtil.showToast(this, "请输入点评内容", 0);
            return;
        }
        // Checked after trimming, so 500 characters plus surrounding spaces still pass.
        if (content.length() > CONTENT_LENGTH_MAX) {
            ToastUtil.showToast(this, "点评内容不能超过" + CONTENT_LENGTH_MAX + "字", 0);
            return;
        }
        comment.setRating(rating);
        comment.setContent(content);
        // Copied so adding voucher images does not alter the grid's own list; photoCount marks
        // where content media end, e.g. 3 photos and 2 vouchers give 5 medias with photoCount 3.
        final List<BaseMedia> medias = new ArrayList<>(rvMedias.getMedias());
        final int photoCount = medias.size();
        if (layoutVoucher.getVisibility() == View.VISIBLE) {
            medias.addAll(recyclerView.getMedias());
        }
        // With nothing to upload, the comment is posted at once.
        if (medias.isEmpty()) {
            postComment(medias, photoCount);
            return;
        }
        // A repeated submit clears the previous upload's subscriptions before a new upload starts.
        if (uploadSubs != null) {
            uploadSubs.clear();
        }
        uploadSubs = new SubscriptionList();
        HljHorizontalProgressDialog uploadDialog = DialogUtil.createUploadDialog(this);
        uploadDialog.show();
        // postComment gets the same list and split point once the uploader reports it has
        // finished.
        new HorizontalMediaListUploader.Builder(this).medias(medias)
                .progressDialog(uploadDialog)
                .uploadSubscriptions(uploadSubs)
                .onFinishedListener(args -> postComment(medias, photoCount))
                .build()
                .startUpload();
    }

    private void postComment(List<BaseMedia> medias, int photoCount) {
        // Tag ids are joined by commas with no trailing comma, e.g. 3,8,12, and the string is
        // empty when no tag is checked.
        StringBuilder tagIds = new StringBuilder();
        for (BaseMark mark : checkedTags) {
            if (tagIds.length() > 0) {
                tagIds.append(",");
            }
            tagIds.append(mark.getId());
        }
        CommonUtil.unSubscribeSubs(postSub);
        postSub = HljHttpSubscriber.buildSubscriber(this)
                .setProgressDialog(DialogUtil.createProgressDialog(this))
                .setDataNullable(true)
                .setOnNextListener(result -> {
                    ToastUtil.showToast(this, "点评成功", 0);
                    // An edit announces the comment id; a new comment announces the merchant id.
                    if (comment.getId() > 0) {
                        RxBus.getDefault()
                                .post(new RxEvent(RxEvent.RxEventType.EDIT_COMMENT_SUCCESS,
                                        comment.getId()));
                    } else {
                        RxBus.getDefault()
                                .post(new RxEvent(RxEvent.RxEventType.COMMENT_SERVICE_SUCCESS,
                                        comment.getMerchantId()));
                    }
                    // RESULT_OK tells a caller that started this for a result that the comment was
                    // saved.
                    setResult(RESULT_OK);
                    finish();
                })
                .build();
        MerchantApi.commentServiceObb(comment, medias, photoCount, tagIds.toString())
                .subscribe(postSub);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending load and post requests are unsubscribed, and any uploads still running are
        // cleared with them.
        CommonUtil.unSubscribeSubs(loadSub, postSub);
        if (uploadSubs != null) {
            uploadSubs.clear();
        }
    }
}
