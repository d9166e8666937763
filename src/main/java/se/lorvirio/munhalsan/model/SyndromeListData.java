package se.lorvirio.munhalsan.model;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * Realm-stored wrapper for the getSyndromeList response; syndromes holds the entries.
 */
public class SyndromeListData extends RealmObject {

    public RealmList<SyndromeData> syndromes;
}
