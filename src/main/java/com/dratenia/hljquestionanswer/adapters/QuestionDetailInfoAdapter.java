/*
 * Builds a grouped list for one question's detail page: the question itself, think-tank invitation
 * rows, related-question rows and answer rows. Each setter copies incoming data into a list the
 * adapter owns. It then registers the group through setGroup with an order key that matches the
 * numbers in the class comment, a group id and a child count. For each group id the base adapter
 * asks for header and row view types, onCreateViewHolder turns those types into holders, and the
 * bind methods index the matching list by child position. Some listeners are captured only when a
 * holder is created, so they must be set before rows appear.
 */
package com.dratenia.hljquestionanswer.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.ExtraBaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.ListEmptyViewHolder;
import com.dratenia.hljcommonlibrary.adapters.OnItemClickListener;
import com.dratenia.hljcommonlibrary.models.questionanswer.Answer;
import com.dratenia.hljcommonlibrary.models.questionanswer.Question;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonviewlibrary.adapters.GroupRecyclerAdapter;
import com.dratenia.hljquestionanswer.R;
import com.dratenia.hljquestionanswer.adapters.viewholder.QaDetailThinkTankViewHolder;
import com.dratenia.hljquestionanswer.adapters.viewholder.QuestionDetailAllAnswerViewHolder;
import com.dratenia.hljquestionanswer.adapters.viewholder.QuestionDetailGroupHeaderViewHolder;
import com.dratenia.hljquestionanswer.adapters.viewholder.QuestionDetailHeaderViewHolder;
import com.dratenia.hljquestionanswer.adapters.viewholder.QuestionDetailRelevantHeaderViewHolder;
import com.dratenia.hljquestionanswer.adapters.viewholder.QuestionDetailRelevantViewHolder;
import com.dratenia.hljquestionanswer.models.QuestionGroupHeader;
import com.dratenia.hljquestionanswer.models.ThinkTank;

import java.util.ArrayList;
import java.util.List;

/**
 * "1", "问题详情"
 * "10", "相关问题"
 * "50", "全部回答"
 * "2", "邀请回答"
 */
public class QuestionDetailInfoAdapter extends GroupRecyclerAdapter<BaseViewHolder> {

    /**
     * Backing list for group 3. It is replaced by setRelevantQuestion and extended by
     * addRelevantQuestion, and rows read it by child position.
     */
    private List<Question> questionList;
    /**
     * Backing list for group 4. Its size must stay equal to the child count last given to setGroup
     * or addGroupChild, or answers.get(childPosition) can go out of range.
     */
    private List<Answer> answers;
    /**
     * Backing list for group 2. Its size also drives the divider rule in onBindChildViewHolder.
     */
    private List<ThinkTank> thinkTankList;
    private Context context;
    /**
     * Only replaced by a non-null value. Until setQuestion is called it stays null, and creating
     * an answer row (view type 7) would fail on question.getId().
     */
    private Question question;
    private QaDetailThinkTankViewHolder.OnInvitationListener onInvitationListener;
    private QuestionDetailAllAnswerViewHolder.OnPraiseClickListener onPraiseClickListener;
    private boolean isInviteButton;
    /**
     * Shown in the answer group's header title. It is read at bind time, so a header that is
     * already bound keeps the old number until it is bound again.
     */
    private int totalCount;
    private View footerView;
    private OnItemClickListener onItemClickListener;

    public void setInviteButton(boolean inviteButton) {
        isInviteButton = inviteButton;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Starts with empty lists, so the bind methods and hasGroupHeader never see null lists.
     */
    public QuestionDetailInfoAdapter(Context context) {
        this.context = context;
        questionList = new ArrayList<>();
        answers = new ArrayList<>();
        thinkTankList = new ArrayList<>();
    }

    public void setOnPraiseClickListener(QuestionDetailAllAnswerViewHolder.OnPraiseClickListener onPraiseClickListener) {
        this.onPraiseClickListener = onPraiseClickListener;
    }

    public void setOnInvitationListener(QaDetailThinkTankViewHolder.OnInvitationListener onInvitationListener) {
        this.onInvitationListener = onInvitationListener;
    }

    public void setQuestion(Question question) {
        // A null question is ignored, which keeps the previous question and group 1 unchanged.
        if (question == null) return;
        this.question = question;
        setGroup(1, 1, 1);
    }

    public void setAllAnswer(List<Answer> answerList) {
        // A null or empty list clears the answers and sets group 4 to zero children.
        // hasGroupHeader then reports no header, so the whole group disappears.
        if (CommonUtil.getCollectionSize(answerList) == 0) {
            answers.clear();
            setGroup(50, 4, 0);
        } else {
            answers.clear();
            answers.addAll(answerList);
            if (answers != null) {
                setGroup(50, 4, CommonUtil.getCollectionSize(answers));
            }
        }
    }

    /**
     * Appends a page of answers and extends group 4 by the page size. A null list would throw in
     * ArrayList.addAll, so callers must pass a list.
     */
    public void addAllAnswer(List<Answer> answerList) {
        answers.addAll(answerList);
        addGroupChild(50, 4, CommonUtil.getCollectionSize(answerList));
    }

    public void setRelevantQuestion(List<Question> questions) {
        // Same replace-or-clear pattern as setAllAnswer, applied to group 3 with order key 10.
        if (CommonUtil.getCollectionSize(questions) == 0) {
            questionList.clear();
            setGroup(10, 3, 0);
        } else {
            questionList.clear();
            questionList.addAll(questions);
            if (questions != null) {
                setGroup(10, 3, CommonUtil.getCollectionSize(questions));
            }
        }

    }

    /**
     * Appends related questions and grows group 3 by the number added. The argument must not be
     * null.
     */
    public void addRelevantQuestion(List<Question> questions) {
        questionList.addAll(questions);
        addGroupChild(10, 3, CommonUtil.getCollectionSize(questions));
    }

    public void setThinkTankList(List<ThinkTank> thinkTanks) {
        // Replace-or-clear for the think-tank group 2 with order key 2. An empty list hides both
        // its rows and its invite header.
        if (CommonUtil.getCollectionSize(thinkTanks) == 0) {
            thinkTankList.clear();
            setGroup(2, 2, 0);
        } else {
            thinkTankList.clear();
            thinkTankList.addAll(thinkTanks);
            if (thinkTanks != null) {
                setGroup(2, 2, CommonUtil.getCollectionSize(thinkTanks));
            }
        }

    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    @Override
    public boolean hasGroupHeader(int group, int pos) {
        // A group shows a header only while its backing list has items. Group 1 (the question)
        // never has one.
        switch (group) {
            case 4:
                return !CommonUtil.isCollectionEmpty(answers);
            case 3:
                return !CommonUtil.isCollectionEmpty(questionList);
            case 2:
                return !CommonUtil.isCollectionEmpty(thinkTankList);
            default:
                return false;
        }
    }

    @Override
    public boolean hasGroupFooter(int group, int pos) {
        return false;
    }

    /**
     * Header view types are 6 for answers, 4 for related questions and 2 for invitations. They
     * share one number space with the row types below, so onCreateViewHolder tells them apart only
     * by number.
     */
    @Override
    public int getGroupHeaderType(int group) {
        switch (group) {
            case 4:
                return 6;
            case 3:
                return 4;
            case 2:
                return 2;
            default:
                return 0;
        }
    }

    @Override
    public int getGroupFooterType(int group) {
        return 0;
    }

    @Override
    public int getItemViewType(int group, int child, int flatPosition) {
        // Maps a group id to its row view type, for example group 4 to 7 and group 2 to 3. Groups
        // 5 and 6 map to types 8 and 9, which create plain and empty-list holders.
        switch (group) {
            case 1:
                return 1;
            case 4:
                return 7;
            case 3:
                return 5;
            case 2:
                return 3;
            case 5:
                return 8;
            case 6:
                return 9;
            default:
                return 0;
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return new QuestionDetailHeaderViewHolder(parent);
            case 2:
                return new QuestionDetailGroupHeaderViewHolder(parent);
            case 3:
                // The invitation listener is fixed when the holder is created. Calling
                // setOnInvitationListener later does not reach holders that already exist.
                QaDetailThinkTankViewHolder qaDetailThinkTankViewHolder = new QaDetailThinkTankViewHolder(parent);
                qaDetailThinkTankViewHolder.setOnInvitationListener(onInvitationListener);
                return qaDetailThinkTankViewHolder;
            case 4:
                return new QuestionDetailGroupHeaderViewHolder(parent);
            case 5:
                // The item-click listener and the tracking labels are likewise attached once at
                // creation, not on each bind.
                QuestionDetailRelevantViewHolder holder = new QuestionDetailRelevantViewHolder(parent);
                holder.setOnItemClickListener(onItemClickListener);
                holder.setTagName("answer_item");
                holder.setDataType("Answer");
                holder.setCpmSource("qusetion_details");
                return holder;
            case 6:

                // Type 6 is the answer group's header, whose title carries totalCount.
                return new QuestionDetailRelevantHeaderViewHolder(parent);
            case 7:
                QuestionDetailAllAnswerViewHolder answerViewHolder = new QuestionDetailAllAnswerViewHolder(parent);
                // Needs question to be set already.
                answerViewHolder.setQuestionId(question.getId());
                return answerViewHolder;
            case 8:
            default:
                // Type 8 and any unknown type fall through to a plain ExtraBaseViewHolder.
                return new ExtraBaseViewHolder(parent);
            case 9:
                return new ListEmptyViewHolder(parent);
        }
    }


    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition, int position) {
        // Dispatches on the holder's class rather than the group. Each branch reads its own list
        // at childPosition.
        if (holder instanceof QuestionDetailHeaderViewHolder) {
            ((QuestionDetailHeaderViewHolder) holder).setView(question, childPosition);
        } else if (holder instanceof QuestionDetailAllAnswerViewHolder) {
            ((QuestionDetailAllAnswerViewHolder) holder).setOnPraiseClickListener(onPraiseClickListener);
            ((QuestionDetailAllAnswerViewHolder) holder).setView(answers.get(childPosition), childPosition);
        } else if (holder instanceof QuestionDetailRelevantViewHolder) {
            ((QuestionDetailRelevantViewHolder) holder).setView(questionList.get(childPosition), childPosition);
        } else if (holder instanceof QaDetailThinkTankViewHolder) {
            // The invite-button flag is applied on every bind, so a new value takes effect the
            // next time the rows are bound.
            QaDetailThinkTankViewHolder qaDetailThinkTankViewHolder = (QaDetailThinkTankViewHolder) holder;
            qaDetailThinkTankViewHolder.setInviteButton(isInviteButton);
            // A divider is drawn under every think-tank row except the last. With 3 items,
            // positions 0 and 1 get true and position 2 gets false.
            qaDetailThinkTankViewHolder.setLine(childPosition != CommonUtil.getCollectionSize(thinkTankList) - 1);
            qaDetailThinkTankViewHolder.setView(thinkTankList.get(childPosition), childPosition);
        }
    }

    @Override
    public void onBindGroupHeaderViewHolder(BaseViewHolder holder, int groupPosition, int position) {
        // Header holders for types 2 and 4 are both QuestionDetailGroupHeaderViewHolder.
        // groupPosition tells them apart: group 2 gets the invite header carrying the question id
        // (0 when no question is set), and group 3 gets the recommendation title.
        if (holder instanceof QuestionDetailGroupHeaderViewHolder) {
            QuestionGroupHeader questionGroupHeader = null;
            String title;
            String desc;
            switch (groupPosition) {
                case 2:
                    title = "邀请回答";
                    desc = "邀请智囊团，快速获得回答";
                    questionGroupHeader = new QuestionGroupHeader(groupPosition, title, desc, true, question != null ? question.getId() : 0L);
                    break;
                case 3:
                    title = "暂无回答，为你推荐以下内容";
                    desc = "";
                    questionGroupHeader = new QuestionGroupHeader(groupPosition, title, desc, false);
                    break;
            }
            // Any other group leaves questionGroupHeader null, and the holder is left unbound.
            if (questionGroupHeader == null) return;
            ((QuestionDetailGroupHeaderViewHolder) holder).setView(context, questionGroupHeader, 0, groupPosition);
        } else if (holder instanceof QuestionDetailRelevantHeaderViewHolder) {
            String title;
            String desc;
            // Fills the string resource's format argument with totalCount, not with the number of
            // answers loaded so far.
            title = context.getString(R.string.label_answer_all_count_tip___qa, totalCount);
            desc = "";
            QuestionGroupHeader questionGroupHeader = new QuestionGroupHeader(groupPosition, title, desc, false);
            ((QuestionDetailRelevantHeaderViewHolder) holder).setView(context, questionGroupHeader, 0, groupPosition);
        }

    }

    @Override
    public void onBindGroupFooterViewHolder(BaseViewHolder holder, int groupPosition, int position) {

    }
}
