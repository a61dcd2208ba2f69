// Stand-in: firebase-firestore's EncodedPath (not served) under the readable name database.DatabaseUtil: a path as
// SQLite keeps it (each segment escaped, \u0001 as \u0001\u0010 and \u0000 as \u0001\u0011, then ended by
// \u0001\u0001, so encoded paths sort as their segments do) and back.
package database

import com.google.firebase.firestore.model.ResourcePath
import model.DocumentKey

object DatabaseUtil {
    @JvmStatic
    fun encodePath(key: DocumentKey): String = encode(key.path)

    /** A path's encoding (encoding.PathEncoder.encode). */
    @JvmStatic
    fun encode(path: ResourcePath): String = buildString {
        for (segment in path.segments) {
            for (c in segment) when (c) {
                '\u0000' -> append("\u0001\u0011")
                '\u0001' -> append("\u0001\u0010")
                else -> append(c)
            }
            append("\u0001\u0001")
        }
    }

    @JvmStatic
    fun decodePath(encoded: String): DocumentKey {
        val segments = ArrayList<String>()
        val segment = StringBuilder()
        var i = 0
        while (i < encoded.length) {
            val c = encoded[i]
            if (c == '\u0001' && i + 1 < encoded.length) {
                when (encoded[i + 1]) {
                    '\u0001' -> { segments += segment.toString(); segment.setLength(0) }
                    '\u0010' -> segment.append('\u0001')
                    '\u0011' -> segment.append('\u0000')
                    else -> throw IllegalArgumentException("Invalid encoded resource path: \"$encoded\"")
                }
                i += 2
            } else {
                segment.append(c)
                i++
            }
        }
        return DocumentKey(ResourcePath(segments))
    }
}
