/*
 * Stand-in for the accessor interface that Realm generates for ImageData: part of the in-memory
 * Realm replacement (see README).
 */
package io.realm;

public interface ImageDataRealmProxyInterface {

    String realmGet$url();

    void realmSet$url(String url);
}
