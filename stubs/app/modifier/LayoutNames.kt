// Stand-in: Compose UI modifier, alignment and layout-node names (Modifier, Modifier.Companion, materializeModifier, Alignment, ComposeUiNode setters, fillMaxWidth) under the readable names package app.modifier uses; each hands on to the minified
// join in l3/l4 (see there), which hands on to androidx.compose.ui.
package app.modifier

import androidx.compose.foundation.layout.fillMaxWidth

/** Modifier2: the lowered Modifier under this name; every l3.r_2 is one. */
interface Modifier2 : androidx.compose.ui.Modifier

/** Modifier: the lowered Modifier under this name; every l3.r_2 is one. */
interface Modifier : androidx.compose.ui.Modifier

/** ModifierCompanion: Modifier.Companion (the empty modifier) under this name; l3.o_2.a is the one value (the companion is one too). */
interface ModifierCompanion : l3.r_2 {
    companion object : l3.r_2 by l3.o_2.a {
        @JvmField val Default: l3.o_2 = l3.o_2.a
        @JvmField val INSTANCE: l3.o_2 = l3.o_2.a
    }
}

/** BaseModifier: Modifier.Companion (the empty modifier) under this name; l3.o_2.a is the one value (the companion is one too). */
interface BaseModifier : l3.r_2 {
    companion object : l3.r_2 by l3.o_2.a {
        @JvmField val INSTANCE: l3.o_2 = l3.o_2.a
    }
}

/** ModifierChain: the modifier helpers (materialize, composed, zIndex) under this name; also a lowered Modifier type. */
interface ModifierChain : androidx.compose.ui.Modifier {
    companion object {
        /** Modifier.composed(factory). */
        @JvmStatic fun composed(modifier: androidx.compose.ui.Modifier, factory: Function3<*, *, *, *>): l3.r_2 = l3.a_2.a(modifier, factory)
        /** materializeModifier. */
        @JvmStatic fun materialize(modifier: androidx.compose.ui.Modifier, composer: androidx.compose.runtime.Composer): l3.r_2 = l3.a_2.c(modifier, composer)
    }
}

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

/** Alignment: an Alignment under this name (l3.AlignmentJoin is one); its companion holds the Alignment.Companion values by name. */
interface Alignment : androidx.compose.ui.Alignment, androidx.compose.ui.Alignment.Horizontal, androidx.compose.ui.Alignment.Vertical {
    companion object {
        @JvmField val CENTER: l3.AlignmentJoin = l3.c_2.e as l3.AlignmentJoin
        @JvmField val CENTER_HORIZONTALLY: l3.AlignmentJoin = l3.c_2.n as l3.AlignmentJoin
        @JvmField val CenterHorizontally: l3.AlignmentJoin = l3.c_2.n as l3.AlignmentJoin
        @JvmField val TOP_START: l3.AlignmentJoin = l3.c_2.a as l3.AlignmentJoin
    }
}

/** Alignments: an Alignment under this name (l3.AlignmentJoin is one); its companion holds the Alignment.Companion values by name. */
interface Alignments : androidx.compose.ui.Alignment, androidx.compose.ui.Alignment.Horizontal, androidx.compose.ui.Alignment.Vertical {
    companion object {
        @JvmField val Center: l3.AlignmentJoin = l3.c_2.e as l3.AlignmentJoin
        @JvmField val CenterStart: l3.AlignmentJoin = l3.c_2.d as l3.AlignmentJoin
        @JvmField val CenterVertically: l3.AlignmentJoin = l3.c_2.k as l3.AlignmentJoin
        @JvmField val Start: l3.AlignmentJoin = l3.c_2.m as l3.AlignmentJoin
        /** A row's children: CenterVertically (a choice: the invitee row's chip, name and check share one line). */
        @JvmField val ROW_VERTICAL: l3.AlignmentJoin = CenterVertically
        /** A box's content: Center (a choice: the sticker sits in the middle of its square cell). */
        @JvmField val BOX_CONTENT: l3.AlignmentJoin = Center
    }
}

/** PaddingModifiers: the size modifiers under this name (fillWidth = Modifier.fillMaxWidth(fraction)). */
object PaddingModifiers {
    @JvmStatic fun fillWidth(modifier: androidx.compose.ui.Modifier, fraction: Float): l3.r_2 =
        l3.ModifierJoin.wrap(modifier.fillMaxWidth(fraction))
}

/** AlignmentValues: an Alignment under this name (l3.AlignmentJoin is one); its companion holds the Alignment.Companion values by name. */
interface AlignmentValues : androidx.compose.ui.Alignment, androidx.compose.ui.Alignment.Horizontal, androidx.compose.ui.Alignment.Vertical {
    companion object {
        @JvmField val centerVertically: l3.AlignmentJoin = l3.c_2.k as l3.AlignmentJoin
        @JvmField val startHorizontally: l3.AlignmentJoin = l3.c_2.m as l3.AlignmentJoin
    }
}
