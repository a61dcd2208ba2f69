// Stand-in: material3's ListItemDefaults under the minified name u2.f2_2; a = ListItemDefaults.Elevation in dp.
package u2

import androidx.compose.material3.ListItemDefaults

object f2_2 {
    @JvmField val a: Float = ListItemDefaults.Elevation.value
}
