// Stand-in: foundation's OffsetProvider (internal there; the handle position a cursor or selection handle follows)
// under the name app.selection.ConferenceCoroutine that Java callers (app.ui2.SelectionUtils) give it.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_INTERFACE")

package app.selection

fun interface ConferenceCoroutine : androidx.compose.foundation.text.selection.OffsetProvider
