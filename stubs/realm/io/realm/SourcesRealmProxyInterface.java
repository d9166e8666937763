/*
 * Stand-in for the accessor interface that Realm generates for Sources: part of the in-memory
 * Realm replacement (see README).
 */
package io.realm;

public interface SourcesRealmProxyInterface {

    String realmGet$name();

    void realmSet$name(String name);

    String realmGet$url();

    void realmSet$url(String url);
}
