package json;

import com.google.gson.Gson;

/** Writes beans as JSON (Gson); the counterpart of {@link JsonParser}. */
public class JsonSerializer {
    private static final Gson GSON = new Gson();

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    public static String serialize(Object value) {
        return toJson(value);
    }

    public static String a(Object value) {
        return toJson(value);
    }
}
