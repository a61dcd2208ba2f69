/*
 * Ignores its argument and returns a SoundPlayerDisposable for the player: index 0 gives variant
 * 1, 1 gives 0, 2 gives 2, and any other index gives 3.
 */
package app.chat

import app.media.SoundPlayer
import app.state2.k0_2

internal class DisposableEffectLambda(private val owner: SoundPlayer, private val index: Int) :
  Function1<k0_2, Any> {
  override fun invoke(p1: k0_2): Any = when (index) {
    0 -> SoundPlayerDisposable(owner, 1)
    1 -> SoundPlayerDisposable(owner, 0)
    2 -> SoundPlayerDisposable(owner, 2)
    else -> SoundPlayerDisposable(owner, 3)
  }
}
