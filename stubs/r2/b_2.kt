// Stand-in: material-icons-extended icon getters (and their cache slots) under the minified holder r2.b_2,
// where R8 merged icon files; each getter returns the real Material icon that its name and callers' use show.
// R8 also merged ui's painterResource here (l).
package r2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.TrendingUp
import androidx.compose.material.icons.outlined.Circle
import androidx.compose.ui.graphics.vector.ImageVector

object b_2 {
    /** ui's painterResource(id), lowered as (id, $changed, composer). */
    @JvmStatic
    fun l(id: Int, changed: Int, composer: androidx.compose.runtime.Composer): androidx.compose.ui.graphics.painter.Painter {
        var painter: androidx.compose.ui.graphics.painter.Painter? = null
        x2.ComposeBridge.call(composer, 0) { painter = androidx.compose.ui.res.painterResource(id) }
        return painter!!
    }

    /** Cache slot of the "open in browser" icon, built by its caller on first use. */
    @JvmField var a: ImageVector? = null
    /** Unselected step mark (mode 0). */
    @JvmStatic fun j(): ImageVector = Icons.Outlined.Circle
    /** "Risk level selection", "Withdraw". */
    @JvmStatic fun k(): ImageVector = Icons.AutoMirrored.Filled.TrendingUp
}
