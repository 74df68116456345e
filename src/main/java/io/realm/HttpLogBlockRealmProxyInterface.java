/*
 * Declares getter and setter pairs for a primitive long id and a message.
 */
package io.realm;

public interface HttpLogBlockRealmProxyInterface {

    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$message();
    public void realmSet$message(String value);
}
