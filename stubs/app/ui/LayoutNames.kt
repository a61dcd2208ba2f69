// Stand-in: Compose UI modifier, alignment and layout-node names (Modifier, Modifier.Companion, materializeModifier, Alignment, ComposeUiNode setters) under the readable names package app.ui uses; each hands on to the minified
// join in l3/l4 (see there), which hands on to androidx.compose.ui.
package app.ui

import androidx.compose.ui.zIndex

/** Modifier2: the lowered Modifier under this name; every l3.r_2 is one. */
interface Modifier2 : androidx.compose.ui.Modifier

/** Modifier: the lowered Modifier under this name (every l3.r_2 is one); Modifier.Companion is the empty modifier (l3.o_2.a). */
interface Modifier : androidx.compose.ui.Modifier {
    companion object : l3.r_2 by l3.o_2.a
}

/** ModifierCompanion: Modifier.Companion (the empty modifier) under this name; l3.o_2.a is the one value (the companion is one too). */
interface ModifierCompanion : l3.r_2 {
    companion object : l3.r_2 by l3.o_2.a {
        @JvmField val Default: l3.o_2 = l3.o_2.a
        @JvmField val INSTANCE: l3.o_2 = l3.o_2.a
        @JvmField val instance: l3.o_2 = l3.o_2.a
    }
}

/** ModifierChain: the modifier helpers (materialize, composed, zIndex) under this name; also a lowered Modifier type. */
interface ModifierChain : androidx.compose.ui.Modifier {
    companion object {
        /** materializeModifier. */
        @JvmStatic fun materialize(modifier: androidx.compose.ui.Modifier, composer: androidx.compose.runtime.Composer): l3.r_2 = l3.a_2.c(modifier, composer)
    }
}

/** ModifierOps: the modifier helpers (materialize, zIndex as layered) under this name. */
interface ModifierOps : androidx.compose.ui.Modifier {
    companion object {
        /** materializeModifier. */
        @JvmStatic fun materialize(modifier: androidx.compose.ui.Modifier, composer: androidx.compose.runtime.Composer): l3.r_2 = l3.a_2.c(modifier, composer)
        /** Modifier.zIndex(zIndex). */
        @JvmStatic fun layered(modifier: androidx.compose.ui.Modifier, zIndex: Float): l3.r_2 =
            l3.ModifierJoin.wrap(modifier.zIndex(zIndex))
    }
}

/** BaseModifier: Modifier.Companion under this name, as ui.BaseModifier. */
typealias BaseModifier = ui.BaseModifier

/** ModifierMaterializer: the modifier helpers (materialize, composed, zIndex) under this name; also a lowered Modifier type. */
interface ModifierMaterializer : androidx.compose.ui.Modifier {
    companion object {
        /** materializeModifier. */
        @JvmStatic fun materialize(modifier: androidx.compose.ui.Modifier, composer: androidx.compose.runtime.Composer): l3.r_2 = l3.a_2.c(modifier, composer)
    }
}

/** ComposedModifiers: the modifier helpers (materialize, composed, zIndex) under this name; also a lowered Modifier type. */
interface ComposedModifiers : androidx.compose.ui.Modifier {
    companion object {
        /** materializeModifier. */
        @JvmStatic fun materialize(modifier: androidx.compose.ui.Modifier, composer: androidx.compose.runtime.Composer): l3.r_2 = l3.a_2.c(modifier, composer)
    }
}

/** VerticalAlignment: an Alignment under this name (l3.AlignmentJoin is one). */
interface VerticalAlignment : androidx.compose.ui.Alignment.Vertical {
}

/** Alignment2: an Alignment under this name (l3.AlignmentJoin is one). */
interface Alignment2 : androidx.compose.ui.Alignment, androidx.compose.ui.Alignment.Horizontal, androidx.compose.ui.Alignment.Vertical {
}

/** Alignments: an Alignment under this name (l3.AlignmentJoin is one); its companion holds the Alignment.Companion values by name. */
interface Alignments : androidx.compose.ui.Alignment, androidx.compose.ui.Alignment.Horizontal, androidx.compose.ui.Alignment.Vertical {
    companion object {
        @JvmField val bottomCenter: l3.AlignmentJoin = l3.c_2.h as l3.AlignmentJoin
        @JvmField val center: l3.AlignmentJoin = l3.c_2.e as l3.AlignmentJoin
        @JvmField val centerHorizontally: l3.AlignmentJoin = l3.c_2.n as l3.AlignmentJoin
        @JvmField val centerVertically: l3.AlignmentJoin = l3.c_2.k as l3.AlignmentJoin
        @JvmField val start: l3.AlignmentJoin = l3.c_2.m as l3.AlignmentJoin
        @JvmField val top: l3.AlignmentJoin = l3.c_2.j as l3.AlignmentJoin
        @JvmField val topCenter: l3.AlignmentJoin = l3.c_2.b as l3.AlignmentJoin
        @JvmField val topStart: l3.AlignmentJoin = l3.c_2.a as l3.AlignmentJoin
        /** Where app.chat.ChatSectionItem aligns its header and content in their box: Center (a judgement). */
        @JvmField val childAlignment: l3.AlignmentJoin = l3.c_2.e as l3.AlignmentJoin
    }
}

/** Alignment: an Alignment under this name (l3.AlignmentJoin is one); its companion holds the Alignment.Companion values by name. */
interface Alignment : androidx.compose.ui.Alignment, androidx.compose.ui.Alignment.Horizontal, androidx.compose.ui.Alignment.Vertical {
    companion object {
        @JvmField val Bottom: l3.AlignmentJoin = l3.c_2.l as l3.AlignmentJoin
        /** A column's horizontal alignment where app.story's dialog body lays its rows: Start (as ui.Alignment's). */
        @JvmField val columnAlignment: l3.AlignmentJoin = l3.c_2.m as l3.AlignmentJoin
        /** A row's vertical alignment: CenterVertically (as ui.Alignment's). */
        @JvmField val rowAlignment: l3.AlignmentJoin = l3.c_2.k as l3.AlignmentJoin
        @JvmField val CENTER: l3.AlignmentJoin = l3.c_2.e as l3.AlignmentJoin
        @JvmField val Center: l3.AlignmentJoin = l3.c_2.e as l3.AlignmentJoin
        @JvmField val CenterHorizontally: l3.AlignmentJoin = l3.c_2.n as l3.AlignmentJoin
        @JvmField val CenterVertically: l3.AlignmentJoin = l3.c_2.k as l3.AlignmentJoin
        @JvmField val Start: l3.AlignmentJoin = l3.c_2.m as l3.AlignmentJoin
        @JvmField val TopStart: l3.AlignmentJoin = l3.c_2.a as l3.AlignmentJoin
        @JvmField val center: l3.AlignmentJoin = l3.c_2.e as l3.AlignmentJoin
        @JvmField val centerHorizontally: l3.AlignmentJoin = l3.c_2.n as l3.AlignmentJoin
        @JvmField val centerVertically: l3.AlignmentJoin = l3.c_2.k as l3.AlignmentJoin
        @JvmField val end: l3.AlignmentJoin = l3.c_2.o as l3.AlignmentJoin
        @JvmField val start: l3.AlignmentJoin = l3.c_2.m as l3.AlignmentJoin
        @JvmField val top: l3.AlignmentJoin = l3.c_2.j as l3.AlignmentJoin
        @JvmField val topStart: l3.AlignmentJoin = l3.c_2.a as l3.AlignmentJoin
    }
}
