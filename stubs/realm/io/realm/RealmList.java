/*
 * Stand-in for Realm's RealmList: part of the in-memory Realm replacement (see README).
 * A plain list; Gson fills it through the public no-argument constructor.
 */
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {

    public RealmList() {
        super();
    }
}
