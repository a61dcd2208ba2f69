// Stand-in: Compose UI's Modifier and Modifier.Companion under the readable names package app.element uses (the media
// picker's tiles); each hands on to the minified join in l3, which hands on to androidx.compose.ui.
package app.element

/** Modifier2: the lowered Modifier under this name; every l3.r_2 is one. */
interface Modifier2 : androidx.compose.ui.Modifier

/** ModifierCompanion: Modifier.Companion (the empty modifier) under this name; l3.o_2.a is the one value. */
interface ModifierCompanion : l3.r_2 {
    companion object : l3.r_2 by l3.o_2.a {
        @JvmField val INSTANCE: l3.o_2 = l3.o_2.a
    }
}
