package app.chat

import androidx.compose.runtime.DisposableEffectResult
import app.media.SoundPlayer

/**
 * What DisposableEffectLambda's effects hand back: leaving the composition releases the screen's
 * [owner] sound pool. R8 merged four such onDispose blocks into one class; [kind] (0 to 3) only
 * tells them apart, and each one does the same release, the one teardown SoundPlayer has (it is
 * idempotent, so a second dispose changes nothing).
 */
internal class SoundPlayerDisposable(private val owner: SoundPlayer, private val kind: Int) : DisposableEffectResult {
    override fun dispose() {
        owner.release()
    }
}
