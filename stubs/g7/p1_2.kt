// Stand-in: the R8 outline helpers that the minified build shares under g7.p1_2 (data-class hash steps,
// string concatenation, lerp on packed floats, and the Compose composer's end-of-group runs). Each member does
// the work its callers inline: (h + x.hashCode()) * m, StringBuilder appends, start + (stop - start) * t, and
// Composer.endReplaceGroup()/endNode() for end(false)/end(true).
package g7

import androidx.compose.runtime.Composer

object p1_2 {
    /** stop, start, fraction, base: (stop - start) * fraction + base (a lerp when base == start). */
    @JvmStatic fun a(stop: Float, start: Float, fraction: Float, base: Float): Float = (stop - start) * fraction + base

    /** As above, with stop given as the raw bits of a packed float (Size/Offset halves). */
    @JvmStatic fun a(stopBits: Int, start: Float, fraction: Float, base: Float): Float =
        a(java.lang.Float.intBitsToFloat(stopBits), start, fraction, base)

    @JvmStatic fun b(value: Float, hash: Int, multiplier: Int): Int = (hash + value.hashCode()) * multiplier
    @JvmStatic fun c(hash: Int, multiplier: Int, value: Long): Int = (hash + value.hashCode()) * multiplier
    @JvmStatic fun d(hash: Int, multiplier: Int, value: Boolean): Int = (hash + value.hashCode()) * multiplier
    @JvmStatic fun e(hash: Int, multiplier: Int, value: Float): Int = (hash + value.hashCode()) * multiplier
    @JvmStatic fun f(hash: Int, multiplier: Int, value: Int): Int = (hash + value) * multiplier

    @JvmStatic fun i(first: String?, second: String?): String = first + second
    @JvmStatic fun j(first: String?, second: String?, third: String?): String = first + second + third

    @JvmStatic fun p(a: String?, b: String?, c: String?, d: String?, e: String?): StringBuilder =
        StringBuilder().append(a).append(b).append(c).append(d).append(e)

    @JvmStatic fun u(builder: StringBuilder, a: String?, b: String?, c: String?, d: String?) {
        builder.append(a).append(b).append(c).append(d)
    }

    /** Three composer ends in a row: end(true) closes a node, end(false) a replace group. */
    @JvmStatic fun v(composer: Composer, first: Boolean, second: Boolean, third: Boolean) {
        end(composer, first); end(composer, second); end(composer, third)
    }

    private fun end(composer: Composer, node: Boolean) {
        if (node) composer.endNode() else composer.endReplaceGroup()
    }
}
