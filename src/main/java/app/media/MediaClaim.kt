package app.media

import androidx.compose.runtime.DisposableEffectResult

/**
 * An obscuring claim while its effect is drawn (MultiFunction kind 3 adds [claimId] to
 * ClaimRegistry.obscuringClaims): disposing it takes the claim back.
 */
class MediaClaim(private val claimId: Long) : DisposableEffectResult {
    override fun dispose() {
        ClaimRegistry.obscuringClaims.remove(claimId)
    }
}
