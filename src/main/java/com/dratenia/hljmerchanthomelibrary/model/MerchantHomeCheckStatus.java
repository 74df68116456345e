/*
 * Holds a merchant's review data as parsed by Gson from the keys in the SerializedName
 * annotations, and turns each item's own raw status codes into one shared result scale. On that
 * scale, going by the inline comments, 0 means under review, 1 means passed and 3 means rejected.
 * Each review getter reads one source field, returns -1 when that source is null, and otherwise
 * maps the code with a switch. Any code the switch does not list also gives -1.
 * getMediaReviewStatus combines the video and real-photo results into one value.
 */
package com.dratenia.hljmerchanthomelibrary.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;

import java.util.List;

public class MerchantHomeCheckStatus {
    @SerializedName("privileges")
    private List<Privilege> privileges;
    @SerializedName("merchant_notice")
    private MerchantNotice merchantNotice;
    @SerializedName("merchant_status")
    private int merchantStatus = -1;//商户的审核状态
    @SerializedName("pending_data")
    private PendingData pendingData;
    @SerializedName("merchant_video")
    private MerchantStatus merchantVideoStatus;
    @SerializedName("merchant_activity")
    private MerchantStatus merchantEventStatus;

    public MerchantNotice getMerchantNotice() {
        return merchantNotice;
    }

    @Nullable
    public List<Privilege> getPrivileges() {
        return privileges;
    }

    @Nullable
    public Privilege getPrivilege(long id) {
        // The scan is skipped when CommonUtil reports the list empty. The first privilege whose id
        // matches is returned, so a duplicate id later in the list is never reached.
        if (!CommonUtil.isCollectionEmpty(privileges)) {
            for (Privilege p : privileges) {
                if (p.getId() == id) {
                    return p;
                }
            }
        }
        return null;
    }

    /**
     * Raw privilege codes map as 0 to 1, 3 to 0 and 4 to 3. A missing privilege, or any other code
     * such as 1 or 2, gives -1.
     */
    public int getPrivilegeReviewStatus(long id) {
        Privilege privilege = getPrivilege(id);
        if (privilege == null) {
            return -1;
        }
        int status = -1;
        switch (privilege.getStatus()) {
            case 0:
                status = 1;
                break;
            case 3:
                status = 0;
                break;
            case 4:
                status = 3;
                break;
        }
        return status;
    }

    public PendingData getPendingData() {
        return pendingData;
    }

    /**
     * merchantStatus is translated to the shared scale as 0 to 0, 1 to 3 and 2 to 1. For example,
     * a raw 2 becomes 1.
     */
    public int getReviewStatus() {
        int result = -1;
        switch (merchantStatus) {
            case 0:
                result = 0;
                break;
            case 1:
                result = 3;
                break;
            case 2:
                result = 1;
                break;
        }
        return result;
    }

    public int getRealPhotosReviewStatus() {

        // Only the null guards are done here. The mapping itself comes from PendingData.
        if (pendingData == null || pendingData.getRealPhotos() == null) {
            return -1;
        }
        return pendingData.getRealPhotosReviewStatus();
    }

    public int getVideoReviewStatus() {
        if (merchantVideoStatus == null) {
            return -1;
        }
        int videoReviewResult = -1;
        switch (merchantVideoStatus.getStatus()) {
            case 1: // 商户视频：审核中
                videoReviewResult = 0;
                break;
            case 2: // 商户视频：审核正常
                videoReviewResult = 1;
                break;
            case 3: // 商户视频：审核不正常
                videoReviewResult = 3;
                break;
        }
        return videoReviewResult;
    }

    /**
     * A rejection on either side wins over an in-review state. For example, video 0 with photos 3
     * gives 3, and video 1 with photos 0 gives 0. Any other combination, including both sides at
     * 1, gives -1.
     */
    public int getMediaReviewStatus() {
        int videoStatus = getVideoReviewStatus();
        int realPhotosStatus = getRealPhotosReviewStatus();
        int result = -1;
        if (videoStatus == 3 || realPhotosStatus == 3) {
            result = 3;
        } else if (videoStatus == 0 || realPhotosStatus == 0) {
            result = 0;
        }
        return result;
    }


    /**
     * This uses the same 1, 2, 3 to 0, 1, 3 mapping as the video status. Here it is applied to the
     * merchant_activity block.
     */
    public int getMerchantEventReviewStatus() {
        if (merchantEventStatus == null) {
            return -1;
        }
        int videoReviewResult = -1;
        switch (merchantEventStatus.getStatus()) {
            case 1: // 商户活动：审核中
                videoReviewResult = 0;
                break;
            case 2: // 商户活动：审核正常
                videoReviewResult = 1;
                break;
            case 3: // 商户活动：审核不正常
                videoReviewResult = 3;
                break;
        }
        return videoReviewResult;
    }

    /**
     * Notice codes are shifted as 0 to 0, 1 to 1 and 2 to 3. They start at 0, unlike the 1-based
     * video and activity codes.
     */
    public int getNoticeReviewStatus() {
        if (merchantNotice == null) return -1;
        int result = -1;
        switch (merchantNotice.getStatus()) {
            case 0: // 审核中
                result = 0;
                break;
            case 1:  // 正常
                result = 1;
                break;
            case 2:  // 审核不通过
                result = 3;
                break;
        }
        return result;
    }
}
