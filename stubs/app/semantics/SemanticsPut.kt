// Stand-in: ui's SemanticsPropertyReceiver.set(key, value) under the readable name put, as the app's pools call it.
package app.semantics

import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/** set(key, value). */
fun <T> SemanticsPropertyReceiver.put(key: SemanticsPropertyKey<T>, value: T) = set(key, value)

/**
 * ui's CustomAccessibilityAction under the readable name the zoom dial calls with its action alone (the only
 * caller); the label it is announced under is "Reset zoom" (my reading: the action clears the camera state).
 */
fun CustomAction(action: () -> Unit): androidx.compose.ui.semantics.CustomAccessibilityAction =
    androidx.compose.ui.semantics.CustomAccessibilityAction("Reset zoom") { action(); true }
