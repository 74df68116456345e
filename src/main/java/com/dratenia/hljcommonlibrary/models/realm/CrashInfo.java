/*
 * A Realm object for a stored crash with three fields; each has a realmGet$ and realmSet$ pair
 * that reads or writes the field directly on an unmanaged instance.
 */
package com.dratenia.hljcommonlibrary.models.realm;

import io.realm.CrashInfoRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import java.util.Date;

/**
 * A crash report kept until it is sent: time, message and app version.
 */
public class CrashInfo extends RealmObject implements CrashInfoRealmProxyInterface {
    private Date time;
    private String msg;
    private String appVersion;

    public CrashInfo() {
        // A proxy created by Realm injects its object context here, before any field is used; a
        // plain instance skips this step.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public Date realmGet$time() {
        return time;
    }

    @Override
    public void realmSet$time(Date time) {
        this.time = time;
    }

    @Override
    public String realmGet$msg() {
        return msg;
    }

    @Override
    public void realmSet$msg(String msg) {
        this.msg = msg;
    }

    @Override
    public String realmGet$appVersion() {
        return appVersion;
    }

    @Override
    public void realmSet$appVersion(String appVersion) {
        this.appVersion = appVersion;
    }
}
