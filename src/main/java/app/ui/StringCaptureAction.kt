/*
 * Bundles many small callbacks that all close over one string, with opcode choosing what invoke
 * does with its untyped argument. Some opcodes write the string into accessibility semantics. Some
 * are predicates that compare it with a cache key, a document's uid lists or a chat message's
 * sender. One stores it in a key-value store and one loads it into a WebView. One reacts to WebRTC
 * peer-connection state changes by updating CallManager's shared call state and starting or
 * cancelling its jobs. The argument is cast directly, so each opcode must get its matching
 * argument type or invoke throws.
 */
package app.ui

import android.webkit.WebView
import app.call.CallDisconnectWatcher
import app.call.CallManager
import app.call.CallState
import app.call.CallStatus
import app.call.stringListOf
import app.chat.ChatScopeHolder
import app.chat.ChatMessage
import app.chat.ValueAdjustSuspendLambda
import app.enummap.KeyValueStore
import app.enummap.put
import app.firestore.DocumentSnapshot2
import app.imageloader.ConnectionJobAction
import app.message.MessageKeys
import app.semantics.SemanticsHelper
import app.semantics.SemanticsScope
import app.story.CacheIdentity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.webrtc.PeerConnection

class StringCaptureAction(
    val text: String,
    val opcode: Int,
) : Function1<Any?, Any?> {
    /**
     * Only opcode 4 can be reached through this constructor, and keys is not kept.
     */
    constructor(keys: MessageKeys, str: String) : this(opcode = 4, text = str)

    override fun invoke(param: Any?): Any? {
        if (opcode == 0) {
            val semanticsScope = param as SemanticsScope
            SemanticsHelper.setContentDescription(semanticsScope, text)
            return Unit
        }
        if (opcode == 1) {
            val cacheIdentity = param as CacheIdentity
            // Opcodes 1 and 2 are exact complements: opcode 1 is true when the key differs, opcode
            // 2 when it matches.
            return cacheIdentity.key != text
        }
        if (opcode == 2) {
            val cacheIdentity2 = param as CacheIdentity
            return cacheIdentity2.key == text
        }
        if (opcode == 3) {
            val semanticsScope2 = param as SemanticsScope
            SemanticsHelper.setContentDescription(semanticsScope2, text)
            SemanticsHelper.setHeadingLevel(semanticsScope2, 5)
            return Unit
        }
        if (opcode == 4) {
            val keyValueStore = param as KeyValueStore
            keyValueStore.put(MessageKeys.textKey, text)
            MessageKeys.saveText(keyValueStore, text)
            // Returns null rather than Unit, unlike the other opcodes that only cause side
            // effects.
            return null
        }
        if (opcode == 5) {
            val peerConnectionState = param as PeerConnection.PeerConnectionState
            val callState = CallManager.callState
            when (peerConnectionState) {
                PeerConnection.PeerConnectionState.CONNECTED -> {
                    // Once the connection is up, the watchdog and ring jobs are stopped, the
                    // speakerphone is re-applied from the session's own flag, and the phase
                    // becomes Active.
                    val job = CallManager.watchdogJob
                    job?.cancel()
                    val job2 = CallManager.ringJob
                    job2?.cancel()
                    val peerSession = CallManager.peerSession
                    if (peerSession != null) {
                        peerSession.setSpeakerphone(peerSession.speakerOn)
                    }
                    callState.value = CallState.copyWith(callState.value as CallState, CallStatus.Active, false, false, false, 0L, null, 4094)
                    val job3 = CallManager.sessionJob
                    // A session job is launched only when no earlier one is still active and
                    // candidates have not been sent yet, so repeated CONNECTED events do not start
                    // a second one.
                    if (!(job3 != null && job3.isActive) && !CallManager.candidatesSent) {
                        CallManager.sessionJob = CallManager.scope.launch(
                            block = ConnectionJobAction(text, null) as suspend CoroutineScope.() -> Unit
                        )
                    }
                }
                PeerConnection.PeerConnectionState.CONNECTING,
                PeerConnection.PeerConnectionState.NEW -> {
                    // A call that is still Ringing keeps that phase; any other phase becomes
                    // Connecting with a status text.
                    if ((callState.value as CallState).phase != CallStatus.Ringing) {
                        callState.value = CallState.copyWith(callState.value as CallState, CallStatus.Connecting, false, false, false, 0L, "Connecting…", 4094)
                    }
                }
                PeerConnection.PeerConnectionState.DISCONNECTED -> {
                    val job4 = CallManager.watchdogJob
                    // Cancelling first means this path never leaves two disconnect watchers
                    // running; a later CONNECTED event cancels this one.
                    job4?.cancel()
                    CallManager.watchdogJob = CallManager.scope.launch { CallDisconnectWatcher(text).watch() }
                }
                PeerConnection.PeerConnectionState.FAILED,
                PeerConnection.PeerConnectionState.CLOSED -> {
                    CallManager.setCallFailed("Call connection failed")
                }
                else -> {}
            }
            return Unit
        }
        if (opcode == 6) {
            val documentSnapshot = param as DocumentSnapshot2
            // True when text is absent from declinedUids; opcode 7 runs the same test against
            // participantUids.
            return !stringListOf(documentSnapshot, "declinedUids").contains(text)
        }
        if (opcode == 7) {
            val documentSnapshot2 = param as DocumentSnapshot2
            return !stringListOf(documentSnapshot2, "participantUids").contains(text)
        }
        if (opcode == 8) {
            val chatMessage = param as ChatMessage
            return chatMessage.fromUid == text
        }
        if (opcode == 9) {
            val chatMessage2 = param as ChatMessage
            // Matches messages sent by text whose image or file is still uploading; opcode 10 uses
            // the identical test.
            return chatMessage2.fromUid == text && (chatMessage2.imageUploading || chatMessage2.fileUploading)
        }
        if (opcode == 10) {
            val chatMessage3 = param as ChatMessage
            return chatMessage3.fromUid == text && (chatMessage3.imageUploading || chatMessage3.fileUploading)
        }
        if (opcode == 11) {
            val semanticsScope3 = param as SemanticsScope
            SemanticsHelper.setContentDescription(semanticsScope3, "IP country: $text")
            return Unit
        }
        if (opcode == 12) {
            val semanticsScope4 = param as SemanticsScope
            SemanticsHelper.setContentDescription(semanticsScope4, text)
            return Unit
        }
        if (opcode == 13) {
            val webView = param as WebView
            // Loads text only while the WebView has no URL yet, so later calls do not reload it. A
            // blank string is skipped.
            if (webView.url == null && !text.isBlank()) {
                webView.loadUrl(text)
            }
            return Unit
        }
        // Reached by any opcode outside 0 to 13, which must pass a Float. The Float is handed,
        // with text, to ValueAdjustSuspendLambda on the app scope, and invoke returns without
        // waiting for it.
        val floatValue = param as Float
        ChatScopeHolder.appScope.launch(
            block = ValueAdjustSuspendLambda(text, floatValue, null) as suspend CoroutineScope.() -> Unit
        )
        return Unit
    }
}
