/*
 * Extends the server merchant model with the ranking details Gson fills from JSON. These are a hot
 * poll count, a top set meal, the mix_price value, a comment list and a single comment, a mark, a
 * collected flag and shop gift privilege. The section title is kept outside JSON and is set by
 * callers.
 */
package com.dratenia.hljcommonlibrary.models.rank;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.base_models.BaseComment;
import com.dratenia.hljcommonlibrary.base_models.BaseMark;
import com.dratenia.hljcommonlibrary.base_models.BaseServerMerchant;
import com.dratenia.hljcommonlibrary.base_models.BaseWork;

import java.util.List;

@SuppressWarnings("unused")
public class RankMerchant extends BaseServerMerchant {


    @SerializedName("hot_poll_num")
    int hotPollNum;
    @SerializedName("top_set_meal")
    BaseWork<BaseServerMerchant> topSetMeal;
    @SerializedName("mix_price")
    double mixPrice;
    @SerializedName("comments")
    List<BaseComment> comments;
    /**
     * Has no SerializedName, so under default Gson naming it maps from a key named comment. It is
     * kept separate from the comments list.
     */
    BaseComment comment;
    @SerializedName("mark")
    BaseMark mark;
    @SerializedName("is_collected")
    private boolean isCollected;
    /**
     * Also has no SerializedName, so it is read from a key named privilege under default naming.
     * It holds this merchant's shop gift data.
     */
    private RankPrivilege privilege;
    /**
     * Transient, like the field of the same name in BasePropertyRank, so JSON never touches it.
     * Only setRankSectionTitle gives it a value.
     */
    transient String rankSectionTitle;

    public double getMixPrice() {
        return mixPrice;
    }

    /**
     * Returns the raw BaseWork type, dropping the BaseServerMerchant type argument that the field
     * declares.
     */
    public BaseWork getTopSetMeal() {
        return topSetMeal;
    }

    public List<BaseComment> getComments() {
        return comments;
    }

    public BaseMark getMark() {
        return mark;
    }

    public boolean isCollected() {
        return isCollected;
    }

    /**
     * Changes only this in-memory object; nothing in this class sends the change anywhere.
     */
    public void setCollected(boolean collected) {
        isCollected = collected;
    }

    public RankPrivilege getPrivilege() {
        return privilege;
    }

    public int getHotPollNum() {
        return hotPollNum;
    }

    public String getRankSectionTitle() {
        return rankSectionTitle;
    }

    public void setRankSectionTitle(String rankSectionTitle) {
        this.rankSectionTitle = rankSectionTitle;
    }

    public BaseComment getComment() {
        return comment;
    }
}
