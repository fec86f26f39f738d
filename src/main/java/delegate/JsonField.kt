package delegate

import org.json.JSONObject
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A property read from a JSON object under the given key: the key's value as the property's type,
 * or null when the object has no such key or holds null there.
 */
class JsonField<T>(private val obj: JSONObject, private val key: String) : ReadOnlyProperty<Any?, T> {

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return (if (obj.isNull(key)) null else obj.get(key)) as T
    }
}
