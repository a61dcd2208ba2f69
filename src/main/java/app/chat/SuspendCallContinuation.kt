/*
 * Serves as the continuation for a ChatMessageUtils.createChannel call. On resume it stores the
 * result, sets the top bit of resumeFlags and re-enters createChannel, passing itself as the only
 * non-null argument. The result and key fields are public so that createChannel can use them
 * across that re-entry.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package app.chat

import android.content.Context
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendCallContinuation(completion: Continuation<Any?>?) :
    ContinuationImpl(completion) {

    @JvmField
    var appContext: Context? = null

    @JvmField
    var firstResult: Any? = null
    @JvmField
    var firstKey: String? = null
    @JvmField
    var secondResult: Any? = null
    @JvmField
    var secondKey: String? = null
    @JvmField
    var thirdResult: Any? = null
    @JvmField
    var fourthResult: Any? = null
    @JvmField
    var fifthResult: Any? = null

    @JvmField
    var resumeValue: Any? = null
    @JvmField
    var resumeFlags: Int = 0

    public override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        this.resumeValue = `$result`
        // Setting the sign bit keeps the lower bits; for example, flags 1 become 0x80000001.
        this.resumeFlags = this.resumeFlags or Int.MIN_VALUE
        // The five leading arguments are null on re-entry, so this continuation is the only thing
        // passed in.
        return ChatMessageUtils.createChannel(null, null, null, null, null, this)
    }
}
