/*
 * Realm model naming an entry and pointing to one Contents object with its text and links. The
 * constructor injects the object context only on generated proxies, and the accessors can be
 * overridden by Realm for managed objects.
 */
package se.lorvirio.munhalsan.model;

import io.realm.OralCareDataRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class OralCareData extends RealmObject implements OralCareDataRealmProxyInterface {
    public String name;

    /**
     * Reference to a Contents object, which holds the body text and Sources links.
     */
    public Contents content;

    public OralCareData() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$name() {
        return this.name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public Contents realmGet$content() {
        return this.content;
    }

    @Override
    public void realmSet$content(Contents content) {
        this.content = content;
    }
}
