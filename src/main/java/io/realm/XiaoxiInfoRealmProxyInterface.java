/*
 * Declares one realmGet$ and one realmSet$ method per stored field, and each pair uses that
 * field's own type: six String fields, the long id and userId, the int status and the Date
 * timeBomb. In every pair the getter's return type and the setter's parameter type are the same.
 */
package io.realm;

import java.util.Date;

/**
 * Accessor pairs for the stored fields of a message.
 */
public interface XiaoxiInfoRealmProxyInterface {

    public String realmGet$extraString();
    public void realmSet$extraString(String value);
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$imagePath();
    public void realmSet$imagePath(String value);
    public String realmGet$msg();
    public void realmSet$msg(String value);
    public String realmGet$primaryId();
    public void realmSet$primaryId(String value);
    public String realmGet$route();
    public void realmSet$route(String value);
    public int realmGet$status();
    public void realmSet$status(int value);
    public Date realmGet$timeBomb();
    public void realmSet$timeBomb(Date value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public long realmGet$userId();
    public void realmSet$userId(long value);
}
