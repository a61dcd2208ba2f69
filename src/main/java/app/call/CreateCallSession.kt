package app.call

import kotlinx.coroutines.tasks.await

/**
 * Sets up WebRTC session with offer between caller and callee
 */
suspend fun createCallSession(
    docRef: cf.j_2,
    offererUid: String,
    answererUid: String,
    manager: CallManager3,
    peer: Peer
) {
    // A failure at any step skips the remaining steps and is rethrown to the caller.
    kotlin.runCatching {
        val pairInfo = mapOf(
            "pairUids" to listOf(offererUid, answererUid),
            "offererUid" to offererUid,
            "answererUid" to answererUid,
            "status" to "preparing",
            "createdAt" to cf.t_2.b
        )
        // The pair document is written with status "preparing" before any SDP work starts.
        docRef.g(pairInfo, cf.m0.b).await()

        val offerConn = peer.connection
        val desc = CallManager3.createSdp(manager, offerConn, true)
        CallManager3.setLocalDescription(manager, peer.connection, desc)

        val sdpUpdate = mapOf(
            "offerSdp" to desc.description,
            "offerType" to desc.type.canonicalForm(),
            "status" to "offered"
        )
        // The offer is published only after the local description is set, moving status to
        // "offered".
        docRef.g(sdpUpdate, cf.m0.c).await()
    }.onFailure {
        throw it
    }
}
