/*
 * Each field keeps a local value or argument of the suspending search alive across suspensions,
 * and label records the point where execution resumes. The loop-related fields (keys, iterator,
 * entry, current, index) hold iteration progress, so a resume continues partway through a set.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package app.chat

import android.content.Context
import com.google.firebase.firestore.FirebaseFirestore
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Holds the saved state of AppActions.searchWallets between suspensions.
class WalletSearchContinuation(
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var pendingValue: Any? = null
    var firstFlag: Boolean = false
    var secondFlag: Boolean = false
    var key: String? = null
    var firestore: FirebaseFirestore? = null
    var savedValue: Any? = null
    var firstState: x2.c1_2<Any?>? = null
    var timestamp: Long = 0L
    var secondState: x2.c1_2<Any?>? = null
    var index: Int = 0
    var appContext: Context? = null
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0
    var element: Any? = null
    var keys: Set<*>? = null
    var entry: Any? = null
    var iterator: Iterator<*>? = null
    var current: Any? = null

    override fun invokeSuspend(
        result: Result<Any?>,
    ): Any? {
        this.result =
            result

        // Int.MIN_VALUE is ORed into label before re-entering searchWallets. Only this
        // continuation is passed, with null or false placeholders for the other arguments, so the
        // search must restore its inputs from these fields.
        this.label =
            this.label or Int.MIN_VALUE

        return AppActions.searchWallets(
            null,
            null,
            false,
            null,
            null,
            null,
            null,
            null,
            false,
            this,
        )
    }
}
