/*
 * A Realm object pairing a numeric id with a message string, read and written through its
 * realmGet$ and realmSet$ pairs.
 */
package com.dratenia.hljcommonlibrary.models.realm;

import io.realm.HttpLogBlockRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * One block of the HTTP log.
 */
public class HttpLogBlock extends RealmObject implements HttpLogBlockRealmProxyInterface {
    private long id;
    private String message;

    public HttpLogBlock() {
        // Context injection runs only for Realm's proxy subclass; a block built directly stays
        // unmanaged.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public String realmGet$message() {
        return message;
    }

    @Override
    public void realmSet$message(String message) {
        this.message = message;
    }
}
