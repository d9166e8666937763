/*
 * Stand-in for Realm's proxy interface: part of the in-memory Realm replacement (see README).
 * This replacement makes no proxy classes, so no model object implements it.
 */
package io.realm.internal;

public interface RealmObjectProxy {

    void realm$injectObjectContext();
}
