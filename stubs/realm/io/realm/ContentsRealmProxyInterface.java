/*
 * Stand-in for the accessor interface that Realm generates for Contents: part of the in-memory
 * Realm replacement (see README).
 */
package io.realm;

import se.lorvirio.munhalsan.model.Sources;

public interface ContentsRealmProxyInterface {

    String realmGet$content();

    void realmSet$content(String content);

    RealmList<Sources> realmGet$links();

    void realmSet$links(RealmList<Sources> links);
}
