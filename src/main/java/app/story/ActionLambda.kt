/*
 * Suspend helpers that react to UI state: launching an intent once, deriving a flag, clearing
 * option state, switching away from the "main" channel, preloading neighbouring backgrounds and
 * reporting failures. They share no state; each works only on the states and callbacks passed in.
 */
package app.story

import android.content.Context
import android.widget.Toast
import app.channel3.ChannelViewModel
import app.chat.ChatBackgroundOption
import app.chat.ChatUtils2
import app.chat.StateSetterLambda
import app.chat.buildWallpaperPreviewRequest
import app.prefs.LauncherBridge
import app.state2.IntState
import app.state2.MutableState
import app.state2.ReadableState
import app.database.DatabaseProvider
import app.database.OptionLoader
import kotlinx.coroutines.async

class ActionLambda {
    suspend fun launchOnce(
        launcher: LauncherBridge,
        gateEnabled: Boolean,
        openedKey: MutableState<Boolean>,
        intent: Array<String>
    ) {
        // Setting openedKey before launching means later calls with the same state skip the
        // launch.
        if (!gateEnabled && !openedKey.value) {
            openedKey.value = true
            launcher.launch(intent)
        }
    }

    suspend fun updateFlag(
        setFlag: (Boolean) -> Unit,
        suppressed: Boolean,
        allowInput: ReadableState<Boolean>,
        keyboardVisible: MutableState<Boolean>
    ) {
        // True only when input is disallowed, nothing suppresses it and the keyboard is hidden.
        setFlag(!(allowInput.value || suppressed || keyboardVisible.value))
    }

    suspend fun clearWhenHidden(
        overlayVisible: MutableState<Boolean>,
        allowInput: Boolean,
        optionsVisible: MutableState<Boolean>,
        pendingOption: MutableState<Any?>
    ) {
        // The overlay is written only when it currently reads as true.
        if (!allowInput && ChatUtils2.valueAsBoolean(overlayVisible)) overlayVisible.value = false
        if (!allowInput) {
            optionsVisible.value = false
            pendingOption.value = null
        }
    }

    suspend fun switchIfMain(
        activeChannel: ReadableState<String>,
        switchChannels: Boolean,
        viewModel: ChannelViewModel,
        channelId: String?
    ) {
        // A null or blank id, or any active channel other than "main", leaves the channel
        // unchanged.
        if (switchChannels && !channelId.isNullOrBlank() && activeChannel.value == "main") {
            viewModel.switchChannel(channelId)
        }
    }

    suspend fun loadOptions(
        context: Context,
        options: List<ChatBackgroundOption>,
        isDarkTheme: Boolean,
        selectedIndex: IntState
    ) {
        // Preload the options next to the selected one
        listOf(selectedIndex.get() - 1, selectedIndex.get() + 1)
            .filter { it in options.indices }
            .forEach { index ->
                val option = options[index]
                val resId = if (isDarkTheme) option.nightRes else option.dayRes

                DatabaseProvider.get(context).apply {
                    val request = context.buildWallpaperPreviewRequest(resId)
                    // Loads start through async and are not awaited; with selectedIndex 0, only
                    // index 1 loads because -1 is outside the list.
                    scope.async(block = OptionLoader(this@apply, request))
                }
            }
    }

    suspend fun showFailure(setLoading: StateSetterLambda, gateEnabled: Boolean, context: Context, error: Exception) {
        setLoading(false)
        if (gateEnabled) {
            // The message is cut to 110 characters, and a null message uses the fixed text.
            Toast.makeText(context, error.message?.take(110) ?: "File download failed.", Toast.LENGTH_LONG).show()
        }
    }
}
