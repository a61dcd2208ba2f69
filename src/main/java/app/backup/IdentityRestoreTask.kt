package app.backup

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The secure-chat restart after a sign-out that did not complete (story/SwitchLambda kind 6), launched as
 * `IdentityRestoreTask(context, uid, null, kind)`: DelayedSetupTask's run of that mode (1 prepares the
 * account's encryption at once).
 */
@Suppress("UNUSED_PARAMETER")
fun IdentityRestoreTask(context: Context, uid: String, completion: Continuation<*>?, kind: Int): suspend CoroutineScope.() -> Unit =
    { DelayedSetupTask(context, uid, kind).execute() }

/** The account's session store as the sign-out (story/SwitchLambda kind 7) clears it: E2eeSessionManager's prefStores. */
typealias SessionPrefStore = EncryptedMessageStore
