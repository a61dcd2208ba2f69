// Stand-in: foundation's Orientation enum under the minified name p1.z1_2 (Java callers name it); each entry
// names the real Orientation.
package p1

import androidx.compose.foundation.gestures.Orientation

enum class z1_2(@JvmField val real: Orientation) { Vertical(Orientation.Vertical), Horizontal(Orientation.Horizontal) }
