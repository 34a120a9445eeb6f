/*
 * Stand-in for the Realm database (served only with native code that can't load on the JVM).
 * Each store keeps its objects in memory, grouped by class name, and is written whole as JSON (Gson)
 * to <filesDir>/<name> on every commit; it is read back on its first open after init(context).
 */
package io.realm;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Realm {
    public interface Transaction {
        void execute(Realm realm);
    }

    static final Gson gson = new Gson();
    static final Map<String, Map<String, List<Object>>> stores = new HashMap<>();
    static File dir;

    final File file;
    final Map<String, List<Object>> data;

    Realm(String name) {
        if (dir == null) throw new IllegalStateException("Realm.init(context) was not called");
        file = new File(dir, name);
        data = stores.computeIfAbsent(name, k -> load(file));
    }

    /** Init: stores live in this context's files dir; anything opened before is forgotten. */
    public static synchronized void init(Context context) {
        dir = context.getFilesDir();
        stores.clear();
    }

    public static synchronized Realm getDefaultInstance() {
        return new Realm(new RealmConfiguration.Builder().build().name);
    }

    public static synchronized Realm getInstance(RealmConfiguration config) {
        return new Realm(config.name);
    }

    static Map<String, List<Object>> load(File file) {
        Map<String, List<Object>> data = new LinkedHashMap<>();
        if (!file.exists()) return data;
        try (Reader r = new FileReader(file)) {
            JsonObject json = gson.fromJson(r, JsonObject.class);
            for (String cls : json.keySet()) {
                Class<?> type = Class.forName(cls);
                List<Object> list = new ArrayList<>();
                for (JsonElement e : json.getAsJsonArray(cls)) list.add(gson.fromJson(e, type));
                data.put(cls, list);
            }
        } catch (IOException | ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
        return data;
    }

    List<Object> list(Class<?> cls) {
        return data.computeIfAbsent(cls.getName(), k -> new ArrayList<>());
    }

    /** Begin a transaction: changes are kept in memory until commitTransaction(). */
    public void beginTransaction() {
    }

    /** Commit: writes the whole store to its file. */
    public void commitTransaction() {
        synchronized (Realm.class) {
            try (Writer w = new FileWriter(file)) {
                gson.toJson(data, w);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Close: each commit opens and closes its file, so this instance holds nothing to release. */
    public void close() {
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        transaction.execute(this);
        commitTransaction();
    }

    public <E> E createObject(Class<E> cls) {
        try {
            E object = cls.getDeclaredConstructor().newInstance();
            list(cls).add(object);
            return object;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    public <E> RealmQuery<E> where(Class<E> cls) {
        return new RealmQuery<>(this, cls);
    }
}
