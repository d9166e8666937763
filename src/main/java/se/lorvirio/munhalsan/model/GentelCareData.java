/*
 * Realm model with a text body and a list of Sources links, shaped like ContactData. Its content
 * and links can be read and written through the realmGet$ and realmSet$ accessors, which Realm's
 * generated proxy overrides for managed objects.
 */
package se.lorvirio.munhalsan.model;

import io.realm.GentelCareDataRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class GentelCareData extends RealmObject implements GentelCareDataRealmProxyInterface {
    public String content;
    /**
     * Links are Sources objects stored by Realm alongside this record.
     */
    public RealmList<Sources> links;

    public GentelCareData() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public void realmSet$content(String content) {
        this.content = content;
    }

    @Override
    public void realmSet$links(RealmList<Sources> links) {
        this.links = links;
    }

    @Override
    public String realmGet$content() {
        return content;
    }

    @Override
    public RealmList<Sources> realmGet$links() {
        return links;
    }
}
