/*
 * Holds the signed-in user's id, name, nick, avatar and phone, parsed by Gson from JSON keys of
 * the same names. It offers getters only, so this class gives no way to change the values after
 * parsing.
 */
package com.dratenia.hljcommonlibrary.models;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user.
 */
public class User {

    @SerializedName("id")
    private long id;
    @SerializedName("name")
    private String name;
    @SerializedName("nick")
    private String nick;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("phone")
    private String phone;

    public User() {
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNick() {
        return nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPhone() {
        return phone;
    }

}
