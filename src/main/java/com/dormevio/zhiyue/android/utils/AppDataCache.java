package com.dormevio.zhiyue.android.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's cache of loaded answers under keys (a feed's first page, a granted-device list...), so a
 * screen can show the last answer before the server answers again. Values are kept in memory, and the
 * serializable ones also in the cache folder ("app_data_cache"), where they outlive the process.
 */
public class AppDataCache {

    private static AppDataCache instance;

    private final File dir;
    private final Map<String, Object> memory = new ConcurrentHashMap<>();

    private AppDataCache(Context context) {
        dir = new File(context.getCacheDir(), "app_data_cache");
    }

    public static synchronized AppDataCache getInstance(Context context) {
        if (instance == null) {
            instance = new AppDataCache(context.getApplicationContext());
        }
        return instance;
    }

    public static AppDataCache of(Context context) {
        return getInstance(context);
    }

    public void put(String key, Object value) {
        if (key == null) {
            return;
        }
        File file = file(key);
        if (value == null) {
            memory.remove(key);
            file.delete();
            return;
        }
        memory.put(key, value);
        if (value instanceof Serializable && (dir.isDirectory() || dir.mkdirs())) {
            try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
                out.writeObject(value);
            } catch (Exception e) {
                file.delete();
                Logger.error("AppDataCache", "not kept: " + key, e);
            }
        }
    }

    /** The value kept under key, or null. */
    public Object get(String key) {
        if (key == null) {
            return null;
        }
        Object value = memory.get(key);
        File file = file(key);
        if (value == null && file.isFile()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                value = in.readObject();
                memory.put(key, value);
            } catch (Exception e) {
                Logger.error("AppDataCache", "unreadable: " + key, e);
            }
        }
        return value;
    }

    private File file(String key) {
        return new File(dir, Integer.toHexString(key.hashCode()) + "_" + key.replaceAll("[^A-Za-z0-9_.-]", "_"));
    }
}
