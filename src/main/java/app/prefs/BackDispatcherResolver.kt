/*
 * Finds the back-press owner for the current composition. It tries a provided LocalBackDispatcher
 * value first, then a tag on the hosting view or its ancestors, then each wrapped base context.
 * The first match wins, and null means none was found.
 */
package app.prefs

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import app.backpress.OnBackPressedOwner
import app.checks.Checks
import app.factory.ColorProviderFactory
import app.state2.ComposeUtils
import app.state2.CompositionLocal
import com.quatetix.messenger.R

object BackDispatcherResolver {
    val LocalBackDispatcher: CompositionLocal<OnBackPressedOwner?> =
        ComposeUtils.createCompositionLocal(ColorProviderFactory(11))

    @Composable
    fun findBackDispatcher(): OnBackPressedOwner? {
        // A provided value wins over any view tag or context owner.
        LocalBackDispatcher.current?.let {
            return it
        }

        // Walk up the view tree looking for an owner stored as a view tag
        var currentView: View? = LocalView.current
        while (currentView != null) {
            (currentView.getTag(R.id.view_tree_on_back_pressed_dispatcher_owner) as? OnBackPressedOwner)?.let {
                return it
            }
            val parent = Checks.parentOf(currentView)
            // The walk stops at the first parent that isn't a View.
            currentView = if (parent is View) parent as View else null
        }

        var currentContext: Context? =
            LocalContext.current
        while (true) {
            // Unwrapping stops at the first context that isn't a ContextWrapper, without testing
            // that context as an owner.
            if (currentContext is ContextWrapper) {
                if (currentContext is OnBackPressedOwner) {
                    return currentContext as OnBackPressedOwner
                }
                currentContext = (currentContext as ContextWrapper).getBaseContext()
            } else {
                return null
            }
        }
    }
}
