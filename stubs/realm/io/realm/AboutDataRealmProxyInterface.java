/*
 * Stand-in for the accessor interface that Realm generates for AboutData: part of the in-memory
 * Realm replacement (see README).
 */
package io.realm;

import se.lorvirio.munhalsan.model.Contents;

public interface AboutDataRealmProxyInterface {

    Contents realmGet$content();

    void realmSet$content(Contents content);
}
