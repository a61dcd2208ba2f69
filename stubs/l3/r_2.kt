// Stand-in: Compose UI's Modifier under the minified name l3.r_2; it IS an androidx.compose.ui.Modifier.
//
// The join chosen for Modifier: 99 Java files hold modifiers as `l3.r_2` (Java cannot see a typealias),
// so r_2 is an interface that extends the real Modifier. Anything typed r_2 can go straight to a real
// composable or layout node; a real Modifier coming back from the library becomes an r_2 through
// [ModifierJoin.wrap], a delegating wrapper whose foldIn/foldOut/any/all are the real chain's, so the
// real layout sees exactly the real elements. Modifier.Companion (l3.o_2.a) is the empty r_2.
package l3

import androidx.compose.ui.Modifier

interface r_2 : Modifier,
    ui.Modifier2,
    app.ui.Modifier2,
    app.ui.Modifier,
    app.modifier.Modifier2,
    modifier.Modifier2,
    l3.Modifier2,
    uicore.Modifier2,
    ui.UiModifier,
    app.modifier.Modifier,
    modifier.Modifier,
    ui.Modifier,
    ui.ModifierChain,
    app.ui.ModifierChain,
    l3.ModifierChain,
    modifier.ModifierChain,
    uicore.ModifierChain,
    app.modifier.ModifierChain,
    ui.ModifierMaterializer,
    app.ui.ModifierMaterializer,
    app.modifier.ModifierMaterializer,
    l3.ModifierMaterializer,
    ui.ComposedModifiers,
    app.ui.ComposedModifiers,
    app.modifier.ComposedModifiers,
    ui.Modifiers,
    modifier.ModifierMaterializer,
    app.layout.Modifier2,
    app.layout.ModifierChain,
    app.foundation.Modifier2,
    app.element.Modifier2,
    ui.modifier.Modifier2,
    t1.Modifier2 {
    /** Modifier.then, under its minified name. */
    fun d(other: Modifier): r_2 = ModifierJoin.wrap(then(other))
}

/** A real Modifier chain seen as the minified l3.r_2 (see the comment at the top). */
class ModifierJoin private constructor(@JvmField val real: Modifier) : r_2, Modifier by real {
    override fun then(other: Modifier): Modifier =
        if (other === Modifier || other is o_2) this else real.then(other)

    override fun equals(other: Any?) = other is ModifierJoin && other.real == real || other == real
    override fun hashCode() = real.hashCode()
    override fun toString() = real.toString()

    companion object {
        /** [m] as an r_2: itself if it already is one, the empty r_2 for Modifier, else a wrapper. */
        @JvmStatic
        fun wrap(m: Modifier): r_2 = when {
            m is r_2 -> m
            m === Modifier -> o_2.a
            else -> ModifierJoin(m)
        }

        /** The real chain behind [m] (unwraps a ModifierJoin; the empty r_2 becomes Modifier). */
        @JvmStatic
        fun unwrap(m: Modifier): Modifier = when (m) {
            is ModifierJoin -> m.real
            is o_2 -> Modifier
            else -> m
        }
    }
}
