/*
 * Top section of the question-answer home screen: tags, carousel wheel entries, a think-tank list,
 * and counts for think tanks, online experts and answers. All members are read-only getters.
 */
package com.dratenia.hljquestionanswer.models;

import java.util.List;

public class QaHomeTop {
    private List<QaMark> tags;
    private List<QaWheel> wheels;
    private List<ThinkTank> thinkTankList;
    /**
     * Stored separately from thinkTankList, so it may differ from that list's size.
     */
    private int thinkTankSize;
    private int onlineExpertNum;
    private int answersNum;

    public List<QaMark> getTags() {
        return tags;
    }

    public List<QaWheel> getWheels() {
        return wheels;
    }

    public List<ThinkTank> getThinkTankList() {
        return thinkTankList;
    }

    public int getThinkTankSize() {
        return thinkTankSize;
    }

    public int getOnlineExpertNum() {
        return onlineExpertNum;
    }

    public int getAnswersNum() {
        return answersNum;
    }
}
