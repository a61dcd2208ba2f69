package app.media

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/** Ends a claim made by ClaimEffectLambda when its screen leaves: the observer goes, and the claim with it. */
class LifecycleClaimDisposable(
    private val owner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
    private val claimId: Long
) : DisposableEffectResult {
    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
        ClaimRegistry.claimsById.remove(claimId)
        ClaimRegistry.obscuringClaims.remove(claimId)
    }
}
