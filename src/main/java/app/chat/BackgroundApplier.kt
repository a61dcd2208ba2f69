/*
 * Adapts a five-argument callback to a coroutine launch: each call starts ApplyWallpaperCoroutine
 * on scope with the context, both background ids, the night-mode flag, brightness and the applied
 * id, and returns without waiting for it.
 */
package app.chat

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BackgroundApplier(
    val scope: CoroutineScope,
    val context: Context,
) : Function5<String, String, Boolean, Float, String, Unit> {

    override fun invoke(
        dayBackgroundId: String,
        nightBackgroundId: String,
        isNightMode: Boolean,
        brightness: Float,
        appliedBackgroundId: String,
    ) {

        scope.launch(
            block = ApplyWallpaperCoroutine(
                context,
                dayBackgroundId,
                nightBackgroundId,
                isNightMode,
                brightness,
                appliedBackgroundId,
                null,
            )
        )
    }
}
