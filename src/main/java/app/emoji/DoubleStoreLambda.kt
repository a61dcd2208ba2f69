/*
 * Stores a Double as text under the admin wallet display amount key. invoke makes a fresh copy
 * whose scope is the first argument and then runs invokeSuspend, which puts the text into that
 * KeyValueStore and returns Unit without suspending.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE", "UNCHECKED_CAST")

package app.emoji

import app.enummap.KeyValueStore
import app.enummap.put
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

class DoubleStoreLambda(
    val value: Double,
    completion: Continuation<*>?
) : SuspendLambda(
2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {
    var scope: Any? = null
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val instance = DoubleStoreLambda(this.value, completion)
        instance.scope = value
        return instance as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as DoubleStoreLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val record = this.scope as KeyValueStore
        val adminWalletDisplayAmountKey = SettingsStore.adminWalletDisplayAmountKey
        // The number is saved in its toString form, so 1.5 is stored as "1.5" and 10000000.0 as
        // "1.0E7".
        record.put(adminWalletDisplayAmountKey, this.value.toString())
        return kotlin.Unit
    }
}
