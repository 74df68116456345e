/*
 * Holds an answer to a question: an answer id, user id, text content and question id, stored as a
 * Realm object and mapped to JSON by Gson, where answer_id and question_id use snake-case keys
 * while userId and content keep their field names. Every public getter and setter goes through the
 * realmGet$/realmSet$ accessors rather than the fields, so on a managed Realm proxy, which
 * overrides those accessors, reads and writes reach the database, while on a plain instance they
 * touch the fields. There is no public getter or setter for userId.
 */
package com.dratenia.hljcommonlibrary.models.realm;

import com.google.gson.annotations.SerializedName;

import io.realm.PostAnswerBodyRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class PostAnswerBody extends RealmObject implements PostAnswerBodyRealmProxyInterface {
    @SerializedName("answer_id")
    private Long answerId;
    private Long userId;
    private String content;
    @SerializedName("question_id")
    private Long questionId;

    /**
     * No-argument constructor for Realm; the object context is injected only when the instance is
     * a Realm proxy subclass, never for a plain new.
     */
    public PostAnswerBody() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Sets question, user and content; answerId stays null until setAnswerId is called.
     */
    public PostAnswerBody(long uid, long qid, String content) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$questionId(qid);
        realmSet$userId(uid);
        realmSet$content(content);
    }

    public Long getAnswerId() {
        return realmGet$answerId();
    }

    public void setAnswerId(Long answerId) {
        realmSet$answerId(answerId);
    }

    public void setQuestionId(Long qId) {
        realmSet$questionId(qId);
    }

    public void setContent(String content) {
        realmSet$content(content);
    }

    public String getContent() {
        return realmGet$content();
    }

    public Long getQuestionId() {
        return realmGet$questionId();
    }

    @Override
    public Long realmGet$answerId() {
        return answerId;
    }

    @Override
    public String realmGet$content() {
        return content;
    }

    @Override
    public Long realmGet$questionId() {
        return questionId;
    }

    @Override
    public Long realmGet$userId() {
        return userId;
    }

    @Override
    public void realmSet$answerId(Long answerId) {
        this.answerId = answerId;
    }

    @Override
    public void realmSet$content(String content) {
        this.content = content;
    }

    @Override
    public void realmSet$questionId(Long questionId) {
        this.questionId = questionId;
    }

    @Override
    public void realmSet$userId(Long userId) {
        this.userId = userId;
    }
}
