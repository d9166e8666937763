/*
 * Stand-in for Realm's RealmObject: part of the in-memory Realm replacement (see README).
 * It holds no instance fields, so the models serialise to their own fields only.
 */
package io.realm;

public abstract class RealmObject {

    /**
     * Stored objects are always loaded here.
     */
    public final boolean load() {
        return true;
    }
}
