package app.claim

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.media.ClaimRegistry
import app.media.Destination

/**
 * Registers a screen's notification claim in ClaimRegistry: while the owner is resumed, pushes for
 * the claimed destination are not posted (MyFirebaseMessagingService asks hasMatchingClaim).
 */
object HandlerInfoBase {
    /**
     * Claims [destination] under [claimId] when [owner] is resumed (the effect registers at once
     * and the lifecycle observer again on each resume). An obscuring claim blocks every match.
     */
    @JvmStatic
    fun registerClaim(claimId: Long, owner: LifecycleOwner, destination: Destination, obscuring: Boolean) {
        if (!owner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return
        ClaimRegistry.claimsById[claimId] = destination
        if (obscuring) ClaimRegistry.obscuringClaims.add(claimId) else ClaimRegistry.obscuringClaims.remove(claimId)
    }
}
