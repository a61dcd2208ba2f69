/*
 * Holds a page cache and a decoder directory as one value. Two stores are equal only when both
 * their caches and their directories are equal, and the hash and the text form are built from the
 * same two fields.
 */
package app.story

import app.cache.PageCache
import java.io.File

public class DecoderStore(public val cache: PageCache, public val decoderDirectory: File) {

    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        val o = other as? DecoderStore ?: return false
        if (cache != o.cache) {
            return false
        }
        return this.decoderDirectory == o.decoderDirectory
    }

    public override fun hashCode(): Int = this.cache.hashCode() * 31 + decoderDirectory.hashCode()

    public override fun toString(): String = "Store(cache=" + cache + ", decoderDirectory=" + decoderDirectory + ")"
}
