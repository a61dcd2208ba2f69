// Stand-in: R8-merged static helpers under the readable holder app.checks.Checks. Only the member
// first-commit code in the build calls: report (a failed precondition), parentOf, the view-tree walk of activity's
// findViewTreeOnBackPressedDispatcherOwner (a view's parent, or the parent it was attached under
// when it lives in a disjoint view tree), handed on to androidx.core's ViewTree.
package app.checks

import android.view.View
import android.view.ViewParent
import androidx.core.viewtree.getParentOrViewTreeDisjointParent
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.ui.graphics.vector.ImageVector

object Checks {
    @JvmStatic
    fun parentOf(view: View): ViewParent? = view.getParentOrViewTreeDisjointParent()

    /** Compose ui's failed precondition (checkPrecondition): throws IllegalStateException with the message. */
    @JvmStatic fun report(message: String): Nothing = throw IllegalStateException(message)

    /** The "Increase" icon of app.ui.ActionBarContent: Icons.Filled.Add. */
    @JvmStatic fun addIcon(): ImageVector = Icons.Filled.Add
}
