// Stand-in: foundation's text Selection under the minified name n2.h_2 (a = start, b = end, c = handlesCrossed);
// the real class, with its members under the minified names as extensions.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PROPERTY_TYPE")

package n2

import androidx.compose.foundation.text.selection.Selection

typealias h_2 = Selection

val h_2.a: Selection.AnchorInfo get() = start
val h_2.b: Selection.AnchorInfo get() = end
val h_2.c: Boolean get() = handlesCrossed
