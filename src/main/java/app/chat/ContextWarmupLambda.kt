/*
 * Holds one suspend call that forwards context, force and mode to
 * SettingsStore.updateAutochangeWallpapers.
 */
package app.chat

import android.content.Context
import app.emoji.SettingsStore

private class ContextWarmupLambda(
    private val context: Context,
    private val force: Boolean,
    private val mode: Int
) {
    suspend fun run() {
        SettingsStore.updateAutochangeWallpapers(context, force, mode)
    }

}
