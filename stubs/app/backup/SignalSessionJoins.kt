// Stand-in: libsignal's SessionBuilder/SessionCipher constructors in the form E2eeSessionManager calls them,
// with the local address beside the remote one; libsignal-client 0.86.5 (the served version) takes the
// local identity from the store and only the remote address, so these hand on to its constructors.
// Also the ordinal form of Firestore's DocumentReference.get(Source) that ChatRestoreCoroutine calls.
package app.backup

import org.signal.libsignal.protocol.SessionBuilder
import org.signal.libsignal.protocol.SessionCipher
import org.signal.libsignal.protocol.SignalProtocolAddress
import org.signal.libsignal.protocol.state.SignalProtocolStore

/** A session builder towards [remoteAddress]; [localAddress] is the store's own identity. */
@Suppress("UNUSED_PARAMETER")
fun SessionBuilder(store: SignalProtocolStore, remoteAddress: SignalProtocolAddress, localAddress: SignalProtocolAddress): SessionBuilder =
    SessionBuilder(store, remoteAddress)

/** A session cipher from [localAddress] (the store's own identity) to [remoteAddress]. */
@Suppress("UNUSED_PARAMETER")
fun SessionCipher(store: SignalProtocolStore, localAddress: SignalProtocolAddress, remoteAddress: SignalProtocolAddress): SessionCipher =
    SessionCipher(store, remoteAddress)

/**
 * Firestore's DocumentReference.get(Source) with the Source given by its ordinal (R8's unboxed enum in
 * ChatRestoreCoroutine's get(1): SERVER, as SecureChatRecovery reads the same backup document).
 */
fun com.google.firebase.firestore.DocumentReference.get(source: Int) =
    get(com.google.firebase.firestore.Source.entries.getOrElse(source) { com.google.firebase.firestore.Source.DEFAULT })
