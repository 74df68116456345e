/*
 * Holds one material task parsed by Gson from JSON: its title, content, link, password, counts,
 * status, and a list of ids. It also holds type and action codes, and nested Type, Status and
 * Action classes give named int values. Unlike the other models here it is not Parcelable. Its
 * fields are private and only hasFinishNum has a setter, so every other field can change from
 * outside only through Gson.
 */
package com.dratenia.hljcommonlibrary.models.communitythreads;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MaterialTask {

    @SerializedName("id")
    private long id;
    @SerializedName("title")
    private String title;
    @SerializedName("content")
    private String content;
    @SerializedName("link")
    private String link;
    @SerializedName("password")
    private String password;
    /**
     * Type and action are plain ints, kept exactly as parsed, with no range check.
     */
    @SerializedName("type")
    private int type;
    @SerializedName("action")
    private int action;
    @SerializedName("finish_count")
    private int finishCount;
    /**
     * HasFinishNum is the only field with a setter, so it can be updated locally while finishCount
     * and num stay as parsed.
     */
    @SerializedName("has_finish_num")
    private int hasFinishNum;
    @SerializedName("num")
    private int num;
    @SerializedName("status")
    private int status;
    @SerializedName("ids")
    private List<Long> ids;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getLink() {
        return link;
    }

    public String getPassword() {
        return password;
    }

    public int getType() {
        return type;
    }

    public int getAction() {
        return action;
    }

    public int getFinishCount() {
        return finishCount;
    }

    public int getHasFinishNum() {
        return hasFinishNum;
    }

    public void setHasFinishNum(int hasFinishNum) {
        this.hasFinishNum = hasFinishNum;
    }

    public int getNum() {
        return num;
    }

    public int getStatus() {
        return status;
    }

    public List<Long> getIds() {
        return ids;
    }

    /**
     * Type, Status and Action are inner classes holding only compile-time int constants, so code
     * reads them as MaterialTask.Status.DONE without needing a MaterialTask instance.
     */
    public class Type {
        public static final int GOLD = 0;
        public static final int DIAMOND = 1;
    }

    public class Status {
        public static final int UNOPENED = 0;
        public static final int DOING = 1;
        public static final int DONE = 2;
    }

    public class Action {
        public static final int CHOICE_THREAD_DETAIL = 0; //挑选社区帖子
        public static final int CREATE_THREAD = 1;       //发布帖子
        public static final int QUESTION_DETAIL = 2;    //提问详情
        public static final int CREATE_QUESTION = 3;    //参与提问
        public static final int SELF_THREAD_DETAIL = 4; //自己的帖子详情
    }
}
