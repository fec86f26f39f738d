/*
 * load picks the file, the server or both by ExcuteType. A server answer is parsed before its raw
 * text is written as the key's file, so later reads parse the same text. Subclasses supply the
 * key, the target type and a RemoteFetch lambda. They use save, saveText and readLocal for writes
 * and reads that skip the server. Every read and write resolves its file through localFile.
 */
package com.dormevio.zhiyue.android.api.provider;

import com.dormevio.zhiyue.android.api.io.exception.DataParserException;
import com.dormevio.zhiyue.android.api.io.exception.JsonFormaterException;
import com.dormevio.zhiyue.android.api.io.exception.NetworkUnusableException;

import app.api.ApiService;
import app.util.DeviceInfo;
import json.JsonParser;
import json.JsonSerializer;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.apache.http.HttpException;

import com.google.gson.reflect.TypeToken;

/**
 * The steps every data provider takes: read a bean from its local copy, from the server, or from
 * one and then the other as the ExcuteType says, and keep what the server sent as the new local
 * copy. The local copies are JSON files in the device's cache folder.
 */
public abstract class ContentProviderTemplateMethod {
    /**
     * LOCAL_FIRST goes to the server only when the file gives null; REMOTE_FIRST falls back to the
     * file only when the fetch throws HttpException.
     */
    public enum ExcuteType {
        LOCAL, LOCAL_FIRST, REMOTE, REMOTE_FIRST
    }

    /**
     * Where the last load found its answer.
     */
    public static class LoadResult {
        /**
         * load sets this true for an answer from the file, a null one included, and false for an
         * answer from the server.
         */
        public boolean local;
    }

    /**
     * Fetches the server's answer as text.
     */
    public interface RemoteFetch {
        /**
         * Subclasses pass a lambda around api.fetch; load calls it only when the file is not used,
         * and an HttpException it throws is what triggers the REMOTE_FIRST fallback.
         */
        String fetch() throws HttpException;
    }

    public final DeviceInfo deviceInfo;
    public final ApiService api;

    public ContentProviderTemplateMethod(DeviceInfo deviceInfo, ApiService api) {
        this.deviceInfo = deviceInfo;
        this.api = api;
    }

    /**
     * Every character outside ASCII letters, digits, underscore, dot and hyphen becomes an
     * underscore: key Messages_a/b_c d gives Messages_a_b_c_d.json, so a/b and a_b share one file.
     */
    public File localFile(String key) {
        File dir = new File(deviceInfo.getCacheDir(), "providers");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, key.replaceAll("[^\\w.-]", "_") + ".json");
    }

    public <T> T load(ExcuteType type, LoadResult result, String key, Type beanType, RemoteFetch remote)
            throws HttpException, DataParserException, NetworkUnusableException, IOException {
        // LOCAL returns the file's value even when it is null; LOCAL_FIRST returns only a non-null
        // value and otherwise asks the server.
        if (type == ExcuteType.LOCAL || type == ExcuteType.LOCAL_FIRST) {
            T local = readLocal(key, beanType);
            if (local != null || type == ExcuteType.LOCAL) {
                if (result != null) {
                    result.local = true;
                }
                return local;
            }
        }
        try {
            String body = remote.fetch();
            T value = JsonParser.parse(body, beanType);
            // Throwing before saveText means an answer that parses to null never replaces the
            // local copy.
            if (value == null) {
                throw new DataParserException("empty answer for " + key);
            }
            saveText(key, body);
            if (result != null) {
                result.local = false;
            }
            return value;
        } catch (HttpException e) {
            // REMOTE and LOCAL_FIRST rethrow. REMOTE_FIRST returns the file's value, which is null
            // when no file exists. A parse failure is not caught here, even under REMOTE_FIRST.
            if (type != ExcuteType.REMOTE_FIRST) {
                throw e;
            }
            if (result != null) {
                result.local = true;
            }
            return readLocal(key, beanType);
        }
    }

    /**
     * The local copy, or null when there is none.
     */
    public <T> T readLocal(String key, Type beanType) throws DataParserException, IOException {
        File file = localFile(key);
        // A missing file gives null, which LOCAL_FIRST relies on to move to the server.
        if (!file.exists()) {
            return null;
        }
        return JsonParser.parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), beanType);
    }

    public void save(String key, Object bean) throws JsonFormaterException, IOException {
        String text;
        try {
            text = JsonSerializer.toJson(bean);
        } catch (RuntimeException e) {
            throw new JsonFormaterException(e.getMessage());
        }
        saveText(key, text);
    }

    public void saveText(String key, String text) throws IOException {
        // Files.write with no options creates or truncates the file, so each write fully replaces
        // the old copy.
        Files.write(localFile(key).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    public static Type listOf(Type element) {
        return TypeToken.getParameterized(List.class, element).getType();
    }
}
