// Stand-in: foundation's TextDragObserver (internal there) under the readable name app.call.controls.ComposerSlot:
// the observer a text selection's touch drag goes to.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package app.call.controls

typealias ComposerSlot = androidx.compose.foundation.text.TextDragObserver
