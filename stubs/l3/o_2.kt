// Stand-in: Modifier.Companion (the empty modifier) under the minified name l3.o_2; o_2.a is the one
// instance. Like the real companion it holds no element and `then(other)` gives `other`.
package l3

import androidx.compose.ui.Modifier

class o_2 private constructor() : r_2,
    ui.ModifierCompanion,
    app.ui.ModifierCompanion,
    app.modifier.ModifierCompanion,
    l3.ModifierCompanion,
    modifier.ModifierCompanion,
    uicore.ModifierCompanion,
    ui.EmptyModifier,
    ui.ModifierRoot,
    ui.BaseModifier,
    app.modifier.BaseModifier {
    override fun <R> foldIn(initial: R, operation: (R, Modifier.Element) -> R): R = initial
    override fun <R> foldOut(initial: R, operation: (Modifier.Element, R) -> R): R = initial
    override fun any(predicate: (Modifier.Element) -> Boolean): Boolean = false
    override fun all(predicate: (Modifier.Element) -> Boolean): Boolean = true
    override fun then(other: Modifier): Modifier = other
    override fun d(other: Modifier): r_2 = ModifierJoin.wrap(other)
    override fun toString() = "Modifier"

    companion object {
        @JvmField val a: o_2 = o_2()
    }
}
