/*
 * Writes one Boolean setting into a KeyValueStore as a two-argument suspend lambda. invoke builds
 * a fresh copy through create, which stores the first argument as scope, and then runs
 * invokeSuspend at once. invokeSuspend picks a SettingsStore key by kind, puts value under that
 * key and returns Unit without suspending.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE", "UNCHECKED_CAST")

package app.emoji

import app.enummap.KeyValueStore
import app.enummap.put
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

class BooleanStoreLambda(
    val value: Boolean,
    completion: Continuation<*>?,
    val kind: Int
 ) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {
    var scope: Any? = null
    /**
     * Any kind outside 0 to 3, negative ones included, becomes 4, so that copy always writes the
     * channel reactions key.
     */
    override fun create(
        scope: Any?,
        completion: Continuation<*>
     ): Continuation<Unit> = when (kind) {
        0 -> BooleanStoreLambda(value, completion, 0).also { it.scope = scope }
        1 -> BooleanStoreLambda(value, completion, 1).also { it.scope = scope }
        2 -> BooleanStoreLambda(value, completion, 2).also { it.scope = scope }
        3 -> BooleanStoreLambda(value, completion, 3).also { it.scope = scope }
        else -> BooleanStoreLambda(value, completion, 4).also { it.scope = scope }
    } as Continuation<Unit>

    override fun invoke(p1: Any?, p2: Any?): Any? = (create(p1, p2 as Continuation<*>) as BooleanStoreLambda).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // scope is set only by create, so the lambda must be started through invoke or create; a
        // null scope, or one that is not a KeyValueStore, makes this cast throw.
        val record = scope as KeyValueStore
        val key = when (kind) {
            0 -> SettingsStore.adminWalletShowRealKey
            1 -> SettingsStore.appLockBiometricEnabledKey
            2 -> SettingsStore.autoDownloadAttachmentsKey
            3 -> SettingsStore.autoDownloadVideosKey
            else -> SettingsStore.channelReactionsEnabledKey
        }
        record.put(key, value)
        return kotlin.Unit
    }
}
