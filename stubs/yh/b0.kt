// Stand-in: okio's Path under the minified name yh.b0, around the real path: a = its bytes (as yh.l),
// f() = volumeLetter, b = the directory separator. Java callers hold it as a type, so it is a class.
package yh

import okio.Path
import okio.Path.Companion.toPath

class b0(@JvmField val path: Path) {
    constructor(bytes: okio.ByteString) : this(bytes.utf8().toPath())

    @JvmField val a: l = l(path.toString().toByteArray())

    fun f(): Char? = path.volumeLetter

    override fun equals(other: Any?): Boolean = other is b0 && other.path == path
    override fun hashCode(): Int = path.hashCode()
    override fun toString(): String = path.toString()

    companion object {
        @JvmField val b: String = Path.DIRECTORY_SEPARATOR
    }
}
