/*
 * Realm model holding the list of syndromes that the syndromes endpoint returns; the
 * proxy-interface getter and setter read and write the public field directly.
 */
package se.lorvirio.munhalsan.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.SyndromeListDataRealmProxyInterface;

public class SyndromeListData extends RealmObject implements SyndromeListDataRealmProxyInterface {

    public RealmList<SyndromeData> syndromes;

    @Override
    public RealmList<SyndromeData> realmGet$syndromes() {
        return this.syndromes;
    }

    @Override
    public void realmSet$syndromes(RealmList<SyndromeData> syndromes) {
        this.syndromes = syndromes;
    }
}
