/*
 * Holds the resume state of MediaUploader.uploadChannelImage, with typed slots for bytes, name and
 * token alongside untyped slots. invokeSuspend stores the result, sets the sign bit of label, and
 * re-enters uploadChannelImage with five null arguments and itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package app.media

import android.content.Context
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class CallUploadContinuation(
    val owner: MediaUploader,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var label: Int = 0
    var firstSpill: Any? = null
    var bytes: ByteArray? = null
    var secondSpill: Any? = null
    var thirdSpill: Any? = null
    var fourthSpill: Any? = null
    var name: String? = null
    var token: String? = null
    var fifthSpill: Any? = null
    var sixthSpill: Any? = null
    var result: Any? = null
    @Throws(IOException::class)
    public override fun invokeSuspend(value: Result<Any?>): Any? {
        result = value
        label = label or Int.MIN_VALUE
        return (owner::uploadChannelImage as (Any?, Any?, Any?, Any?, Any?, Continuation<Any?>) -> Any?).invoke(null, null, null, null, null, this)
    }
}
