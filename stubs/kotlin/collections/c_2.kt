// Stand-in: an R8-merged helper class that the minifier placed in kotlin.collections (kotlin.collections.c_2):
// the Compose node helper that sets the composite key hash and reconciles the node (v), the remembered
// MutableInteractionSource (t), the hashCode steps of data classes (a, b), string-building outlines (k, l)
// and the end of DrawScope.withTransform (y).
// Robolectric loads kotlin.* classes with the JVM's own loader, not with its sandbox's that loads Compose
// and the app, so a member here that names their types cannot link under the host: v takes them as Any and
// hands on to x2.NodeUpdateJoin, loaded by the composer's own loader.
package kotlin.collections

import androidx.compose.runtime.Composer

object c_2 {
    /** Sets the node's composite key hash with [setHash], then runs [block] on the node (x2.j_2.m + x). */
    @JvmStatic
    fun v(hash: Int, composer: Any, setHash: Any, composer2: Any, block: Any) =
        nodeUpdates.get(composer.javaClass).invoke(hash, composer, setHash, composer2, block)

    @Suppress("UNCHECKED_CAST")
    private val nodeUpdates = object : ClassValue<(Int, Any, Any, Any, Any) -> Unit>() {
        override fun computeValue(type: Class<*>) =
            Class.forName("x2.NodeUpdateJoin", true, type.classLoader).getField("INSTANCE").get(null) as (Int, Any, Any, Any, Any) -> Unit
    }

    /** A new MutableInteractionSource, remembered in the current slot. */
    @JvmStatic
    fun t(composer: Composer): r1.l {
        val source = r1.l()
        composer.updateRememberedValue(source)
        return source
    }

    /** One hashCode step: (acc + value.hashCode()) * multiplier. */
    @JvmStatic
    fun a(value: Int, acc: Int, multiplier: Int): Int = (acc + value.hashCode()) * multiplier

    /** One hashCode step for a Long field: (acc + value.hashCode()) * multiplier. */
    @JvmStatic
    fun b(acc: Int, multiplier: Int, value: Long): Int = (acc + value.hashCode()) * multiplier

    /** The end of DrawScope.withTransform: restores the canvas and the draw size saved before it. */
    @JvmStatic
    fun y(drawContext: androidx.compose.ui.graphics.drawscope.DrawContext, previousSize: androidx.compose.ui.geometry.Size) {
        drawContext.canvas.restore()
        drawContext.size = previousSize
    }

    /** prefix + value */
    @JvmStatic
    fun k(value: Any?, prefix: String): String = prefix + value

    /** A StringBuilder starting with [text]. */
    @JvmStatic
    fun l(text: String): java.lang.StringBuilder = java.lang.StringBuilder(text)
}
