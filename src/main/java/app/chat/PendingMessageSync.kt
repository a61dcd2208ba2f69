/*
 * Looks for pending messages and queries the repository for older documents, or watches a value
 * and reruns that check on each change. Stages 0 and 2 check once. Any other stage collects a flow
 * and, for each distinct value, builds a new instance at stage 0 (from stage 1) or 2 (otherwise)
 * with sendCount set to that value. The check is skipped while isSending or isBusy is true.
 * isSending is set true before the query and handed to the completion listener.
 */
package app.chat

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.collectLatest
import bare.X2 as x2

class PendingMessageSync(
    private val viewModel: v1.e0_2,
    private val repository: cf.c_2,
    private val isSending: x2.c1_2,
    private val isBusy: x2.c1_2,
    private val pendingMessages: x2.c1_2,
    private val context: Context,
    private val channelId: String,
    private val scope: CoroutineScope,
    private val stage: Int
) {

    var sendCount: Int = 0

    suspend fun run() = when (stage) {
        0 -> checkAndSend()
        2 -> checkAndSend()
        else -> collectChanges()
    }

    // Queries up to 50 documents created before the oldest loaded message.
    private fun checkAndSend() {
        // Values 0 to 2 go on; 3 or more stop here.
        if (sendCount > 2) return
        val config = viewModel.e

        if (isSending.value as Boolean || isBusy.value as Boolean) return

        val pending = pendingMessages.value as List<*>
        if (pending.isEmpty()) return

        // Zero and negative times are ignored, so [0, 1500, 1200] gives 1200; if none is positive
        // the method returns before isSending is set.
        val oldestTime = pending.map { (it as ChatMessage).createdAt }.filter { it > 0L }.minOrNull() ?: return
        val textUrl = config.b.g()
        val imageUrls = config.c.g()
        val preHash = pending.size
        // Set before the query so that any further check arriving meanwhile returns at the
        // isSending guard.
        isSending.value = true

        repository.i(
            cf.u_2(cf.n_2.a("createdAt"), ef.i_2.LESS_THAN, oldestTime)
        ).f(2, "createdAt").e(50L).d(1).addOnSuccessListener(
            com.google.firebase.storage.i_2(
                OlderMessagesCallback(
                    pending,
                    preHash,
                    context,
                    channelId,
                    scope,
                    isBusy,
                    pendingMessages,
                    viewModel,
                    textUrl,
                    imageUrls,
                    if (stage == 0) 0 else 1
                ),
                if (stage == 0) 8 else 10
            )
        ).addOnCompleteListener(
            FlagResetListener(isSending, if (stage == 0) 1 else 3)
        )
    }

    // Re-runs the check each time the observed value changes.
    private suspend fun collectChanges() {
        // distinctUntilChanged drops repeated values, and collectLatest cancels an unfinished
        // block when a new value arrives.
        val flow: Flow<*> = x2.j_2.C(v1.d_2(viewModel, if (stage == 1) 5 else 6)).distinctUntilChanged()
        flow.collectLatest { value ->
            val sync = PendingMessageSync(
                viewModel,
                repository,
                isSending,
                isBusy,
                pendingMessages,
                context,
                channelId,
                scope,
                if (stage == 1) 0 else 2
            )
            sync.sendCount = (value as Number).toInt()
            sync.run()
        }
    }
}
