// Stand-in: androidx.core's WindowCompat window helpers under the readable holder utils.CollectionUtils (an
// R8 outline holder); setDecorFitsSystemWindows hands on to WindowCompat.setDecorFitsSystemWindows.
package utils

import android.view.Window
import androidx.core.view.WindowCompat

object CollectionUtils {
    @JvmStatic
    fun setDecorFitsSystemWindows(window: Window, decorFitsSystemWindows: Boolean) =
        WindowCompat.setDecorFitsSystemWindows(window, decorFitsSystemWindows)
}
