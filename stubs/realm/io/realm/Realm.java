/*
 * Stand-in for Realm's Android library (io.realm), whose database engine is an Android-native
 * library that cannot load on the JVM: one in-memory store per process, shared by every instance
 * like one default database, with only the members this app calls. Stored rows are detached
 * copies; queries hand out the stored objects themselves, so a change made to one inside a
 * transaction changes the stored row, as with managed objects. Transactions run on the calling
 * thread.
 */
package io.realm;

import android.content.Context;

import com.google.gson.Gson;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Realm {

    private static final Map<Class<?>, List<Object>> TABLES = new LinkedHashMap<>();
    private static final Gson GSON = new Gson();
    private static boolean initialized;

    private Realm() {
    }

    public static void init(Context context) {
        initialized = true;
    }

    public static Realm getDefaultInstance() {
        if (!initialized) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return new Realm();
    }

    @SuppressWarnings("unchecked")
    public <E> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz, new ArrayList<>((List<E>) table(clazz)));
    }

    public boolean isEmpty() {
        for (List<Object> rows : TABLES.values()) {
            if (!rows.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    public void beginTransaction() {
    }

    public void commitTransaction() {
    }

    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess) {
        transaction.execute(this);
        onSuccess.onSuccess();
    }

    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess,
                                        Transaction.OnError onError) {
        try {
            transaction.execute(this);
        } catch (Throwable error) {
            onError.onError(error);
            return;
        }
        onSuccess.onSuccess();
    }

    /**
     * Stores a detached copy, in place of the row with the same primary key if there is one.
     */
    public void insertOrUpdate(RealmObject object) {
        List<Object> rows = table(object.getClass());
        Object copy = copyFromRealm(object);
        Field key = primaryKey(object.getClass());
        try {
            for (int i = 0; key != null && i < rows.size(); i++) {
                if (Objects.equals(key.get(rows.get(i)), key.get(copy))) {
                    rows.set(i, copy);
                    return;
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        rows.add(copy);
    }

    public void insertOrUpdate(Collection<? extends RealmObject> objects) {
        for (RealmObject object : objects) {
            insertOrUpdate(object);
        }
    }

    public void deleteAll() {
        TABLES.clear();
    }

    /**
     * The store lives as long as the process and an instance holds nothing of its own, so there
     * is nothing to release.
     */
    public void close() {
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyFromRealm(E object) {
        return (E) GSON.fromJson(GSON.toJson(object), object.getClass());
    }

    private static List<Object> table(Class<?> clazz) {
        return TABLES.computeIfAbsent(clazz, c -> new ArrayList<>());
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : clazz.getFields()) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    public interface Transaction {

        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }
}
