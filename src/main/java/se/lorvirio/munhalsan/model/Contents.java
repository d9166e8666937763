/*
 * Realm model holding a text body and a list of Sources links, embedded in the about and oral care
 * models through their content fields. The getters route through the realmGet$ accessors, which a
 * generated proxy overrides to read stored data.
 */
package se.lorvirio.munhalsan.model;

import io.realm.ContentsRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * Model for oralcare and aboutdata
 */
public class Contents extends RealmObject implements ContentsRealmProxyInterface {
    public String content;
    /**
     * Ordered list of name and URL links; Realm saves it together with this object.
     */
    public RealmList<Sources> links;

    public Contents() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$content() {
        return content;
    }

    @Override
    public void realmSet$content(String content) {
        this.content = content;
    }

    @Override
    public RealmList<Sources> realmGet$links() {
        return links;
    }

    @Override
    public void realmSet$links(RealmList<Sources> links) {
        this.links = links;
    }

    public String getContent() {
        return realmGet$content();
    }

    public RealmList<Sources> getLinks() {
        return realmGet$links();
    }
}
