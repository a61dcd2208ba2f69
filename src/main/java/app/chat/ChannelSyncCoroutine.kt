/*
 * Runs one of three steps against a ChannelViewModel chosen by resumeLabel, taking its input from
 * inputState. Label 0 loads a profile when a uid is set, label 1 refreshes channel info with a
 * possibly null id, and any other label reads the input as an admin flag. On that path an admin
 * triggers the backfill callable once per view model, guarded by cameraFlagRef, and restarts
 * boostTimerJob over the filtered subscribers.
 */
package app.chat

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.channel3.ChannelFailureListener
import app.channel3.ChannelViewModel
import com.google.firebase.FirebaseApp
import kotlinx.coroutines.launch
import app.emoji.SubscriberItem
import app.download.ScreenActionFunction
import app.imageloader.WorkTask
import app.common.AppUtils

class ChannelSyncCoroutine(
    val viewModel: ChannelViewModel,
    val inputState: MutableState<Any?>,
    val resumeLabel: Int,
) {
    suspend fun invokeSuspend() {
        when (resumeLabel) {
            0 -> {
                val currentUid = inputState.value
                if (currentUid != null) {
                    viewModel.loadUserProfile(currentUid as String)
                }
            }
            1 -> {
                viewModel.refreshChannelInfo(inputState.value as String?)
            }
            else -> {
                val isAdmin = inputState.value as Boolean
                if (isAdmin) {
                    if (viewModel.isAdmin() && !viewModel.cameraFlagRef) {
                        // Set before the call, so later runs skip it even while the request is
                        // pending; failures go to ChannelFailureListener.
                        viewModel.cameraFlagRef = true
                        AppUtils.getFunctionsForApp(FirebaseApp.getInstance())
                            .getHttpsCallable("backfillSubscriberJoinedDates")
                            .call().addOnFailureListener(ChannelFailureListener(viewModel, 2))
                    }
                    if (viewModel.isAdmin()) {
                        val subscribers = viewModel.subscriberListState.value as List<SubscriberItem>
                        if (subscribers.isNotEmpty()) {
                            // Keyed by uid, so a duplicate uid keeps its last item at the position
                            // of its first.
                            val seen = LinkedHashMap<String, SubscriberItem>()
                            for (item in subscribers.asSequence().filter(ScreenActionFunction(6))) {
                                seen[(item as SubscriberItem).uid] = item
                            }
                            if (seen.isNotEmpty()) {
                                viewModel.boostTimerJob?.cancel()
                                viewModel.boostTimerJob = viewModel.viewModelScope.launch(block = WorkTask(seen, viewModel, null, 22))
                            }
                        }
                    }
                }
            }
        }
    }
}
