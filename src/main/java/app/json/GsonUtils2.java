/*
 * Wraps one shared Gson instance for turning objects into JSON and back, and adds a quick check
 * that a string parses as a JSON object or array.
 */
package app.json;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.LongSerializationPolicy;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json 数据解析工具类
 * 
 */
public class GsonUtils2 {
	/**
	 * Json 生成，保证long型的精度；序列化时保留值为null的字段
	 */
	private static Gson gson = new GsonBuilder()
			.serializeNulls()
			.setLongSerializationPolicy(LongSerializationPolicy.STRING)
			.disableHtmlEscaping()
			.create();

	/**
	 * 判断是否是json结构
	 */
	public static boolean isJson(String jsonStr) {
		// A null or empty string is rejected before any parsing is tried.
		if (TextUtils.isEmpty(jsonStr)) {
			return false;
		}
		try {
			new JSONObject(jsonStr);
		} catch (JSONException e) {
			try {
				// The array parse is tried only after the object parse has failed.
				new JSONArray(jsonStr);
			} catch (JSONException e2) {
				return false;
			}
		}
		return true;
	}

	public static <T> T fromJson(String json, Class<T> typeOfT) {
		return gson.fromJson(json, typeOfT);
	}

	/**
	 * HTML escaping is off, so characters such as < and > stay literal in the output, and long
	 * fields come out as quoted strings.
	 */
	public static String toJson(Object src) {
		return gson.toJson(src);
	}

}
