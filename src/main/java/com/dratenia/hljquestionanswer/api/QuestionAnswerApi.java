package com.dratenia.hljquestionanswer.api;

import com.google.gson.JsonElement;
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

    private static QuestionAnswerService getService() {
        return HljHttp.getRetrofit()
                .create(QuestionAnswerService.class);
    }

    /**
     * 活动的活跃达人
     */
    public static Observable<HljHttpData<List<ThinkTankMerchant>>> getActivityMerchantList(
            long activityId, int page) {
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
}
