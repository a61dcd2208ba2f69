// Stand-in: Compose UI modifier and alignment names (Modifier, materializeModifier, Modifier.composed,
// Alignment.Companion) under the readable names package app.layout uses; each hands on to the minified join in
// l3 (see there), which hands on to androidx.compose.ui.
package app.layout

/** Modifier2: the lowered Modifier under this name; every l3.r_2 is one. */
interface Modifier2 : androidx.compose.ui.Modifier

/** ModifierChain: the modifier helpers (materialize, composed) under this name; also a lowered Modifier type (every l3.r_2 is one). */
interface ModifierChain : androidx.compose.ui.Modifier {
    companion object {
        /** materializeModifier. */
        @JvmStatic fun materialize(modifier: androidx.compose.ui.Modifier, composer: androidx.compose.runtime.Composer): l3.r_2 = l3.a_2.c(modifier, composer)
        /** Modifier.composed(factory) (the caller's factory builds a drawWithCache-style modifier from the composition). */
        @JvmStatic fun drawWithCache(modifier: androidx.compose.ui.Modifier, factory: Function3<*, *, *, *>): l3.r_2 = l3.a_2.a(modifier, factory)
    }
}

/** Alignment2: an Alignment under this name (l3.AlignmentJoin is one); its companion holds the Alignment.Companion values by name. */
interface Alignment2 : androidx.compose.ui.Alignment, androidx.compose.ui.Alignment.Horizontal, androidx.compose.ui.Alignment.Vertical {
    companion object {
        @JvmField val topStart: l3.AlignmentJoin = l3.c_2.a as l3.AlignmentJoin
    }
}
