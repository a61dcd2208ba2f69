// Stand-in: foundation-layout's IntrinsicSize enum under the minified name t1.d1_2; each entry names the real one.
package t1

import androidx.compose.foundation.layout.IntrinsicSize

enum class d1_2(@JvmField val real: IntrinsicSize) { Min(IntrinsicSize.Min), Max(IntrinsicSize.Max) }
