// Stand-in: Compose UI modifier, alignment and layout-node names (Modifier, Modifier.Companion, materializeModifier, Alignment, ComposeUiNode setters) under the readable names package ui uses; each hands on to the minified
// join in l3/l4 (see there), which hands on to androidx.compose.ui.
package ui

/** Modifier2: the lowered Modifier under this name; every l3.r_2 is one. */
interface Modifier2 : androidx.compose.ui.Modifier

/** UiModifier: the lowered Modifier under this name; every l3.r_2 is one. */
interface UiModifier : androidx.compose.ui.Modifier

/** Modifier: the lowered Modifier under this name; every l3.r_2 is one. */
interface Modifier : androidx.compose.ui.Modifier

/** ModifierCompanion: Modifier.Companion (the empty modifier) under this name; l3.o_2.a is the one value (the companion is one too). */
interface ModifierCompanion : l3.r_2 {
    companion object : l3.r_2 by l3.o_2.a {
        @JvmField val INSTANCE: l3.o_2 = l3.o_2.a
        @JvmField val empty: l3.o_2 = l3.o_2.a
        @JvmField val instance: l3.o_2 = l3.o_2.a
    }
}

/** EmptyModifier: Modifier.Companion (the empty modifier) under this name; l3.o_2.a is the one value (the companion is one too). */
interface EmptyModifier : l3.r_2 {
    companion object : l3.r_2 by l3.o_2.a {
        @JvmField val INSTANCE: l3.o_2 = l3.o_2.a
        @JvmField val instance: l3.o_2 = l3.o_2.a
    }
}

/** ModifierRoot: Modifier.Companion (the empty modifier) under this name; l3.o_2.a is the one value (the companion is one too). */
interface ModifierRoot : l3.r_2 {
    companion object : l3.r_2 by l3.o_2.a {
        @JvmField val instance: l3.o_2 = l3.o_2.a
    }
}

/** BaseModifier: Modifier.Companion (the empty modifier) under this name; l3.o_2.a is the one value (the companion is one too). */
interface BaseModifier : l3.r_2 {
    companion object : l3.r_2 by l3.o_2.a {
        @JvmField val EMPTY: l3.o_2 = l3.o_2.a
        @JvmField val empty: l3.o_2 = l3.o_2.a
        @JvmField val instance: l3.o_2 = l3.o_2.a
    }
}

/** ModifierChain: the modifier helpers (materialize, composed, zIndex) under this name; also a lowered Modifier type. */
interface ModifierChain : androidx.compose.ui.Modifier {
    companion object {
        /** Modifier.composed(factory). */
        @JvmStatic fun composed(modifier: androidx.compose.ui.Modifier, factory: Function3<*, *, *, *>): l3.r_2 = l3.a_2.a(modifier, factory)
        /** materializeModifier. */
        @JvmStatic fun materialize(modifier: androidx.compose.ui.Modifier, composer: androidx.compose.runtime.Composer): l3.r_2 = l3.a_2.c(modifier, composer)
        /** materializeModifier. */
        @JvmStatic fun resolve(modifier: androidx.compose.ui.Modifier, composer: androidx.compose.runtime.Composer): l3.r_2 = l3.a_2.c(modifier, composer)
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

/** Modifiers: the modifier helpers (materialize, composed, zIndex) under this name; also a lowered Modifier type. */
interface Modifiers : androidx.compose.ui.Modifier {
    companion object {
        /** materializeModifier. */
        @JvmStatic fun materialize(modifier: androidx.compose.ui.Modifier, composer: androidx.compose.runtime.Composer): l3.r_2 = l3.a_2.c(modifier, composer)
    }
}

/** HorizontalAlignment: an Alignment under this name (l3.AlignmentJoin is one). */
interface HorizontalAlignment : androidx.compose.ui.Alignment.Horizontal {
}

/** Alignments: an Alignment under this name (l3.AlignmentJoin is one); its companion holds the Alignment.Companion values by name. */
interface Alignments : androidx.compose.ui.Alignment, androidx.compose.ui.Alignment.Horizontal, androidx.compose.ui.Alignment.Vertical {
    companion object {
        @JvmField val TOP_START: l3.AlignmentJoin = l3.c_2.a as l3.AlignmentJoin
        /** A Box's alignment left unset (TopStart, Box's default: ChatBannerContent). */
        @JvmField val boxAlignment: l3.AlignmentJoin = l3.c_2.a as l3.AlignmentJoin
        /** A Column's horizontal alignment left unset (Start, Column's default: ChatBannerContent). */
        @JvmField val columnAlignment: l3.AlignmentJoin = l3.c_2.m as l3.AlignmentJoin
        /** Where the attachment panel expands from and shrinks towards (Top: the panel grows under the field; a guess). */
        @JvmField val expandAlignment: l3.AlignmentJoin = l3.c_2.j as l3.AlignmentJoin
        @JvmField val bottomStart: l3.AlignmentJoin = l3.c_2.g as l3.AlignmentJoin
        @JvmField val topEnd: l3.AlignmentJoin = l3.c_2.c as l3.AlignmentJoin
        @JvmField val bottomCenter: l3.AlignmentJoin = l3.c_2.h as l3.AlignmentJoin
        @JvmField val center: l3.AlignmentJoin = l3.c_2.e as l3.AlignmentJoin
        @JvmField val centerEnd: l3.AlignmentJoin = l3.c_2.f as l3.AlignmentJoin
        @JvmField val centerHorizontally: l3.AlignmentJoin = l3.c_2.n as l3.AlignmentJoin
        @JvmField val centerStart: l3.AlignmentJoin = l3.c_2.d as l3.AlignmentJoin
        @JvmField val centerVertically: l3.AlignmentJoin = l3.c_2.k as l3.AlignmentJoin
        /** A Box's content alignment where a glass button is centred in its box (ChatWallpaperGlassContent2). */
        @JvmField val contentAlignment: l3.AlignmentJoin = l3.c_2.e as l3.AlignmentJoin
        @JvmField val end: l3.AlignmentJoin = l3.c_2.o as l3.AlignmentJoin
        @JvmField val start: l3.AlignmentJoin = l3.c_2.m as l3.AlignmentJoin
        @JvmField val top: l3.AlignmentJoin = l3.c_2.j as l3.AlignmentJoin
        @JvmField val topCenter: l3.AlignmentJoin = l3.c_2.b as l3.AlignmentJoin
        @JvmField val topStart: l3.AlignmentJoin = l3.c_2.a as l3.AlignmentJoin
    }
}

/** Alignment: an Alignment under this name (l3.AlignmentJoin is one); its companion holds the Alignment.Companion values by name. */
interface Alignment : androidx.compose.ui.Alignment, androidx.compose.ui.Alignment.Horizontal, androidx.compose.ui.Alignment.Vertical {
    companion object {
        @JvmField val BottomCenter: l3.AlignmentJoin = l3.c_2.h as l3.AlignmentJoin
        /** The minified names of l3.c_2: j = Top, k = CenterVertically, m = Start. */
        @JvmField val j: l3.AlignmentJoin = l3.c_2.j as l3.AlignmentJoin
        @JvmField val k: l3.AlignmentJoin = l3.c_2.k as l3.AlignmentJoin
        @JvmField val m: l3.AlignmentJoin = l3.c_2.m as l3.AlignmentJoin
        /** A column's default horizontal alignment (Start) and a row's centred vertical one, as SectionContent2 names them. */
        @JvmField val columnAlignment: l3.AlignmentJoin = l3.c_2.m as l3.AlignmentJoin
        @JvmField val rowAlignment: l3.AlignmentJoin = l3.c_2.k as l3.AlignmentJoin
        @JvmField val BottomEnd: l3.AlignmentJoin = l3.c_2.i as l3.AlignmentJoin
        @JvmField val BottomStart: l3.AlignmentJoin = l3.c_2.g as l3.AlignmentJoin
        @JvmField val CENTER: l3.AlignmentJoin = l3.c_2.e as l3.AlignmentJoin
        @JvmField val boxAlignment: l3.AlignmentJoin = l3.c_2.e as l3.AlignmentJoin
        @JvmField val CENTER_VERTICALLY: l3.AlignmentJoin = l3.c_2.k as l3.AlignmentJoin
        @JvmField val Center: l3.AlignmentJoin = l3.c_2.e as l3.AlignmentJoin
        @JvmField val CenterEnd: l3.AlignmentJoin = l3.c_2.f as l3.AlignmentJoin
        @JvmField val CenterHorizontally: l3.AlignmentJoin = l3.c_2.n as l3.AlignmentJoin
        @JvmField val CenterStart: l3.AlignmentJoin = l3.c_2.d as l3.AlignmentJoin
        @JvmField val CenterVertically: l3.AlignmentJoin = l3.c_2.k as l3.AlignmentJoin
        @JvmField val End: l3.AlignmentJoin = l3.c_2.o as l3.AlignmentJoin
        @JvmField val START: l3.AlignmentJoin = l3.c_2.m as l3.AlignmentJoin
        @JvmField val Start: l3.AlignmentJoin = l3.c_2.m as l3.AlignmentJoin
        @JvmField val TOP: l3.AlignmentJoin = l3.c_2.j as l3.AlignmentJoin
        @JvmField val TopCenter: l3.AlignmentJoin = l3.c_2.b as l3.AlignmentJoin
        @JvmField val TopEnd: l3.AlignmentJoin = l3.c_2.c as l3.AlignmentJoin
        @JvmField val TopStart: l3.AlignmentJoin = l3.c_2.a as l3.AlignmentJoin
        @JvmField val center: l3.AlignmentJoin = l3.c_2.e as l3.AlignmentJoin
        @JvmField val centerHorizontally: l3.AlignmentJoin = l3.c_2.n as l3.AlignmentJoin
        @JvmField val centerVertically: l3.AlignmentJoin = l3.c_2.k as l3.AlignmentJoin
        @JvmField val end: l3.AlignmentJoin = l3.c_2.o as l3.AlignmentJoin
        @JvmField val start: l3.AlignmentJoin = l3.c_2.m as l3.AlignmentJoin
        @JvmField val top: l3.AlignmentJoin = l3.c_2.j as l3.AlignmentJoin
        @JvmField val topEnd: l3.AlignmentJoin = l3.c_2.c as l3.AlignmentJoin
        @JvmField val topStart: l3.AlignmentJoin = l3.c_2.a as l3.AlignmentJoin
    }
}
