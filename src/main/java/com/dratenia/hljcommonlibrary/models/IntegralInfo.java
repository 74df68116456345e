/*
 * Holds check-in state: the running count of check-in days, whether today is checked, and a list
 * of per-day entries, each with a date string, a score string and a status code.
 */
package com.dratenia.hljcommonlibrary.models;

import java.util.List;

public class IntegralInfo {
    private int checkInDays;
    private boolean todayIsChecked;
    private List<IntegralBean> list;

    public int getCheckInDays() {
        return checkInDays;
    }

    public List<IntegralBean> getList() {
        return list;
    }

    /**
     * Marks today as checked and adds one day, so 5 becomes 6; nothing stops a second call from
     * adding another day.
     */
    public void addCheckInDays(){
        todayIsChecked = true;
        checkInDays += 1;
    }

    public boolean isTodayIsChecked() {
        return todayIsChecked;
    }

    public static class IntegralBean{
        private String dateStr;

        private String score;

        private int status;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getDateStr() {
            return dateStr;
        }

        public String getScore() {
            return score;
        }
    }

}
