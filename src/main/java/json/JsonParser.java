package json;

import com.dormevio.zhiyue.android.api.io.exception.DataParserException;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Reads JSON into beans (Gson). The methods are static; callers that hold an instance call them
 * through it.
 */
public class JsonParser {
    private static final Gson GSON = new Gson();

    public static <T> T parse(String json, Class<T> type) throws DataParserException {
        return parse(json, (Type) type);
    }

    public static <T> T parse(String json, Type type) throws DataParserException {
        try {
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
        return parse(json, TypeToken.getParameterized(List.class, type).getType());
    }

    public static <T> List<T> getArrayEx(String json, Class<T> type) throws DataParserException {
        return parseList(json, type);
    }
}
