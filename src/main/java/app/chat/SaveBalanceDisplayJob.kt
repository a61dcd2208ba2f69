/*
 * Saves the admin wallet display by calling the "setAdminWalletDisplay" Firebase callable with the
 * amount and showReal flag, then awaiting the result. On success it stores both values in
 * SettingsStore, sets displayState to false and shows a short toast. On failure it shows the
 * error's message, or a fixed fallback, in a long toast.
 */
package app.chat

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.google.firebase.functions.FirebaseFunctions
import kotlinx.coroutines.tasks.await
import app.emoji.SettingsStore

private class SaveBalanceDisplayJob(
    private val context: Context,
    private val amount: Double,
    private val showReal: Boolean,
    private val functions: FirebaseFunctions,
    private val displayState: MutableState<Boolean>,
) {
    suspend fun run() {
        // Any exception from the call or the await is caught here, so run itself does not throw.
        runCatching {
            functions
                .getHttpsCallable("setAdminWalletDisplay")
                .call(
                    mapOf(
                        "amount" to amount,
                        "showReal" to showReal,
                    ),
                )
                .await()
        }.onFailure { error ->
            Toast.makeText(
                context,
                error.localizedMessage ?: "Could not save balance display.",
                Toast.LENGTH_LONG,
            ).show()
        }.onSuccess {
            // The local settings are written only after the callable succeeds, so a failed call
            // leaves the stored values and displayState as they were.
            SettingsStore.saveAdminWalletAmount(context, amount)
            SettingsStore.saveAdminWalletShowReal(context, showReal)
            displayState.value = false
            Toast.makeText(context, "Balance display saved", Toast.LENGTH_SHORT).show()
        }
    }
}
