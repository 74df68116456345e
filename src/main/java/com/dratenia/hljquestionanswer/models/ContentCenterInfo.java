/*
 * Data for a content-centre screen: posters, a merchant, weekly note and answer counts, view
 * totals for notes and answers, an advertising link and hot discussion questions. The four view
 * getters return display strings, not numbers, and the matching setters take raw longs.
 */
package com.dratenia.hljquestionanswer.models;

import com.dratenia.hljcommonlibrary.base_models.BaseMerchant;
import com.dratenia.hljcommonlibrary.models.Poster;

import java.util.List;

public class ContentCenterInfo {
    private List<Poster> mPosters;
    private BaseMerchant merchant;
    private long noteWeekCount;
    private long answerWeekCount;

    /**
     * Zero is treated as no data: the string getters show 0 as "-".
     */
    private long notePv;
    private long noteUv;

    private long answerPv;
    private long answerUv;
    private String advLink;

    private List<HotDiscussBean> hotDiscuss;

    public List<Poster> getPosters() {
        return mPosters;
    }

    public void setPosters(List<Poster> posters) {
        mPosters = posters;
    }

    public BaseMerchant getMerchant() {
        return merchant;
    }

    public long getNoteWeekCount() {
        return noteWeekCount;
    }

    public void setNoteWeekCount(long noteWeekCount) {
        this.noteWeekCount = noteWeekCount;
    }

    public long getAnswerWeekCount() {
        return answerWeekCount;
    }

    public void setAnswerWeekCount(long answerWeekCount) {
        this.answerWeekCount = answerWeekCount;
    }

    public String getNotePv() {
        // For example, notePv 0 gives "-" and 1520 gives "1520". A negative value passes through
        // as text such as "-3", which starts with the same dash.
        return notePv == 0 ? "-" : String.valueOf(notePv);
    }

    public void setNotePv(long notePv) {
        this.notePv = notePv;
    }

    public String getNoteUv() {
        // Same zero-to-dash rule as getNotePv, applied to noteUv.
        return noteUv == 0 ? "-" : String.valueOf(noteUv);
    }

    public void setNoteUv(long noteUv) {
        this.noteUv = noteUv;
    }

    public String getAnswerPv() {
        // Same zero-to-dash rule, applied to answerPv.
        return answerPv == 0 ? "-" : String.valueOf(answerPv);
    }

    public void setAnswerPv(long answerPv) {
        this.answerPv = answerPv;
    }

    public String getAnswerUv() {
        // Same zero-to-dash rule, applied to answerUv.
        return answerUv == 0 ? "-" : String.valueOf(answerUv);
    }

    public void setAnswerUv(long answerUv) {
        this.answerUv = answerUv;
    }

    public String getAdvLink() {
        return advLink;
    }

    public List<HotDiscussBean> getHotDiscuss() {
        return hotDiscuss;
    }

    public void setHotDiscuss(List<HotDiscussBean> hotDiscuss) {
        this.hotDiscuss = hotDiscuss;
    }

    /**
     * One hot discussion question in the content centre list. The block comment below shows sample
     * values for its fields.
     */
    public static class HotDiscussBean {
        /**
         * id : 22
         * title : 雨天摆酒席就不吉利吗？会影响宾客的心情？
         * content : 看到的很多说雨天摆酒席是不吉利的，会对新人的婚姻不好，真是这样吗？
         * watchCount : 9
         * answerCount : 10
         * isAnswered : true
         * createType : 1
         */

        private long id;
        private String title;
        /**
         * content has a getter but no setter, so code outside Gson cannot change it.
         */
        private String content;
        private long watchCount;
        private long answerCount;
        /**
         * Read through isAnswered(); unlike most fields here it has no setter.
         */
        private boolean isAnswered;
        private int createType;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public long getWatchCount() {
            return watchCount;
        }

        public void setWatchCount(long watchCount) {
            this.watchCount = watchCount;
        }

        public long getAnswerCount() {
            return answerCount;
        }

        public void setAnswerCount(long answerCount) {
            this.answerCount = answerCount;
        }

        public boolean isAnswered() {
            return isAnswered;
        }

        public int getCreateType() {
            return createType;
        }

        public void setCreateType(int createType) {
            this.createType = createType;
        }
    }
}
