package se.lorvirio.munhalsan.model;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

/**
 * Static query helpers. Each must run on the thread that owns the given Realm.
 */
public class RealmQuery {

    public static RealmResults<SyndromeData> getSyndromeList(Realm realm) {
        // Returns every stored syndrome in no guaranteed order; the result is empty when none are
        // stored.
        return realm.where(SyndromeData.class).findAll();
    }

    /**
     * Query to return the bookmarked syndromes
     *
     * @param realm Local database
     * @return bookmarks list
     */
    public static ArrayList<SyndromeData> getBookmarksList(Realm realm) {
        // Query to return bookmarks
        return new ArrayList<SyndromeData>(realm.where(SyndromeData.class).equalTo("isBookmark", true).findAll());
    }

    /**
     * findFirst returns null when the table has no rows, which these checks rely on.
     */
    public static boolean isSyndromeEmpty(Realm realm) {
        SyndromeData syndromeData = realm.where(SyndromeData.class).findFirst();
        return syndromeData == null;

    }

    public static boolean isContactEmpty(Realm realm) {
        ContactData contactData = realm.where(ContactData.class).findFirst();
        return contactData == null;

    }

    public static boolean isAboutEmpty(Realm realm) {
        AboutData aboutData = realm.where(AboutData.class).findFirst();
        return aboutData == null;

    }

    public static boolean isOralCareEmpty(Realm realm) {
        OralCareData oralCareData = realm.where(OralCareData.class).findFirst();
        return oralCareData == null;

    }

    /**
     * Query to get the single syndrome from local db
     *
     * @param realm Local database
     * @param id    Syndrome id
     * @return syndromeData
     */
    public static SyndromeData searchSyndrome(Realm realm, int id) {
        // Throws when no syndrome has this id, because get(0) is called on an empty result.
        RealmResults<SyndromeData> searchResult = realm.where(SyndromeData.class).equalTo("id", id).findAll();
        realm.beginTransaction();
        realm.commitTransaction();
        SyndromeData syndromeData = searchResult.get(0);
        return syndromeData;
    }

    /**
     * Update the bookmarks list
     *
     * @param realm      Local database
     * @param id         Syndrome id
     * @param isBookmark Status
     */
    public static void storeSyndrome(Realm realm, int id, boolean isBookmark) {
        // id must match a stored syndrome. The write happens inside a transaction because Realm
        // requires one to change a managed object.
        SyndromeData syndromeData = realm.where(SyndromeData.class).equalTo("id", id).findFirst();
        realm.beginTransaction();
        syndromeData.realmSet$isBookmark(isBookmark);
        realm.commitTransaction();
    }

}
