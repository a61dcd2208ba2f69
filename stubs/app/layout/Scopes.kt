// Stand-in: readable look-alikes of foundation-layout's scopes in package app.layout: the scope types (Kotlin
// callers) are the real scopes; the instances are the t1 scope stand-ins; ModifierCompanion is the empty
// modifier with the size/padding/spacer helpers its callers use; LayoutScope is any layout content scope;
// BorderDefaults and AlignmentProvider are as in t1 (BoxAlign.kt).
package app.layout

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import l3.r_2

typealias BoxScope = androidx.compose.foundation.layout.BoxScope
typealias BoxContentScope = androidx.compose.foundation.layout.BoxScope
typealias BoxWithConstraintsScope = androidx.compose.foundation.layout.BoxWithConstraintsScope
typealias ColumnScope = androidx.compose.foundation.layout.ColumnScope
typealias ColumnContentScope = androidx.compose.foundation.layout.ColumnScope
/** A Button's content scope, a RowScope. */
typealias ButtonScope = androidx.compose.foundation.layout.RowScope

/** BoxScopeInstance. */
object StackScope {
    @JvmField val instance: t1.u_2 = t1.u_2
}

/** ColumnScopeInstance: the column scope, handing on to the real ColumnScopeInstance as t1.z_2 does. */
object ColumnScopeInstance : androidx.compose.foundation.layout.ColumnScope by t1.z_2, LayoutScope, layout.LayoutScope, app.internal.LayoutScope, layouts.LayoutScope

/** Modifier.Companion (the empty modifier) with the helpers its callers use. */
object ModifierCompanion {
    @JvmField val instance: r_2 = l3.o_2.a

    /** Spacer(modifier). */
    @JvmStatic fun spacer(modifier: Modifier, composer: Composer) = t1.d_2.f(modifier, composer)

    /** fillMaxWidth(). */
    @JvmStatic fun fillMaxWidth(modifier: Modifier): r_2 = t1.d2_2.d(modifier, 1f)

    /** padding(start, top, end, bottom) with R8's default mask. */
    @JvmStatic fun padding(modifier: Modifier, start: Number, top: Number, end: Number, bottom: Number, mask: Int): r_2 =
        t1.d_2.B(modifier, start, top, end, bottom, mask)
}

/**
 * A layout's content scope as lowered code holds it, whatever the layout (Column, Row or Box: the t1 scope
 * instances t1.z_2, t1.b2_2 and t1.u_2 are all one).
 */
interface LayoutScope

/** The content scope of a layout that gives its content no column, row or box scope. */
object EmptyLayoutScope : LayoutScope, layout.LayoutScope, app.internal.LayoutScope, layouts.LayoutScope

/** BoxScopeInstance under the name package app.layout uses (align(modifier, alignment)). */
object BorderDefaults : t1.BoxAlign() {
    @JvmField val instance: BorderDefaults = this
}

/** A column child's horizontal alignment modifier (see t1.AlignmentProvider). */
class AlignmentProvider(alignment: androidx.compose.ui.Alignment.Horizontal) : t1.AlignmentProvider(alignment)
