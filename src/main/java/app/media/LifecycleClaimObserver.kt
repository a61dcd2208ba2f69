/*
 * Keeps a claim in step with owner events. Ordinal 2 registers it again through HandlerInfoBase,
 * ordinals 3 to 5 remove it from ClaimRegistry.claimsById, and others do nothing.
 */
package app.media

import androidx.lifecycle.o_2
import androidx.lifecycle.v_2
import androidx.lifecycle.x_2
import app.claim.HandlerInfoBase

class LifecycleClaimObserver(
    private val claimId: Long,
    private val owner: x_2,
    private val destination: Destination,
    private val obscuring: Boolean,
) : v_2 {
    override fun e(lifecycleOwner: x_2, event: o_2) {
        // Event ordinals: 2 = resumed; 3, 4, 5 = paused, stopped, destroyed
        when (event.ordinal) {
            2 ->
                HandlerInfoBase.registerClaim(claimId, owner, destination, obscuring)

            // This branch removes only from claimsById and leaves obscuringClaims as it is.
            3, 4, 5 ->
                ClaimRegistry.claimsById.remove(claimId)

            else -> {
                // no-op
            }
        }
    }
}
