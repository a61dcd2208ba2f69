// Stand-in: foundation's text context menu item (TextContextMenuItem) under the minified name g2.d_2, as the
// app's pools read it: b = its label.
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
package g2

import androidx.compose.foundation.text.contextmenu.data.TextContextMenuItem

typealias d_2 = TextContextMenuItem

/** label. */
val d_2.b: String get() = label
