/*
 * Realm model storing one image URL as a string. Access goes through realmGet$url and
 * realmSet$url, so a managed proxy can serve the stored value instead of the plain field.
 */
package se.lorvirio.munhalsan.model;

import io.realm.ImageDataRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class ImageData extends RealmObject implements ImageDataRealmProxyInterface {
    public String url;

    public ImageData() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$url() {
        return this.url;
    }

    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }
}
