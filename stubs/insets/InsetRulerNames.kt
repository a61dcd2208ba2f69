// Stand-in: Compose UI's window-insets rulers under readable names (app.state.ActionDispatcher kind 13, which provides
// every insets ruler and the display-cutout exclusion rects): InsetRulerPair (a ruler type's plain and maximum
// rulers), InsetValues (its current, source, target and maximum insets and whether they are visible), RectRulers (the
// four edges of one exclusion rect), InsetRulers (the ruler types; applyRuler provides one ruler's four insets for a
// width and height: the
// insets' left and top, and the width and height less the right and bottom). Declared with only those members.
package insets

abstract class InsetRulerPair {
    abstract val ruler: Any?
    abstract val maxRuler: Any?
}

abstract class InsetValues {
    abstract val insets: Any?
    abstract val isVisible: androidx.compose.runtime.State<*>
    abstract val sourceRuler: Any?
    abstract val sourceInsets: Any?
    abstract val targetRuler: Any?
    abstract val targetInsets: Any?
    abstract val maxInsets: Any?
}

abstract class RectRulers {
    abstract fun leftRuler(): Any?
    abstract fun topRuler(): Any?
    abstract fun rightRuler(): Any?
    abstract fun bottomRuler(): Any?
}

object InsetRulers {
    /** The insets ruler types (InsetRulerPair), in the order they are provided. */
    @JvmField val rulerTypes: MutableList<Any?> = ArrayList()

    /** Provides [ruler]'s four edges (a RectRulers) for [insets] (androidx.core Insets) in a [width] x [height] node. */
    @JvmStatic
    fun applyRuler(scope: layout.RulerScope, ruler: Any?, insets: Any?, width: Int, height: Int) {
        val rulers = ruler as RectRulers
        val values = insets as androidx.core.graphics.Insets
        scope.provide(rulers.leftRuler(), values.left)
        scope.provide(rulers.topRuler(), values.top)
        scope.provide(rulers.rightRuler(), width - values.right)
        scope.provide(rulers.bottomRuler(), height - values.bottom)
    }
}
