// Stand-in: the top bar's actions scope (material3's RowScope) under the readable name layout.TopBarScope, and
// Modifier.size in whole dp as package layout calls it.
package layout

import androidx.compose.foundation.layout.size as sizeDp
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

typealias TopBarScope = androidx.compose.foundation.layout.RowScope

/** Modifier.size([dp] dp). */
fun Modifier.size(dp: Int): Modifier = this.sizeDp(dp.dp)
