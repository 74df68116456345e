/*
 * Gathers the separate responses behind a merchant home page (works, cases, comments, notes, and
 * either chat data with check status or official event info) and exposes their lists and counts.
 * Each part has a private accessor that swaps a null part for a new default instance, so the
 * public list and count getters do not throw on a missing part. The two constructors fill
 * different fields: the first leaves the event info null, the second leaves chat data and check
 * status null, and those three getters return the raw field.
 */
package com.dratenia.hljmerchanthomelibrary.model.wrappers;

import com.dratenia.hljcommonlibrary.base_models.BaseNote;
import com.dratenia.hljcommonlibrary.models.Mark;
import com.dratenia.hljcommonlibrary.models.Work;
import com.dratenia.hljcommonlibrary.models.comment.ServiceComment;
import com.dratenia.hljcommonlibrary.models.comment.ServiceCommentMark;
import com.dratenia.hljcommonlibrary.models.merchant.MerchantChatData;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljhttplibrary.entities.HljHttpMerchantHome;
import com.dratenia.hljmerchanthomelibrary.model.MerchantHomeCheckStatus;
import com.dratenia.hljmerchanthomelibrary.model.MerchantNoteMark;
import com.dratenia.hljmerchanthomelibrary.model.MerchantWork;
import com.dratenia.integral.model.OfficialEventInfo;

import java.util.ArrayList;
import java.util.List;

public class MerchantHomeDataZip {

    private HljHttpData<List<MerchantWork>> worksData;
    private HljHttpMerchantHome<List<Work>> casesData;
    private MerchantHomeCommentZip commentZip;
    private HljHttpMerchantNotesData notesData;
    private MerchantChatData chatData;
    private MerchantHomeCheckStatus checkStatus;

    public MerchantHomeDataZip(
            HljHttpData<List<MerchantWork>> worksData,
            HljHttpMerchantHome<List<Work>> casesData,
            MerchantHomeCommentZip commentZip,
            HljHttpMerchantNotesData notesData,
            MerchantChatData chatData,
            MerchantHomeCheckStatus checkStatus) {
        this.worksData = worksData;
        this.casesData = casesData;
        this.commentZip = commentZip;
        this.notesData = notesData;
        this.chatData = chatData;
        this.checkStatus = checkStatus;
    }

    /**
     * Set only by the second constructor.
     */
    private OfficialEventInfo mOfficialEventInfo;

    public MerchantHomeDataZip(
            HljHttpData<List<MerchantWork>> worksData,
            HljHttpMerchantHome<List<Work>> casesData,
            MerchantHomeCommentZip commentZip,
            HljHttpMerchantNotesData notesData,
            OfficialEventInfo officialEventInfo) {
        this.worksData = worksData;
        this.casesData = casesData;
        this.commentZip = commentZip;
        this.notesData = notesData;
        this.mOfficialEventInfo = officialEventInfo;
    }

    public OfficialEventInfo getOfficialEventInfo() {
        return mOfficialEventInfo;
    }

    /**
     * Returns a new default wrapper when works are missing; getWorks and getWorkTotalCount then
     * report whatever that default wrapper holds.
     */
    private HljHttpData<List<MerchantWork>> getWorksData() {
        return worksData == null ? new HljHttpData<>() : worksData;
    }

    public List<MerchantWork> getWorks() {
        return getWorksData().getData();
    }

    public int getWorkTotalCount() {
        return getWorksData().getTotalCount();
    }

    private HljHttpMerchantHome<List<Work>> getCasesData() {
        return casesData == null ? new HljHttpMerchantHome<>() : casesData;
    }

    public List<Work> getCases() {
        return getCasesData().getData();
    }

    public List<Mark> getCaseMarks() {
        return getCasesData().getMarks();
    }

    private MerchantHomeCommentZip getCommentZip() {
        // Falls back to a new argument-less comment zip, which itself falls back to a new comments
        // page, so the comment getters pass through two null guards.
        return commentZip == null ? new MerchantHomeCommentZip() : commentZip;
    }

    public List<ServiceComment> getComments() {
        return getCommentZip().getComments();
    }

    public int getCommentTotalCount() {
        return getCommentZip().getCommentTotalCount();
    }

    public List<ServiceCommentMark> getCommentMarks() {
        return getCommentZip().getCommentMarks();
    }

    private HljHttpMerchantNotesData getNotesData() {
        return notesData == null ? new HljHttpMerchantNotesData() : notesData;
    }

    public List<BaseNote> getNotes() {
        return getNotesData().getData();
    }

    /**
     * Page count, not total count, unlike the works and comments getters.
     */
    public int getNotePageCount() {
        return getNotesData().getPageCount();
    }

    /**
     * Builds two marks only when the notes include videos: mark 0 labelled with the total note
     * count and mark 3 labelled with the video count. For example totalCount 12 and videoCount 4
     * give labels ending in 12 and 4; with videoCount 0 it returns null, so no marks are offered.
     */
    public List<MerchantNoteMark> getNoteMarks() {
        HljHttpMerchantNotesData noteData = getNotesData();
        if (noteData.getVideoCount() == 0) {
            return null;
        } else {
            List<MerchantNoteMark> marks = new ArrayList<>();
            marks.add(new MerchantNoteMark(0,
                    "所有动态" + noteData.getTotalCount()));
            marks.add(new MerchantNoteMark(3,
                    "视频" + noteData.getVideoCount()));
            return marks;
        }
    }

    public MerchantChatData getChatData() {
        return chatData;
    }

    public MerchantHomeCheckStatus getCheckStatus() {
        return checkStatus;
    }
}
