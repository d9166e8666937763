/*
 * Stand-in for the accessor interface that Realm generates for SyndromeListData: part of the in-memory
 * Realm replacement (see README).
 */
package io.realm;

import se.lorvirio.munhalsan.model.SyndromeData;

public interface SyndromeListDataRealmProxyInterface {

    RealmList<SyndromeData> realmGet$syndromes();

    void realmSet$syndromes(RealmList<SyndromeData> syndromes);
}
