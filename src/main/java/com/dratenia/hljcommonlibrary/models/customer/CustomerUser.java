/*
 * Extends User with a gender, a specialty, a pending value, a member record and a wedding day, and
 * adds a membership test.
 */
package com.dratenia.hljcommonlibrary.models.customer;

import com.dratenia.hljcommonlibrary.models.Member;
import com.dratenia.hljcommonlibrary.models.User;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

import org.joda.time.DateTime;

public class CustomerUser extends User {
    private int gender;
    private String specialty;
    @SerializedName(value = "is_pending", alternate = "isPending")
    private int isPending;
    private Member member;
    @SerializedName(value = "wedding_day", alternate = "weddingDay")
    private DateTime weddingDay;

    /**
     * Converts a java.util.Date to a Joda DateTime in the default time zone; null clears the
     * wedding day.
     */
    public void setWeddingDay(Date weddingDay) {
        this.weddingDay = weddingDay == null ? null : new DateTime(weddingDay);
    }

    /**
     * A user with a member record is a member.
     */
    public boolean isMember() {
        // A member object with an id of 0 or a negative id counts as no membership, the same as a
        // missing member.
        return member != null && member.getId() > 0;
    }

    public int getGender() {
        return gender;
    }

    public String getSpecialty() {
        return specialty;
    }

    public int getIsPending() {
        return isPending;
    }

    public Member getMember() {
        return member;
    }

    public DateTime getWeddingDay() {
        return weddingDay;
    }
}
