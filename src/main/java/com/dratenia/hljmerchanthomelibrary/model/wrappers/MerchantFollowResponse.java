/*
 * Holds the result of a follow action as parsed by Gson: a score, a grade level from
 * "upgradeLevel" and a privilege from "confirm".
 */
package com.dratenia.hljmerchanthomelibrary.model.wrappers;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.models.FollowPrivilege;
import com.dratenia.hljcommonlibrary.models.GradeLevel;

public class MerchantFollowResponse {

    @SerializedName("score")
    private int score;
    @SerializedName("upgradeLevel")
    private GradeLevel gradeLevel;
    @SerializedName("confirm")
    private FollowPrivilege privilege;

    public int getScore() {
        return score;
    }

    public GradeLevel getGradeLevel() {
        return gradeLevel;
    }

    public FollowPrivilege getPrivilege() {
        return privilege;
    }

    /**
     * Null-safe: false when the response carried no privilege.
     */
    public boolean isShowPrivilegePopup() {
        return privilege != null && privilege.isShowPopup();
    }
}
