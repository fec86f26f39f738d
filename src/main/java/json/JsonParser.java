/*
 * Turns JSON text into beans or into an org.json object, and reports each parse failure as
 * DataParserException. One shared Gson registers FLAG for both boolean and Boolean, so 0/1 and
 * string flags read as booleans in any bean. Every bean and list variant routes through
 * parse(String, Type).
 */
package json;

import com.dormevio.zhiyue.android.api.io.exception.DataParserException;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

/**
 * Reads JSON into beans (Gson). The methods are static; callers that hold an instance call them
 * through it.
 */
public class JsonParser {
    /**
     * The server gives flags as 0/1 as often as true/false (and one bean's number is another's flag): a number reads
     * as true unless it is 0, a string as true when it is "true" or a number other than 0.
     */
    private static final TypeAdapter<Boolean> FLAG = new TypeAdapter<Boolean>() {
        @Override
        public void write(JsonWriter out, Boolean value) throws IOException {
            // A null Boolean is written as JSON null.
            out.value(value);
        }

        @Override
        public Boolean read(JsonReader in) throws IOException {
            JsonToken token = in.peek();
            // The null must be consumed so that the reader moves on to the next value.
            if (token == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            if (token == JsonToken.NUMBER) {
                // For example, 0 reads as false, while 0.5 and -1 read as true.
                return in.nextDouble() != 0;
            }
            if (token == JsonToken.STRING) {
                String text = in.nextString().trim();
                // The text is trimmed first, so " 1 " reads as true and "0.0" as false. "yes"
                // fails the pattern and reads as false without being parsed as a number.
                return text.equalsIgnoreCase("true") || text.matches("-?[0-9.]+") && Double.parseDouble(text) != 0;
            }
            // A real boolean is read directly. An object or array here makes nextBoolean throw,
            // and parse() reports that as DataParserException.
            return in.nextBoolean();
        }
    };
    /**
     * Gson looks adapters up by exact type, so the primitive and the boxed class each need their
     * own registration.
     */
    private static final Gson GSON = new GsonBuilder().registerTypeAdapter(boolean.class, FLAG)
            .registerTypeAdapter(Boolean.class, FLAG).create();

    public static <T> T parse(String json, Class<T> type) throws DataParserException {
        return parse(json, (Type) type);
    }

    public static <T> T parse(String json, Type type) throws DataParserException {
        try {
            // Gson returns null for null or empty text rather than throwing.
            return GSON.fromJson(json, type);
        } catch (JsonParseException | IllegalStateException e) {
            throw new DataParserException("bad json for " + type + ": " + e.getMessage(), e);
        }
    }

    public static <T> T fromJson(String json, Class<T> type) throws DataParserException {
        return parse(json, type);
    }

    public static <T> T parseJson(String json, Class<T> type) throws DataParserException {
        return parse(json, type);
    }

    public static <T> T parseObject(String json, Class<T> type) throws DataParserException {
        return parse(json, type);
    }

    public static JSONObject parseObject(String json) throws DataParserException {
        try {
            return new JSONObject(json);
        } catch (JSONException | NullPointerException e) {
            throw new DataParserException("bad json object: " + e.getMessage(), e);
        }
    }

    public static <T> List<T> parseList(String json, Class<T> type) throws DataParserException {
        // The parameterized type, such as List of the given bean, lets Gson build beans for the
        // elements instead of maps.
        return parse(json, TypeToken.getParameterized(List.class, type).getType());
    }

    public static <T> List<T> getArrayEx(String json, Class<T> type) throws DataParserException {
        return parseList(json, type);
    }
}
