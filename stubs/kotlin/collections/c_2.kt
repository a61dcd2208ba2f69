// Stand-in: an R8-merged helper class that the minifier placed in kotlin.collections (kotlin.collections.c_2):
// the Compose node helper that sets the composite key hash and reconciles the node (v), the remembered
// MutableInteractionSource (t), the hashCode steps of data classes (a, b), string-building outlines (k, l)
// and the end of DrawScope.withTransform (y).
// Robolectric loads kotlin.* classes with the JVM's own loader, not with its sandbox's that loads Compose
// and the app, so a member here that names their types cannot link under the host: v, t and y take them as Any
// and hand on to x2.NodeUpdateJoin, x2.InteractionSourceJoin and x2.WithTransformEndJoin, loaded by the loader
// of the Compose object they are given.
package kotlin.collections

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

    /** A new MutableInteractionSource (r1.l), remembered in the current slot (x2.InteractionSourceJoin). */
    @JvmStatic
    fun t(composer: Any): Any = interactionSources.get(composer.javaClass).invoke(composer)

    @Suppress("UNCHECKED_CAST")
    private val interactionSources = object : ClassValue<(Any) -> Any>() {
        override fun computeValue(type: Class<*>) =
            Class.forName("x2.InteractionSourceJoin", true, type.classLoader).getField("INSTANCE").get(null) as (Any) -> Any
    }

    /** One hashCode step: (acc + value.hashCode()) * multiplier. */
    @JvmStatic
    fun a(value: Int, acc: Int, multiplier: Int): Int = (acc + value.hashCode()) * multiplier

    /** One hashCode step for a Long field: (acc + value.hashCode()) * multiplier. */
    @JvmStatic
    fun b(acc: Int, multiplier: Int, value: Long): Int = (acc + value.hashCode()) * multiplier

    /**
     * The end of DrawScope.withTransform: restores the canvas and the draw size saved before it (a Size, or
     * packed) through x2.WithTransformEndJoin.
     */
    @JvmStatic
    fun y(drawContext: Any, previousSize: Any) = transformEnds.get(drawContext.javaClass).invoke(drawContext, previousSize)

    @Suppress("UNCHECKED_CAST")
    private val transformEnds = object : ClassValue<(Any, Any) -> Unit>() {
        override fun computeValue(type: Class<*>) =
            Class.forName("x2.WithTransformEndJoin", true, type.classLoader).getField("INSTANCE").get(null) as (Any, Any) -> Unit
    }

    /** prefix + value */
    @JvmStatic
    fun k(value: Any?, prefix: String): String = prefix + value

    /** A StringBuilder starting with [text]. */
    @JvmStatic
    fun l(text: String): java.lang.StringBuilder = java.lang.StringBuilder(text)
}
