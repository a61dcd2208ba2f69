// Stand-in: R8-merged Compose runtime helpers under the readable name kotlin.collections.ComposeHelpers
// (the runtime's members only: the key hash setter + node reconcile of c_2.v, a remembered
// mutableFloatStateOf, and a remembered MutableInteractionSource). Loaded by the host's loader under Robolectric (see c_2), it names no Compose type: the
// float state is made and remembered by x2.FloatStateJoin, through the composer's loader.
package kotlin.collections

object ComposeHelpers {
    @JvmStatic
    fun setKeyHashAndApply(hash: Int, composer: Any, setHash: Any, composer2: Any, block: Any) =
        c_2.v(hash, composer, setHash, composer2, block)

    /** A new MutableInteractionSource (r1.l, an interaction.AnimationState), remembered in the current slot (c_2.t). */
    @JvmStatic
    fun rememberAnimationState(composer: Any): Any = c_2.t(composer)

    /** A new mutableFloatStateOf(value) (an x2.h1_2), remembered in the current slot. */
    @JvmStatic
    fun rememberFloatState(value: Float, composer: Any): Any = floatStates.get(composer.javaClass).invoke(value, composer)

    @Suppress("UNCHECKED_CAST")
    private val floatStates = object : ClassValue<(Float, Any) -> Any>() {
        override fun computeValue(type: Class<*>) =
            Class.forName("x2.FloatStateJoin", true, type.classLoader).getField("INSTANCE").get(null) as (Float, Any) -> Any
    }
}
