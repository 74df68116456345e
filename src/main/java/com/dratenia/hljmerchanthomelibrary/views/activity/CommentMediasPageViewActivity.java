/*
 * Shows a swipeable full-screen pager of a comment's photos and videos, with a description and
 * chat panel at the bottom. It takes the starting comment from the intent and seeds the shared
 * CommentMediasData singleton with it. That singleton's load callback rebuilds the medias list
 * that the pager shows. On each page change the panel switches to the comment that owns the new
 * page. Video pages hide the panel in some player states. Leaving the screen clears the singleton.
 */
package com.dratenia.hljmerchanthomelibrary.views.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.base_models.BaseMedia;
import com.dratenia.hljcommonlibrary.models.Comment;
import com.dratenia.hljcommonlibrary.models.Merchant;
import com.dratenia.hljcommonlibrary.models.chat_ext_object.TrackCommentMedia;
import com.dratenia.hljcommonlibrary.models.chat_ext_object.WSTrack;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljimagelibrary.models.PageMediaModel;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.models.comment.wrappers.CommentMediasData;
import com.dratenia.hljmerchanthomelibrary.support.HotelEM;
import com.dratenia.hljmerchanthomelibrary.views.fragment.CommentMediaDescFragment;
import com.dratenia.hljvideolibrary.activities.MediaPageViewActivity;
import com.dratenia.hljvideolibrary.adapters.viewholders.VideoPageViewHolder2;
import com.dratenia.hljvideolibrary.utils.ListVideoVisibleTracker;

import java.util.ArrayList;

/**
 * 评论图片、视频预览页
 */

@Route(path = "/merchant_lib/comment_medias_page_view_activity")
public class CommentMediasPageViewActivity extends MediaPageViewActivity implements VideoPageViewHolder2
        .OnPlayerUiChangeListener {

    @Autowired(name = "comment")
    Comment comment;
    @Autowired(name = "need_load_comment")
    boolean needLoadNextComment;
    private CommentMediaDescFragment mediaDescFragment;
    private View bottomView; // 底部拍摄描述和发起询问的布局

    @Override
    protected String tagName() {
        return null;
    }

    /**
     * The order matters: extras are read before the base class creates its views, the shared data
     * is seeded before the pager is moved to a page, and listeners are added last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Run before super.onCreate, so comment and needLoadNextComment already hold their values
        // for any overridden hook, such as initBottomView, that the base class calls during its
        // own creation.
        initValues();
        super.onCreate(savedInstanceState);
        initCommentMediasData();
        initViews();
        loadNextComment(position);
        // 预加载当前酒店的资料
        if (comment != null) {
            Merchant merchant = comment.getMerchant();
            // Only a positive merchant id starts the prefetch; the result is tied to this
            // activity's lifecycle and has no callback.
            if (merchant.getId() > 0) {
                HotelEM.request(this, merchant.getId(), getLifecycle(), null);
            }
        }
    }

    private void initValues() {
        comment = getIntent().getParcelableExtra("comment");
        needLoadNextComment = getIntent().getBooleanExtra("need_load_comment", false);
    }

    /**
     * The callback is registered before notifyDateChanged is called below, so it is already in
     * place when the data reports a change.
     */
    private void initCommentMediasData() {
        CommentMediasData.getInstance()
                .setOnLoadCallBack(new CommentMediasData.OnLoadCallBack() {
                    @Override
                    public void onLoad() {
                        // A later load refills the existing list in place rather than replacing
                        // it, so anything holding the same list reference sees the new contents.
                        if (medias == null) {
                            medias = new ArrayList<>(CommentMediasData.getInstance()
                                    .getAllMediaList());
                        } else {
                            medias.clear();
                            medias.addAll(CommentMediasData.getInstance()
                                    .getAllMediaList());
                        }
                        setMediaCount(CommonUtil.getCollectionSize(medias));
                    }
                });
        // Data prepared in the singleton comes first: its single comment if it has one, otherwise
        // its raw list if that is not empty. The intent's comment is used only when no prepared
        // data exists. With prepared data that has neither, nothing is added.
        CommentMediasData.BuildData data = CommentMediasData.getInstance()
                .getBuildData();
        if (data != null) {
            if (data.getComment() != null) {
                CommentMediasData.getInstance()
                        .addComment(data.getComment());
            } else if (!CommonUtil.isCollectionEmpty(data.getRawList())) {
                CommentMediasData.getInstance()
                        .setCommentList(data.getRawList());
            }
        } else if (comment != null) {
            CommentMediasData.getInstance()
                    .addComment(comment);
        }
        CommentMediasData.getInstance()
                .notifyDateChanged();
    }

    /**
     * The page counter is hidden, then the pager opens at the index that the singleton maps from
     * the current comment and the base class's position.
     */
    private void initViews() {
        hideTvCount();
        mViewPager.setCurrentItem(CommentMediasData.getInstance()
                .getMediaPosition(comment, position));
        // Only changes made after this point are reported, so the opening page set above does not
        // trigger a panel refresh.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                refreshBottomView(position);
                loadNextComment(position);
            }
        });
    }

    /**
     * Example: pages 0 to 2 belong to comment A and page 3 to comment B. Moving from page 2 to
     * page 3 switches comment to B and refreshes the panel. Moving within pages 0 to 2 changes
     * nothing, because the ids match.
     */
    private void refreshBottomView(int position) {
        Comment c = CommentMediasData.getInstance()
                .getCommentByPosition(position);
        // 相等就不刷新
        if (c == null || comment == null || c.getId() == comment.getId()) {
            return;
        }
        // If the fragment is not attached, comment is left as it was, so the chat button keeps the
        // previous comment's merchant.
        if (mediaDescFragment != null && mediaDescFragment.isAdded()) {
            comment = c;
            mediaDescFragment.refresh(comment);
        }
    }

    /**
     * bottomView is a container supplied by the base class; its id is where the description
     * fragment is placed.
     */
    @Override
    public void initBottomView(FrameLayout bottomView) {
        // With no comment there is no panel: bottomView stays null and mediaDescFragment is never
        // created, so later page changes and player updates do nothing.
        if (comment == null) return;
        this.bottomView = bottomView;
        mediaDescFragment = CommentMediaDescFragment.newInstance(comment);
        mediaDescFragment.setOnChatClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HljViewTracker.fireViewClickEvent(view);
                // A null track is sent when medias is empty. Otherwise the track records the
                // comment id and the media on the page shown at the moment of the click, not the
                // page where the panel was built.
                WSTrack wsTrack = null;
                if (!CommonUtil.isCollectionEmpty(medias)) {
                    wsTrack = new WSTrack("发起咨询页");
                    BaseMedia media = medias.get(mViewPager.getCurrentItem());
                    wsTrack.setCommentMedia(new TrackCommentMedia(comment.getId(), media));
                }
                // The chat target is the comment's merchant user id, taken from comment as it
                // stands at click time, so the id follows the panel refreshes.
                ARouter.getInstance()
                        .build("/app/ws_customer_chat_activity")
                        .withLong("id",
                                comment.getMerchant()
                                        .getUserId())
                        .withParcelable("ws_track", wsTrack)
                        .navigation(CommentMediasPageViewActivity.this);
            }
        });
        // replace rather than add, so a second call puts a new fragment in place of the old one
        // instead of stacking them.
        getSupportFragmentManager().beginTransaction()
                .replace(bottomView.getId(), mediaDescFragment)
                .commit();
    }

    /**
     * A recycled v is reused. Only a new view is inflated, and it is not attached to a parent; the
     * caller adds it.
     */
    @Override
    public View getAdapterVideoView(int index, View v, ViewGroup parent, int pos) {
        if (v == null) {
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.video_page_item_view_2___video, null, false);
        }
        // The holder is stored in the view's tag, so the listener is attached only once per view,
        // however often that view is rebound.
        VideoPageViewHolder2 viewHolder = (VideoPageViewHolder2) v.getTag();
        if (viewHolder == null) {
            viewHolder = new VideoPageViewHolder2(v);
            viewHolder.setOnPlayerUiChangeListener(this);
            v.setTag(viewHolder);
        }
        PageMediaModel data = getMedia(index);
        // Tracking data is reattached on every bind, because a reused view may now show a
        // different index and video path.
        HljVTTagger.buildTagger(v)
                .atPosition(index)
                .tagName("preview_list")
                .dataType("User_Video")
                .addChildDataExtra("video_path", data.getVideoPath())
                .tag();
        viewHolder.setView(parent.getContext(), data, index, pos);
        return v;
    }

    @Override
    public void onPlayerUiChange(int state) {
        // This uses the position field, not the page passed to the holder. bottomView is
        // null if initBottomView returned early, and then nothing is changed.
        if (bottomView == null) {
            return;
        }
        // Photo pages always show the panel, whatever state the player reports.
        if (!getMedia(position).isVideo()) {
            bottomView.setVisibility(View.VISIBLE);
            return;
        }
        // Player states 1 and 2 hide the panel; every other state shows it again.
        if (state == 1 || state == 2) {
            bottomView.setVisibility(View.GONE);
        } else {
            bottomView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The 4G play flag is turned on before the base class resumes, so it is already on when
     * playback resumes.
     */
    @Override
    protected void onResume() {
        ListVideoVisibleTracker.setIs4GPlay(true);
        super.onResume();
    }

    /**
     * The flag is reset before the base class pauses, so other screens do not inherit it.
     */
    @Override
    protected void onPause() {
        ListVideoVisibleTracker.reset4GPlay();
        super.onPause();
    }

    /**
     * The shared data is cleared only after the base class has finished, so the next screen that
     * opens starts with an empty CommentMediasData.
     */
    @Override
    protected void onFinish() {
        super.onFinish();
        CommentMediasData.getInstance()
                .onDestroy();
    }

    private void loadNextComment(int position) {
    }

}
