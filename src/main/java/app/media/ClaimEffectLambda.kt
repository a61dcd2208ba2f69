/*
 * When invoked, builds a LifecycleClaimObserver for the claim and hands it to owner.m().t. It then
 * registers the claim through HandlerInfoBase and returns a LifecycleClaimDisposable holding the
 * owner, observer and claim id.
 */
package app.media

import androidx.lifecycle.x_2
import app.claim.HandlerInfoBase
import app.state2.k0_2
import androidx.lifecycle.m
import androidx.lifecycle.t

class ClaimEffectLambda(
    private val claimId: Long,
    private val owner: x_2,
    private val destination: Destination,
    private val obscuring: Boolean
) : (k0_2) -> Any {
    override fun invoke(disposableEffectScope: k0_2): Any {
        val observer = LifecycleClaimObserver(claimId, owner, destination, obscuring)
        owner.m().t(observer)
        HandlerInfoBase.registerClaim(claimId, owner, destination, obscuring)
        return LifecycleClaimDisposable(owner, observer, claimId)
    }
}
