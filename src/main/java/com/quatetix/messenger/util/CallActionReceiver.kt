/*
 * Handles the decline and end buttons of call notifications. Each broadcast clears that call's
 * notification first. A matching active conference is then declined or ended on the spot. Any
 * other call is handed to CallEndHandler on a background coroutine, and the broadcast is held open
 * with goAsync while it runs.
 */
package com.quatetix.messenger.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.call.CallManager
import app.call.ConferenceManager
import app.call.isActive
import app.media.CallEndHandler
import app.media.CallNotifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class CallActionReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (
            intent.action != "com.quatetix.messenger.action.DECLINE_CALL" &&
            intent.action != "com.quatetix.messenger.action.END_CALL"
        ) return
        val callId =
            intent.getStringExtra("callId").orEmpty()
        // An absent extra becomes an empty string through orEmpty, so the broadcast is dropped
        // here.
        if (callId.isBlank()) return
        CallNotifier.cancelCallNotification(context, callId)
        val conference = ConferenceManager
        val activeConference = conference.uiState.value
        // This branch applies only when the live conference state holds this exact callId and
        // isActive is true. It returns before goAsync, so conference calls never reach
        // CallEndHandler.
        if (activeConference.callId == callId && activeConference.isActive) {
            if (intent.action == "com.quatetix.messenger.action.DECLINE_CALL") conference.declineCall(callId)
            else conference.endCall()
            return
        }
        // DECLINE_CALL skips this step and goes straight to CallEndHandler.
        if (intent.action == "com.quatetix.messenger.action.END_CALL") CallManager.endCall()
        val pending = goAsync()
        // goAsync keeps the broadcast alive until the coroutine
        // has finished handling the call action.
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            CallEndHandler(pending, callId, intent).start()
        }
    }
}
