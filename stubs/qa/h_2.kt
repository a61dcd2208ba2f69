// Stand-in: Coil 2's coil.request.ImageRequest.Builder under the minified name qa.h_2. The minified callers set
// the builder's fields directly (c = data, f = disk cache key, h = precision, j = decoder factory, p = allow
// hardware, r/s/t = memory/disk/network cache policy, v = size resolver, x/y/z = resolved lifecycle/size/scale)
// and call k(w, h) = size, g(key) = memoryCacheKey, d(ms) = crossfade, b() = build. b() hands everything to the
// real builder and wraps the real request in qa.i_2.
package qa

import android.content.Context
import coil.decode.Decoder
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.size.Precision
import coil.size.SizeResolver

class h_2(@JvmField val a: Context) {
    @JvmField var c: Any? = null
    @JvmField var f: String? = null
    @JvmField var h: Precision? = null
    @JvmField var j: Decoder.Factory? = null
    @JvmField var p: Boolean = false
    @JvmField var r: CachePolicy? = null
    @JvmField var s: CachePolicy? = null
    @JvmField var t: CachePolicy? = null
    @JvmField var v: SizeResolver? = null
    // Resolved values the real builder recomputes on build(); callers clear them after changing the size.
    @JvmField var x: Any? = null
    @JvmField var y: Any? = null
    @JvmField var z: Any? = null

    private var width = -1
    private var height = -1
    private var memoryKey: String? = null
    private var crossfadeMillis = -1

    /** size(width, height). */
    fun k(width: Int, height: Int): h_2 { this.width = width; this.height = height; v = null; return this }

    /** memoryCacheKey(key). */
    fun g(key: String?): h_2 { memoryKey = key; return this }

    /** crossfade(durationMillis); 0 turns the transition off. */
    fun d(durationMillis: Int): h_2 { crossfadeMillis = durationMillis; return this }

    /** build(). */
    fun b(): i_2 {
        val builder = ImageRequest.Builder(a).data(c)
        memoryKey?.let { builder.memoryCacheKey(it) }
        f?.let { builder.diskCacheKey(it) }
        h?.let { builder.precision(it) }
        j?.let { builder.decoderFactory(it) }
        if (p) builder.allowHardware(true)
        r?.let { builder.memoryCachePolicy(it) }
        s?.let { builder.diskCachePolicy(it) }
        t?.let { builder.networkCachePolicy(it) }
        val resolver = v
        if (resolver != null) builder.size(resolver) else if (width > 0 && height > 0) builder.size(width, height)
        if (crossfadeMillis >= 0) builder.crossfade(crossfadeMillis)
        return i_2(builder.build())
    }
}
