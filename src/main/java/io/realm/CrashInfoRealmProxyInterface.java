/*
 * Declares paired getter and setter accessors for time, msg and appVersion, with matching types.
 */
package io.realm;

import java.util.Date;

public interface CrashInfoRealmProxyInterface {

    public Date realmGet$time();
    public void realmSet$time(Date value);
    public String realmGet$msg();
    public void realmSet$msg(String value);
    public String realmGet$appVersion();
    public void realmSet$appVersion(String value);
}
