// Stand-in: firebase-functions' Serializer (not served) under the readable name json.JsonSerializer: a callable's
// argument as JSON (maps, lists, strings, numbers, booleans; null as JSON null) and a JSON answer back as plain values.
package json

import org.json.JSONArray
import org.json.JSONObject

object JsonSerializer {
    @JvmStatic fun encode(value: Any?): Any? = if (value == null) JSONObject.NULL else JSONObject.wrap(value)

    @JvmStatic fun decode(value: Any?): Any? = when (value) {
        is JSONObject -> value.keys().asSequence().associateWith { decode(value.get(it)) }
        is JSONArray -> (0 until value.length()).map { decode(value.get(it)) }
        JSONObject.NULL -> null
        else -> value
    }
}
