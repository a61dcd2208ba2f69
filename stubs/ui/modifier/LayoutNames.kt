// Stand-in: Compose UI's Modifier, Modifier.Companion, materializeModifier and Alignment under the readable names package
// ui.modifier uses (app.story.ContentRenderer's Box); each hands on to the minified join in l3, which hands on to
// androidx.compose.ui.
package ui.modifier

/** Modifier2: the lowered Modifier under this name; every l3.r_2 is one. */
interface Modifier2 : androidx.compose.ui.Modifier

/** ModifierCompanion: Modifier.Companion (the empty modifier) under this name; l3.o_2.a is the one value. */
interface ModifierCompanion : l3.r_2 {
    companion object : l3.r_2 by l3.o_2.a {
        @JvmField val INSTANCE: l3.o_2 = l3.o_2.a
    }
}

/** ComposedModifiers: materializeModifier under this name. */
interface ComposedModifiers : androidx.compose.ui.Modifier {
    companion object {
        @JvmStatic fun materialize(modifier: androidx.compose.ui.Modifier, composer: androidx.compose.runtime.Composer): l3.r_2 = l3.a_2.c(modifier, composer)
    }
}

/** Alignment's values under this name. */
object Alignment {
    @JvmField val topStart: l3.AlignmentJoin = l3.c_2.a as l3.AlignmentJoin
}
