/*
 * Row holder that shows one feedback record: its time, its labelled content, the user's pictures
 * and, when present, the support reply text and reply pictures. Each picture list gets its own
 * nested three-column grid, and a tap in it opens the media viewer route with the full image list
 * and the tapped index. The contact button reports the click to HljViewTracker, then passes the
 * adapter position and the bound item to the listener. setViewData sets every visibility, margin
 * and padding again on each bind, since a recycled row still carries the previous record's state.
 */
package com.dratenia.hljkefulibrary.view.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.adapters.BaseCommonRecyclerAdapter;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.OnItemClickListener;
import com.dratenia.hljcommonlibrary.base_models.BaseImage;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljkefulibrary.R;
import com.dratenia.hljkefulibrary.R2;
import com.dratenia.hljkefulibrary.adapters.viewholders.FeedBackMediaViewHolder;
import com.dratenia.hljkefulibrary.models.FeedBackReplyImage;
import com.dratenia.hljkefulibrary.models.FeedbackListRecord;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Package-private; FeedbackAdapter builds it for type 1000 rows and passes its item click listener
 * through.
 */
class FeedbackViewHolder extends BaseViewHolder<FeedbackListRecord.Feedback> {
    @BindView(R2.id.tv_time)
    TextView mTvTime;
    @BindView(R2.id.tv_content)
    TextView mTvContent;
    @BindView(R2.id.tv_reply)
    TextView mTvReply;
    @BindView(R2.id.btnContact)
    TextView mBtnContact;
    @BindView(R2.id.bottom_divider)
    View mBottomDivider;
    @BindView(R2.id.pic_rv)
    RecyclerView picRv;
    @BindView(R2.id.reply_layout)
    LinearLayout replyLayout;
    @BindView(R2.id.reply_pic_rv)
    RecyclerView replyRv;

    public FeedbackViewHolder(
            ViewGroup parent, @NonNull
    final OnItemClickListener<FeedbackListRecord.Feedback> listener) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_feedback, parent, false));
        // Binding has to happen right after inflation, before the click listener below touches
        // mBtnContact.
        ButterKnife.bind(this, itemView);
        mBtnContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HljViewTracker.fireViewClickEvent(v);
                // getItem is read at click time, so the listener gets whichever record is bound to
                // this row now, not the one bound when the holder was created.
                listener.onItemClick(getAdapterPosition(), getItem());
            }
        });
    }


    @Override
    protected void setViewData(Context mContext, FeedbackListRecord.Feedback model, int position, int totalCount) {
        /**** 图片回显 ****/
        if(!CommonUtil.isCollectionEmpty(model.getImages())){
            // A new adapter and layout manager are made on every bind, replacing whatever the
            // recycled row showed before.
            BaseCommonRecyclerAdapter<FeedBackReplyImage> picAdapter =
                    new BaseCommonRecyclerAdapter<FeedBackReplyImage>() {

                        @Override
                        protected BaseViewHolder<FeedBackReplyImage> getItemViewHolder(ViewGroup parent) {
                            FeedBackMediaViewHolder holder =
                                    new FeedBackMediaViewHolder(
                                            LayoutInflater.from(parent.getContext())
                                                    .inflate(R.layout.feed_back_item_upload_photo_layout,
                                                            parent,
                                                            false),
                                            false);
                            // imageIndex is the tapped index in the grid. It is passed with the full
                            // image list, so the viewer opens on the matching picture.
                            holder.setItemClickListener(new Function1<Integer, Unit>() {
                                @Override
                                public Unit invoke(Integer imageIndex) {

                                    // The cast requires getImages to return an ArrayList at
                                    // runtime; any other List type throws ClassCastException here.
                                    ARouter.getInstance()
                                            .build("/video_lib/media_page_view_activity")
                                            .withInt("position", imageIndex)
                                            .withParcelableArrayList("images",
                                                    (ArrayList<? extends Parcelable>) FeedbackViewHolder.this.getItem().getImages())
                                            .navigation(parent.getContext());
                                    return null;
                                }
                            });

                            return holder;

                        }
                    };
            picRv.setVisibility(View.VISIBLE);
            picRv.setLayoutManager(new GridLayoutManager(mContext, 3, RecyclerView.VERTICAL, false));
            picRv.setAdapter(picAdapter);
            // Each image is wrapped with 0 as its second value, unlike reply images, which carry
            // the total reply count.
            List<FeedBackReplyImage> feedBackReplyImageList = new ArrayList<>();
                for (BaseImage image : model.getImages()) {
                    feedBackReplyImageList.add(
                            new FeedBackReplyImage(image, 0));
                }
            picAdapter.setData(feedBackReplyImageList);
        }else{
            // With no pictures the grid is hidden, and the margin and padding below fall back to
            // their no-picture values.
            picRv.setVisibility(View.GONE);
        }

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) replyLayout.getLayoutParams();
        // The reply block sits 16dp below the picture grid, or 12dp below the content when no
        // pictures show; this must run after picRv's visibility is set above.
        layoutParams.topMargin = picRv.getVisibility() == View.VISIBLE ? CommonUtil.dp2px(mContext, 16) :
                CommonUtil.dp2px(mContext, 12);
        replyLayout.setLayoutParams(layoutParams);
        /*** 回复图片回显 ***/
        if(!CommonUtil.isCollectionEmpty(model.getReplyImages())){
            BaseCommonRecyclerAdapter<FeedBackReplyImage> replyAdapter =
                    new BaseCommonRecyclerAdapter<FeedBackReplyImage>() {

                        @Override
                        protected BaseViewHolder<FeedBackReplyImage> getItemViewHolder(ViewGroup parent) {
                            FeedBackMediaViewHolder holder =
                                    new FeedBackMediaViewHolder(
                                            LayoutInflater.from(parent.getContext())
                                                    .inflate(R.layout.feed_back_item_upload_photo_layout,
                                                            parent,
                                                            false),
                                            true);
                            holder.setItemClickListener(new Function1<Integer, Unit>() {
                                @Override
                                public Unit invoke(Integer imageIndex) {

                                    // The viewer gets the full reply image list, so a tap on shown
                                    // index 0 to 2 opens the same picture even when more than
                                    // three exist.
                                    ARouter.getInstance()
                                            .build("/video_lib/media_page_view_activity")
                                            .withInt("position", imageIndex)
                                            .withParcelableArrayList("images",
                                                    (ArrayList<? extends Parcelable>) FeedbackViewHolder.this.getItem().getReplyImages())
                                            .navigation(parent.getContext());
                                    return null;
                                }
                            });

                            return holder;
                        }
                    };
            replyRv.setVisibility(View.VISIBLE);
            replyRv.setLayoutManager(new GridLayoutManager(mContext, 3, RecyclerView.VERTICAL, false));
            replyRv.setAdapter(replyAdapter);
            // at most the first three reply images are shown
            List<BaseImage> list = CommonUtil.getCollectionSize(model.getReplyImages()) > 3 ?
                    new ArrayList<>(model.getReplyImages().subList(0, 3)) :
                    new ArrayList<>(model.getReplyImages());
            List<FeedBackReplyImage> feedBackReplyImageList = new ArrayList<>();

            // Every wrapper gets the full reply count, not the shown count: with 5 reply images
            // the first 3 are shown and each carries 5.
            for (BaseImage image : list) {
                feedBackReplyImageList.add(
                        new FeedBackReplyImage(image, CommonUtil.getCollectionSize(model.getReplyImages())));
            }
            replyAdapter.setData(feedBackReplyImageList);
        }else{
            replyRv.setVisibility(View.GONE);
        }



        // createdAt must be non-null; the pattern formats it down to the minute.
        mTvTime.setText(model.getCreatedAt().toString("yyyy-MM-dd HH:mm"));

        SpannableString spannableString1 = new SpannableString("反馈内容：" + model.getContent());

        // The bold span covers indices 0 to 5, the five-character label prefix, leaving the
        // content itself at normal weight.
        spannableString1.setSpan(
                new StyleSpan(Typeface.BOLD),
                0, 5,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        mTvContent.setText(spannableString1);
        // Reply text is set only when a reply exists; otherwise mTvReply is hidden below, so a
        // recycled row's old text is not shown.
        if(model.getReply() != null){
            SpannableString spannableString = new SpannableString("客服回复：" + model.getReply());

            spannableString.setSpan(
                    new StyleSpan(Typeface.BOLD),
                    0, 5,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            mTvReply.setText(spannableString);
        }


        mTvReply.setVisibility(model.getReply() == null ? View.GONE : View.VISIBLE);
        // The reply block stays visible when either reply text or reply images exist, so images
        // can show without text.
        replyLayout.setVisibility(model.getReply() == null && CommonUtil.isCollectionEmpty(model.getReplyImages())
                ? View.GONE : View.VISIBLE);
        mBtnContact.setVisibility(model.getReply() == null ? View.GONE : View.VISIBLE);
        mBtnContact.setVisibility(model.getReply() == null ? View.GONE : View.VISIBLE);
        mBottomDivider.setVisibility(model.getReply() == null ? View.GONE : View.VISIBLE);
        // Bottom padding of 4dp is added only when the reply block is hidden and the picture grid
        // ends the row; this depends on replyLayout's visibility being set just above.
        picRv.setPadding(CommonUtil.dp2px(mContext, 16), 0, CommonUtil.dp2px(mContext, 9),
                replyLayout.getVisibility() == View.VISIBLE?0:CommonUtil.dp2px(mContext, 4));
    }
}
