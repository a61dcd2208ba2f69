package app.story

import android.content.Context
import app.backup.SecureChatRecovery
import app.state2.c1_2
import kotlinx.coroutines.CoroutineScope

/**
 * The recovery dialog's "Continue" (ForwardActions kind 2): the account [uid] starts over without its past
 * private-chat texts, as the dialog tells: SecureChatRecovery.initializeAccount makes a new encryption identity and
 * a new recoverable backup (its state then shows the new code). Afterwards [submitting] is false; a success
 * closes the dialog ([dialogState] false), a failure is shown in [error].
 */
@Suppress("UNUSED_PARAMETER")
fun SubmitCoroutine(
    context: Context,
    uid: String,
    submitting: c1_2<Any?>,
    resultState: c1_2<Any?>,
    dialogState: c1_2<Any?>,
    error: c1_2<Any?>,
    completion: kotlin.coroutines.Continuation<*>?,
): suspend CoroutineScope.() -> Unit = {
    val result = SecureChatRecovery.initializeAccount(context, uid)
    submitting.value = false
    result.onSuccess { dialogState.value = false }
        .onFailure { error.value = it.localizedMessage ?: "Could not create new private-chat encryption." }
}
