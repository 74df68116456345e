/*
 * Registers the eight activity routes of the "question_answer_lib" group into the map passed to
 * loadInto. Each route is keyed by its path and described by a RouteMeta whose parameter table
 * maps extra names to type codes. Every extra named id or ending in id or Id uses code 4, so
 * callers supply those as longs.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dratenia.hljquestionanswer.activities.AnswerDetailActivity;
import com.dratenia.hljquestionanswer.activities.AskQuestionListActivity;
import com.dratenia.hljquestionanswer.activities.CreateQuestionTitleActivity;
import com.dratenia.hljquestionanswer.activities.MyMerchantQaActivity;
import com.dratenia.hljquestionanswer.activities.QAMarkDetailActivity;
import com.dratenia.hljquestionanswer.activities.QaActiveExpertListActivity;
import com.dratenia.hljquestionanswer.activities.QaThinkTankListActivity;
import com.dratenia.hljquestionanswer.activities.QuestionDetailActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$question_answer_lib implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // 4 is long and 0 boolean, so "answerId" travels as a long.
    atlas.put("/question_answer_lib/answer_detail_activity", RouteMeta.build(RouteType.ACTIVITY, AnswerDetailActivity.class, "/question_answer_lib/answer_detail_activity", "question_answer_lib", new HashMap<String, Integer>() {{put("answerId", 4); }}, -1, -2147483648));
    // This table holds three extras: the two ids under code 4 and "is_show_key_board" under code 0
    // (boolean).
    atlas.put("/question_answer_lib/ask_question_list_activity", RouteMeta.build(RouteType.ACTIVITY, AskQuestionListActivity.class, "/question_answer_lib/ask_question_list_activity", "question_answer_lib", new HashMap<String, Integer>() {{put("work_id", 4); put("is_show_key_board", 0); put("merchant_id", 4); }}, -1, -2147483648));
    // This is the only route in this group with extra flag 1; the other seven pass
    // Integer.MIN_VALUE, so this is the one route here whose RouteMeta extra differs.
    atlas.put("/question_answer_lib/create_question_title_activity", RouteMeta.build(RouteType.ACTIVITY, CreateQuestionTitleActivity.class, "/question_answer_lib/create_question_title_activity", "question_answer_lib", new HashMap<String, Integer>() {{put("markId", 4); }}, -1, 1));
    // "position" is declared with code 3, not the code 4 used for the ids in this group, so its
    // expected value type differs from theirs.
    atlas.put("/question_answer_lib/my_merchant_qa_activity", RouteMeta.build(RouteType.ACTIVITY, MyMerchantQaActivity.class, "/question_answer_lib/my_merchant_qa_activity", "question_answer_lib", new HashMap<String, Integer>() {{put("position", 3); }}, -1, -2147483648));
    atlas.put("/question_answer_lib/qa_active_expert_list_activity", RouteMeta.build(RouteType.ACTIVITY, QaActiveExpertListActivity.class, "/question_answer_lib/qa_active_expert_list_activity", "question_answer_lib", new HashMap<String, Integer>() {{put("id", 4); }}, -1, -2147483648));
    atlas.put("/question_answer_lib/qa_mark_detail_activity", RouteMeta.build(RouteType.ACTIVITY, QAMarkDetailActivity.class, "/question_answer_lib/qa_mark_detail_activity", "question_answer_lib", new HashMap<String, Integer>() {{put("id", 4); }}, -1, -2147483648));
    atlas.put("/question_answer_lib/qa_think_tank_list_activity", RouteMeta.build(RouteType.ACTIVITY, QaThinkTankListActivity.class, "/question_answer_lib/qa_think_tank_list_activity", "question_answer_lib", new HashMap<String, Integer>() {{put("question_id", 4); }}, -1, -2147483648));
    // The extra here is camel-case "questionId", while the think-tank route uses "question_id".
    // These are different keys, so a caller must match each route's spelling exactly.
    atlas.put("/question_answer_lib/question_detail_activity", RouteMeta.build(RouteType.ACTIVITY, QuestionDetailActivity.class, "/question_answer_lib/question_detail_activity", "question_answer_lib", new HashMap<String, Integer>() {{put("questionId", 4); }}, -1, -2147483648));
  }
}
