/*
 * Writes an object as JSON with a plain Gson, reporting Gson's write failures as
 * JsonFormaterException.
 */
package json;

import com.dormevio.zhiyue.android.api.io.exception.JsonFormaterException;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;

/** Writes beans as JSON (Gson); the counterpart of {@link JsonParser}. */
public class JsonSerializer {
    private static final Gson GSON = new Gson();

    public static String toJson(Object value) throws JsonFormaterException {
        try {
            // A null value is written as the text "null".
            return GSON.toJson(value);
        } catch (JsonIOException | IllegalArgumentException | UnsupportedOperationException e) {
            throw new JsonFormaterException("cannot write " + value.getClass().getName() + " as json: " + e.getMessage());
        }
    }

    public static String serialize(Object value) throws JsonFormaterException {
        return toJson(value);
    }
}
