/*
 * Wraps each question-and-answer endpoint of the retrofit service in a static method that returns
 * an Observable. Each method gets the service from the shared retrofit instance, unwraps the
 * server envelope with HljHttpResultFunc, runs the call on the io scheduler and delivers on the
 * Android main thread, so callers can touch views in their listeners. Optional ids are sent as
 * null, or left out of the body, when they are 0 or below. praiseAnswer alone changes its
 * argument: after a reply it writes the new like type and up count into the Answer it was given.
 */
package com.dratenia.hljquestionanswer.api;

import com.google.gson.JsonElement;
import com.dratenia.hljcommonlibrary.models.questionanswer.Answer;
import com.dratenia.hljcommonlibrary.models.questionanswer.Question;
import com.dratenia.hljhttplibrary.HljHttp;
import com.dratenia.hljhttplibrary.entities.HljHttpData;
import com.dratenia.hljhttplibrary.utils.HljHttpResultFunc;
import com.dratenia.hljquestionanswer.models.ContentCenterInfo;
import com.dratenia.hljquestionanswer.models.ThinkTank;
import com.dratenia.hljquestionanswer.models.ThinkTankMerchant;
import com.dratenia.hljquestionanswer.models.wrappers.RecQaWrappers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 问答接口; pages are 20 items, counted from 1.
 */
public class QuestionAnswerApi {

    /**
     * A new service proxy is created on each call from the retrofit instance that HljHttp returns.
     */
    private static QuestionAnswerService getService() {
        return HljHttp.getRetrofit()
                .create(QuestionAnswerService.class);
    }

    /**
     * 活动的活跃达人
     */
    public static Observable<HljHttpData<List<ThinkTankMerchant>>> getActivityMerchantList(
            long activityId, int page) {
        // 20 is the page size; the page number is passed through unchanged.
        return getService().getActivityMerchantList(activityId, page, 20)
                .map(new HljHttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 商家推荐问题
     */
    public static Observable<HljHttpData<List<RecQaWrappers>>> getRecommendQuestion(int page) {
        return getService().getRecommendQuestion(page, 20)
                .map(new HljHttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 邀请商家回答的问题
     */
    public static Observable<HljHttpData<List<RecQaWrappers>>> getInvitationQuestion(int page) {
        return getService().getInvitationQuestion(page, 20)
                .map(new HljHttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 关注/取消关注问题; the answer carries the new state.
     */
    public static Observable<JsonElement> followQuestion(long questionId, boolean follow) {
        Map<String, Object> body = new HashMap<>();
        body.put("question_id", questionId);
        // Sent as 1 or 0, not as a boolean.
        body.put("follow", follow ? 1 : 0);
        return getService().followQuestion(body)
                .map(new HljHttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 达人智囊团; a question id above 0 lists the experts to invite to that question.
     */
    public static Observable<HljHttpData<List<ThinkTank>>> getThinkTankList(
            long questionId, int page) {
        // An id of 0 or less becomes null, so no question is sent and the full list comes back.
        return getService().getThinkTankList(questionId > 0 ? questionId : null, page, 20)
                .map(new HljHttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 邀请达人回答问题
     */
    public static Observable<JsonElement> inviteThinkTank(long questionId, long thinkTankId) {
        Map<String, Object> body = new HashMap<>();
        body.put("question_id", questionId);
        // The expert goes under the key "id" and the question under "question_id".
        body.put("id", thinkTankId);
        return getService().inviteThinkTank(body)
                .map(new HljHttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 商家内容中心
     */
    public static Observable<ContentCenterInfo> getContentCenter() {
        return getService().getContentCenter()
                .map(new HljHttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 问题详情
     */
    public static Observable<Question> getQuestionDetail(long questionId) {
        return getService().getQuestionDetail(questionId)
                .map(new HljHttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 问题的全部回答, 20 a page
     */
    public static Observable<HljHttpData<List<Answer>>> getAnswerList(long questionId, int page) {
        return getService().getAnswerList(questionId, page, 20)
                .map(new HljHttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 回答详情
     */
    public static Observable<Answer> getAnswerDetail(long answerId) {
        return getService().getAnswerDetail(answerId)
                .map(new HljHttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 赞同 (isUp) or 反对 an answer; the same one again takes it back. The new state is sent (1
     * praised, -1 opposed, 0 neither) and, once the server agrees, set on the answer with its count.
     */
    public static Observable<JsonElement> praiseAnswer(final Answer answer, boolean isUp) {
        // Worked through: current 1 with isUp gives 0 (take back); current -1 with isUp gives 1;
        // current 0 without isUp gives -1; current -1 without isUp gives 0.
        final int likeType = isUp ? (answer.getLikeType() == 1 ? 0 : 1) : (answer.getLikeType()
                == -1 ? 0 : -1);
        Map<String, Object> body = new HashMap<>();
        body.put("answer_id", answer.getId());
        body.put("like_type", likeType);
        return getService().praiseAnswer(body)
                .map(new HljHttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(data -> {
                    // The count is worked out from the old like type, so it must run before
                    // setLikeType. Old 1 to new 0 gives -1, old -1 to new 1 gives +1, old 1 to new
                    // -1 gives -1, and old 0 to new -1 gives 0.
                    answer.setUpCount(answer.getUpCount() + (likeType == 1 ? 1 : 0) - (answer
                            .getLikeType() == 1 ? 1 : 0));
                    answer.setLikeType(likeType);
                });
    }

    /**
     * 标签下的问题 (markId) or 商家的问题 (merchantId), 20 a page
     */
    public static Observable<HljHttpData<List<Question>>> getQuestionList(
            long markId, long merchantId, int page) {
        // Each filter of 0 or less is sent as null, so both, one or neither can apply.
        return getService().getQuestionList(markId > 0 ? markId : null,
                merchantId > 0 ? merchantId : null,
                page,
                20)
                .map(new HljHttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 提问; a merchant id above 0 asks that merchant, a mark id above 0 files it under that tag.
     * The answer is the new question.
     */
    public static Observable<Question> createQuestion(
            String title, String content, long merchantId, long markId) {
        Map<String, Object> body = new HashMap<>();
        body.put("title", title);
        // A null content is left out, while title is put in even when it is null.
        if (content != null) {
            body.put("content", content);
        }
        if (merchantId > 0) {
            body.put("merchant_id", merchantId);
        }
        if (markId > 0) {
            body.put("mark_id", markId);
        }
        return getService().createQuestion(body)
                .map(new HljHttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
