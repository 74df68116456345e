/*
 * The detail reply for one think tank: the think tank itself, an active merchant count, carousel
 * wheels and an invite-button value. Every member is read-only, and this inviteButton is stored
 * apart from the nested ThinkTank's own field.
 */
package com.dratenia.hljquestionanswer.models;

import java.util.List;

public class ThinkTankDetail {

    /**
     * thinkTank : {"id":1,"thinkTankName":"婚庆大咖秀","answersTotal":0,"likesTotal":212,"introductions":"婚庆行业40位大咖，为你传授专业婚礼知识","activeMerchants":[]}
     * wheels : []
     * activeMerchantNum : 1
     */

    private ThinkTank thinkTank;
    private int activeMerchantNum;
    private List<QaWheel> wheels;
    /**
     * Parsed independently, so it can disagree with thinkTank.getInviteButton().
     */
    private int inviteButton;

    public ThinkTank getThinkTank() {
        return thinkTank;
    }

    public List<QaWheel> getWheels() {
        return wheels;
    }

    public int getActiveMerchantNum() {
        return activeMerchantNum;
    }

    public int getInviteButton() {
        return inviteButton;
    }

}
