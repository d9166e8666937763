/*
 * Realm model pairing a text body with a list of named links. The constructor injects the object
 * context only on generated proxies. The public getters go through realmGet$ accessors so managed
 * proxies can supply values from the database.
 */
package se.lorvirio.munhalsan.model;

import io.realm.ContactDataRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class ContactData extends RealmObject implements ContactDataRealmProxyInterface {
    public String content;
    /**
     * Sources entries, each a name and URL; stored as a RealmList so Realm persists them with the
     * parent.
     */
    public RealmList<Sources> links;

    public ContactData() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public void realmSet$content(String content) {
        this.content = content;
    }

    @Override
    public void realmSet$links(RealmList<Sources> source) {
        this.links = source;
    }

    @Override
    public String realmGet$content() {
        return content;
    }

    @Override
    public RealmList<Sources> realmGet$links() {
        return links;
    }

    public String getContent() {
        return realmGet$content();
    }

    public RealmList<Sources> getLinks() {
        return realmGet$links();
    }
}
