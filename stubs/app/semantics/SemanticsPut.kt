// Stand-in: ui's SemanticsPropertyReceiver.set(key, value) under the readable name put, as the app's pools call it.
package app.semantics

import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/** set(key, value). */
fun <T> SemanticsPropertyReceiver.put(key: SemanticsPropertyKey<T>, value: T) = set(key, value)
