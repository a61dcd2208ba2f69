// Stand-in: readable look-alikes of foundation-layout's scopes in package layout: BoxScope is the real box
// scope (Kotlin callers), BoxScopeInstance.INSTANCE the t1 box-scope stand-in, LayoutScope (and ContentScope) any layout content scope,
// ColumnScope.Instance the t1 column scope, ColorsHelper the t1 row scope's weight, BorderDefaults and AlignmentProvider as in t1 (BoxAlign.kt).
package layout

typealias BoxScope = androidx.compose.foundation.layout.BoxScope

/** BoxWithConstraints' content scope (PinLockContent): the t1.w_2 stand-in. */
typealias ConstraintsScope = t1.w_2

/** BoxScopeInstance. */
object BoxScopeInstance {
    @JvmField val INSTANCE: t1.u_2 = t1.u_2
}

/** A layout's content scope as lowered code holds it (see app.layout.LayoutScope; the t1 scope instances are one). */
interface LayoutScope

/** A layout's content scope under the other name lowered content lambdas give it (ChatWallpaperContent3). */
typealias ContentScope = LayoutScope

/** ColumnScopeInstance, as Java callers name it (ColumnScope.Instance): the t1 column scope. */
object ColumnScope {
    @JvmField val Instance: t1.z_2 = t1.z_2
}

/** BoxScopeInstance under the name package layout uses (align(modifier, alignment)). */
object BorderDefaults : t1.BoxAlign() {
    @JvmField val instance: BorderDefaults = this
    /** The same object under the name Kotlin callers read as Java's static INSTANCE (a getter, no second field). */
    val INSTANCE: BorderDefaults get() = this
}

/** A column child's horizontal alignment modifier (see t1.AlignmentProvider). */
class AlignmentProvider(alignment: androidx.compose.ui.Alignment.Horizontal) : t1.AlignmentProvider(alignment)

/** RowScopeInstance as ChatPreviewContent names it: ColorsHelper.INSTANCE.weight(weight, modifier, fill) (t1.b2_2). */
object ColorsHelper {
    fun weight(weight: Float, modifier: androidx.compose.ui.Modifier, fill: Boolean): l3.r_2 = t1.b2_2.a(weight, modifier, fill)
}
