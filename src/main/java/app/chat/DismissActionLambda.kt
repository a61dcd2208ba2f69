/*
 * Closes the subscriber sheet for either dismiss path: kind 0 first saves any pending channel
 * changes, and any other kind first clears the subscriber count to null.
 */
package app.chat

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.channel3.ChannelViewModel
import kotlinx.coroutines.launch
import kotlin.jvm.functions.Function0

class DismissActionLambda(val kind: Int, val subscriberSheet: MutableState<Boolean>, val channels: ChannelViewModel) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                if (channels.hasPendingChanges()) {
                    // Launched in the view model's scope, so the sheet closes at once without
                    // waiting for the save.
                    channels.viewModelScope.launch { channels.savePendingChanges() }
                }
                subscriberSheet.value = false
            }
            else -> {
                channels.updateSubscriberCount(null)
                subscriberSheet.value = false
            }
        }
    }
}
