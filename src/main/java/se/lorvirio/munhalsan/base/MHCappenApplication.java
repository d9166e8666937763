package se.lorvirio.munhalsan.base;

import android.app.Application;
import android.content.Context;

import io.realm.Realm;

/**
 * The app's Application: keeps the application context for classes without one and opens Realm
 * before any screen asks for an instance.
 */
public class MHCappenApplication extends Application {

    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        Realm.init(this);
    }

    public static Context getAppContext() {
        return appContext;
    }
}
