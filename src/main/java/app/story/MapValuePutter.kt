/*
 * Stores the argument in map under key, cast to the type that mode selects, and a wrong type
 * throws. Mode 1 keeps only the first 1,000 characters, so a 1,500-character string stores 1,000.
 */
package app.story

import android.net.Uri

class MapValuePutter(
    val map: j3.y_2<in Uri, Any?>,
    val key: Uri,
    val mode: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> map.put(key, p1 as StoryMediaComposition)
            1 -> {
                p1 as String
                map.put(key, p1.take(1_000))
            }
            2 -> map.put(key, p1 as Long)
            3 -> map.put(key, p1 as Long)
            else -> map.put(key, p1 as TrimRange)
        }
    }
}
