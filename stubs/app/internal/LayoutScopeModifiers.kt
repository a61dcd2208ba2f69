// Stand-in: a layout scope's modifiers under the readable name package app.internal uses: withScope(modifier,
// scope) is the modifier as a child of that scope's layout (in a Box: matching the Box's size, as BoxScope's
// matchParentSize does; in any other scope the modifier itself).
package app.internal

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.ui.Modifier

object LayoutScopeModifiers {
    @JvmStatic
    fun withScope(modifier: Modifier, scope: LayoutScope): Modifier =
        (scope as? BoxScope)?.run { modifier.matchParentSize() } ?: modifier
}
