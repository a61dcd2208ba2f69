// Stand-in: firebase-functions' Serializer.decode (not served) under the readable name codec.ValueCodec: a callable's
// JSON answer as plain values (objects as maps, arrays as lists, JSON null as null); a wrapped 64-bit integer
// ({"@type": ".../google.protobuf.Int64Value" or UInt64Value, "value": "…"}) as a Long.
package codec

import org.json.JSONArray
import org.json.JSONObject

object ValueCodec {
    private const val LONG_TYPE = "type.googleapis.com/google.protobuf.Int64Value"
    private const val UNSIGNED_LONG_TYPE = "type.googleapis.com/google.protobuf.UInt64Value"

    @JvmStatic
    fun decode(value: Any?): Any? = when (value) {
        null, JSONObject.NULL -> null
        is JSONObject -> {
            val type = value.optString("@type")
            if (value.has("@type") && (type == LONG_TYPE || type == UNSIGNED_LONG_TYPE)) {
                value.getString("value").toLong()
            } else {
                value.keys().asSequence().associateWith { decode(value.get(it)) }
            }
        }
        is JSONArray -> (0 until value.length()).map { decode(value.get(it)) }
        else -> value
    }
}
