/*
 * Saves the picked chat background through SettingsStore, then shows a short toast. source and
 * target are stored as the day and night values, and forLockScreen is stored as the gpuBlur flag.
 */
package app.chat

import android.content.Context
import android.widget.Toast
import app.emoji.SettingsStore

internal class ApplyWallpaperCoroutine(
    private val context: Context,
    private val source: String,
    private val target: String,
    private val forLockScreen: Boolean,
    private val blurAmount: Float,
    private val wallpaperId: String
) {
    suspend fun run() {
        // indexOfFirst gives -1 when no catalog entry has wallpaperId, and that becomes a null
        // autochangeIndex. A match at position 2 is stored as 2.
        val asset = WallpaperCatalog.wallpapers.indexOfFirst { it.id == wallpaperId }
        SettingsStore.saveChatBackground(
            context = context,
            day = source,
            night = target,
            gpuBlur = forLockScreen,
            blurStrength = blurAmount,
            autochangeIndex = if (asset >= 0) asset else null
        )
        Toast.makeText(context, "Wallpaper applied", Toast.LENGTH_SHORT).show()
    }
}
