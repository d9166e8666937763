/*
 * Realm model for one link made of a display name and a URL. It is used in the link lists of the
 * content, contact, care and syndrome models. The getters go through the realmGet$ accessors so a
 * managed proxy returns stored values.
 */
package se.lorvirio.munhalsan.model;

import io.realm.RealmObject;
import io.realm.SourcesRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Model for a named link
 */
public class Sources extends RealmObject implements SourcesRealmProxyInterface {
    public String name;
    public String url;

    public Sources() {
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
    public String realmGet$url() {
        return this.url;
    }

    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }

    /**
     * Reads through realmGet$name so that on a managed object the proxy override is used.
     */
    public String getName() {
        return realmGet$name();
    }

    public String getUrl() {
        return realmGet$url();
    }
}
