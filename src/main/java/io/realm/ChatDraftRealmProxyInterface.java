/*
 * Declares paired getter and setter accessors for key, content and date, with matching types.
 */
package io.realm;

import java.util.Date;

public interface ChatDraftRealmProxyInterface {

    public String realmGet$key();
    public void realmSet$key(String value);
    public String realmGet$content();
    public void realmSet$content(String value);
    public Date realmGet$date();
    public void realmSet$date(Date value);
}
