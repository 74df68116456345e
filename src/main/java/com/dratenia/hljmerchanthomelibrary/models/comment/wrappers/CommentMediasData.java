/*
 * Keeps one process-wide, ordered map from comments to their media and flattens it into a single
 * media list, so a viewer can step through every picture or video and map a flat index back to its
 * comment. Callers seed the base comments with addComment or setCommentList, then call
 * notifyDateChanged. That rebuilds the map as base comments followed by those loaded through
 * getNextPage, rebuilds the flat list and fires the load callback. onDestroy drops the state and
 * any pending request.
 */
package com.dratenia.hljmerchanthomelibrary.models.comment.wrappers;

import android.content.Context;

import com.dratenia.hljcommonlibrary.base_models.BaseMedia;
import com.dratenia.hljcommonlibrary.models.Comment;
import com.dratenia.hljcommonlibrary.models.comment.ServiceComment;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljhttplibrary.utils.HljHttpSubscriber;
import com.dratenia.hljhttplibrary.utils.SubscriberOnNextListener;
import com.dratenia.hljmerchanthomelibrary.api.MerchantApi;
import com.dratenia.hljmerchanthomelibrary.models.HljHttpCommentsData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 分离商家评论所有的media（含追评等），用于图片视频查看预览
 */

public class CommentMediasData {

    /**
     * Base entries written only by addComment and setCommentList; rebuilds copy from them.
     */
    private LinkedHashMap<Comment, List<BaseMedia>> rawMediaData;//初始的数据，未被修改
    /**
     * Base entries followed by paged entries; its iteration order defines every flat index.
     */
    private LinkedHashMap<Comment, List<BaseMedia>> mediaData;
    /**
     * Grows with each page response until reset, so pages accumulate.
     */
    private List<Comment> pageCommentList;
    private List<BaseMedia> allMediaList;
    private BuildData buildData;
    private OnLoadCallBack onLoadCallBack;
    /**
     * A value that is still subscribed blocks a new page request.
     */
    private HljHttpSubscriber pageSub;
    private long workId;
    private long markId;
    private long merchantId;

    private CommentMediasData() {}

    public static CommentMediasData getInstance() {
        return SessionHolder.INSTANCE;
    }

    private LinkedHashMap<Comment, List<BaseMedia>> getRawMediaData() {
        if (rawMediaData == null) {
            rawMediaData = new LinkedHashMap<>();
        }
        return rawMediaData;
    }


    private LinkedHashMap<Comment, List<BaseMedia>> getMediaData() {
        if (mediaData == null) {
            mediaData = new LinkedHashMap<>();
        }
        return mediaData;
    }

    public List<BaseMedia> getAllMediaList() {
        if (allMediaList == null) {
            allMediaList = new ArrayList<>();
        }
        return allMediaList;
    }

    /**
     * Replaces all base entries with this one comment and keeps it even when its media list is
     * empty; a null comment leaves the base empty.
     */
    public void addComment(Comment comment) {
        getRawMediaData().clear();
        if (comment != null) {
            getRawMediaData().put(comment, comment.getMedias());
        }
    }

    /**
     * Replaces the base entries, keeping only comments that have media, in list order.
     */
    public void setCommentList(List<? extends Comment> commentList) {
        getRawMediaData().clear();
        if (!CommonUtil.isCollectionEmpty(commentList)) {
            for (Comment comment : commentList) {
                if (!CommonUtil.isCollectionEmpty(comment.getMedias())) {
                    getRawMediaData().put(comment, comment.getMedias());
                }
            }
        }
    }

    public void setOnLoadCallBack(OnLoadCallBack onLoadCallBack) {
        this.onLoadCallBack = onLoadCallBack;
    }

    /**
     * A null argument keeps the ids copied earlier.
     */
    public void setBuildData(BuildData buildData) {
        this.buildData = buildData;
        if (this.buildData != null) {
            markId = this.buildData.getMarkId();
            merchantId = this.buildData.getMerchantId();
            workId = this.buildData.getWorkId();
        }
    }

    public BuildData getBuildData() {
        return buildData;
    }

    /**
     * Subtracts each comment's media count in map order until index falls inside one. For example,
     * counts 3 and 2 with index 4 leave 1, so the second comment is returned. Comments without
     * media are skipped, and an index at or past the total gives null.
     */
    public Comment getCommentByPosition(int index) {
        Comment comment = null;
        Iterator<Comment> iterator = getMediaData().keySet().iterator();
        while (iterator.hasNext()) {
            comment = iterator.next();
            List<BaseMedia> medias = getMediaData().get(comment);
            if (!CommonUtil.isCollectionEmpty(medias)) {
                int size = CommonUtil.getCollectionSize(medias);
                if (index < size) {
                    return comment;
                } else {
                    index -= size;
                }
            }

        }
        return null;
    }

    /**
     * 根据Id计算传递过来的评论下的media位置
     */
    public int getMediaPosition(Comment comment, int position) {
        // Inverse of getCommentByPosition: sums the counts before the comment with a matching id,
        // then adds position. With counts 3 and 2, position 1 of the second gives 4. If no id
        // matches, the total count is returned.
        int currentPosition = 0;
        for (Comment newComment : getMediaData().keySet()) {
            List<BaseMedia> medias = getMediaData().get(newComment);
            if (!CommonUtil.isCollectionEmpty(medias)) {
                if (comment.getId() == newComment.getId()) {//当前位置
                    currentPosition += position;
                    break;
                } else {
                    currentPosition += CommonUtil.getCollectionSize(medias);
                }
            }
        }
        return currentPosition;
    }


    private List<Comment> getPageCommentList() {
        if (pageCommentList == null) {
            pageCommentList = new ArrayList<>();
        }
        return pageCommentList;
    }

    /**
     * Base changes show in the flat list only after this runs; getNextPage calls it itself.
     */
    public void notifyDateChanged() {
        initMediaData();
        initAllMediaList();
        if (onLoadCallBack != null) {
            onLoadCallBack.onLoad();
        }
    }

    private void initMediaData() {
        //1.更新原始数据
        getMediaData().clear();
        // Re-adding the base first keeps paged comments after it on every rebuild. A paged comment
        // equal to a base key under Comment's equals replaces that key's media but keeps its
        // position.
        getMediaData().putAll(getRawMediaData());
        //2.更新新加载的数据
        if (getPageCommentList() != null) {
            for (Comment comment : getPageCommentList()) {
                if (!CommonUtil.isCollectionEmpty(comment.getMedias())) {
                    getMediaData().put(comment, comment.getMedias());
                }
            }
        }
    }

    /**
     * Concatenates in map order, so index n here is what getCommentByPosition resolves.
     */
    private void initAllMediaList() {
        getAllMediaList().clear();
        Iterator<Comment> iterator = getMediaData().keySet().iterator();
        while (iterator.hasNext()) {
            Comment comment = iterator.next();
            List<BaseMedia> medias = getMediaData().get(comment);
            if (CommonUtil.isCollectionEmpty(medias)) {
                continue;
            }
            getAllMediaList().addAll(medias);
        }
    }

    /**
     * Asks for page 1 of 20 items, anchored on the given comment's id, using the ids copied by
     * setBuildData.
     */
    private Observable<HljHttpCommentsData> getCommentsObb(Context context, Comment comment) {
        return MerchantApi.getServiceCommentsObb(
                context,
                merchantId,
                workId,
                markId,
                1,
                20,
                comment.getId(),
                "pre",
                1);
    }

    /**
     * Ignored while a previous request is still subscribed. The results are appended on the main
     * thread, and notifyDateChanged runs even for an empty page.
     */
    public void getNextPage(Context context, Comment comment) {
        if (pageSub != null && !pageSub.isUnsubscribed()) {
            return;
        }
        pageSub = HljHttpSubscriber.buildSubscriber(context)
                .setOnNextListener(new SubscriberOnNextListener<HljHttpCommentsData>() {
                    @Override
                    public void onNext(HljHttpCommentsData data) {
                        if (data != null &&
                                !CommonUtil.isCollectionEmpty(data.getData())) {
                            List<ServiceComment> commentList = data.getData();
                            getPageCommentList().addAll(commentList);
                        }
                        notifyDateChanged();
                    }
                })
                .build();
        getCommentsObb(context, comment).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pageSub);
    }

    /**
     * Returns the last key in map order, or null when the map is empty.
     */
    public Comment getLastComment() {
        Comment comment = null;
        Iterator<Comment> iterator = getMediaData().keySet().iterator();
        while (iterator.hasNext()) {
            comment = iterator.next();
        }
        return comment;
    }

    public void setMarkId(long markId) {
        this.markId = markId;
    }

    /**
     * Nulling after clearing makes the lazy getters create fresh collections; the callback is
     * dropped too.
     */
    private void resetCommentList() {
        getMediaData().clear();
        getPageCommentList().clear();
        getAllMediaList().clear();
        mediaData = null;
        pageCommentList = null;
        allMediaList = null;
        onLoadCallBack = null;
    }

    public void onDestroy() {
        resetCommentList();
        if (rawMediaData != null) {
            rawMediaData.clear();
        }
        rawMediaData = null;
        CommonUtil.unSubscribeSubs(pageSub);
        pageSub = null;
        buildData = null;
    }

    public interface OnLoadCallBack {
        void onLoad();
    }

    /**
     * Only the three ids are read inside this class.
     */
    public interface BuildData {

        Comment getComment();

        List<? extends Comment> getRawList();

        long getMarkId();

        long getMerchantId();

        long getWorkId();
    }

    /**
     * The instance is created when this holder first loads, on the first getInstance call.
     */
    private static class SessionHolder {
        private static final CommentMediasData INSTANCE = new CommentMediasData();
    }
}
