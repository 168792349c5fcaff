/*
 * Unlike real Realm, which keeps managed objects in a native database, this stub loads each
 * class's rows from its own Gson JSON file on first use and rewrites every loaded file on commit.
 */
package io.realm;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Realm (native code on devices): the rows of each class are read lazily from
 * realm_&lt;SimpleName&gt;.json (Gson) in the app's files dir, and commitTransaction writes them back.
 */
public class Realm {
    private static final Gson GSON = new Gson();
    private static Context context;
    private static Realm instance;
    private final Map<Class<?>, List<RealmObject>> rows = new HashMap<>();
    private int references;

    /** Remembers the app context and drops the rows cached for an earlier one. */
    public static void init(Context context) {
        Realm.context = context.getApplicationContext();
        instance = null;
    }

    public static Realm getDefaultInstance() {
        if (instance == null) instance = new Realm();
        instance.references++;
        return instance;
    }

    /** Drops one reference; the last one drops the cached rows, which commitTransaction has saved. */
    public void close() {
        if (--references == 0 && instance == this) instance = null;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> type) {
        return new RealmQuery<>(rows(type));
    }

    /**
     * Opens nothing here, so createObject works outside a transaction, where Realm throws
     * IllegalStateException.
     */
    public void beginTransaction() {
    }

    public <E extends RealmObject> E createObject(Class<E> type) {
        try {
            E row = type.getDeclaredConstructor().newInstance();
            rows(type).add(row);
            return row;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(type.getName(), e);
        }
    }

    public void commitTransaction() {
        for (Map.Entry<Class<?>, List<RealmObject>> entry : rows.entrySet()) {
            try (Writer out = Files.newBufferedWriter(file(entry.getKey()).toPath())) {
                GSON.toJson(entry.getValue(), out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private <E extends RealmObject> List<E> rows(Class<E> type) {
        List<E> list = (List<E>) rows.get(type);
        if (list != null) return list;
        list = new ArrayList<>();
        File file = file(type);
        if (file.exists()) {
            try (Reader in = Files.newBufferedReader(file.toPath())) {
                List<E> saved = GSON.fromJson(in, TypeToken.getParameterized(List.class, type).getType());
                if (saved != null) list.addAll(saved);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        rows.put(type, (List<RealmObject>) list);
        return list;
    }

    private static File file(Class<?> type) {
        return new File(context.getFilesDir(), "realm_" + type.getSimpleName() + ".json");
    }
}
