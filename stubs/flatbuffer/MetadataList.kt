// Stand-in: emoji2's flatbuffer MetadataList table under the readable name flatbuffer.MetadataList: the buffer, the
// table's position and its vtable's start and size, as a font's emoji metadata reader sets them; real() is emoji2's
// own MetadataList over the same table.
package flatbuffer

import java.nio.ByteBuffer

class MetadataList {
    @JvmField var bb: ByteBuffer? = null
    @JvmField var bbPos: Int = 0
    @JvmField var vtableStart: Int = 0
    @JvmField var vtableSize: Int = 0

    fun real(): androidx.emoji2.text.flatbuffer.MetadataList =
        androidx.emoji2.text.flatbuffer.MetadataList().apply { __init(bbPos, bb!!) }
}
