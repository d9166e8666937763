/*
 * Realm model that wraps a single Contents object. The constructor injects Realm's object context
 * when the instance is a generated proxy. getContent reads through realmGet$content so a managed
 * proxy's override returns the stored value.
 */
package se.lorvirio.munhalsan.model;

import io.realm.AboutDataRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class AboutData extends RealmObject implements AboutDataRealmProxyInterface {
    public Contents content;

    public AboutData() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public Contents realmGet$content() {
        return content;
    }

    @Override
    public void realmSet$content(Contents content) {
        this.content = content;
    }

    public Contents getContent() {
        return realmGet$content();
    }
}
