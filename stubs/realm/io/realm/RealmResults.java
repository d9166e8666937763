/*
 * Stand-in for Realm's RealmResults: part of the in-memory Realm replacement (see README).
 * Holds the stored objects that matched a query, in insertion order.
 */
package io.realm;

import java.util.ArrayList;
import java.util.Collection;

public class RealmResults<E> extends ArrayList<E> {

    RealmResults(Collection<E> rows) {
        super(rows);
    }

    /**
     * Queries run at once here, so the results are always loaded.
     */
    public boolean load() {
        return true;
    }
}
