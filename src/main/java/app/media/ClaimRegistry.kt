/*
 * Holds claim state shared across the process in concurrent collections. It answers whether a
 * destination matching viewer, scope and id is claimed, and LifecycleClaimObserver removes entries
 * from claimsById.
 */
package app.media

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

object ClaimRegistry {
    val claimCounter = AtomicLong(0)
    val claimsById = ConcurrentHashMap<Long, Destination>()
    val obscuringClaims = ConcurrentHashMap.newKeySet<Long>()

    fun hasMatchingClaim(viewerUid: String, scope: NotificationScope, destinationId: String): Boolean {
        if (!ForegroundObserver.isForeground) return false
        val normalizedViewer = viewerUid.trim()
        val normalizedDestination = destinationId.trim()
        if (normalizedViewer.isBlank() || normalizedDestination.isBlank()) return false
        // Any id in obscuringClaims makes every lookup return false, whatever destination is asked
        // for.
        if (obscuringClaims.isNotEmpty()) return false
        return claimsById.values.any { claim ->
            claim.viewerUid == normalizedViewer &&
                claim.kind == scope &&
                claim.destinationId == normalizedDestination
        }
    }
}
