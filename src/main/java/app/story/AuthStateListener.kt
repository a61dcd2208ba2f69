/*
 * Listens for Firebase auth changes and acts by mode. Mode 0 hashes the value read through
 * auth.e()?.b?.a with sha256Hex and gives CacheManager.runOrDefer two blocks: one recounts disk
 * usage for that hash when it differs from lastSetUid, the other records the hash. Any other mode
 * trims the same value and, when it changes, swaps the Firestore listeners on "calls": one
 * filtered by calleeUid, one by invitedUids limited to 20.
 */
package app.story

import app.call.CallManager
import app.call.ConferenceManager
import app.call.ConferenceSnapshotListener
import app.call.SignalingEventHandler
import com.google.firebase.auth.FirebaseAuth
import com.quatetix.messenger.QuatetixApplication

class AuthStateListener(
    val mode: Int,
) : pe.e_2 {
    override fun a(auth: FirebaseAuth) {
        when (mode) {
            0 -> {
                val hash = auth.e()?.b?.a?.let(::sha256Hex)
                CacheManager.runOrDefer(
                    { if (CacheManager.lastSetUid != hash) CacheManager.cachedCount = MediaCache.diskUsageCount(CacheManager.appContext, hash) },
                    { CacheManager.lastSetUid = hash; false }
                )
            }
            else -> {
                QuatetixApplication.DEFAULT_STATE
                val newCallee = auth.e()?.b?.a?.trim().orEmpty()
                // An unchanged id needs no work; on a change the old listener is cleared before
                // the new id and listener are stored.
                if (newCallee != CallManager.pendingCallId) {
                    CallManager.statusListener?.a()
                    CallManager.statusListener = null
                    CallManager.pendingCallId = newCallee
                    if (newCallee.isBlank()) CallManager.resetCallState()
                    else CallManager.statusListener = CallManager.firebaseFirestore.b("calls")
                        .k(newCallee, "calleeUid").a(SignalingEventHandler(1))
                }
                val newConfUid = auth.e()?.b?.a?.trim().orEmpty()
                if (newConfUid != ConferenceManager.pendingName) {
                    ConferenceManager.pendingListener?.a()
                    ConferenceManager.pendingListener = null
                    ConferenceManager.pendingName = newConfUid
                    if (newConfUid.isBlank()) ConferenceManager.resetState()
                    else ConferenceManager.pendingListener = ConferenceManager.firestore.b("calls")
                        .j(newConfUid, "invitedUids").e(20L).a(ConferenceSnapshotListener(newConfUid, 2))
                }
            }
        }
    }
}
