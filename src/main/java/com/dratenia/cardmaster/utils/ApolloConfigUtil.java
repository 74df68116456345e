/*
 * Enum singleton holding the app's remote configuration. getApolloConfig lazily loads it from a
 * JSON file in app-private storage and returns a default instance if the file is missing or
 * unreadable, so it never returns null. executeApolloConfig fetches a fresh copy from the network,
 * keeps it in memory and pushes card and image settings into their libraries; on a network error
 * it falls back to the cached or file copy.
 */
package com.dratenia.cardmaster.utils;

import android.content.Context;

import com.google.gson.JsonParseException;
import com.google.gson.stream.JsonReader;
import com.dratenia.cardmaster.api.CommonApi;
import com.dratenia.cardmaster.models.config.ApolloConfig;
import com.dratenia.hljcardlibrary.HljCard;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.GsonUtil;
import com.dratenia.hljimagelibrary.HljImage;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;

import rx.Subscription;

public enum ApolloConfigUtil {
    INSTANCE;
    /**
     * Cached config; once it is set, later getApolloConfig calls skip the file.
     */
    private ApolloConfig apolloConfig;
    /**
     * Held weakly so the pending request does not keep an activity alive; it is read only in the
     * error fallback.
     */
    private WeakReference<Context> contextWeakReference;
    private Subscription executeApolloConfigSub;

    public ApolloConfig getApolloConfig(Context context) {
        if (apolloConfig == null) {
            // Checking existence first means a launch without a saved file skips parsing and goes
            // straight to the default.
            if (context.getFileStreamPath("apollo_config.json") != null && context
                    .getFileStreamPath("apollo_config.json")
                    .exists()) {
                InputStream fileInputStream = null;
                try {
                    fileInputStream = context.openFileInput("apollo_config.json");
                    apolloConfig = GsonUtil.getGsonInstance()
                            .fromJson(new JsonReader(new InputStreamReader(fileInputStream)),
                                    ApolloConfig.class);
                } catch (IOException | JsonParseException e) {
                    // A read or parse failure leaves the field null, which the default below then
                    // replaces.
                    e.printStackTrace();
                } finally {
                    // The stream is closed whether parsing succeeds or fails.
                    if (fileInputStream != null) {
                        try {
                            fileInputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        if (apolloConfig == null) {
            apolloConfig = new ApolloConfig();
        }
        return apolloConfig;
    }

    public void executeApolloConfig(Context context) {
        // A request starts only when the previous subscription counts as unsubscribed, so
        // overlapping calls do not start a second request.
        if (CommonUtil.isUnsubscribed(executeApolloConfigSub)) {
            contextWeakReference = new WeakReference<>(context);
            executeApolloConfigSub = CommonApi.getApolloConfigObb(context)
                    .onErrorReturn(throwable -> {
                        throwable.printStackTrace();
                        if (contextWeakReference != null && contextWeakReference.get() != null) {
                            return getApolloConfig(contextWeakReference.get());
                        }
                        // With the context gone, the in-memory copy is returned, which may be
                        // null; the subscriber ignores null.
                        return apolloConfig;
                    })
                    .subscribe(apolloConfig -> {
                        // The lambda parameter shadows the field, hence this.apolloConfig for the
                        // assignment.
                        if (apolloConfig != null) {
                            this.apolloConfig = apolloConfig;
                            initHljCard(apolloConfig);
                            initHljImage(apolloConfig);
                        }
                    });
        }


    }

    private void initHljCard(ApolloConfig apolloConfig) {
        HljCard.setCardFaqUrl(apolloConfig.getEcardFaqUrl());
        HljCard.setInvitationBankListUrl(apolloConfig.getInvitationCardBankListUrl());
    }

    public static void initHljImage(ApolloConfig apolloConfig) {
        HljImage.setFormatJpg(apolloConfig.isFormatJpg());
    }
}
