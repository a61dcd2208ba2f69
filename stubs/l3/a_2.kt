// Stand-in: Compose UI modifier helpers that R8 merged under the minified name l3.a_2:
// c = materializeModifier(composer, modifier), d = Modifier.zIndex, a = Modifier.composed.
@file:Suppress("UNCHECKED_CAST")

package l3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.materialize
import androidx.compose.ui.zIndex
import x2.ComposeBridge

object a_2 {
    /** materializeModifier: expands composed modifiers in the composition of [composer]. */
    @JvmStatic
    fun c(modifier: Modifier, composer: Composer): r_2 =
        ModifierJoin.wrap(ComposeBridge.unwrap(composer).materialize(ModifierJoin.unwrap(modifier)))

    /** Modifier.zIndex(zIndex). */
    @JvmStatic
    fun d(modifier: Modifier, zIndex: Float): r_2 = ModifierJoin.wrap(modifier.zIndex(zIndex))

    /**
     * Modifier.composed(factory): [factory] is a lowered Function3(modifier, composer, changed) -> modifier;
     * it gets the receiver as an r_2 and the composer as the minified x2.s_2.
     */
    @JvmStatic
    fun a(modifier: Modifier, factory: Function3<*, *, *, *>): r_2 = ModifierJoin.wrap(
        modifier.composed {
            val f = factory as Function3<Any?, Any?, Any?, Any?>
            f.invoke(ModifierJoin.wrap(this), ComposeBridge.wrap(currentComposer), 0) as Modifier
        }
    )
}
