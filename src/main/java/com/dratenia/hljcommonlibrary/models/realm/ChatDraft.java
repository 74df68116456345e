/*
 * Stores a draft as a Realm object with three fields: key, content and date. Realm reaches the
 * fields through the realmGet$ and realmSet$ accessor pairs, and the constructor lets a Realm
 * proxy subclass set up its context when it is created.
 */
package com.dratenia.hljcommonlibrary.models.realm;

import io.realm.ChatDraftRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import java.util.Date;

/**
 * An unsent chat message kept per conversation key, with the time it was saved.
 */
public class ChatDraft extends RealmObject implements ChatDraftRealmProxyInterface {
    private String key;
    private String content;
    private Date date;

    public ChatDraft() {
        // Only a proxy subclass passes this check; a plain new ChatDraft() skips the call and
        // stays unmanaged.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$key() {
        return key;
    }

    @Override
    public void realmSet$key(String key) {
        this.key = key;
    }

    @Override
    public String realmGet$content() {
        return content;
    }

    @Override
    public void realmSet$content(String content) {
        this.content = content;
    }

    @Override
    public Date realmGet$date() {
        return date;
    }

    @Override
    public void realmSet$date(Date date) {
        this.date = date;
    }
}
