/*
 * Serializes one draft or a list of drafts to JSON through JsonSerializer and returns null when
 * that serializer reports a formatting failure.
 */
package draft;

import com.dormevio.zhiyue.android.api.io.exception.JsonFormaterException;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;

import java.util.List;

import json.JsonSerializer;

public class DraftJson {
    public static String toJson(Draft t) {
        // A null draft returns null before serialization, while listToJson passes even a null list
        // to the serializer.
        if (t == null)
            return null;
        try {
            return JsonSerializer.toJson(t);
        } catch (JsonFormaterException e) {
            return null;
        }
    }
    public static String listToJson(List<Draft> draftList) {
        try {
            return JsonSerializer.toJson(draftList);
        } catch (JsonFormaterException e) {
            return null;
        }
    }

}
