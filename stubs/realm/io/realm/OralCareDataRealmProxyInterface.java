/*
 * Stand-in for the accessor interface that Realm generates for OralCareData: part of the in-memory
 * Realm replacement (see README).
 */
package io.realm;

import se.lorvirio.munhalsan.model.Contents;

public interface OralCareDataRealmProxyInterface {

    String realmGet$name();

    void realmSet$name(String name);

    Contents realmGet$content();

    void realmSet$content(Contents content);
}
