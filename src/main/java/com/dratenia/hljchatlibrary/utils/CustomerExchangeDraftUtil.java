/*
 * Stores and loads one exchange-info draft per signed-in user in shared preferences as JSON, under
 * a key derived from the current user's id. Reading never yields null: an absent or empty stored
 * value gives a fresh draft.
 */
package com.dratenia.hljchatlibrary.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.dratenia.hljcommonlibrary.models.User;
import com.dratenia.hljcommonlibrary.models.chat.ExchangeDraft;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;
import com.dratenia.hljcommonlibrary.utils.SPUtils;
import com.dratenia.hljhttplibrary.authorization.UserSession;

/**
 * 获取、保存当前用户的交换信息草稿
 */

public enum CustomerExchangeDraftUtil {
    INSTANCE;

    private String getDraftPrefKey(Context context) {
        User user = UserSession.getInstance().getUser(context);
        // With no signed-in user the id falls back to 0, so every logged-out session shares one
        // key; user id 42 gives "exchange_draft_42".
        return String.format("exchange_draft_%s", user == null ? 0 : user.getId());
    }

    public ExchangeDraft getDraftFromPref(Context context) {
        Gson gson = GsonUtil.getGsonInstance();
        String json = SPUtils.getString(context, getDraftPrefKey(context), null);
        ExchangeDraft draft = gson.fromJson(json, ExchangeDraft.class);
        // Gson returns null for a null string, which is what a missing preference gives, so this
        // supplies the empty draft instead.
        return draft == null ? new ExchangeDraft() : draft;
    }

    public void saveDraftToPref(Context context, ExchangeDraft draft) {
        Gson gson = GsonUtil.getGsonInstance();
        // Overwrites any earlier draft for the same user key.
        SPUtils.put(context, getDraftPrefKey(context), gson.toJson(draft));
    }
}
